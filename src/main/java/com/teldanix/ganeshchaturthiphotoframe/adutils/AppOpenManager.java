package com.teldanix.ganeshchaturthiphotoframe.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.h_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t;
import androidx.lifecycle.u;

import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

import app.ads.d_2;

/**
 * Loads an app-open ad and shows it whenever the app comes back to the foreground, except over
 * LoadingActivity.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, k_2 {

    /**
     * Static, so every instance sees an ad that is already on screen.
     */
    private static boolean isShowingAd = false;
    private final Application application;
    com.google.android.gms.ads.y.a.a_2 loadCallback;
    private com.google.android.gms.ads.y.a appOpenAd = null;
    private Activity currentActivity;
    /**
     * Selects which of the three configured ids the next load uses. After a success it stays on
     * that tier, so a later load starts from the id that last worked.
     */
    private d_2.q adType = d_2.q.FIRST;

    /**
     * Activity callbacks keep currentActivity pointing at the latest started or resumed activity.
     * That activity is where the ad is shown.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        u.i().getLifecycle().a(this);
    }

    private f_2 createAdRequest() {
        return new f_2.a().c();
    }

    /**
     * Returns at once while an ad is already held, so repeated calls do not stack loads.
     */
    public void loadAd() {

        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new com.google.android.gms.ads.y.a.a_2() {

                    @Override
                    public void a(m loadAdError) {
                        super.a(loadAdError);
                        d.i.a.g.a.b("AppOpenManager", "onAppOpenAdFailedToLoad: ++");
                        appOpenAd = null;
                        // Each failure moves FIRST to SECOND to THIRD and retries at once. After
                        // THIRD fails, it resets to FIRST and stops, so one cycle makes at most
                        // three attempts.
                        switch (adType) {
                            case FIRST:
                                adType = d_2.q.SECOND;
                                loadAd();
                                break;

                            case SECOND:
                                adType = d_2.q.THIRD;
                                loadAd();
                                break;

                            case THIRD:
                                adType = d_2.q.FIRST;
                                break;
                        }

                    }

                    @Override
                    public void b(com.google.android.gms.ads.y.a ad) {
                        super.b(ad);
                        d.i.a.g.a.b("AppOpenManager", "onAppOpenAdLoaded: +++");
                        appOpenAd = ad;

                    }

                };
        f_2 request = createAdRequest();

        // An id that was never configured stays an empty string.
        String appOpenId = "";
        switch (adType) {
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

        // When "is_subscribed" is true, no load is issued. Neither callback then runs, so adType
        // is left unchanged.
        if (!i.b.d_2.a("is_subscribed", false))
            com.google.android.gms.ads.y.a.a(application, appOpenId, request, 1, loadCallback);

    }

    /**
     * Check if app open ad is available to show.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {

        // Skips if an ad is already on screen. If no ad is ready, it starts a load so one can be
        // shown next time.
        if (!isShowingAd && isAdAvailable()) {
            d.i.a.g.a.a("AppOpenManager", "Will show ad.");

            l fullScreenContentCallback =
                    new l() {
                        @Override
                        public void b() {
                            // Drops the shown ad so isAdAvailable turns false, then loads the next
                            // one.
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void c(com.google.android.gms.ads.a adError) {
                        }

                        @Override
                        public void e() {
                            isShowingAd = true;
                        }

                    };

            appOpenAd.b(fullScreenContentCallback);
            appOpenAd.c(currentActivity);
        } else {
            d.i.a.g.a.a("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /**
     * LifecycleObserver methods
     */
    @t(h_2.b_2.ON_START)
    public void onStart() {

        // The config is reloaded on every start with isFromLoading false, so currentActivity is
        // never cast to LoadingActivity here.
        if (!i.b.d_2.a("is_subscribed", false)) {
            AdConfig.loadAdConfig(currentActivity, false);

            // Only the exact value "Google" enables showing. An empty appOpen shows nothing.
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
        // Cleared when any activity is destroyed. The next start or resume sets it again.
        currentActivity = null;
    }

}
