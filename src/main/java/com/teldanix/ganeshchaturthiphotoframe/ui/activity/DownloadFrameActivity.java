/*
 * Reads the folder and frame number from the intent, checks the network, then downloads into a
 * hidden file under the app's files directory while a progress bar shows the percentage. Success
 * returns RESULT_OK with the path and folder; every failure finishes with no result set, so the
 * caller sees RESULT_CANCELED.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;

import common.util.UiHelper;

import java.io.File;
import java.util.Locale;

/**
 * Downloads frame POSITION of folder FOLDERNAME from the server into
 * <filesDir>/<folder>/.image_<n>.png, where PhotoFrameActivity looks for it, and returns its path
 * (BUNDLE_KEY_FRAME_PATH) and folder (foldername). Offline or on a failed download it says so and
 * returns nothing.
 */
public class DownloadFrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_download_frame);
        final String folder = getIntent().getStringExtra("FOLDERNAME");
        // Frames are numbered from 1, so a missing extra means the first frame.
        int position = getIntent().getIntExtra("POSITION", 1);
        if (!UiHelper.getInstance().isNetworkAvailable(this)) {
            UiHelper.showNoInternet(this);
            finish();
            return;
        }
        // Locale.US keeps the digits ASCII on every device: folder "abc" and position 3 give
        // <filesDir>/abc/.image_3.png.
        final File file = new File(getFilesDir() + "/" + folder, String.format(Locale.US, ".image_%d.png", position));
        final ProgressBar progress = findViewById(R.id.progress_download);
        // done and total are longs, so done * 100 stays in range: 512000 of 2048000 bytes shows
        // 25, and an unknown length (0 or less) shows 0.
        AndroidNetworking.download(AppConfig.domainUrl + String.format(Locale.US, AppConfig.framePathFormat, folder, position), file.getParent(), file.getName())
                .build()
                .setDownloadProgressListener((done, total) -> progress.setProgress(total > 0 ? (int) (done * 100 / total) : 0))
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Intent result = new Intent();
                        result.putExtra("BUNDLE_KEY_FRAME_PATH", file.getAbsolutePath());
                        result.putExtra("foldername", folder);
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        // No result is set here either, so the caller cannot tell a failed
                        // download from a cancelled one.
                        Toast.makeText(DownloadFrameActivity.this, R.string.pc_message_download_failed, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
