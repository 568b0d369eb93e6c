package app.editor;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSaver {

    /**
     * Writes to Pictures/Spectre at quality 100, named by millisecond time, always with a .jpg
     * suffix whatever format is. Throws an IOException if the folder can't be made or writing
     * fails.
     */
    public static File saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        OutputStream fOut;
        String filename = "Spectre" + System.currentTimeMillis() + ".jpg";
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Spectre");
        File file = null;
        if (path.exists() || path.mkdirs()) {
            file = new File(path, filename);
            try {
                fOut = new FileOutputStream(file);
                boolean written = bitmap.compress(format, 100, fOut);
                fOut.close();
                if (!written) throw new IOException("Cannot write " + file);

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else
            throw new IOException("Cannot make " + path);
        return file;
    }
}
