package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Notifies when an ad is loaded and when it is closed.
 */
public interface AdListener {
    void onAdLoaded();
    void onAdClosed();
}
