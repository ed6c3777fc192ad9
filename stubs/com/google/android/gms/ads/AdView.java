// Stand-in for Google Mobile Ads (play-services-ads): every load fails as "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The failure reaches the listener set by the time the main looper runs it. */
    public void loadAd(AdRequest request) {
        request.failLater(null, new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            }
        });
    }
}
