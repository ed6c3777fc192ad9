package com.teldanix.ganeshchaturthiphotoframe.task;

/**
 * The editor's tool-bar, tab and collage-gesture callbacks that no other listener declares.
 */
public interface GestureListener {
    void onAddPhotoClick();

    void onNoopTouch();

    void onCollageTouched(boolean b);

    void onRotateStep(int step);

    void onRotateLeft(int position);

    void onFlipHorizontal();

    void onZoomOut(int action);

    void onHideTools();

    void onClearTools();

    void onBackToHome();

    void onShowLayoutList();

    void onShowOverlayList();

    void onShowBackgroundList();

    void onStickerClick();

    void onStickerOverlayCount();

    void onDeleteSticker();

    void onSaveOrBlur();

    void onSaveWithStickers();

    void setAlpha(float transparency);
}
