package common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Releases a destroyed view tree: drawables let go of their views and images are dropped, so the
 * bitmaps can be freed before the views are.
 */
public class ViewUnbinder {

    public static void unbind(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbind(group.getChildAt(i));
            }
        }
    }
}
