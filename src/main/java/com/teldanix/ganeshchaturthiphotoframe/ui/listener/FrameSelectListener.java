/*
 * Single callback that hands a chosen FrameItem to the implementer.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

import com.teldanix.ganeshchaturthiphotoframe.sticker.FrameItem;

public interface FrameSelectListener {
    void onFrameSelected(FrameItem frameItem);
}
