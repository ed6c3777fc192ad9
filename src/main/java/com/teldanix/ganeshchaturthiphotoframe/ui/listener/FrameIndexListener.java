package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports a new frame index.
 */
public interface FrameIndexListener {
    void onFrameIndexChanged(int index);
}
