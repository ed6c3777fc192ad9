package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The border panel's size slider, as BorderListener also declares it.
 */
public interface PositionListener {
    void onBorderSizeChanged(int value);
}
