/*
 * Shows the photo frames of one folder and returns the chosen frame image to the activity that
 * started it. onCreate reads the frame set, folder and frame number from the intent. When the
 * network is up, it installs a single-page adapter holding PhotoFrameListFragment; without network
 * it shows a message and finishes. A tap on a frame reaches onFrameAction, which stores the
 * selection, makes sure write-storage permission is held, and then either uses the image already
 * on disk (after an interstitial ad) or starts DownloadFrameActivity to fetch it. Both paths set
 * RESULT_OK with the frame path, folder, frame number and frame list, then finish.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.AppInitializer;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.NonSwipeableViewPager;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ClickTarget;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameActionListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.text.PhotoFrameListFragment;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.DeviceUtils;
import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class PhotoFrameActivity extends BaseActivity implements FrameActionListener {
    /**
     * Both keys come from the clock when the instance is created and differ only in their last
     * digit; in this class they are only written to the debug log.
     */
    public final String adCategoryKey = System.currentTimeMillis() + "1";
    public final String adListKey = System.currentTimeMillis() + "2";
    /**
     * Handed to the list fragment and returned to the caller under BUNDLE_KEY_FRAME_SELECTED.
     */
    List<FrameItem2> frameItems;
    String frameNumber;
    private FrameItem frameSet;
    /**
     * selectedFrame and framePosition keep the last tapped frame so onRequestPermissionsResult can
     * resume opening it after the permission dialog closes.
     */
    private FrameItem2 selectedFrame;
    private int framePosition;
    String folderName;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    /**
     * framePath and folderName are filled in by showAdThenFinishWithResult and read later by
     * ReturnResultCallback, once the ad flow completes.
     */
    String framePath;
    /**
     * Stays true unless the launching intent sets MENU_GO_PHOTO_FRAME to false; false makes back
     * navigation restart MenuActivity.
     */
    private boolean fromMenu = true;

    private class FramePagerAdapter extends FragmentPagerAdapter {

        FramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The pager holds one page, the list fragment, so position 0 is the only page it can
            // select.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment from the current frameItems, folderName and
            // frameNumber, so those fields must be set before the adapter is installed.
            return PhotoFrameListFragment.newInstance(PhotoFrameActivity.this, frameItems, folderName, frameNumber,
                    PhotoFrameActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set content view
        setContentView(R.layout.pf_activity_photo_frame);
        ButterKnife.bind(this);

        AppLogger.debug("PhotoFrameActivity" , "");
        AppLogger.debug("PhotoFrameActivity" , "keyManagerAdCategoryFrame = " + adCategoryKey);
        AppLogger.debug("PhotoFrameActivity" , "keyManagerAdListFrame = " + adListKey);
        AppLogger.debug("PhotoFrameActivity" , "");


        // Extras may be absent, in which case fromMenu keeps its default of true.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromMenu = extras.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        setTitle(getString(R.string.pc_text_title_photo_frames));
        btnHome.setVisibility(View.GONE);
        UiHelper.getInstance().setTouchListener(btnBack, new FrameBackListener());
        mViewPager.addOnPageChangeListener(new PageChangeListener());

        // These fields are read before checkNetworkAndLoad because loading the pager calls
        // frameSet.getFolderName(), and the fragment needs folderName and frameNumber.
        frameSet = (FrameItem) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        checkNetworkAndLoad(this);
    }
    private void showAdThenFinishWithResult(String path , String folder) {
        framePath = path;
        folderName = folder;
        // The loader flag defaults to false and the loader time to 1000 when the preferences hold
        // no value. The result is set only in ReturnResultCallback, after the ad flow completes.
        AdManager.showInterstitialAdWithCompletion(this, AdConfig.interstitialPhotoFrame, Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new ReturnResultCallback());
    }

    private void handleBack() {
        // When the screen was opened from somewhere other than the menu, it starts MenuActivity in
        // a cleared task so that back leads to the menu. super.onBackPressed then finishes this
        // screen in both cases.
        if (!this.fromMenu) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void refreshPager(String folderName) {
        // The folder name argument is not used; the adapter reads the folderName field instead.
        setupViewPager();
    }


    private void openAppSettings() {
        AppUtils.showSettingsRationaleDialog(this, new OpenSettingsListener(), null);
    }

    private void openFrameFolder(FrameItem2 selectedFrame, int framePosition, String folderName) {
        // Frame images are cached under the app's files directory as hidden .image_N.png files.
        // For folder ganesh and position 3, the path is <filesDir>/ganesh/.image_3.png.
        String framePath = String.format(Locale.getDefault(), getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", framePosition);
        // A cached file needs no network. Otherwise the download requires a connection, and its
        // result comes back to onActivityResult under request code 1.
        if (new File(framePath).exists()) {
            showAdThenFinishWithResult(framePath , folderName);
        } else {
            if (UiHelper.getInstance(). isNetworkAvailable(this)) {
                Intent intent = new Intent(this, DownloadFrameActivity.class);
                intent.putExtra("FOLDERNAME", folderName);
                intent.putExtra("POSITION", framePosition);
                startActivityForResult(intent, 1);

            } else {
                UiHelper.showNoInternet(this);
            }
        }
    }

    private void setupViewPager() {
        FramePagerAdapter adapter = new FramePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    private void setTitle(String title) {
        this.textTitle.setText(title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppPaths.defaultFontPath);
        this.textTitle.setTypeface(typeface);
    }

    private void showPermissionRationale(final String permission, final int request) {
        AppUtils.showRetryDialog(this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(PhotoFrameActivity.this, permission, request);
            }
        }, null);
    }


    /**
     * Returns true at once when the permission is held. Otherwise it starts the system request
     * with reqCode and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    boolean hasStoragePermission(int reqCode, String permission) {
        if (AppUtils.hasPermission(this, permission)) {
            return true;
        }
        AppUtils.requestPermission(this, permission, reqCode);
        return false;
    }

    public void checkNetworkAndLoad(Activity activity) {
        // AppInitializer.initialize runs before the network check. With no network the activity
        // finishes before the pager ever gets an adapter.
        AppInitializer.initialize();
        if (UiHelper.getInstance(). isNetworkAvailable(activity.getApplicationContext())) {
            refreshPager(frameSet.getFolderName());
        } else {
            Toast.makeText(getApplicationContext(), R.string.pc_message_not_connect_network, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFrameAction(ClickTarget target, Object data, int position, String folderName) {
        // Only FrameItem2 payloads with PHOTO_FRAME_ITEM_CLICK are acted on; any other target or
        // payload is ignored.
        if (data instanceof FrameItem2) {
            switch (target) {
                case PHOTO_FRAME_ITEM_CLICK: {
                    selectedFrame = (FrameItem2) data;
                    // The list position is zero-based but the cached file names are one-based, so
                    // item 0 maps to .image_1.png.
                    framePosition = position + 1;
                    AppLogger.debug("PhotoFrameActivity", "mPhotoFramePosition = " + framePosition);
                    // 1212 is the request code that onRequestPermissionsResult matches to resume
                    // the open.
                    boolean storagePermission = hasStoragePermission(1212,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission) {
                        openFrameFolder(selectedFrame, framePosition, folderName);
                    }

                    break;
                }
                default:
                    break;

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the DownloadFrameActivity launch, is handled, and only when it
        // returned an intent. The downloaded path and folder are passed on with the same extras
        // ReturnResultCallback uses, and no ad is shown on this path.
        if (requestCode == 1 && data != null) {
            String framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String folderName = data.getStringExtra("foldername");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
            returnIntent.putExtra("foldername", folderName);
            returnIntent.putExtra("framenumber", frameNumber);
            returnIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) frameItems);
            setResult(RESULT_OK,returnIntent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1212) {
            return;
        }

        // If granted, the stored selection is opened again. If denied with a rationale available,
        // a retry dialog asks again with 1212. If denied with no rationale (the user chose not to
        // be asked again), a dialog offers the app settings page.
        if (AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openFrameFolder(selectedFrame, framePosition, folderName);
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1212);
            } else {
                openAppSettings();
            }
        }
    }

    class FrameBackListener implements TouchListener {

        @Override
        public void onTouch(View v, MotionEvent event) {
            onBackPressed();
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 always shows the generic title. Other positions use frameSet's title, and
            // keep the current title when frameSet is null.
            if (position == 0) {
                setTitle(getString(R.string.pc_text_title_photo_frames));
            } else if (frameSet == null) {
                return;
            } else {
                setTitle(frameSet.getTitle());
            }
        }
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            DeviceUtils.openAppSettings(PhotoFrameActivity.this,
                    PhotoFrameActivity.this.getPackageName());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class ReturnResultCallback implements AdManager.CompletionListener {

        @Override
        public void onComplete() {
            // Starts loading the next interstitial, then returns the stored path, folder, frame
            // number and frame list as RESULT_OK and finishes.
            AdManager.loadInterstitialAd(PhotoFrameActivity.this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
            returnIntent.putExtra("foldername", folderName);
            returnIntent.putExtra("framenumber", frameNumber);
            returnIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) frameItems);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }
}
