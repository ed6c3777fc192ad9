// Stand-in for Google Mobile Ads (play-services-ads): every load fails as "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
