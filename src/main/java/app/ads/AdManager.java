/*
 * Loads and shows Google Mobile Ads banner, native, rewarded and interstitial ads, each with up to
 * three ad unit ids tried in turn. A static AdStage per format picks the next id. A failed load
 * moves FIRST to SECOND to THIRD and calls the same loader again. A failure at THIRD resets the
 * stage to FIRST and either slides the placeholder view away or tells the listener. Interstitials
 * are split into two steps: loadInterstitialAd fetches and holds one ad and may start a countdown,
 * and a later show call shows that ad only once the countdown is skipped or done; otherwise it
 * calls back at once. All state is static, so every screen that uses these methods shares the same
 * stages, held ads and listeners.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.log.AdLogger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;

/**
 * Every field and method here is static, so a stage advanced or an ad held by one caller is what
 * the next caller sees.
 */
public class AdManager {
    /**
     * Load and show methods that take a provider string compare it with this key using exact,
     * case-sensitive equals. A null, empty or different value makes them stop before any request
     * is made.
     */
    static String adProviderKey = "Google";

    /**
     * Stages name which of the three ids a format tries next. Failures step through them in
     * declaration order, and a failure at THIRD wraps back to FIRST.
     */
    public enum AdStage {
        FIRST,
        SECOND,
        THIRD
    }
    /**
     * Read and advanced by loadNativeAd. showLoadedNativeAd resets it to FIRST after a successful
     * show.
     */
    static AdStage nativeStage = AdStage.FIRST;
    /**
     * Kept apart from nativeStage, so a list ad's fallback does not move the id a standalone
     * native ad starts from. showLoadedNativeAdInList resets it on success.
     */
    static AdStage recyclerStage = AdStage.FIRST;
    /**
     * Only a failure at THIRD sets this back to FIRST; a successful load leaves it as is. So after
     * a success on the second id, the next banner call starts from that id.
     */
    static AdStage bannerStage = AdStage.FIRST;
    /**
     * Reset to FIRST after the third failure, or when the chosen stage has no id. A successful
     * load leaves it unchanged.
     */
    static AdStage interstitialStage = AdStage.FIRST;
    /**
     * Reset to FIRST after the third failure and by restartRewardedAd.
     */
    static AdStage rewardStage = AdStage.FIRST;
    /**
     * Allows only one interstitial load at a time. It is set false when a load starts and stays
     * false while an ad is held. It becomes true again after a load error, when the current stage
     * has no id, or when the onAdShowedFullScreenContent override of a full-screen callback runs.
     */
    static boolean canLoadInterstitial = true;
    /**
     * The one interstitial held between load and show. It is set in onAdLoaded and cleared on a
     * load error and on dismissal. Both show methods need it non-null to show anything.
     */
    static InterstitialAd interstitialAd;
    /**
     * Holds the rewarded ad only between its load and its dismissal, because loadRewardedAd shows
     * it as soon as it arrives.
     */
    static RewardedAd rewardedAd;
    /**
     * Set by the reward callback passed to show, then read and cleared in the dismiss callback.
     * This carries the earn event across to the moment the ad closes.
     */
    static boolean rewardEarned = false;
    /**
     * One slot only, so each showInterstitialAd call replaces the listener stored by the call
     * before.
     */
    static RetryListener retryListener;
    /**
     * Stored by showInterstitialAdWithCompletion. It is also reached from onInterstitialDismissed,
     * which the load-time full-screen callback calls.
     */
    static CompletionListener completionListener;
    /**
     * Set only by loadInterstitialAd when no countdown text is given. It lets the held ad be shown
     * without waiting, and the show methods clear it on every path past their provider check.
     */
    static boolean skipCountdown = false;
    /**
     * startCountdown clears this and sets it again when its timer ends. A show call also sets it
     * while skipCountdown is true, which keeps a held ad showable after skipCountdown is cleared.
     */
    static boolean isReadyToRefreshAd = false;
    /**
     * Countdown length in milliseconds. The default 10000 means 10 seconds. loadInterstitialAd
     * overwrites it with seconds times 1000.
     */
    static long countdownMillis = 10000;

    /**
     * onRetry gets the position given to showInterstitialAd unchanged. It runs both after the ad
     * is dismissed and when no ad could be shown, so the caller continues either way.
     */
    public interface RetryListener {
        void onRetry(int position);
    }

