package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Opens the frame strip and the filter panel (the Frames and Filter tabs).
 */
public interface AdListener {
    void onShowFrameList();
    void onShowFilterList();
}
