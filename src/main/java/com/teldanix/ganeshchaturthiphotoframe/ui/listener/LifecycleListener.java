package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Lifecycle and loading callbacks. Implementers must override every one.
 */
public interface LifecycleListener {
    void onShow();
    void onLoadStart();
    void onRefresh();
}
