package com.teldanix.ganeshchaturthiphotoframe.task;

/**
 * Receives each task as it starts, so its owner can cancel it later.
 */
public interface TaskCallback {
    void onTaskAdded(LoadingTask task);
}
