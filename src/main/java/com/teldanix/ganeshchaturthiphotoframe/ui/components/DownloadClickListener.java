/*
 * Handles a tap on a frame thumbnail: it opens the frame if its file is already saved, otherwise
 * it downloads the frame into the app's files directory. A download needs network access and a
 * clear downloading flag on the adapter. The flag is set here and cleared by DownloadCallback, so
 * across the whole list only one download runs at a time.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;

import java.io.File;
import java.util.Locale;

import common.util.UiHelper;

class DownloadClickListener implements View.OnClickListener {

    final ListFrame.FrameAdapter adapter;
    final File file;
    final String filePath;
    final int position;
    final ListFrame.FrameAdapter.FrameViewHolder holder;
    final String url;

    DownloadClickListener(ListFrame.FrameAdapter adapter,File file,String filePath,int position,ListFrame.FrameAdapter.FrameViewHolder holder,String url) {
        this.adapter = adapter;
        this.file = file;
        this.filePath = filePath;
        this.position = position;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Checked at tap time rather than bind time, so a frame saved after the row was bound
        // opens without a second download.
        if (file.exists()) {
            adapter.selectionListener.onFrameClick(filePath, position);
        } else {
            if (UiHelper.getInstance().isNetworkAvailable(adapter.activity)) {

                if (!adapter.downloading) {
                    adapter.downloading = true;
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    // Adapter positions are 0-based while saved names are 1-based, matching
                    // onBindViewHolder: position 0 is saved as ".image_1.png".
                    int finalPosition = position + 1;
                    // The trailing "/" matters, since DownloadCallback appends the file name
                    // straight to this string.
                    String dirPath = String.format(Locale.getDefault(), adapter.activity.getFilesDir().getAbsolutePath() + "/" + adapter.folderName + "/");
                    File projDir = new File(dirPath);
                    if (!projDir.exists()) {
                        projDir.mkdir();
                    }
                    String imageName = ".image_" + finalPosition + ".png";
                    holder.downloadProgress.setVisibility(View.VISIBLE);

                    ANRequest downloadRequest = AndroidNetworking.download(url, projDir.getPath(), imageName).build();
                    downloadRequest.setDownloadProgressListener((downloadedBytes, totalBytes) -> {

                    });
                    // The callback gets this listener so it can reach the same adapter, holder and
                    // position.
                    downloadRequest.startDownload(new DownloadCallback(this, dirPath,imageName));
                }else {
                    Toast.makeText(adapter.activity,"Please wait while 1 Frame downloading",Toast.LENGTH_SHORT).show();
                }

            } else {
                UiHelper.showNoInternet(adapter.activity);
            }
        }
    }
}
