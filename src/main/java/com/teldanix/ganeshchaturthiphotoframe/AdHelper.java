package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Activity;

import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;

import app.ads.AdManager;

/**
 * Preloads, during the splash, the interstitial that the next screens show.
 */
public class AdHelper {
    public void loadAds(Activity activity) {
        AdManager.loadInterstitialAd(activity, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
    }
}
