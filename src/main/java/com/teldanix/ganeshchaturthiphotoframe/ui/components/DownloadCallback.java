/*
 * Receives the outcome of one frame download started by DownloadClickListener and updates that
 * row's views and the shared adapter through the listener it holds; on success it also opens the
 * saved frame.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

class DownloadCallback implements DownloadListener {
    final DownloadClickListener downloadListener;
    final String folderPath;
    final String imageName;

    DownloadCallback(DownloadClickListener downloadListener,String folderPath,String imageName) {
        this.downloadListener = downloadListener;
        this.folderPath = folderPath;
        this.imageName = imageName;
    }

    @Override
    public void onError(ANError anError) {
        // Release the lock so another download can be started after a failure
        downloadListener.adapter.downloading = false;
        // The download badge stays visible after a failure, so the row can be tapped again to
        // retry.
        downloadListener.holder.downloadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadComplete() {
        // Success also hides the badge, then hands over the saved file; dirPath ends in "/", so
        // folderPath+imageName equals the path onBindViewHolder checks, e.g.
        // ".../frames/.image_3.png" for adapter position 2.
        downloadListener.adapter.downloading = false;
        downloadListener.holder.downloadProgress.setVisibility(View.GONE);
        downloadListener.holder.downloadLayout.setVisibility(View.GONE);
        downloadListener.adapter.selectionListener.onFrameClick(folderPath+imageName, downloadListener.position);
    }
}
