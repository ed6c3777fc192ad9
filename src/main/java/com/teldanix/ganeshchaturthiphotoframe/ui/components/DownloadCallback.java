package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;

import d.b.d.a;

/**
 * Completes a download started by DownloadClickListener. Both outcomes clear the adapter's
 * single-download flag and hide the row's progress.
 */
class DownloadCallback implements d.b.f.d_2 {
    final DownloadClickListener downloadListener;
    final String folderPath;
    final String imageName;

    DownloadCallback(DownloadClickListener dc,String dp,String imageName) {
        this.downloadListener = dc;
        this.folderPath = dp;
        this.imageName = imageName;
    }

    @Override
    public void a(a anError) {
        // Release the lock so another download can be started after a failure
        downloadListener.adapter.downloading = false;
        downloadListener.holder.downloadProgress.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        downloadListener.adapter.downloading = false;
        downloadListener.holder.downloadProgress.setVisibility(View.GONE);
        downloadListener.holder.downloadLayout.setVisibility(View.GONE);
        // dirPath already ends in '/', so this joins to a path such as ".../name/.image_3.png".
        downloadListener.adapter.selectionListener.onFileSaved(folderPath+imageName, downloadListener.position);
    }
}
