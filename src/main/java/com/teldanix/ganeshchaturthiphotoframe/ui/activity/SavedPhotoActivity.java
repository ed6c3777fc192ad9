/*
 * Shows a photo that has just been saved: its storage path, a thumbnail card sized to the photo's
 * aspect ratio, share buttons, ad slots and an optional list of promoted apps. onCreate reads the
 * saved path from the launching Intent and fills the views. It then registers this activity as the
 * TouchListener of each button, so every press reaches onTouch and from there onClick. Back and
 * home do not navigate at once: they record pendingAction and show an interstitial, and either
 * ExitAdListener.onComplete or onResume carries out the navigation and clears it. A result with
 * request code 106 opens the frame editor and finishes this screen.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.RateDialog;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.model.AppInfo;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.LoadingDialog;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.AppListAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import app.ads.AdManager;
import lib.frame.FrameInfo;
import common.util.Prefs;
import common.util.UiHelper;
import love.libsticker.model.StickerTab;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener, TouchListener {
    /**
     * This view is not bound by ButterKnife; onCreate looks it up after binding and gives it its
     * animation.
     */
    LottieAnimationView lottieAnimation;
    @BindView(R.id.mainViewSavePhoto)
    LinearLayout mainViewSavePhoto;
    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;
    @BindView(R.id.btnShareFacebook)
    RelativeLayout btnShareFacebook;
    @BindView(R.id.btnShareTwitter)
    RelativeLayout btnShareTwitter;
    @BindView(R.id.btnShareGooglePlus)
    RelativeLayout btnShareGooglePlus;
    @BindView(R.id.btnShareInstagram)
    RelativeLayout btnShareInstagram;
    @BindView(R.id.btnShareMessageFacebook)
    RelativeLayout btnShareMessageFacebook;
    @BindView(R.id.btnShareMessageMore)
    RelativeLayout btnShareMessageMore;
    @BindView(R.id.btnShareMessageDefault)
    RelativeLayout btnShareMessageDefault;
    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.iconShareMessageDefault)
    ImageView iconShareMessageDefault;
    @BindView(R.id.rcview_moreapp)
    RecyclerView rcview_moreapp;
    @BindView(R.id.image_app)
    ImageView image_app;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.cardSavePhoto)
    CardView cardSavePhoto;
    @BindView(R.id.relative_most_popular_app)
    RelativeLayout relative_most_popular_app;
    /**
     * This card is set in initPopularAppCard rather than by binding, so it must be assigned before
     * setupOwnAppAd uses it.
     */
    CardView popularAppCard;

    @BindView(R.id.btnHome)
    ImageView btnHome;

    @BindView(R.id.image_back)
    ImageView btnBack;
    @BindView(R.id.textPhotoPath)
    TextView textPhotoPath;

    /**
     * Taken from the launching Intent in onCreate. It feeds the thumbnail load, the path label and
     * the photo detail screen.
     */
    private String photoPath;
    /**
     * Starts empty and is set to photoPath in onCreate. Every share button passes this value to
     * shareHelper.
     */
    private String sharePath = "";
    /**
     * Created in onCreate, so a share press before onCreate finishes would find it null.
     */
    private LoadingDialog shareHelper;
    int pendingAction = 0; // 0=none, 1=back, 2=home, 3=set on create

    /**
     * One timestamp is shared by all seven share buttons, so a press on any of them blocks every
     * share for the next 2000 ms.
     */
    private long lastClickTime = 0;

    public SavedPhotoActivity() {
    }

    /**
     * A stored value of 0, which is also the default when the key is missing, counts as not rated
     * and shows the dialog. prepareState runs whether or not the dialog was shown.
     */
    private void showRateDialogIfNeeded() {
        if (Prefs.getInt("isRated", 0) == 0) {
            RateDialog dialog = new RateDialog();
            dialog.show(this);
        }
        prepareState();
    }

    private void initPopularAppCard() {
        popularAppCard = findViewById(R.id.relative_most_popular_app_one);
    }

    /**
     * An empty stored string means there is no data, and the list is left without an adapter.
     * Otherwise Gson parses the JSON array into AppInfo objects for AppListAdapter.
     */
    private void loadMoreApps() {
        String json = Prefs.getString("ownAppAdData", "");
        if (!json.equals("")) {
            List<AppInfo> appInfo = Arrays.asList(new Gson().fromJson(json, AppInfo[].class));
            AppListAdapter adapter = new AppListAdapter(this, appInfo);
            rcview_moreapp.setAdapter(adapter);
        }
    }


    /**
     * The chosen frame path and frame go to the editor as extras, in photo-frame mode with no
     * sticker tab preselected. The sticker page index is reset before this screen finishes, so the
     * editor's sticker pager starts at page 0.
     */
    private void openPhotoEditor(String path, FrameInfo frame) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", path);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frame);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerTab.NONE);
        startActivity(intent);
        resetStickerIndex();
        finish();
    }


    /**
     * Reads the promo JSON stored under OWN_APP_AD_DATA_SHARE. Its text controls ad_layout and its
     * ad_show flag controls popularAppCard, which opens ad_redirect_link when tapped.
     */
    private void setupOwnAppAd() {
        String key = "OWN_APP_AD_DATA_SHARE";
        LinearLayout ad_layout;
        TextView txt_ads = findViewById(R.id.txt_ads);
        ad_layout = findViewById(R.id.ad_layout);
        try {
            String own_app_ad_data = Prefs.getString(key, "");
            // A missing or empty entry hides the popular-app card and leaves ad_layout as the
            // layout sets it.
            if (own_app_ad_data != null && !own_app_ad_data.equals("")) {
                JSONObject adData = new JSONObject(own_app_ad_data);
                // getString and getBoolean throw JSONException if a key is missing. The catch
                // below then skips the remaining visibility updates.
                String ad_redirect_link = adData.getString("ad_redirect_link");
                boolean ad_show = adData.getBoolean("ad_show");
                String ad_text = adData.getString("ad_text");
                if (!ad_text.equals("")) {
                    ad_layout.setVisibility(View.VISIBLE);
                    txt_ads.setText(ad_text);
                } else {
                    ad_layout.setVisibility(View.GONE);
                }
                if (ad_show) {
                    popularAppCard.setVisibility(View.VISIBLE);
                    popularAppCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UiHelper.openUrl(SavedPhotoActivity.this,ad_redirect_link);
                        }
                    });
                } else {
                    popularAppCard.setVisibility(View.GONE);
                }
            } else {
                popularAppCard.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void resetStickerIndex() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }


    private void prepareState() {
        loadStaticConfig();
    }

    private void loadStaticConfig() {
        int screenWidth = ScreenMetrics.screenWidth;
    }



    /**
     * Wraps the single file in a one-item list and marks it as selected, with the issaved flag
     * set. Nothing is started once the activity is finishing.
     */
    private void openPhotoDetail(String imagePath) {

        if (!isFinishing()) {
            ArrayList<File> galleryPhotos = new ArrayList<>();
            File file = new File(imagePath);
            galleryPhotos.add(0, file);
            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_SELECTED", String.valueOf(galleryPhotos.get(0)));
            bundle.putSerializable("LIST_PHOTO", galleryPhotos);
            bundle.putBoolean("issaved", true);
            Intent photoDetailIntent = new Intent(this, PhotoDetailActivity.class);
            photoDetailIntent.putExtras(bundle);
            startActivity(photoDetailIntent);
        }
    }

    /**
     * Loads the saved file as a bitmap, shows it, and sets cardSavePhoto to 120 dp wide with a
     * height chosen from the photo's width-to-height ratio.
     */
    private void loadPhotoAspectRatio() {
        Glide.with(this)
                .asBitmap()
                .load(photoPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        imagePhotoSaved.setImageBitmap(bitmap);
                        double bitmapW = bitmap.getWidth();
                        double bitmapH = bitmap.getHeight();
                        double imageRatio = bitmapW / bitmapH;
                        // Rounding through a two-decimal string makes the exact == checks below
                        // possible. For example, 1080x1920 gives 0.5625, which formats to "0.56"
                        // and parses to the same double as the literal 0.56.
                        double ratioDec = Double.valueOf(String.format(Locale.US, "%.2f", imageRatio));
                        LinearLayout.LayoutParams params;
                        // A square photo, such as 1080x1080, gives 1.00 and a 120x120 dp card.
                        if (ratioDec == 1) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 120));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 0.57 || ratioDec == 0.56 || ratioDec == 0.60 || ratioDec == 0.61) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 213));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 0.75 || ratioDec == 0.72 || ratioDec == 0.73 || ratioDec == 0.68 || ratioDec == 0.84) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 160));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 1.33 || ratioDec == 1.67) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 90));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 1.78 || ratioDec == 1.79) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 68));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 2.28 || ratioDec == 2.29) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 53));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 2) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 60));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec >= 3 && ratioDec <= 3.33) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 40));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 0.67) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 180));
                            cardSavePhoto.setLayoutParams(params);
                        } else if (ratioDec == 1.5 || ratioDec == 1.51) {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 80));
                            cardSavePhoto.setLayoutParams(params);
                        } else {
                            params = new LinearLayout.LayoutParams(UiHelper.dpToPx(SavedPhotoActivity.this, 120),
                                    UiHelper.dpToPx(SavedPhotoActivity.this, 120));
                            cardSavePhoto.setLayoutParams(params);
                        }
                    }

                    // On failure nothing changes, so the image and card keep the size set by the
                    // layout.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }

                });
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        onClick(view);
    }

    void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 106 with result data is handled, whatever resultCode is. The path and
        // frame are read from the returned extras.
        if (requestCode == 106 && data != null) {
            String path = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            FrameInfo frame = (FrameInfo) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");

            // Both branches open the editor. One of them sets FLAG_NOT_TOUCHABLE on the window
            // around the call and clears it afterwards.
            if(UiHelper.getInstance().randomInt(0 , 1)==0){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                openPhotoEditor(path,frame);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            else {
                openPhotoEditor(path,frame);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back action is only recorded here. The actual back runs once the interstitial flow
        // completes, or in onResume.
        pendingAction = 1;
        AdManager.showInterstitialAdWithCompletion(this, AdConfig.interstitialSaveScreen,
                Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false),
                R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000),
                new ExitAdListener());


    }

    @Override
    public void onClick(View view) {
        // Home and back store their action, then show the same interstitial that onBackPressed
        // uses. A tap on the photo opens the detail screen directly.
        switch (view.getId()) {
            case R.id.btnHome:
                pendingAction = 2;
                AdManager.showInterstitialAdWithCompletion(this, AdConfig.interstitialSaveScreen,
                        Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000),
                        new ExitAdListener());
                return;
            case R.id.image_back:
                pendingAction = 1;
                AdManager.showInterstitialAdWithCompletion(this, AdConfig.interstitialSaveScreen,
                        Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false),
                        R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000),
                        new ExitAdListener());
                return;
            case R.id.image_photo_saved:
                openPhotoDetail(photoPath);
                return;
            case R.id.btnShareFacebook:
                // Example: a tap at t=1000 ms is accepted and sets lastClickTime; a tap at t=2500
                // is ignored (1500 < 2000); a tap at t=3000 is accepted.
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareFacebook(this, sharePath);
                break;
            case R.id.btnShareTwitter:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareTwitter(this, sharePath); break;
            case R.id.btnShareGooglePlus:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareGooglePlus(this, sharePath); break;
            case R.id.btnShareInstagram:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareInstagram(this, sharePath); break;
            case R.id.btnShareMessageFacebook:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareMessenger(this, sharePath); break;
            case R.id.btnShareMessageMore:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareMore(this, sharePath); break;
            case R.id.btnShareMessageDefault:
                if (System.currentTimeMillis() - lastClickTime < 2000) return;
                lastClickTime = System.currentTimeMillis();
                shareHelper.shareMessage(this, sharePath); break;
            // IDs not listed here do nothing.
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the window has it before the layout is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pf_activity_saved_photo);

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        lottieAnimation = findViewById(R.id.lottieAnimationView);
        lottieAnimation.setAnimation(R.raw.gif_animation);

        showRateDialogIfNeeded();
        // The value 3 matches no case in onResume or ExitAdListener, so it causes no navigation.
        pendingAction = 3;
        // The card is looked up before setupOwnAppAd, which reads and hides it.
        initPopularAppCard();
        setupOwnAppAd();
        AdConfig.loadAdConfig(this,false);
        // The native ad is loaded into linear_ad. Its listener callbacks are empty, so the screen
        // does not react to success or failure.
        AdManager.loadNativeAd(this, linear_ad, null, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeSavedPhoto, R.layout.ad_google_layout_300_dp, new AdManager.NativeListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });

        Intent intent = getIntent();
        // The launching Intent must carry this extra: photoPath is dereferenced by replace a few
        // lines below, which throws if it is null.
        photoPath = intent.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        sharePath = photoPath;

        shareHelper = new LoadingDialog();
        // Shortens the path for display. For example, /storage/emulated/0/Pictures/a.jpg becomes
        // PhoneStorage/Pictures/a.jpg.
        String displayPath = photoPath.replace("mnt/","").replace("/storage/emulated/0","PhoneStorage");
        textPhotoPath.setText(String.format(getString(R.string.pc_title_path), displayPath));
        loadPhotoAspectRatio();

        // Set all button click listeners at once using a for loop
        View[] clickableViews = {
                btnBack, btnHome, btnShareFacebook, btnShareInstagram,
                btnShareMessageDefault, btnShareGooglePlus, btnShareMessageFacebook,
                btnShareMessageMore, btnShareTwitter
        };

        // Every one of these views routes its presses to onTouch and then onClick. The saved image
        // is registered the same way just after the loop.
        for (View button : clickableViews) {
            UiHelper.getInstance().setTouchListener(button, this);
        }
        UiHelper.getInstance().setTouchListener(imagePhotoSaved, this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ad_button_anim);
        image_app.setAnimation(animation);
        // A vertical list with nested scrolling turned off, so the list scrolls together with the
        // page that contains it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview_moreapp.setLayoutManager(layoutManager);
        ViewCompat.setNestedScrollingEnabled(rcview_moreapp, false);

        // The promoted-app list is filled only when the stored ownAppFlagKey flag is true.
        // Otherwise the RecyclerView stays empty.
        if (Prefs.getBoolean(AppConfig.ownAppFlagKey, false)) {
            loadMoreApps();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the screen resumes with a back or home request still pending, for example after an
        // interstitial, that navigation runs here. super.onBackPressed skips this class's
        // override, which would show the ad again. The request is cleared first, so
        // ExitAdListener does not repeat it.
        switch (pendingAction) {
            case 1: pendingAction = 0; super.onBackPressed(); break;
            case 2: pendingAction = 0; openHome(); break;
        }
    }

    /**
     * Runs once the interstitial flow ends. It preloads the next interstitial, then carries out
     * the pending back or home and clears it, so onResume does not repeat it.
     */
    class ExitAdListener implements AdManager.CompletionListener {
        @Override
        public void onComplete() {
            AdManager.loadInterstitialAd(SavedPhotoActivity.this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
            switch (pendingAction) {
                case 1:
                    pendingAction = 0;
                    // SavedPhotoActivity.super calls the parent activity's back handling, skipping
                    // this class's override, which would start the ad flow again.
                    SavedPhotoActivity.super.onBackPressed();
                    break;
                case 2:
                    pendingAction = 0;
                    openHome();
                    break;
                default:
                    break;
            }
        }
    }
}
