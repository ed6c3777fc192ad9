package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The background panel's host: a pattern URL, a colour, or a request to pick an own photo.
 */
public interface BackgroundListener {
    void setBackgroundFromPath(String path, boolean isUserSelected);

    void setBackgroundColorHex(String hexCode);

    void requestImagePick();
}
