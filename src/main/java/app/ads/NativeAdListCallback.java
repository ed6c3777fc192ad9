package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

// Hands a loaded native ad, together with the list state, to AdManager for display.
public final class NativeAdListCallback implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager.NativeListener          host;
    public final String                            label;
    /**
     * Only the list reference is kept, so changes made to the list before the ad loads are what
     * showLoadedNativeAdInList sees.
     */
    public final List<Object> items;
    /**
     * Stored separately from items and never compared with items.size() here.
     */
    public final int                               count;
    public final NativeAdView                       adView;
    public final LinearLayout                       container;
    public final View                               anchorView;

    public NativeAdListCallback(AdManager.NativeListener host,
                                String label,
                                List<Object> items,
                                int count,
                                NativeAdView adView,
                                LinearLayout container,
                                View anchorView) {
        this.host       = host;
        this.label      = label;
        this.items      = items;
        this.count      = count;
        this.adView     = adView;
        this.container  = container;
        this.anchorView = anchorView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Every captured value goes through unchanged, and none is checked for null first.
        AdManager.showLoadedNativeAdInList(host, label, items, count,
                adView, container, anchorView, ad);
    }
}
