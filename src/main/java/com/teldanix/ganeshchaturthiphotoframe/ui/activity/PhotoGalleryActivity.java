/*
 * Shows the app's saved pictures in a two-column staggered grid under a native ad, and opens a
 * detail screen for a chosen picture. Reading the pictures needs storage permission: onCreate
 * either loads at once or asks for it, and onRequestPermissionsResult then loads, asks again or
 * points to the settings. Loading lists the app directory on a worker thread, then on the UI
 * thread installs a new CreationAdapter or shows the empty view. The static reloadOnResume flag
 * lets other code request one fresh load on the next resume, and back shows an interstitial before
 * finishing.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.CreationAdapter;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.ErrorLogger;
import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so it can be set without an instance; onResume reloads once and clears it.
     */
    public static boolean reloadOnResume;
    CreationAdapter creationAdapter;

    @BindView(R.id.btnHome)
    ImageView btnHome;

    @BindView(R.id.relative_no_photo)
    RelativeLayout relative_no_photo;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    /**
     * Not bound by annotation; onCreate looks it up by ID.
     */
    NestedScrollView scrollView;

    @BindView(R.id.btnBack)
    LinearLayout btnBack;

    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    /**
     * Replaced on each successful load and sent whole to the detail screen, so that screen gets
     * the list as of the last load.
     */
    private List<File> photoFiles;
    @BindView(R.id.grid_gallery_photo)
    RecyclerView gridPhoto;
    private StaggeredGridLayoutManager gridLayoutManager;


    @BindView(R.id.shimmer_300)
    ShimmerFrameLayout shimmer_300;

    /**
     * Returns null when the directory is missing or unreadable. Otherwise returns the files that
     * pass ImageFilter, newest first (reverse name order).
     */
    private File[] listPhotoFiles() {
        File fileDir = new File(AppPaths.appDirectory);
        if (! fileDir.exists()) {
            return null;
        }

        File[] photoFiles = fileDir.listFiles(new ImageFilter());
        // listFiles returns null when the folder cannot be read
        if (photoFiles != null) {
            // Arrays.asList wraps the array, so reversing the list reverses photoFiles itself.
            // listFiles promises no order, so the names (Picture<save time>.jpg) are sorted first.
            Arrays.sort(photoFiles);
            Collections.reverse(Arrays.asList(photoFiles));
        }
        return photoFiles;
    }

    private void openPhotoDetail(String fullpath) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", fullpath);
        // The full current list goes along with the selected path under LIST_PHOTO.
        bundle.putSerializable("LIST_PHOTO", (Serializable) photoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadPhotos() {
        // Only a failure to start the thread is caught here. Exceptions thrown inside
        // LoadPhotosTask happen on the worker thread and do not reach this catch.
        try {
            loadPhotosInBackground();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Appending an empty string turns a null message into the text null instead of passing
            // null on.
            ErrorLogger.logError(ex.getMessage() + "");
        }
    }

    private void requestStoragePermission() {
        // 1111 is the request code that onRequestPermissionsResult checks for.
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 1111);
    }

    private void showPermissionRationale() {
        AppUtils.showPermissionDeniedDialog(this, new RetryPermissionListener());
    }

    private void loadPhotosInBackground() {
        new Thread(new LoadPhotosTask()).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.bind(this);
        textTitle.setText(R.string.pc_text_title_gallery);
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppPaths.defaultFontPath);
        textTitle.setTypeface(typeface);
        // gridPhoto is already bound by ButterKnife, and this lookup by the same ID returns the
        // same view.
        gridPhoto = findViewById(R.id.grid_gallery_photo);
        scrollView = findViewById(R.id.scroll);

        // Two spans.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridPhoto.setLayoutManager(gridLayoutManager);
        gridPhoto.setItemAnimator(new DefaultItemAnimator());
        gridPhoto.setAdapter(creationAdapter);
        // Both calls put the scroll view at the top when the screen opens.
        scrollView.fullScroll(View.FOCUS_UP);
        scrollView.scrollTo(0, 0);
        btnHome.setVisibility(View.GONE);
        // The ad configuration is loaded before the native ad request, which reads its IDs from
        // AdConfig's fields.
        AdConfig.loadAdConfig(this,false);

        AdManager.loadNativeAd(
                this,
                linear_ad,
                shimmer_300,
                AdConfig.nativeId1,
                AdConfig.nativeId2,
                AdConfig.nativeId3,
                AdConfig.nativePhotoGallery,
                R.layout.ad_google_layout_300_dp,
                null);

        UiHelper.getInstance().setTouchListener(btnBack, new GalleryBackListener());
        // The photo list is loaded only when the permission is already held; otherwise loading
        // waits for onRequestPermissionsResult.
        if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else {
            requestStoragePermission();
        }
    }


    public PhotoGalleryActivity() {
    }


    @OnClick(R.id.image_back)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only in the completion callback, after the ad flow ends, and
        // super.onBackPressed is never called. The loader settings default to false and 1000.
        AdManager.showInterstitialAdWithCompletion(this, AdConfig.interstitialPhotoGallery, Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new AdManager.CompletionListener() {
            @Override
            public void onComplete() {
                AdManager.loadInterstitialAd(PhotoGalleryActivity.this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item must be a File; its absolute path tells the detail screen which photo
        // is selected.
        String fullpath = ((File) parent.getAdapter().getItem(position)).getAbsolutePath();
        openPhotoDetail(fullpath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1111) {
            return;
        }

        // If granted, the photos load. If denied with a rationale available, a dialog's button
        // requests again. If denied without one, a dialog points to the app settings.
        if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionRationale();
                AppLogger.debug("PhotoGalleryActivity", "DENIED");
            } else {
                AppLogger.debug("PhotoGalleryActivity", "Click button REMEMBER DENIED");

                AppUtils.showOpenSettingsDialog(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after the load starts, so one request gives exactly one
        // reload.
        if (reloadOnResume) {
            loadPhotos();
            reloadOnResume = false;
        }
    }


    class RetryPermissionListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestStoragePermission();
        }
    }

    class ImageFilter implements FilenameFilter {
        ImageFilter() {
        }

        /**
         * Matching uses endsWith, so it is case-sensitive and accepts any name that ends in one of
         * the listed extensions.
         */
        public boolean accept(File file, String name) {
            for (String extension : AppPaths.imageExtensions) {
                if (name.endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }

    }

    class GalleryBackListener implements TouchListener {

        @Override
        public void onTouch(View v, MotionEvent event) {
            onBackPressed();
        }
    }

    class LoadPhotosTask implements Runnable {
        LoadPhotosTask() {
        }

        public void run() {
            // The directory listing runs on this worker thread, and views are touched only inside
            // runOnUiThread.
            final File[] photos = listPhotoFiles();
            runOnUiThread(new Runnable() {
                public void run() {
                    // A null or empty listing shows the no-photo view and empties the grid, so
                    // a deleted last photo does not stay on screen.
                    if (photos == null || photos.length <= 0) {
                        relative_no_photo.setVisibility(View.VISIBLE);
                        gridPhoto.setAdapter(null);
                    } else {
                        // Copied into an ArrayList so the list is mutable and separate from the
                        // array.
                        photoFiles = new ArrayList<>(Arrays.asList(photos));
                        relative_no_photo.setVisibility(View.GONE);
                        gridPhoto.setAdapter(new CreationAdapter(PhotoGalleryActivity.this, photoFiles));
                        AppLogger.info("PhotoGalleryActivity", "showListPhoto: DONE " + photoFiles.size());
                    }
                }
            });
        }
    }
}
