package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Editor toolbar callbacks. Each progress value is passed as a plain int.
 */
public interface ToolbarListener {
    void onCancel();
    void onFinish();

    void onPageSelected(int index);
    void onOpacityChanged(int progress);
}
