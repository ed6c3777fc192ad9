package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The Filmy and Text tabs and the photo tools' vertical flip.
 */
public interface LifecycleListener {
    void onShowFilmyList();
    void onAddTextClick();
    void onFlipVertical();
}
