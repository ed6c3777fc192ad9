package common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Releases a view tree that is being thrown away: drawables and click listeners let go, so the
 * bitmaps and the screen they reference can be collected.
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
        } else {
            view.setOnClickListener(null);
        }
    }
}
