/*
 * Callbacks for an image load: progress, completion, a failing path, or the resulting Bitmap.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onComplete();
    void onProgress(int progress);
    void onError(String path);
    void onBitmapReady(Bitmap bitmap);
}
