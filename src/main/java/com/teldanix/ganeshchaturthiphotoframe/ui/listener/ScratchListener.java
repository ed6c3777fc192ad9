package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The scratch panel's host: the chosen scratch texture and its preview layer.
 */
public interface ScratchListener {
    void onScratchSelected(int itemId);

    void showScratchPreview(boolean type);

    void updateScratchPreview();

    void showTopTools(boolean show);
}
