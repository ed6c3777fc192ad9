package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The filter panel's host: onTextSizeChanged takes the chosen filter's number.
 */
public interface TextSizeListener {
    void onTextSizeChanged(int textSize);

    void showFilterPreview(boolean type);

    void updateFilterPreview();

    void showTopTools(boolean show);
}