    /**
     * Runs with no argument, whether an ad was shown and closed or nothing was shown at all.
     */
    public interface CompletionListener {
        void onComplete();
    }

    /**
     * onLoaded fires just before the ad is shown, and onDismissed reports whether a reward was
     * earned. onLoadFailed fires only after all three ids have failed.
     */
    public interface RewardListener {
        void onLoaded();

        void onDismissed(boolean rewardEarned);

        void onLoadFailed();
    }

    /**
     * onFailed fires once for each failed id, so one fallback chain can call it up to three times.
     * It also fires when building the request throws.
     */
    public interface NativeListener {
        void onLoaded();

        void onFailed();
    }

    /**
     * As with native ads, onFailed fires for every failed id in the chain, not only the last one.
     */
    public interface BannerListener {
        void onLoaded();

        void onFailed();
    }

    /**
     * Called from the full-screen callback that loadInterstitialAd installs. showInterstitialAd
     * replaces that callback, so this path runs only when the ad is shown by
     * showInterstitialAdWithCompletion.
     */
    static void onInterstitialDismissed() {
        runCompletionListener();
    }

    /**
     * Binds asset views found by AdViewIds to the ad's fields, then registers the ad on the view
     * last. Each view is optional and skipped when absent. Without a headline view, only the body
     * text is set and setNativeAd is not called.
     */
    static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(AdViewIds.adHeadline));
        adView.setCallToActionView(adView.findViewById(AdViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(AdViewIds.adIcon));
        adView.setStarRatingView(adView.findViewById(AdViewIds.adStarRating));
        adView.setStoreView(adView.findViewById(AdViewIds.adStore));

        // The headline and call-to-action views are cast to TextView, so the layout must use
        // TextView (or a subclass) for those ids.
        TextView headlineTextview = (TextView) adView.getHeadlineView();
        adView.setBodyView(adView.findViewById(AdViewIds.adBody));
        // The store icon is not registered with the ad view. It only follows the store text's
        // visibility further down.
        ImageView imageView = adView.findViewById(AdViewIds.adStoreIcon);

        // Looks up the same id just passed to setBodyView and fills its text even when the
        // headline branch is skipped.
        TextView textView = adView.findViewById(AdViewIds.adBody);
        if (textView != null) {
            textView.setText(nativeAd.getBody());
        }
        if (headlineTextview != null) {
            headlineTextview.setText(nativeAd.getHeadline());

            TextView buttonText = (TextView) adView.getCallToActionView();
            if (buttonText != null) {
                buttonText.setText(nativeAd.getCallToAction());
            }

            // An error while reading or setting the icon drawable hides the icon view rather than
            // stopping the rest of the binding.
            try {
                if (adView.getIconView() != null &&
                        nativeAd.getIcon() != null) {
                    ((ImageView) adView.getIconView())
                            .setImageDrawable(
                                    nativeAd.getIcon().getDrawable());
                }
            } catch (Exception e) {
                if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
            }

            // The media view is attached only when the layout has one and the ad has media
            // content; otherwise the ad view stays without a media view.
            MediaView mediaView = adView.findViewById(AdViewIds.adMedia);
            if (mediaView != null) {
                if (nativeAd.getMediaContent() != null) {
                    mediaView.setMediaContent(nativeAd.getMediaContent());
                    adView.setMediaView(mediaView);
                }
            }
            TextView storeView = (TextView) adView.getStoreView();
            // Both store views must exist for either to change. When getStore() returns null, the
            // text and its icon are hidden together.
            if (storeView != null && imageView != null) {
                if (nativeAd.getStore() == null) {
                    storeView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                } else {
                    storeView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    storeView.setText(nativeAd.getStore());
                }
            }
            // Called after every asset view is set and filled, so the ad is registered with the
            // complete view.
            adView.setNativeAd(nativeAd);
        }

    }

    /**
     * Notifies the listener, binds the ad into adView, and swaps it into the container in place of
     * any earlier child, hiding the placeholder root. Resetting nativeStage makes the next
     * loadNativeAd start from the default id.
     */
    static void showLoadedNativeAd(NativeListener listener, String adId, NativeAdView adView,
                                   LinearLayout AdContainer, View root, NativeAd nativeAd) {
        if (listener != null) {
            listener.onLoaded();
        }
        AdLogger.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Loaded and show ad id : " + adId + " id number : " + nativeStage.name());
        populateNativeAdView(nativeAd, adView);
        // Clearing first means repeated loads into one container replace the ad instead of
        // stacking views.
        AdContainer.removeAllViews();
        AdContainer.setVisibility(View.VISIBLE);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        AdContainer.addView(adView);
        nativeStage = AdStage.FIRST;
    }

    /**
     * Stores the ad in the list slot and shows it when adPosition is a valid index. With 5 items,
     * position 4 is replaced and shown, while position 5 takes the else branch and only hides
     * root.
     */
    static void showLoadedNativeAdInList(NativeListener listener, String adId, List<Object> mListData, int adPosition,
                                         NativeAdView adView, LinearLayout AdContainer, View root, NativeAd nativeAd) {
        if (listener != null) {
            listener.onLoaded();
        }
        AdLogger.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Loaded and show in recyclerview ad id : " + adId + "id number : " + recyclerStage.name());
        // Replacing by remove then add keeps the list size and the indexes of every other item the
        // same.
        if (mListData.size() > 0 && mListData.size() > adPosition) {
            // Keep the loaded ad in the list so the row can be rebound without reloading
            mListData.remove(adPosition);
            mListData.add(adPosition, nativeAd);
            populateNativeAdView(nativeAd, adView);
            AdContainer.removeAllViews();
            AdContainer.setVisibility(View.VISIBLE);
            if (root != null) {
                root.setVisibility(View.GONE);
            }
            AdContainer.addView(adView);
            recyclerStage = AdStage.FIRST;
        } else if (root != null) {
            // Slides the placeholder up by its own height while fading it out over 1000 ms, then
            // sets it GONE so it no longer takes layout space.
            root.animate().translationY(-root.getHeight())
                    .alpha(0.0f)
                    .setDuration(1000)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            root.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Checks the inputs, picks the id for the current bannerStage, and starts a load on a fresh
     * AdView. On success the view replaces the container's content. On failure the stage is
     * advanced and this method calls itself with the same arguments.
     */
    public static void loadBannerAd(Activity activity,
                                    final LinearLayout AdContainer,
                                    final View root,
                                    String adIdDefault,
                                    String adIdSecond,
                                    String adIdThird,
                                    String AdProvider,
                                    AdSize size,
                                    BannerListener listener
    ) {
        // A rejected call hides the placeholder but never calls the listener, so the caller gets
        // neither onLoaded nor onFailed.
        if (activity == null || AdContainer == null || AdProvider == null || AdProvider.equals("") || !AdProvider.equals(adProviderKey) || size == null) {
            AdLogger.log("CustomAdsBanner", "Require parameter is null");
            if (root != null) {
                root.animate().translationY(-root.getHeight())
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                root.setVisibility(View.GONE);
                            }
                        });
            }
            return;
        }

        final String adID;
        // A null id for the current stage becomes an empty string, which is still set as the ad
        // unit id.
        switch (bannerStage) {
            case FIRST:
                if (adIdDefault != null)
                    adID = adIdDefault;
                else
                    adID = "";
                break;
            case SECOND:
                if (adIdSecond != null)
                    adID = adIdSecond;
                else
                    adID = "";
                break;
            case THIRD:
                if (adIdThird != null)
                    adID = adIdThird;
                else
                    adID = "";
                break;
            default:
                adID = adIdDefault;
                break;
        }

        // A new AdView is made on each attempt. It is added to the container only in the
        // onAdLoaded override, so earlier content stays until then.
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener is told before the view is added, so it runs while the container
                // still holds its earlier content.
                if (listener != null) {
                    listener.onLoaded();
                }
                AdLogger.log("CustomAdsBanner", "GOOGLE_BANNER_AD - Loaded and show ad id : " + adID + "id number : " + bannerStage.name());
                // Clearing the container before adding the new AdView stops banners from stacking
                // across retries or reloads.
                AdContainer.removeAllViews();
                AdContainer.setVisibility(View.VISIBLE);
                if (root != null) {
                    root.setVisibility(View.GONE);
                }
                AdContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (listener != null) {
                    // Called on every failed id, before the decision to retry or give up.
                    listener.onFailed();
                }
                AdLogger.log("CustomAdsBanner", "GOOGLE_BANNER_AD - Failed to Load " + adError + " ad id : " + adID + " id number : " + bannerStage.name());

                // Fall back to the next ad unit id; after the third one, give up and hide the placeholder
                switch (bannerStage) {
                    case FIRST:
                        bannerStage = AdStage.SECOND;
                        // The recursive call reads bannerStage again and now picks adIdSecond.
                        // Trace: FIRST fails, SECOND is tried and fails, THIRD is tried and fails,
                        // then the stage wraps to FIRST and root is hidden. That is at most three
                        // requests per chain.
                        loadBannerAd(activity, AdContainer, root, adIdDefault, adIdSecond, adIdThird, AdProvider, size, listener);
                        break;
                    case SECOND:
                        bannerStage = AdStage.THIRD;
                        loadBannerAd(activity, AdContainer, root, adIdDefault, adIdSecond, adIdThird, AdProvider, size, listener);
                        break;
                    case THIRD:
                        // Wrapping back means the next loadBannerAd call starts again from the
                        // default id.
                        bannerStage = AdStage.FIRST;
                        if (root != null) {
                            root.animate().translationY(-root.getHeight())
                                    .alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            super.onAnimationEnd(animator);
                                            root.setVisibility(View.GONE);
                                        }
                                    });
                        }
                        break;
                }
            }
        });
    }

    /**
     * Same fallback shape as loadBannerAd, but for a native ad built from the layout AdLayout. A
     * loaded ad goes to NativeAdLoadCallback along with the inflated view, container and root.
     * Failures advance nativeStage and call this method again.
     */
    public static void loadNativeAd(Activity activity,
                                    final LinearLayout AdContainer,
                                    final View root,
                                    final String adIdDefault,
                                    final String adIdSecond,
                                    final String adIdThird,
                                    String AdProvider,
                                    int AdLayout,
                                    NativeListener listener
    ) {
        if (activity == null || AdContainer == null || AdProvider == null || AdProvider.equals("") || !AdProvider.equals(adProviderKey)) {
            AdLogger.log("CustomAdsNative", "Require parameter is null");
            if (root != null) {
                root.animate().translationY(-root.getHeight())
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                root.setVisibility(View.GONE);
                            }
                        });
            }
            return;
        }
        // As with banners, a null id for the stage is replaced by an empty string rather than
        // skipped.
        final String idLoad;
        switch (nativeStage) {
            case FIRST:
                if (adIdDefault != null)
                    idLoad = adIdDefault;
                else
                    idLoad = "";
                break;
            case SECOND:
                if (adIdSecond != null)
                    idLoad = adIdSecond;
                else
                    idLoad = "";
                break;
            case THIRD:
                if (adIdThird != null)
                    idLoad = adIdThird;
                else
                    idLoad = "";
                break;
            default:
                idLoad = adIdDefault;
                break;
        }

        try {

            // The layout's root must be a NativeAdView. Any other root type throws on this cast
            // and ends in the catch block below. It is inflated with no parent, so the container
            // adds it later.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(AdLayout, null);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, idLoad);
            // The load callback receives the listener, the chosen id, the inflated view, the
            // container and root, the same values showLoadedNativeAd takes.
            adLoaderBuilder.forNativeAd(new NativeAdLoadCallback(listener, idLoad, adView, AdContainer, root));
            adLoaderBuilder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (listener != null) {
                        listener.onFailed();
                    }
                    AdLogger.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load " + adError + " ad id : " + idLoad + " id number : " + nativeStage.name());
                    // The recursive calls inflate a new view and build a new loader, so nothing
                    // from the failed attempt is reused.
                    switch (nativeStage) {
                        case FIRST:
                            nativeStage = AdStage.SECOND;
                            loadNativeAd(activity, AdContainer, root, adIdDefault,
                                    adIdSecond, adIdThird, AdProvider, AdLayout, listener);
                            break;
                        case SECOND:
                            nativeStage = AdStage.THIRD;
                            loadNativeAd(activity, AdContainer, root, adIdDefault,
                                    adIdSecond, adIdThird, AdProvider, AdLayout, listener);
                            break;
                        case THIRD:
                            // After the third id fails, the next call starts again from the
                            // default id, and the placeholder slides away.
                            nativeStage = AdStage.FIRST;
                            if (root != null) {
                                root.animate().translationY(-root.getHeight())
                                        .alpha(0.0f)
                                        .setDuration(1000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                super.onAnimationEnd(animator);
                                                root.setVisibility(View.GONE);
                                            }
                                        });
                            }
                            break;

                    }
                }
            });
            AdLoader adLoader = adLoaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            AdLogger.log("CustomAdsNative", e.getMessage());
            if (listener != null) {
                listener.onFailed();
            }
            if (root != null) {
                root.animate().translationY(-root.getHeight())
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                root.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * Uses the list slot at adPosition as a per-row cache. A null entry means all ids failed, a
     * NativeAd is rebound without a new request, and any other value starts a load. When the list
     * is null or adPosition is out of range, the method does nothing, not even hiding root.
     */
    public static void loadNativeAdInRecyclerView(Activity activity,
                                                  final LinearLayout AdContainer,
                                                  final View root,
                                                  final String adIdDefault,
                                                  final String adIdSecond,
                                                  final String adIdThird,
                                                  String AdProvider,
                                                  int AdLayout,
                                                  List<Object> mListData,
                                                  int adPosition,
                                                  NativeListener listener
    ) {
        if (activity == null || AdContainer == null || AdProvider == null || AdProvider.equals("") || !AdProvider.equals(adProviderKey)) {
            AdLogger.log("CustomAdsNative", "Require parameter is null");
            if (root != null) {
                root.animate().translationY(-root.getHeight())
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                root.setVisibility(View.GONE);
                            }
                        });
            }
            return;
        }
        // For example, with 3 items, positions 0 to 2 pass this check, while position 3 and a null
        // list fall through with no effect.
        if (mListData != null && mListData.size() > 0 && mListData.size() > adPosition) {
            // A null entry marks a position where loading already failed
            if (mListData.get(adPosition) == null) {
                if (root != null) {
                    root.setVisibility(View.GONE);
                }
                return;
            }
            // A fresh NativeAdView is inflated for each bind of a cached ad, because the row's
            // container is cleared first. root visibility is left unchanged on this path.
            if (mListData.get(adPosition) instanceof NativeAd) {
                AdContainer.removeAllViews();
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(AdLayout, null);
                populateNativeAdView((NativeAd) mListData.get(adPosition), adView);
                AdContainer.setVisibility(View.VISIBLE);
                AdContainer.addView(adView);
            } else {
                // The placeholder is shown again while the request runs, undoing any earlier hide
                // on a recycled row.
                if (root != null) {
                    root.setVisibility(View.VISIBLE);
                }
                AdContainer.removeAllViews();
                final String idLoad;
                // recyclerStage is shared by all rows, so a failure on one row moves the starting
                // id for the next row as well.
                switch (recyclerStage) {
                    case FIRST:
                        if (adIdDefault != null)
                            idLoad = adIdDefault;
                        else
                            idLoad = "";
                        break;
                    case SECOND:
                        if (adIdSecond != null)
                            idLoad = adIdSecond;
                        else
                            idLoad = "";
                        break;
                    case THIRD:
                        if (adIdThird != null)
                            idLoad = adIdThird;
                        else
                            idLoad = "";
                        break;
                    default:
                        idLoad = adIdDefault;
                        break;
                }

                try {

                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(AdLayout, null);
                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, idLoad);
                    // Unlike the standalone loader, this callback also gets the list and position,
                    // which lets it store the loaded ad in the row's slot.
                    adLoaderBuilder.forNativeAd(new NativeAdListCallback(listener, idLoad, mListData, adPosition, adView, AdContainer, root));
                    adLoaderBuilder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            if (listener != null) {
                                listener.onFailed();
                            }
                            // The listener is told on every failed id, before the stage is
                            // advanced.
                            AdLogger.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load in recyclerview" + adError + " ad id : " + idLoad + "id number : " + recyclerStage.name());

                            switch (recyclerStage) {
                                case FIRST:
                                    recyclerStage = AdStage.SECOND;
                                    loadNativeAdInRecyclerView(activity, AdContainer, root, adIdDefault,
                                            adIdSecond, adIdThird, AdProvider, AdLayout, mListData, adPosition, listener);
                                    break;
                                case SECOND:
                                    recyclerStage = AdStage.THIRD;
                                    loadNativeAdInRecyclerView(activity, AdContainer, root, adIdDefault,
                                            adIdSecond, adIdThird, AdProvider, AdLayout, mListData, adPosition, listener);
                                    break;
                                case THIRD:
                                    recyclerStage = AdStage.FIRST;
                                    if (mListData.size() > 0 && mListData.size() > adPosition) {
                                        mListData.remove(adPosition);
                                        // After all three ids fail, the slot becomes null so later
                                        // binds of this row return early. For example, [a, b, X,
                                        // c] at position 2 becomes [a, b, null, c] with the same
                                        // size.
                                        mListData.add(adPosition, null);
                                    }
                                    if (root != null) {
                                        root.animate().translationY(-root.getHeight())
                                                .alpha(0.0f)
                                                .setDuration(1000)
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animator) {
                                                        super.onAnimationEnd(animator);
                                                        root.setVisibility(View.GONE);
                                                    }
                                                });
                                    }
                                    break;
                            }
                        }
                    });
                    AdLoader adLoader = adLoaderBuilder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                } catch (Exception e) {
                    AdLogger.log("CustomAdsNative", e.getMessage());
                    if (listener != null) {
                        listener.onFailed();
                    }
                    if (root != null) {
                        root.animate().translationY(-root.getHeight())
                                .alpha(0.0f)
                                .setDuration(1000)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        super.onAnimationEnd(animator);
                                        root.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Loads a rewarded ad with the same three-id fallback and shows it as soon as it loads. The
     * listener is called without null checks on every outcome, so callers must pass one. A
     * rejected provider or activity returns without calling it.
     */
    static void loadRewardedAd(Activity activity, String adIdDefault, String adIdSecond, String adIdThird, String adProvider, RewardListener listener) {
        if (activity == null || adProvider == null || adProvider.equals("") || !adProvider.equals(adProviderKey)) {
            AdLogger.log("CustomAdsReward", "Require parameter is null");
            return;
        }
        final String idLoad;
        switch (rewardStage) {
            case FIRST:
                if (adIdDefault != null)
                    idLoad = adIdDefault;
                else
                    idLoad = "";
                break;
            case SECOND:
                if (adIdSecond != null)
                    idLoad = adIdSecond;
                else
                    idLoad = "";
                break;
            case THIRD:
                if (adIdThird != null)
                    idLoad = adIdThird;
                else
                    idLoad = "";
                break;
            default:
                idLoad = adIdDefault;
                break;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Each failed attempt clears rewardedAd before retrying, so no ad from an earlier attempt
        // stays held.
        RewardedAd.load(activity, idLoad, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLogger.log("CustomAdsReward", "GOOGLE_REWARD_AD - Failed to load " + loadAdError + " ad id : " + idLoad + " id number : " + rewardStage.name());
                rewardedAd = null;
                switch (rewardStage) {
                    case FIRST:
                        rewardStage = AdStage.SECOND;
                        loadRewardedAd(activity, adIdDefault, adIdSecond, adIdThird, adProvider, listener);
                        break;
                    case SECOND:
                        rewardStage = AdStage.THIRD;
                        loadRewardedAd(activity, adIdDefault, adIdSecond, adIdThird, adProvider, listener);
                        break;
                    case THIRD:
                        rewardStage = AdStage.FIRST;
                        // Only the third consecutive failure reaches the listener; the first two
                        // retry silently apart from logging.
                        listener.onLoadFailed();
                        break;
                }

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                AdLogger.log("CustomAdsReward", "GOOGLE_REWARD_AD - Loaded ad id : " + idLoad + "id number : " + rewardStage.name());
                // onLoaded fires before the ad is stored and shown.
                listener.onLoaded();
                rewardedAd = ad;
                // The full-screen callback is set before show is called, so the dismissal event is
                // not missed.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        // The flag is cleared after reporting true, so the next rewarded ad starts
                        // out as not earned.
                        if (rewardEarned) {
                            listener.onDismissed(true);
                            rewardEarned = false;
                        } else {
                            listener.onDismissed(false);
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
                if (rewardedAd != null) {
                    // The reward lambda only records the earn. The listener learns of it later, in
                    // onAdDismissedFullScreenContent.
                    rewardedAd.show(activity, rewardItem -> rewardEarned = true);
                }
            }
        });
    }

    /**
     * Forces the chain to start from the default id. rewardStage is not reset on success, so
     * without this a later load would start from whichever id last succeeded.
     */
    public static void restartRewardedAd(Activity activity, String adIdDefault, String adIdSecond, String adIdThird, String adProvider, RewardListener listener) {
        rewardStage = AdStage.FIRST;
        loadRewardedAd(activity, adIdDefault, adIdSecond, adIdThird, adProvider, listener);
    }

    /**
     * Fetches one interstitial and holds it for a later show call. The countdown settings are
     * applied before the canLoadInterstitial check, so even a call that loads nothing updates
     * them. Non-numeric countdown text throws NumberFormatException from parseInt to the caller.
     */
    public static void loadInterstitialAd(Activity context, String adIdDefault, String adIdSecond, String adIdThird, String timeCountdown) {
        if (context == null) {
            return;
        }
        // For example, "5" gives countdownMillis 5000. Null or empty text leaves countdownMillis
        // as it was and sets skipCountdown instead.
        if (timeCountdown != null && !timeCountdown.equals("")) {
            countdownMillis = Integer.parseInt(timeCountdown) * 1000L;
        } else {
            skipCountdown = true;
        }

        if (!canLoadInterstitial) {
            return;
        }
        canLoadInterstitial = false;
        final String adID;
        // Unlike the other loaders, a null id is kept as is here. The check below handles both
        // null and empty.
        switch (interstitialStage) {
            case FIRST:
                adID = adIdDefault;
                break;
            case SECOND:
                adID = adIdSecond;
                break;
            case THIRD:
                adID = adIdThird;
                break;
            default:
                adID = adIdDefault;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        if (adID != null && !adID.equals("")) {
            InterstitialAd.load(context, adID, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    AdLogger.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Failed to load " + adError + " ad id : " + adID + " id number : " + interstitialStage.name());
                    interstitialAd = null;
                    // The gate is reopened before retrying, because otherwise the recursive call
                    // would return at the canLoadInterstitial check without loading.
                    canLoadInterstitial = true;
                    switch (interstitialStage) {
                        case FIRST:
                            interstitialStage = AdStage.SECOND;
                            loadInterstitialAd(context, adIdDefault, adIdSecond, adIdThird, timeCountdown);
                            break;
                        case SECOND:
                            interstitialStage = AdStage.THIRD;
                            loadInterstitialAd(context, adIdDefault, adIdSecond, adIdThird, timeCountdown);
                            break;
                        case THIRD:
                            // After the third failure, the chain stops with no retry and no
                            // callback, and the next load call starts from the default id.
                            interstitialStage = AdStage.FIRST;
                            break;
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    AdLogger.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Loaded  ad id : " + adID + " id number : " + interstitialStage.name());
                    // The gate stays closed while an ad is held, so further load calls do nothing
                    // until it is shown or loading fails.
                    canLoadInterstitial = false;
                    interstitialAd = ad;
                    // The countdown runs from load time, not show time. An ad loaded with a 10
                    // second countdown can be shown 10 seconds after it loaded.
                    if (!skipCountdown) {
                        startCountdown();
                    }
                    // This callback stays in place when the ad is shown by
                    // showInterstitialAdWithCompletion. showInterstitialAd installs its own
                    // callback over it.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            interstitialAd = null;
                            AdLogger.log("CustomInterstitial", "onAdDismissedFullScreenContent: Now GOOGLE_INTERSTITIAL_AD is ready to refresh +++ " + isReadyToRefreshAd);
                            // Routes the dismissal to the stored completion listener, if there is
                            // one.
                            AdManager.onInterstitialDismissed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            AdLogger.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id : " + adID + " id number : " + interstitialStage.name());
                            canLoadInterstitial = true;
                        }
                    });
                }
            });
        } else {
            // No id for this stage: the chain ends as after the third failure, so the next call
            // starts again from the default id.
            interstitialStage = AdStage.FIRST;
            canLoadInterstitial = true;
        }
    }

    /**
     * Copies the field to a local before the null check and call. The listener is not cleared, so
     * it stays stored after running.
     */
    private static void runCompletionListener() {
        CompletionListener listener = completionListener;
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Reads the current retryListener, which is the one stored by the latest showInterstitialAd
     * call.
     */
    private static void notifyRetry(int position) {
        RetryListener listener = retryListener;
        if (listener != null) {
            listener.onRetry(position);
        }
    }

    /**
     * The retry listener is stored first, so every path can reach it. The ad is shown only when
     * one is held and either the countdown was skipped or it has finished. Otherwise onRetry runs
     * at once. position is passed through unchanged.
     */
    public static void showInterstitialAd(Activity activity, String adProvider, int position, boolean isShowProgressDialog, int layoutProgressDialog, int timeWaitProgressDialog, RetryListener listener) {
        retryListener = listener;
        if (activity == null || adProvider == null || adProvider.equals("") || !adProvider.equals(adProviderKey)) {
            notifyRetry(position);
            return;
        } else {
            // Trace with a 5 second countdown and skipCountdown false: a call 3 seconds after load
            // finds isReadyToRefreshAd false and runs onRetry at once, while a call after 6
            // seconds shows the ad.
            if ((skipCountdown && interstitialAd != null) || (isReadyToRefreshAd && interstitialAd != null)) {
                if (skipCountdown) {
                    // Marking ready here keeps the ad showable after skipCountdown is cleared at
                    // the end of this call, until a later startCountdown clears it.
                    isReadyToRefreshAd = true;
                }
                // Replaces the callback set at load time, so dismissal reports the position
                // through onRetry instead of running the completion listener.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The shown ad is dropped, so the next call cannot show it again.
                        interstitialAd = null;
                        AdLogger.log("CustomInterstitial", "onAdDismissedFullScreenContent: isReadyToRefreshAd +++ " + isReadyToRefreshAd);
                        notifyRetry(position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        AdLogger.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show  ad id number : " + interstitialStage.name());
                        // Reopens the load gate as soon as the ad is on screen, so a new load can
                        // run while this one is still displayed.
                        canLoadInterstitial = true;

                    }
                });
                // Shows a non-cancelable dialog for timeWaitProgressDialog milliseconds, then
                // dismisses it and shows the ad. new Handler() binds to the calling thread's
                // Looper, so this must be called from a thread that has one, such as the main
                // thread.
                if (isShowProgressDialog) {
                    final Dialog progressDialog = new Dialog(activity);
                    progressDialog.setContentView(layoutProgressDialog);
                    progressDialog.setCancelable(false);
                    progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    progressDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // interstitialAd is read when the delay ends, not when the dialog
                            // opens.
                            interstitialAd.show(activity);
                        }
                    }, timeWaitProgressDialog);
                } else
                    interstitialAd.show(activity);
            } else {
                notifyRetry(position);
            }
            // Cleared on every path past the provider check, including when nothing was shown. A
            // later show then needs the countdown unless a new load sets the flag again.
            skipCountdown = false;
        }
    }

    /**
     * Same readiness rules as showInterstitialAd, but the full-screen callback from
     * loadInterstitialAd is kept. Dismissal therefore clears interstitialAd there and reaches the
     * completion listener through onInterstitialDismissed.
     */
    public static void showInterstitialAdWithCompletion(Activity activity, String adProvider, boolean isShowProgressDialog, int layoutProgressDialog, int timeWaitProgressDialog, CompletionListener listener) {
        completionListener = listener;
        if (activity == null || adProvider == null || adProvider.equals("") || !adProvider.equals(adProviderKey)) {
            runCompletionListener();
            return;
        }

        // With no held ad, or with the countdown still running, the completion listener runs right
        // away and nothing is shown.
        if ((skipCountdown && interstitialAd != null) || (isReadyToRefreshAd && interstitialAd != null)) {
            if (skipCountdown) {
                isReadyToRefreshAd = true;
            }
            if (isShowProgressDialog) {
                final Dialog progressDialog = new Dialog(activity);
                progressDialog.setContentView(layoutProgressDialog);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        // The ad shown is whichever one is held when the delay ends.
                        interstitialAd.show(activity);
                    }
                }, timeWaitProgressDialog);
            } else interstitialAd.show(activity);
        } else {
            runCompletionListener();
        }
        // Cleared on both the shown and the not-shown paths, as in showInterstitialAd.
        skipCountdown = false;
    }

    /**
     * Starts a timer of countdownMillis with one-second ticks that do nothing; only onFinish
     * matters. For example, with 10000 the flag turns true 10 seconds later. The timer is not
     * stored, so it cannot be cancelled, and a timer started by an earlier load still sets the
     * flag when it ends.
     */
    static void startCountdown() {
        isReadyToRefreshAd = false;
        new CountDownTimer(countdownMillis, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                AdLogger.log("CustomInterstitial", "startCounter :  timer done ");
                isReadyToRefreshAd = true;
            }
        }.start();
    }
}
