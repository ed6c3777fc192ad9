/*
 * Full-screen pager over a list of image files passed in the launching intent, opening on the file
 * whose path matches the IMAGE_SELECTED extra. onCreate binds views, sizes buttons and loads a
 * native ad, then calls setupPager, which needs read storage permission and asks for it otherwise.
 * The permission result either retries setupPager or shows a rationale or settings dialog. The
 * photoFiles list is shared by the pager adapter and the actions: delete, share and
 * set-as-wallpaper come through onClick, back and edit through PhotoActionListener, and each acts
 * on getCurrentPhoto. Deleting removes the entry from photoFiles, rebuilds the pages and closes
 * the screen once the list is empty.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.HackyViewPager;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.LoadingDialog;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;
import com.teldanix.ganeshchaturthiphotoframe.ui.text.ViewReleaseFragment;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.DeviceUtils;
import common.util.UiHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * This is the same list object the adapter reads. removePhoto changes it in place, so the page
     * count and the pages follow it.
     */
    private List<File> photoFiles;
    private PhotoPagerAdapter photoAdapter;
    /**
     * The index the pager opens on. onCreate sets it from the selected path, and a delete resets
     * it to 0.
     */
    private int currentPosition = 0;
    ImageView deleteImageView;
    /**
     * Read from the issaved extra. When it is true, the delete button is hidden.
     */
    boolean isSaved;
    /**
     * Handles back and edit. setupButtonSizes attaches it, since ButterKnife does not wire those
     * two buttons.
     */
    private TouchListener touchListener = new PhotoActionListener();
    /**
     * Shared by delete, wallpaper and share, so a tap on any one of them blocks all three for one
     * second. For example, delete at t=0 ms followed by share at t=600 ms is ignored, while share
     * at t=1000 ms goes through.
     */
    private long lastClickTime = 0;
    @BindView(R.id.pager_photo)
    HackyViewPager mPager;
    @BindView(R.id.image_back_gallery)
    ImageView mImageBack;
    @BindView(R.id.image_edit_photo)
    ImageView mImageEdit;
    // Button delete photo
    @BindView(R.id.image_delete_photo)
    ImageView mImageDelete;
    @BindView(R.id.image_share_photo)
    ImageView mImageShare;
    // Button set wallpaper
    @BindView(R.id.image_set_wallpaper)
    ImageView mImageSetWallpaper;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.shimmer_100)
    ShimmerFrameLayout shimmer_100;

    LoadingDialog loadingDialog;

    /**
     * One pager page showing a single file in a zoomable SubsamplingScaleImageView. The file is
     * held in a plain field rather than in fragment arguments. A page with no file set loads
     * nothing in onViewCreated and stays blank.
     */
    public static class PhotoPageFragment extends ViewReleaseFragment {
        private SubsamplingScaleImageView photoView;
        private File photoFile;

        static PhotoPageFragment newInstance(File photo) {
            PhotoPageFragment pageFragment = new PhotoPageFragment();
            pageFragment.setPhotoFile(photo);
            return pageFragment;
        }

        File getPhotoFile() {
            return photoFile;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            photoView = new SubsamplingScaleImageView(getActivity());
            // The image view fills the page in both directions.
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The minimum zoom is the scale at which the whole image fits the page.
            photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            return photoView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (photoFile != null) {
                // Glide decodes the file to a bitmap with center-inside scaling, shows the
                // placeholder meanwhile and caches the transformed result on disk. The finished
                // bitmap is then handed to the subsampling view through ImageSource.
                Glide.with(this).asBitmap().load(photoFile.getAbsolutePath()).transition(GenericTransitionOptions.with(R.anim.anim_fade_in)).apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.mylibsutil_bg_null).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        PhotoPageFragment.this.photoView.setImage(ImageSource.bitmap(bitmap));
                    }
                });
            }
        }

        void setPhotoFile(File photoFile) {
            this.photoFile = photoFile;
        }
    }

    /**
     * Reads the activity's photoFiles directly, so getCount and getItem reflect the list's current
     * contents.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return photoFiles.size();
        }

        /**
         * Recreates the pages whenever the data set changes
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on every call. getCurrentPhoto relies on this to read the file
            // at a given position.
            return PhotoPageFragment.newInstance(photoFiles.get(position));
        }

        /**
         * Removes the entry by index from the shared list. Together with POSITION_NONE,
         * notifyDataSetChanged then rebuilds every page.
         */
        void removePhoto(int index) {
            photoFiles.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Click listener for the permission-denied dialog. It asks for the permission again, which
     * leads back to onRequestPermissionsResult.
     */
    class PermissionRetryListener implements DialogInterface.OnClickListener {
        PermissionRetryListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestStoragePermission();
        }
    }


    class PhotoActionListener implements TouchListener {

        @Override
        public void onTouch(View btn, MotionEvent event) {
            // Ids other than back and edit have no effect.
            switch (btn.getId()) {


                case R.id.image_back_gallery:
                    finish();
                    break;
                case R.id.image_edit_photo:
                    String photoPath = getCurrentPhoto().getAbsolutePath();
                    // The editor receives the file's absolute path and the PHOTO_EDITOR screen
                    // type under these extra keys. This screen stays underneath it.
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photoPath);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_EDITOR);
                    startActivity(intent);



                    break;

            }
        }
    }

    @OnClick({R.id.image_delete_photo, R.id.image_set_wallpaper, R.id.image_share_photo})
    void onClick(View v) {
        // Each case checks lastClickTime and then stamps it before acting. Delete and share do
        // nothing when the list is null or empty.
        switch (v.getId()) {
            case R.id.image_delete_photo:
                // Prevent double click within 1 second

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (photoFiles != null && photoFiles.size() > 0) {
                    showDeleteDialog(getCurrentPhoto());
                }
                break;
            case R.id.image_set_wallpaper:

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                setAsWallpaper(getCurrentPhoto());
                break;
            case R.id.image_share_photo:


                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (photoFiles != null && photoFiles.size() > 0) {
                    sharePhoto(getCurrentPhoto());
                }
        }
    }

    /**
     * Only a successful File.delete changes anything; a failed delete just closes the dialog. On
     * success the media scanner is told about the path, the page at the pager's current index is
     * dropped, and the gallery screen is flagged to reload when it resumes.
     */
    private void deletePhoto(File file, Dialog dialog, View v) {
        if (file.delete()) {
            AppUtils.scanMediaFile(this, file.getAbsolutePath());


            // delete item in arraylist and update view
            // and finish this activity if has no photo
            this.photoAdapter.removePhoto(this.mPager.getCurrentItem());
            if (this.photoAdapter.getCount() == 0) {
                finish();
            }

            // Notify when back to gallery
            currentPosition = 0;
            PhotoGalleryActivity.reloadOnResume = true;
            if (photoFiles.size() == 0) {
                finish();
            }
        }
        dialog.dismiss();
    }

    /**
     * Returns without showing a dialog when the activity is finishing or the file is null or gone.
     * The dialog is not cancelable, so only Delete or Cancel closes it.
     */
    void showDeleteDialog(File photo) {

        if (isFinishing() || photo == null || !photo.exists()) {
            return;
        }
        final Dialog dialog = new Dialog(PhotoDetailActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;

        final TextView txttitle = dialog.findViewById(R.id.txttitle);
        final TextView txtdesc = dialog.findViewById(R.id.txtdesc);
        final Button btnDelete = dialog.findViewById(R.id.btnDelete);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        // The title and buttons use the default font and the description uses the other font path;
        // both are loaded from assets.
        txttitle.setTypeface(Typeface.createFromAsset(getAssets(), AppPaths.defaultFontPath));
        txtdesc.setTypeface(Typeface.createFromAsset(getAssets(), AppPaths.fontPath));
        btnDelete.setTypeface(Typeface.createFromAsset(getAssets(), AppPaths.defaultFontPath));
        btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), AppPaths.defaultFontPath));
        UiHelper.styleButton(this, btnCancel);
        UiHelper.styleButton(this, btnDelete);
        btnDelete.setOnClickListener(v -> deletePhoto(photo, dialog, v));
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sizes scale from a 720x1280 reference with integer division. On a 1080x1920 screen, share
     * and delete become 1080*95/720 = 142 by 1920*85/1280 = 127 pixels, and the wallpaper button
     * becomes 1080*176/720 = 264 wide.
     */
    private void setupButtonSizes() {
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int btnSmallWidth = (width * 95) / 720;
        int btnSmallHeight = (height * 85) / 1280;
        DeviceUtils.setViewSize(this.mImageShare, btnSmallWidth, btnSmallHeight);
        DeviceUtils.setViewSize(this.mImageDelete, btnSmallWidth, btnSmallHeight);
        DeviceUtils.setViewSize(this.mImageSetWallpaper, (width * 176) / 720, btnSmallHeight);
        UiHelper.getInstance().setTouchListener(this.mImageBack, this.touchListener);
        UiHelper.getInstance().setTouchListener(this.mImageEdit, this.touchListener);
    }

    File getCurrentPhoto() {
        // getItem builds a fresh fragment for the current index, so the result equals photoFiles
        // at that index rather than the file of the displayed page. The pager's adapter must
        // already have been set by setupPager.
        return ((PhotoPageFragment) ((PhotoPagerAdapter) this.mPager.getAdapter()).getItem(this.mPager.getCurrentItem())).getPhotoFile();
    }

    void requestStoragePermission() {
        // Request code 2222 is the value onRequestPermissionsResult matches on.
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2222);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted builds the pager. Denied while a rationale may still be shown offers a retry
        // dialog. Denied with no rationale to show, as after the user chose not to be asked again,
        // leads to the settings dialog.
        if (requestCode == 2222) {
            if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                setupPager();
                AppLogger.logMessage("Click button isPermissionAllow");
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppLogger.logMessage("DENIED");
                showPermissionRationale();
            } else {
                AppLogger.logMessage("Click button DENIED");
                AppUtils.showOpenSettingsDialog(this);
            }
        }
    }

    private void showPermissionRationale() {
        AppUtils.showPermissionDeniedDialog(this, new PermissionRetryListener());
    }

    /**
     * There are three outcomes. With permission and at least one file, it installs a new adapter
     * and opens at currentPosition. With permission and an empty list, it shows a no-photo toast
     * and closes. Without permission, it requests it, and a grant calls back here.
     */
    private void setupPager() {
        if (AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (this.photoFiles != null && this.photoFiles.size() > 0) {
                this.photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                this.mPager.setAdapter(this.photoAdapter);
                this.mPager.setCurrentItem(this.currentPosition);
                return;
            }
            Toast.makeText(getApplicationContext(), R.string.pc_message_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        requestStoragePermission();
    }

    private void sharePhoto(File photoFile) {
        if (photoFile.exists()) {
            // The share text carries the app's store page for this package, in Vietnamese when
            // AppUtils.isVietnamese is true and in English otherwise. A missing file only produces
            // a toast.
            loadingDialog.show();
            String appTextShare = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            UiHelper.getInstance().shareImage(this, photoFile.getAbsolutePath(), getString(R.string.app_name), AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " + appTextShare :"Photo create by: " + appTextShare);  // Text to share
        } else {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set image as wallpaper
     */
    private void setAsWallpaper(File pic) {

        if (pic.exists()) {
            if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.N) {
                // for new android version we need to disable this option
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // ACTION_ATTACH_DATA with an image type lets the chooser offer apps that can take the
            // picture, such as a wallpaper setter.
            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(Uri.fromFile(pic), "image/*");
            intent.putExtra("jpg", "image/*");
            startActivityForResult(Intent.createChooser(intent, this.getString(R.string.pc_text_set_wallpaper)), 1);
        } else {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pf_activity_my_photo);
        // setupButtonSizes must come after bind, because it sizes and wires the bound buttons.
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog();
        setupButtonSizes();

        Bundle bundle = getIntent().getExtras();
        String pathSelected = bundle.getString("IMAGE_SELECTED");
        isSaved = bundle.getBoolean("issaved");
        //Get the photo list passed in the intent
        this.photoFiles = (List<File>) bundle.getSerializable("LIST_PHOTO");
        // This is the same view as mImageDelete. Hiding it for saved photos makes delete
        // unreachable for them.
        deleteImageView = findViewById(R.id.image_delete_photo);
        if (isSaved) {
            deleteImageView.setVisibility(View.GONE);
        }
        // Ad settings are loaded before loadNativeAd reads the AdConfig ids; the ad is placed
        // using linear_ad and shimmer_100.
        AdConfig.loadAdConfig(this, false);
        AdManager.loadNativeAd(this, linear_ad, shimmer_100, AdConfig.nativeId1,
                AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativePhotoDetail,
                R.layout.ad_google_layout_100_dp, null);
        // Without a LIST_PHOTO extra, setupPager is never called and the pager stays empty.
        if (this.photoFiles != null) {

            AppLogger.log("PhotoDetailActivity", "INITIAL POSITION: " + this.currentPosition);
            // Compares File.toString, which is the file's path, with IMAGE_SELECTED; the first
            // match sets the start page, and with no match it stays 0. For example, paths [a, b,
            // c] with b selected opens at index 1.
            for (int i = 0, n = this.photoFiles.size(); i < n; i++) {
                if (this.photoFiles.get(i).toString().equals(pathSelected)) {
                    this.currentPosition = i;
                    AppLogger.log("PhotoDetailActivity", "INITIAL POSITION:" + this.currentPosition);
                    break;
                }
            }
            setupPager();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
