/*
 * Menu screen that prepares storage and launches PhotoEditorActivity. On creation it makes sure
 * the image and share directories each contain a named file, sets the file-provider authority and
 * picks a color from a drawable. openEditor fills extras by ScreenType; the photo-frame path is
 * reached from onActivityResult with request code 106, after the result has filled the frame
 * fields. Both the back press and the back image go through an interstitial whose completion
 * preloads the next ad and then finishes the activity.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.MainApplication;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.DeviceUtils;
import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.libsticker.model.StickerTab;

public class MenuActivity extends BaseActivity implements TouchListener {
    public MenuActivity() {
        MainApplication.getInstance();
    }

    private boolean isSortTab = false;
    /**
     * Sent as BUNDLE_KEY_FIRST_TAB_NAME with every editor launch.
     */
    private StickerTab firstTabName = StickerTab.TATTOO;
    /**
     * Filled from the request-106 result and passed on as a Serializable extra.
     */
    private List<FrameItem2> selectedFrames;
    /**
     * Its size is sent as the grid style, so it must be set before openEditor is called with
     * PHOTO_COLLAGE.
     */
    ArrayList<String> collageImages;
    String editorImagePath;
    /**
     * Set asynchronously by the Palette callback, so it holds 0 until color generation finishes.
     */
    int textColor;
    private String framePath;
    private String frameFolder;
    private String frameNumber;
    ImageView backButton;

    /**
     * The directory is created first so the file has a parent. An existing file is left as it is,
     * and an IOException is only printed.
     */
    private void createFileIfMissing(String directoryPath, String filePath) {
        // 1. Create the directory
        DeviceUtils.createDirectory(directoryPath);

        // 2. Create the file (if it doesn't exist)
        File fileToCreate = new File(filePath);
        if (!fileToCreate.exists()) {
            try {
                fileToCreate.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
    }

    /**
     * Adds the extras for the given type, then the three common ones. Example: a collage of 3
     * paths sends grid style 3 and image index 0. After launching, it resets the sticker page
     * index to 0 and clears FLAG_NOT_TOUCHABLE so this window takes touches again.
     */
    public void openEditor(ScreenType screenType) {
        Intent intent = new Intent(MenuActivity.this, PhotoEditorActivity.class);
        if (screenType == ScreenType.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", editorImagePath);
        } else if (screenType == ScreenType.PHOTO_COLLAGE) {
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", collageImages.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", collageImages);
        } else if (screenType == ScreenType.PHOTO_FRAME) {
            isSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", framePath);
            intent.putExtra("foldername", frameFolder);
            intent.putExtra("framenumber", frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) selectedFrames);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", screenType);
        intent.putExtra("IS_SORT_TAB", isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTabName);
        startActivity(intent);
        resetStickerPage();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void resetStickerPage() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 106:
                // The frame path, folder, number and selected frames are copied into fields
                // because openEditor reads them from there.
                framePath = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
                frameFolder = intent.getStringExtra("foldername");
                frameNumber = intent.getStringExtra("framenumber");
                selectedFrames = (List<FrameItem2>) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
                openEditor(ScreenType.PHOTO_FRAME);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity ends only when the ad flow completes
        // and finish runs.
        AdManager.showInterstitialAdWithCompletion(this,
                AdConfig.interstitialMenuBackPress,
                Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), // Show loader dialog while the ad loads
                R.layout.ad_loader_dialog, // Ad loader layout
                Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000),  // Ad loading time
                new AdManager.CompletionListener() {
                    @Override
                    public void onComplete() {
                        // Load next ad immediately after handling completion
                        AdManager.loadInterstitialAd(
                                MenuActivity.this,
                                AdConfig.interstitialId1,
                                AdConfig.interstitialId2,
                                AdConfig.interstitialId3,
                                AdConfig.interstitialTimer
                        );

                        // Finish activity
                        finish();
                    }
                }
        );

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        AppLogger.log("RUN", "MenuActivity");
        AppLogger.log("", "");

        // Fullscreen flags are set before setContentView so the layout is inflated into a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pf_activity_menu);
        ButterKnife.bind(this);
        backButton = findViewById(R.id.image_back);

        // Only the very first run stores false for isShowFullWhenActivityResult and clears
        // OPEN_FIRST_APP; every later run stores true.
        if (Prefs.getBoolean("OPEN_FIRST_APP", true)) {
            Prefs.putBoolean("OPEN_FIRST_APP", false);
            Prefs.putBoolean("isShowFullWhenActivityResult", false);
        } else {
            Prefs.putBoolean("isShowFullWhenActivityResult", true);
        }

        createFileIfMissing(AppPaths.imageDirectory, AppPaths.imageNoMediaFile);
        createFileIfMissing(AppPaths.shareDirectory, AppPaths.shareNoMediaFile);

        // Built from the package name, so a package a.b gives a.b.fileprovider.
        AppPaths.fileProviderAuthority = getPackageName() + ".fileprovider";
        MenuNative.show(this, 0);

        // The drawable is decoded on every create, and generation runs asynchronously, so
        // textColor changes after onCreate returns.
        Palette.from(BitmapFactory.decodeResource(getResources(), R.drawable.img_rate_dialog)).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                // Falls back to white when the image has no vibrant swatch.
                textColor = palette.getVibrantColor(ContextCompat.getColor(MenuActivity.this, R.color.white));
            }
        });
        // Routes through onBackPressed, so the back image takes the same interstitial path as the
        // system back action.
        backButton.setOnClickListener(view -> onBackButtonClick(view));
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
