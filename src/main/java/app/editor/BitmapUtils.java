/*
 * Resizes bitmaps. scaleBitmap stretches an image to exact dimensions, and fitBitmap keeps the
 * aspect ratio and shrinks the image only when its longer side exceeds a limit, passing it through
 * to scaleBitmap to do so.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {


    public static Bitmap scaleBitmap(Bitmap source, int destWidth, int destHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The x and y factors are independent, so the aspect ratio changes whenever the target
        // ratio differs from the source ratio. Float division avoids integer truncation.
        float scaleWidth = (float) destWidth / width;
        float scaleHeight = (float) destHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is off, so the scaling uses nearest-neighbour sampling.
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns the same source object when the longer side is already at or below fit. For example,
     * 4000x3000 with fit 1000 gives a height of 3000*1000/4000 = 750, so the result is 1000x750.
     */
    public static Bitmap fitBitmap(Bitmap source, int fit) {
        int width = source.getWidth();
        int height = source.getHeight();
        int finalWidth = width;
        int finalHeight = height;
        if (width > height){
            if(width > fit){
                // Multiplying as float before the int cast truncates the fraction, for example
                // 3001*1000/4000 = 750.25 becomes 750.
                finalHeight =(int)((float) height * fit / width);
                finalWidth =fit;
            }
        }

        if (width > height){
            if(width <= fit){
                return source;
            }
        }

        if (width < height){
            if(height > fit){
                finalWidth =(int)((float) width * fit / height);
                finalHeight =fit;
            }
        }

        if (width < height){
            if(height <= fit){
                return source;
            }
        }

        // For a square the longer side is either side, for example 2000x2000 with fit 1000 becomes
        // 1000x1000.
        if (width == height){
            if(width > fit){
                finalWidth =fit;
                finalHeight =fit;
            }
        }

        if (width == height){
            if(width <= fit){
                return source;
            }
        }

        return scaleBitmap(source, finalWidth, finalHeight);
    }

}
