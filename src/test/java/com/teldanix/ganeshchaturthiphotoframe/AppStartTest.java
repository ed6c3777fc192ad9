/*
 * Robolectric tests of the app's start, with StartApp.Launched as the application and a local
 * ContentServer whose URL goes into the "contentserver.url" system property before each test. They
 * drive LoadingActivity and HomeActivity through their lifecycles and advance the main looper with
 * idle(seconds). waitFor polls for results of background work, such as the remote config saved
 * into Prefs. Checks read Prefs, the static AdConfig and AppConfig fields, started intents,
 * dialogs, notifications, alarms and the "AppOpenManager" log tag.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import static com.teldanix.ganeshchaturthiphotoframe.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.HomeActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;

import common.util.Prefs;
import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start, the manifest's providers first: application, splash with remote config, offline retry, home, return, daily alarm, ServerApi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Launched.class)
public class AppStartTest {
    private final ContentServer server = new ContentServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        System.setProperty("contentserver.url", server.getUrl());
        app = RuntimeEnvironment.getApplication();
        // AdConfig fields are static and outlive a test, so appOpenSplash is emptied first;
        // unreachableServerStillReachesHome then waits for it to turn "Google".
        AdConfig.appOpenSplash = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void idle(int seconds) {
        // idleFor runs the tasks due within that span of looper time; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Intent nextStarted() {
        // Each call removes and returns the next started intent, or returns null when there is
        // none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void foregroundReachesAppOpenManager() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop(); // the user leaves the app
        idle(1);
        ShadowLog.clear();
        home.restart().resume(); // and comes back
        idle(1);
        // The "onStart" log line shows the app-open manager saw the return; no other screen was
        // started and home stays open.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("onStart")));
        assertNull(nextStarted());
        assertFalse(home.get().isFinishing());
    }

    /** The SDK with app-open ads in stock that fail to show: each load gives the next numbered ad. */
    @Implements(AppOpenAd.class)
    public static class UnshowableAppOpenAd {
        /**
         * Static and counted per load, so each ad carries its order number in number.
         */
        static int loads;
        static final List<Integer> shown = new ArrayList<>();

        @Implementation
        protected static void load(Context context, String id, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
            int number = ++loads;
            // The load result is posted to the main looper, so it arrives only when the test
            // idles.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd() {
                FullScreenContentCallback screen;

                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    screen = callback;
                }

                public void show(Activity activity) {
                    shown.add(number);
                    // show fails at once, reporting a failure to show to the registered callback.
                    screen.onAdFailedToShowFullScreenContent(new AdError(0, "Ad failed to show.", "com.google.android.gms.ads"));
                }
            }));
        }
    }

    @Test
    @Config(shadows = UnshowableAppOpenAd.class)
    public void appOpenAdThatFailsToShowIsNotRetried() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(1);
        for (int i = 0; i < 2; i++) { // the user leaves the app and comes back, twice
            home.pause().stop();
            idle(1);
            home.restart().resume();
            idle(1);
        }
        // Each of the two returns shows a newly loaded ad once; the ad that failed to show is
        // never shown a second time.
        assertEquals(Arrays.asList(1, 2), UnshowableAppOpenAd.shown);
    }

    @Test
    public void splashStoresRemoteConfigThenStartButtonOpensHome() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Matching the saved domain URL to the server's URL proves that the splash fetched the
        // config and wrote it to Prefs.
        waitFor(() -> server.getUrl().equals(Prefs.getString(AppConfig.domainUrlKey, "")), 10);
        assertEquals(server.getUrl(), AppConfig.domainUrl);
        assertEquals(ContentServer.API_KEY, Prefs.getString(AppConfig.apiKeyName, ""));
        // "Google" and "test-inter-1" are values from the server's config, copied into AdConfig's
        // static fields.
        assertEquals("Google", AdConfig.interstitialSplashScreen);
        assertEquals("test-inter-1", AdConfig.interstitialId1);
        // Six seconds of looper time let the splash's delayed steps finish before the start button
        // is expected to be visible.
        idle(6);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ly_btn_start).getVisibility());
        splash.findViewById(R.id.tv_start).performClick();
        idle(1);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unreachableServerStillReachesHome() throws Exception {
        // With the server down the config request fails; the splash still sets appOpenSplash to
        // "Google" and goes on to home with no button press.
        server.stop();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitFor(() -> "Google".equals(AdConfig.appOpenSplash), 10);
        idle(6);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsDialogAndRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the splash see no connection, so it shows the retry dialog
        // and hides the loading row.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, splash.findViewById(R.id.linear_loading).getVisibility());
        // The network is restored before retry is tapped; the dialog closes at once and loading
        // runs to the start button.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btnretry).performClick();
        assertFalse(dialog.isShowing());
        idle(1);
        waitFor(() -> server.getUrl().equals(Prefs.getString(AppConfig.domainUrlKey, "")), 10);
        idle(6);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ly_btn_start).getVisibility());
    }

    @Test
    public void homeOpensPrivacyPolicyAndBackLeaves() {
        // The static privacy URL points at the local server so that the started VIEW intent can be
        // compared with it.
        AppConfig.privacyPolicyUrl = server.getUrl() + "/privacy-policy.html";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnPrivacyPolicy).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppConfig.privacyPolicyUrl, view.getDataString());
        // Back on home finishes the activity rather than going anywhere else.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.teldanix.ganeshchaturthiphotoframe.ui") // splash and receiver read the clock idling advances
    public void dailyAlarmPostsReminderThatOpensSplash() throws Exception {
        // Starting the splash schedules the repeating daily alarm.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        AlarmManager am = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // 86400000 ms is one day, the interval that AlarmReceiver compares against.
        assertEquals(86400000L, alarm.getIntervalMs());
        alarm.operation.send(); // at once: the app was just opened
        idle(1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // No notification yet, since LAST_OPEN_APP is less than a day old and the receiver returns
        // early.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Advancing 86400 seconds puts the clock a full day past the last open, so the next run
        // posts the reminder.
        idle(86400);
        alarm.operation.send();
        idle(1);
        Notification reminder = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(reminder.getChannelId())); // made by the application
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void serverApiAnswersDataOrShowsRestartDialog() throws Exception {
        // The splash serves as the host activity for ServerApi's dialogs.
        LoadingActivity host = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        String[] got = new String[2];
        ServerApi.ResponseCallback callback = new ServerApi.ResponseCallback() {
            @Override
            public void onSuccess(String response, String type) {
                got[0] = response;
            }

            @Override
            public void onFailure(String response, String type) {
                got[1] = type;
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", app.getPackageName());
        // With the right API key the call succeeds and the body contains a "folder" field.
        Prefs.putString(AppConfig.apiKeyName, ContentServer.API_KEY);
        ServerApi.getInstance().sendRequest(host, 1, server.getUrl(), "/api/frame", params, callback);
        waitFor(() -> got[0] != null, 10);
        assertTrue(got[0].contains("\"folder\""));

        // A wrong key makes the call fail: onFailure gets the endpoint path as its type, and a
        // restart dialog is shown.
        Prefs.putString(AppConfig.apiKeyName, "wrong");
        ServerApi.getInstance().sendRequest(host, 1, server.getUrl(), "/api/frame", params, callback);
        waitFor(() -> got[1] != null, 10);
        assertEquals("/api/frame", got[1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's retry button restarts LoadingActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        dialog.findViewById(R.id.btnretry).performClick();
        Intent restart = nextStarted();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
