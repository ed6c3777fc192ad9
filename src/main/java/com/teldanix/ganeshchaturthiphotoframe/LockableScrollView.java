/*
 * A ScrollView whose scrolling can be switched off at run time by a flag checked on each touch.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false while disabled leaves the gesture to the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Prevent scrolling when scrollingEnabled is false
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Prevent scrolling when scrollingEnabled is false
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(ev);
        } else {
            // Refusing ACTION_DOWN while disabled means no later events of that gesture reach this
            // view; a gesture begun while enabled keeps scrolling.
            return scrollingEnabled && super.onTouchEvent(ev);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
