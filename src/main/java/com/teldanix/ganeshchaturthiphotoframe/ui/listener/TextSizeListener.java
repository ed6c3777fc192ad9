package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports a new text size as an int.
 */
public interface TextSizeListener {
    void onTextSizeChanged(int textSize);
}
