package com.teldanix.ganeshchaturthiphotoframe.ui.model;

/**
 * One saved photo shown as a pager page.
 */
public class PhotoItem {
    private final String imagePath;

    public PhotoItem(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
