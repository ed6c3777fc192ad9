package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports the chosen frame's file path and list position to the frame panel's host.
 */
public interface FileSaveListener {
    void onFrameClick(String path, int position);

    void applyFrameSource(int source);

    void showTopTools(boolean show);
}
