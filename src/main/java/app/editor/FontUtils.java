/*
 * Loads a typeface from the assets fonts folder, so a filename of x.otf resolves to fonts/x.otf.
 */
package app.editor;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface loadFont(Context context, String filename) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + filename);
    }
}
