/*
 * Preloads and shows full-screen app-open ads when the app process comes to the foreground. The
 * constructor registers the object for per-activity callbacks, which keep currentActivity pointing
 * at the latest started or resumed activity, and for process lifecycle events, whose ON_START
 * triggers onStart. Loading walks through AdConfig's three app-open ids, moving to the next id
 * after each failure. A shown ad is dropped on dismissal or show failure, and the next load starts
 * then. onStart and loadAd do nothing while the "is_subscribed" preference is true.
 */
package com.teldanix.ganeshchaturthiphotoframe.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.Prefs;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so every instance shares it; it is true from the moment an ad appears on screen
     * until that ad is dismissed.
     */
    private static boolean isShowingAd = false;
    private final Application application;
    AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds at most one loaded ad; while it is non-null, loadAd returns at once and
     * showAdIfAvailable can show it.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Chooses which of appOpenId1 to appOpenId3 the next load uses; a successful load leaves it
     * unchanged, so the next load starts from the id that last worked.
     */
    private AdManager.AdStage adStage = AdManager.AdStage.FIRST;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {

        // Returns without a request while an ad is held, so repeated calls never replace a loaded
        // ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AppLogger.info("AppOpenManager", "onAppOpenAdFailedToLoad: ++");
                        appOpenAd = null;
                        // Worked trace: id1 fails, the stage becomes SECOND and id2 is requested;
                        // id2 fails, the stage becomes THIRD and id3 is requested; id3 fails, the
                        // stage returns to FIRST and loading stops until loadAd is called again.
                        switch (adStage) {
                            case FIRST:
                                adStage = AdManager.AdStage.SECOND;
                                loadAd();
                                break;

                            case SECOND:
                                adStage = AdManager.AdStage.THIRD;
                                loadAd();
                                break;

                            case THIRD:
                                adStage = AdManager.AdStage.FIRST;
                                break;
                        }

                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        AppLogger.info("AppOpenManager", "onAppOpenAdLoaded: +++");
                        appOpenAd = ad;

                    }

                };
        AdRequest request = createAdRequest();

        String appOpenId = "";
        switch (adStage) {
            case FIRST:
                appOpenId = AdConfig.appOpenId1;
                break;

            case SECOND:
                appOpenId = AdConfig.appOpenId2;
                break;

            case THIRD:
                appOpenId = AdConfig.appOpenId3;
                break;
        }

        // When "is_subscribed" is true, no load is issued. Neither callback then runs, so adStage
        // is left unchanged.
        if (!Prefs.getBoolean("is_subscribed", false))
            AppOpenAd.load(application, appOpenId, request, 1, loadCallback);

    }

    /**
     * Check if app open ad is available to show.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {

        // Shows only when no ad is on screen and one is loaded; otherwise it starts a load so an
        // ad may be ready at the next foreground start.
        if (!isShowingAd && isAdAvailable()) {
            AppLogger.debug("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared so that isAdAvailable turns false and the following loadAd
                            // requests a new ad instead of returning early.
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Drops the ad that could not be shown, then loads the next one.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over whichever activity started or resumed last, as recorded by the
            // activity callbacks below.
            appOpenAd.show(currentActivity);
        } else {
            AppLogger.debug("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Reloads AdConfig from Prefs on every foreground start so the latest stored values apply;
        // passing false means currentActivity is never cast to LoadingActivity.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdConfig.loadAdConfig(currentActivity, false);

            if ("Google".equals(AdConfig.appOpen))
                if (currentActivity instanceof LoadingActivity) {
                    Log.d("AppOpenManager", "from Splash");

                } else {
                    showAdIfAvailable();
                    Log.d("AppOpenManager", "onStart");
                }
        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so it follows the activity in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }

}
