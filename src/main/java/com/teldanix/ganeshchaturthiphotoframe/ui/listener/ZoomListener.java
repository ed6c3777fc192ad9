package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports a new zoom value as an int.
 */
public interface ZoomListener {
    void onZoomChanged(int zoom);
}
