package com.teldanix.ganeshchaturthiphotoframe.task;

/**
 * A step to run on the main thread.
 */
public interface UiAction extends Runnable {
    @Override
    void run();
}
