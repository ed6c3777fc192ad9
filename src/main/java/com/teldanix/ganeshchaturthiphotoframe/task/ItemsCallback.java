package com.teldanix.ganeshchaturthiphotoframe.task;

/**
 * Work run by a LoadingTask: onRun off the main thread, then onDone on it.
 */
public interface ItemsCallback {
    void onRun(boolean cancelled);

    void onDone();
}
