package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Editor toolbar callbacks. Each progress value is passed as a plain int.
 */
public interface ToolbarListener {
    void onCancel();
    void onFinish();

    void onPageSelected(int index);
    void onValueChanged(int progress);
    void onSizeChanged(int progress);
    void onRotationChanged(int progress);
    void onOpacityChanged(int progress);
    void onStickerSelected(int index);
    void onReset();
}
