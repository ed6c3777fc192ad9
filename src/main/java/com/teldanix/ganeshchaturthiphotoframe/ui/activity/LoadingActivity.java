/*
 * Splash screen that fetches remote configuration, starts ad loading and then leaves for
 * HomeActivity, either directly or through a blinking start button. When the device has network,
 * fetchRemoteConfig writes the fetched values into Prefs and static AppConfig fields, while a
 * separate 6-second timer decides where to go. The timer reads AdConfig.appOpenSplash and
 * AdConfig.interstitialSplashScreen only when it fires, so the route follows whatever those fields
 * hold at that moment. Without network, a retry dialog runs the same fetch-and-timer sequence once
 * network returns. The loadCancelled flag, set through setLoadCancelled, stops a pending timer
 * from acting.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.ganeshchaturthiphotoframe.AppInitializer;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.AdHelper;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.ads.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import common.util.Prefs;
import common.util.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {
    @BindView(R.id.linear_loading)
    LinearLayout linear_loading;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.ly_btn_start)
    RelativeLayout ly_btn_start;
    /**
     * Loaded in onCreate with infinite repeat and attached to tv_start only when the start button
     * is revealed.
     */
    Animation blinkAnimation;
    AdHelper adHelper = new AdHelper();
    /**
     * Rebuilt on every loadAppOpenAd call, so each attempt gets its own callback that can read and
     * advance currentAdStep.
     */
    AppOpenAd.AppOpenAdLoadCallback adLoadCallback;
    boolean loadCancelled = false;
    /**
     * Chooses which of the three app-open ad unit ids the next load uses; it moves forward one
     * stage on each failed load.
     */
    private AdManager.AdStage currentAdStep = AdManager.AdStage.FIRST;
    /**
     * Holds the most recently loaded app-open ad, or null after a failed load; it is static, so it
     * is shared through the class rather than an instance.
     */
    public static AppOpenAd appOpenAd = null;

    /**
     * Setting the minimum fetch interval to 0 makes each fetch go to the server instead of reusing
     * cached values. Every outcome ends in openNextScreen: a completed task with parsed values, a
     * JSON error, or a failed task.
     */
    private void fetchRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(0);
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                try {
                    if (task.isSuccessful()) {
                        remoteConfig.fetchAndActivate();
                    }

                    // The config value is parsed as JSON below; if it is not valid JSON, the
                    // constructor throws and control jumps straight to the catch block.
                    String remoteKey = remoteConfig.getString("ganeshchaturthi_photo_frame");
                    String remoteApiKey = remoteConfig.getString("Photo_Frame_Api_Key");
                    // The API key is stored before the JSON is parsed, so it is saved even when
                    // parsing fails.
                    Prefs.putString(AppConfig.apiKeyName, remoteApiKey);
                    JSONObject jsonObject = new JSONObject(remoteKey);
                    // getString, getInt and getBoolean throw on a missing key, so one absent
                    // required field stops every later write while keeping the earlier ones.
                    Prefs.putString(AppConfig.domainUrlKey, jsonObject.getString("domain"));
                    Prefs.putString(AppConfig.privacyPolicyKey, jsonObject.getString("privacy_policy"));
                    Prefs.putString(AppConfig.updateAppDataKey, jsonObject.getString("update_app"));
                    Prefs.putString(AppConfig.onAppUrlKey, jsonObject.getString("own_app_url"));
                    Prefs.putInt(AppConfig.borderCountKey, jsonObject.getInt("border_count"));
                    Prefs.putInt(AppConfig.overlayCountKey, jsonObject.getInt("overlay_count"));
                    Prefs.putInt(AppConfig.textureCountKey, jsonObject.getInt("texture_count"));
                    Prefs.putInt(AppConfig.filmyCountKey, jsonObject.getInt("filmy_overlay_count"));
                    Prefs.putInt(AppConfig.filterCountKey, jsonObject.getInt("filter_count"));
                    Prefs.putInt(AppConfig.scratchCountKey, jsonObject.getInt("scratches_count"));
                    Prefs.putBoolean(AppConfig.ownAppFlagKey, jsonObject.getBoolean("own_app_flag"));
                    Prefs.putBoolean(AppConfig.showLoaderInAdsKey, jsonObject.getBoolean("show_loader_in_ads"));
                    Prefs.putInt(AppConfig.adsLoaderTimeKey, jsonObject.getInt("ads_loader_time"));
                    // The values are read back from Prefs rather than from the JSON; the defaults
                    // such as 45 or 25 apply only where Prefs has no entry.
                    AppConfig.borderIndex = Prefs.getInt(AppConfig.borderCountKey, 45);
                    AppConfig.overlayIndex = Prefs.getInt(AppConfig.overlayCountKey, 25);
                    AppConfig.textureIndex = Prefs.getInt(AppConfig.textureCountKey, 23);
                    AppConfig.filmyIndex = Prefs.getInt(AppConfig.filmyCountKey, 65);
                    AppConfig.filterIndex = Prefs.getInt(AppConfig.filterCountKey, 10);
                    AppConfig.scratchCount  = Prefs.getInt(AppConfig.scratchCountKey, 50);
                    AppConfig.appUrl = Prefs.getString(AppConfig.onAppUrlKey, "");
                    AppConfig.domainUrl = Prefs.getString(AppConfig.domainUrlKey, "");
                    AppConfig.privacyPolicyUrl = Prefs.getString(AppConfig.privacyPolicyKey, "");

                    // Optional keys: when a key is absent, an empty string is stored, so a value
                    // saved by an earlier launch is overwritten rather than kept.
                    if (jsonObject.has("model_data")) {
                        Prefs.putString(AppConfig.modelDataKey, jsonObject.getString("model_data"));
                    } else {
                        Prefs.putString(AppConfig.modelDataKey, "");
                    }
                    if (jsonObject.has("own_app_data")) {
                        Prefs.putString("ownAppAdData", jsonObject.getString("own_app_data"));
                    } else {
                        Prefs.putString("ownAppAdData", "");
                    }
                    if (jsonObject.has("own_app_data_share_screen")) {
                        Prefs.putString("OWN_APP_AD_DATA_SHARE", jsonObject.getString("own_app_data_share_screen"));
                    } else {
                        Prefs.putString("OWN_APP_AD_DATA_SHARE", "");
                    }
                    if (jsonObject.has("ad_ids")) {
                        Prefs.putString(AppConfig.adDataIdKey, jsonObject.getString("ad_ids"));
                    } else {
                        Prefs.putString(AppConfig.adDataIdKey, "");
                    }
                    // A required key written last; if it is missing, the exception comes after all
                    // the other values are already saved.
                    Prefs.putString(AppConfig.showAdsKey, jsonObject.getString("show_key_of_ads"));
                    openNextScreen();
                } catch (JSONException e) {
                    e.printStackTrace();
                    openNextScreen();
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                System.out.println(exc.getMessage());
                // A failed fetch still moves on, so the screen never waits on configuration.
                openNextScreen();
            }
        });
    }

    /**
     * Called from onWindowFocusChanged each time the window regains focus.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    /**
     * The loader flag and loader time come from Prefs written by fetchRemoteConfig, with defaults
     * false and 1000 before any fetch succeeds; HomeNavigationListener runs when the ad flow
     * completes.
     */
    private void showSplashInterstitial(View view) {
        AdManager.showInterstitialAdWithCompletion(this,
                AdConfig.interstitialSplashScreen,
                Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), // Show loader dialog while the ad loads
                R.layout.ad_loader_dialog, // Ad loader layout
                Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000),  // Ad loading time
                new HomeNavigationListener() // Callback to handle ad completion
        );
    }


    /**
     * Tries the ad unit for currentAdStep, and a failure retries with the next one. Example: id1
     * fails, so the stage becomes SECOND and id2 loads; id2 fails, so it becomes THIRD and id3
     * loads; id3 fails, so it resets to FIRST and stops without another load.
     */
    private void loadAppOpenAd() {
        // Initialize the ad load callback
        adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                // Nullify ad if failed to load

                LoadingActivity.appOpenAd = null;
                // Switch to the next ad unit based on the current step using if-else
               if (currentAdStep == AdManager.AdStage.FIRST) {
                    currentAdStep = AdManager.AdStage.SECOND;
                    loadAppOpenAd(); // Load next ID in the next call
                } else if (currentAdStep == AdManager.AdStage.SECOND) {
                    currentAdStep = AdManager.AdStage.THIRD;
                    loadAppOpenAd(); // Load next ID in the next call
                } else if (currentAdStep == AdManager.AdStage.THIRD) {
                   currentAdStep = AdManager.AdStage.FIRST;
                    return;
                }
            }
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // A successful load leaves currentAdStep unchanged, so a later call starts from
                // the stage that worked.
                LoadingActivity.appOpenAd = ad; // Assign loaded ad
            }

        };

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = "";

        if (currentAdStep == AdManager.AdStage.FIRST) {
            adUnitId = AdConfig.appOpenId1; // Get the first ad unit
        } else if (currentAdStep == AdManager.AdStage.SECOND) {
            adUnitId = AdConfig.appOpenId2; // Get the second ad unit
        } else if (currentAdStep == AdManager.AdStage.THIRD) {
            adUnitId = AdConfig.appOpenId3; // Get the third ad unit
        }

        AppOpenAd.load(LoadingActivity.this, adUnitId, adRequest, 1, adLoadCallback);
    }

    /**
     * Same network split as onCreate, but it only starts ad loading: an app-open ad only when
     * appOpenSplash equals "Google", while interstitials and adHelper ads load in every online
     * case.
     */
    public void startLoading() {
        if (!UiHelper.getInstance().isNetworkAvailable(this)) {
            linear_loading.setVisibility(View.GONE);
            ly_btn_start.setVisibility(View.GONE);
            showNoInternetDialog(LoadingActivity.this);
        } else {
            if (AdConfig.appOpenSplash.equals("Google")) {
               loadAppOpenAd();
            }
            AdManager.loadInterstitialAd(this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, "");
            adHelper.loadAds(this);
        }
    }

    /**
     * Skipped while the activity is finishing, so no dialog is attached to a window being torn
     * down. The dialog cannot be cancelled, so the retry button is the only way out.
     */
    void showNoInternetDialog(Context context) {
        if (!isFinishing()) {
            Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.no_internet_dialog);
            dialog.setCancelable(false);

            Button retryButton = dialog.findViewById(R.id.btnretry);
            TextView titleText = dialog.findViewById(R.id.txttitle);
            TextView descriptionText = dialog.findViewById(R.id.txtDescription);

            retryButton.setTypeface(Typeface.createFromAsset(context.getAssets(), AppPaths.defaultFontPath));
            titleText.setTypeface(Typeface.createFromAsset(context.getAssets(), AppPaths.defaultFontPath));
            descriptionText.setTypeface(Typeface.createFromAsset(context.getAssets(), AppPaths.fontPath));

            UiHelper.styleButton(context, retryButton);

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    linear_loading.setVisibility(View.VISIBLE);
                    // Waits 1 second before checking network again; if it is still offline,
                    // retryLoading shows a fresh dialog, so the loop repeats until network
                    // appears.
                    new Handler().postDelayed(() -> retryLoading(context), 1000);
                }

                private void retryLoading(Context context) {
                    if (UiHelper.getInstance().isNetworkAvailable(context)) {
                        fetchRemoteConfig();
                        linear_loading.setVisibility(View.VISIBLE);
                        // Same 6-second routing as in onCreate: go home when appOpenSplash is
                        // "Google", show the start button when only interstitialSplashScreen is
                        // "Google", otherwise go home.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!loadCancelled) {
                                    if (AdConfig.appOpenSplash.equals("Google")) {
                                        Intent intent = new Intent(LoadingActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                    } else if (AdConfig.interstitialSplashScreen.equals("Google")) {
                                        linear_loading.setVisibility(View.GONE);
                                        ly_btn_start.setVisibility(View.VISIBLE);
                                        tv_start.setAnimation(blinkAnimation);
                                    } else {
                                        startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                                    }
                                }
                            }
                        }, 6000);
                    } else {
                        linear_loading.setVisibility(View.GONE);
                        showNoInternetDialog(context);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Runs after the splash interstitial flow ends. It preloads the next interstitial with
     * AdConfig.interstitialTimer first, so one is ready on the home screen, then opens
     * HomeActivity.
     */
    class HomeNavigationListener implements AdManager.CompletionListener {
        @Override
        public void onComplete() {
            // Load next ad immediately after handling completion
            AdManager.loadInterstitialAd(
                    LoadingActivity.this,
                    AdConfig.interstitialId1,
                    AdConfig.interstitialId2,
                    AdConfig.interstitialId3,
                    AdConfig.interstitialTimer
            );

            // Proceed with the intent
            Intent intent = new Intent(LoadingActivity.this, HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * true stops any pending 6 second timer from acting and hides both panels.
     */
    public void setLoadCancelled(boolean cancelled) {
        this.loadCancelled = cancelled;
        // Passing false only clears the flag; it does not make either panel visible again.
        if (cancelled) {
            this.linear_loading.setVisibility(View.GONE);
            this.ly_btn_start.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the current time under LAST_OPEN_APP and schedules a repeating alarm with a one-day
     * interval; onCreate calls it on every launch, online or not.
     */
    public void recordAppOpen() {
        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        AppUtils.scheduleRepeatingAlarm(this, AlarmManager.INTERVAL_DAY);
    }


    /**
     * The single exit point used by every outcome of fetchRemoteConfig.
     */
    public void openNextScreen() {
        AdConfig.loadAdConfig(this, true);
    }

    /**
     * Order matters: window features go before setContentView, and ButterKnife must bind the views
     * before anything below touches them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // It must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The field exists only from API 28.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        setContentView(R.layout.pf_activity_loading);
        ButterKnife.bind(this);
        AppInitializer.initialize();

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_press);
        // The start button blinks until it is replaced.
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // Cleared on every launch before any ad loading starts.
        Prefs.putBoolean(AppConfig.adConnectKey, false);

        if (UiHelper.getInstance().isNetworkAvailable(this)) {
            fetchRemoteConfig();
            linear_loading.setVisibility(View.VISIBLE);
            // This timer runs independently of the fetch. If the fetch takes longer than 6
            // seconds, routing uses the AdConfig values as they stand then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loadCancelled) {
                        Intent intent;
                        if (AdConfig.appOpenSplash.equals("Google")) {
                            intent = new Intent(LoadingActivity.this, HomeActivity.class);
                        } else {
                            if (AdConfig.interstitialSplashScreen.equals("Google")) {
                                linear_loading.setVisibility(View.GONE);
                                ly_btn_start.setVisibility(View.VISIBLE);
                                tv_start.setAnimation(blinkAnimation);
                                return;
                            }
                            intent = new Intent(LoadingActivity.this, HomeActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            }, 6000);

        } else {
            linear_loading.setVisibility(View.GONE);
            showNoInternetDialog(LoadingActivity.this);
        }

        // Runs on every launch whether or not the device has network.
        ScreenMetrics.loadScreenSize(this);
        recordAppOpen();

        // The start button is only shown on the interstitial route, so a tap always goes through
        // the splash interstitial.
        tv_start.setOnClickListener(view -> {
            showSplashInterstitial(view);
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
