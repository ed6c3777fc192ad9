package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

// Hands a loaded native ad, together with the list state, to AdManager for display.
public final class NativeAdListCallback implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager.NativeListener          listener;
    public final String                            adId;
    /**
     * Only the list reference is kept, so changes made to the list before the ad loads are what
     * showLoadedNativeAdInList sees.
     */
    public final List<Object> items;
    /**
     * Stored separately from items and never compared with items.size() here.
     */
    public final int                               adPosition;
    public final NativeAdView                       adView;
    public final LinearLayout                       container;
    public final View                               anchorView;

    public NativeAdListCallback(AdManager.NativeListener listener,
                                String adId,
                                List<Object> items,
                                int adPosition,
                                NativeAdView adView,
                                LinearLayout container,
                                View anchorView) {
        this.listener   = listener;
        this.adId       = adId;
        this.items      = items;
        this.adPosition = adPosition;
        this.adView     = adView;
        this.container  = container;
        this.anchorView = anchorView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Every captured value goes through unchanged, and none is checked for null first.
        AdManager.showLoadedNativeAdInList(listener, adId, items, adPosition,
                adView, container, anchorView, ad);
    }
}
