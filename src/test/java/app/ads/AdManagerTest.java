/*
 * Robolectric tests of AdManager's fallbacks. A plain activity whose content is a LinearLayout
 * page hosts each banner, native and interstitial call. idle() advances the main looper so that
 * posted load callbacks finish before the checks. The checks read completion callbacks, view
 * visibility, list rows and the "CustomInterstitial" log tag. The FilledInterstitial shadow
 * supplies a loadable ad for the one test that needs an ad to show.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.teldanix.ganeshchaturthiphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** With the stand-in SDK every load fails as "no fill", so these are the app's fallback paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {
    private Activity activity;
    private LinearLayout page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new LinearLayout(activity);
        activity.setContentView(page);
    }

    private View addView() {
        // Each helper view is added to the page, so every container and root in these tests sits
        // in the activity's view tree.
        View view = new LinearLayout(activity);
        page.addView(view);
        return view;
    }

    private void idle() {
        // Runs only the tasks due within 1.5 seconds of looper time; anything scheduled later
        // stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void interstitialWithCompletionRunsCompletionWhenNoAdLoaded() {
        AdManager.loadInterstitialAd(activity, "i1", "i2", "i3", "");
        idle();
        boolean[] done = {false};
        // done is checked straight after the call, with no idle, so the completion must run
        // synchronously when no ad is ready.
        AdManager.showInterstitialAdWithCompletion(activity, "Google", true, R.layout.ad_loader_dialog, 500, () -> done[0] = true);
        assertTrue(done[0]);
    }

    @Test
    public void interstitialLoadsAgainAfterStageWithoutId() {
        AdManager.loadInterstitialAd(activity, "i1", "", "i3", ""); // the first id fails, there is no second
        idle();
        // Clearing the log before the second load leaves only its lines, so a match on "ad id : i1
        // " shows that loading began again from the first id.
        ShadowLog.clear();
        AdManager.loadInterstitialAd(activity, "i1", "i2", "i3", "");
        idle();
        assertTrue(ShadowLog.getLogsForTag("CustomInterstitial").stream().anyMatch(log -> log.msg.contains("ad id : i1 ")));
    }

    /** The SDK with an interstitial in stock: it loads, and showing it runs the shown and dismissed callbacks. */
    @Implements(InterstitialAd.class)
    public static class FilledInterstitial {
        /**
         * Static, so the count is shared by every use of this shadow in the class.
         */
        static int shows;

        @Implementation
        protected static void load(Context context, String id, AdRequest request, InterstitialAdLoadCallback callback) {
            // onAdLoaded is posted, not called inline, so the test must idle before the ad
            // arrives.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd() {
                FullScreenContentCallback screen;

                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    screen = callback;
                }

                public void show(Activity activity) {
                    shows++;
                    // Both callbacks fire inside show(), so by the time show returns the ad has
                    // been shown and dismissed.
                    screen.onAdShowedFullScreenContent();
                    screen.onAdDismissedFullScreenContent();
                }
            }));
        }
    }

    @Test
    @Config(shadows = FilledInterstitial.class)
    public void dismissedInterstitialIsNotShownAgain() {
        AdManager.loadInterstitialAd(activity, "i1", "i2", "i3", "");
        idle();
        List<Integer> retries = new ArrayList<>();
        // One ad was loaded: the first call shows it, the second finds none, and both calls still
        // pass their number to the callback, giving [4, 5] in call order.
        AdManager.showInterstitialAd(activity, "Google", 4, false, 0, 0, retries::add);
        AdManager.showInterstitialAd(activity, "Google", 5, false, 0, 0, retries::add);
        assertEquals(1, FilledInterstitial.shows);
        assertEquals(Arrays.asList(4, 5), retries);
    }

    @Test
    public void bannerAndNativeHidePlaceholderAfterThirdFailure() {
        View bannerRoot = addView();
        View nativeRoot = addView();
        // Three ids and a null listener; once all three fail, bannerRoot is expected to be GONE.
        AdManager.loadBannerAd(activity, (LinearLayout) addView(), bannerRoot, "b1", "b2", "b3", "Google", AdSize.BANNER, null);
        int[] failures = {0};
        AdManager.loadNativeAd(activity, (LinearLayout) addView(), nativeRoot, "n1", "n2", "n3", "Google",
                R.layout.ad_google_layout_300_dp, new AdManager.NativeListener() {
                    public void onLoaded() {
                    }

                    public void onFailed() {
                        // The test expects exactly 3 failures, one for each of the ids n1 to n3.
                        failures[0]++;
                    }
                });
        idle();
        assertEquals(View.GONE, bannerRoot.getVisibility());
        assertEquals(View.GONE, nativeRoot.getVisibility());
        assertEquals(3, failures[0]);
    }

    @Test
    public void recyclerNativeMarksRowFailedInList() {
        // Index 1 holds a placeholder Object and is the position passed below. On failure that
        // slot becomes null but the list keeps its size of 3, so the other rows keep their
        // positions.
        List<Object> rows = new ArrayList<>(Arrays.asList("frame", new Object(), "frame"));
        View root = addView();
        AdManager.loadNativeAdInRecyclerView(activity, (LinearLayout) addView(), root, "n1", "n2", "n3", "Google",
                R.layout.ad_google_layout_100_dp, rows, 1, null);
        idle();
        assertEquals(3, rows.size());
        assertNull(rows.get(1));
        assertEquals(View.GONE, root.getVisibility());
    }
}
