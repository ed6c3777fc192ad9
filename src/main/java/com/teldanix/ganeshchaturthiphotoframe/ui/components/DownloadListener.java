package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Universal Image Loader listener for one ImageDownloader download; cacheFile is where the loader's
 * disk cache keeps that download (see ImageDownloader.getCacheFile).
 */
public abstract class DownloadListener implements ImageLoadingListener {
    protected final File cacheFile;

    public DownloadListener(File cacheFile) {
        this.cacheFile = cacheFile;
    }
}
