package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The zoom-in button, held (MotionEvent.ACTION_DOWN) or let go (ACTION_UP); also the filmy
 * panel's host.
 */
public interface ZoomListener {
    void onZoomIn(int action);

    void onFilmyOverlaySelected(int itemId);

    void showFilmyPreview(boolean type);

    void applyFilmyOverlay();

    void showTopTools(boolean show);
}
