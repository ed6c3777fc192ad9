package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports the index of the chosen border.
 */
public interface BorderListener {
    void onBorderChanged(int index);
}
