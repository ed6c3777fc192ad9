/*
 * Stores the listener, ad id and target views at construction and, when a native ad arrives,
 * passes them with that ad in one call to AdManager.showLoadedNativeAd; the class keeps no other
 * state.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

// Hands a loaded native ad to AdManager for display.
public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {

    /**
     * The fields are final, so the values fixed at construction are the ones forwarded, unchanged,
     * to AdManager.
     */
    public final AdManager.NativeListener listener;
    public final String                   adId;
    public final NativeAdView             adView;
    public final LinearLayout             container;
    public final View                     anchorView;

    public NativeAdLoadCallback(AdManager.NativeListener listener, String adId,
                                NativeAdView adView, LinearLayout container, View anchorView) {
        this.listener   = listener;
        this.adId       = adId;
        this.adView     = adView;
        this.container  = container;
        this.anchorView = anchorView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Each call forwards the same stored views, so if the listener fires more than once, every
        // ad goes to the same adView and container.
        AdManager.showLoadedNativeAd(listener, adId, adView, container, anchorView, ad);
    }
}
