// Stand-in for Google Mobile Ads (play-services-ads): every load fails as "no fill".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, starRatingView, storeView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View view) { iconView = view; }

    public View getIconView() { return iconView; }

    public void setStarRatingView(View view) { starRatingView = view; }

    public void setStoreView(View view) { storeView = view; }

    public View getStoreView() { return storeView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
