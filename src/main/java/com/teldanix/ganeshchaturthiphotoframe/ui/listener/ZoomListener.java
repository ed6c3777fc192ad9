package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports a new zoom value as an int; also the filmy panel's host.
 */
public interface ZoomListener {
    void onZoomChanged(int zoom);

    void onFilmyOverlaySelected(int itemId);

    void showFilmyPreview(boolean type);

    void applyFilmyOverlay();

    void showTopTools(boolean show);
}
