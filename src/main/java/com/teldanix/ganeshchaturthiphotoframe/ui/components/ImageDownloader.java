package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

/**
 * Full-size editor assets through Universal Image Loader (set up by AppInitializer.initialize()).
 * Each download is kept in the loader's disk cache, so an asset fetched once also loads offline;
 * the loader reports progress only while it writes that cache.
 */
public class ImageDownloader {
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .build();

    public static File getCacheFile(Context context, String url) {
        return ImageLoader.getInstance().getDiskCache().get(url);
    }

    /**
     * The listener's callbacks arrive on the main thread.
     */
    public static void download(Context context, String url, DownloadListener listener,
                                ImageLoadingProgressListener progressListener) {
        ImageLoader.getInstance().loadImage(url, null, OPTIONS, listener, progressListener);
    }
}
