package common.app.base.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutHelper {

    public interface OnLayoutListener {
        void onLayout(View view);
    }

    /**
     * Calls listener once, after the next layout pass of view, when its measured size is known.
     */
    public static void runOnLayout(View view, OnLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onLayout(view);
            }
        });
    }
}
