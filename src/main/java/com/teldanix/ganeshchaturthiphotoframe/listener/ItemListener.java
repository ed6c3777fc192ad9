/*
 * Lets a collage cell report selection, edits, lock toggles and raw touches to whatever holds it;
 * the implementer decides how each is passed on.
 */
package com.teldanix.ganeshchaturthiphotoframe.listener;

import android.view.MotionEvent;
import android.view.View;

import com.teldanix.ganeshchaturthiphotoframe.ui.customview.CollageItemContainer;

/**
 * What a collage cell tells its collage (through CollageSettings.listener).
 */
public interface ItemListener {
    void onItemSelected(CollageItemContainer collageItemContainer);

    void onItemChanged();

    void onLockChanged(boolean lock);

    void onItemTouch(View view, MotionEvent motionEvent);
}
