package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Lifecycle and loading callbacks. Implementers must override every one.
 */
public interface LifecycleListener {
    void onUpdate();
    void onShow();
    void onHide();
    void onLoadEnd();
    void onLoadStart();
    void onRefresh();
    void onResume2();
    void onPause2();
    void onDismiss();
    void onSwipe();
    void onScrollEnd();
    void onRetryClicked();
    void onRetry();
}
