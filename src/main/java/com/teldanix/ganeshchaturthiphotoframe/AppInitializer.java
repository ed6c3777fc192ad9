package com.teldanix.ganeshchaturthiphotoframe;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import common.util.ContextHolder;

/**
 * One-time set-up before the screens load images: the image loader needs its configuration first.
 */
public class AppInitializer {
    public static void initialize() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ContextHolder.get()));
        }
    }
}
