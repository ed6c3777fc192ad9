package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Photo tools and the Effects tab: replace, rotate right (held: MotionEvent.ACTION_DOWN, let go:
 * ACTION_UP), and the photo tools bar shown or hidden (a View visibility).
 */
public interface ToolbarListener {
    void onReplacePhotoClick();
    void onEffectsClick();

    void onRotateRight(int action);
    void onBottomToolsVisibilityChanged(int visibility);
}
