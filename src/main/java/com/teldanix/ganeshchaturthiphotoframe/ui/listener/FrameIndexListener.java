package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The overlay panel's host: the chosen overlay and its preview layer.
 */
public interface FrameIndexListener {
    void onOverlaySelected(int itemId);

    void showOverlayPreview(boolean type);

    void updateOverlayPreview();

    void showTopTools(boolean show);
}
