package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Opens the border panel, and takes its corner, spacing and size sliders.
 */
public interface BorderListener {
    void onShowBorderPanel();

    void onCornerChanged(int value);

    void onSpaceChanged(int value);

    void onBorderSizeChanged(int value);
}
