package com.teldanix.ganeshchaturthiphotoframe.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on a control bound with UiHelper.setTouchListener.
 */
public interface TouchListener {
    void onTouch(View view, MotionEvent event);
}
