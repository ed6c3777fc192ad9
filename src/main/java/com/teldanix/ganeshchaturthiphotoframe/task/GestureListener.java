/*
 * Declares callbacks only, with no state, defaults or call order; a concrete implementer must
 * define all eighteen, and the int arguments reach it exactly as the caller passes them.
 */
package com.teldanix.ganeshchaturthiphotoframe.task;

/**
 * The editor's tool-bar, tab and collage-gesture callbacks that no other listener declares.
 */
public interface GestureListener {
    void onAddPhotoClick();

    void onNoopTouch();

    void onCollageTouched(boolean b);

    void onRotateStep(int step);

    void onRotateLeft(int action);

    void onFlipHorizontal();

    void onZoomOut(int action);

    void onShowScratchList();

    void onClearTools();

    void onBackToHome();

    void onShowLayoutList();

    void onShowOverlayList();

    void onShowBackgroundList();

    void onStickerClick();

    void onApplyStickers();

    void onDeleteSticker();

    void onBlurClick();

    void onSaveWithStickers();

}
