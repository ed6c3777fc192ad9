package com.teldanix.ganeshchaturthiphotoframe.ui.model;

import android.graphics.Bitmap;

/**
 * One saved video shown as a pager page, with its thumbnail.
 */
public class VideoItem {
    private final String videoPath;
    private final Bitmap thumbnail;

    public VideoItem(String videoPath, Bitmap thumbnail) {
        this.videoPath = videoPath;
        this.thumbnail = thumbnail;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
}
