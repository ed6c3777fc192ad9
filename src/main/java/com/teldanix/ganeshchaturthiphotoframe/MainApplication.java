/*
 * An Application subclass that sets up process-wide services at start and keeps itself in a static
 * field. onCreate runs its steps in a fixed order. Prefs.init must run before AppConfig is first
 * loaded, because that class reads Prefs in its static fields. The instance field is assigned
 * last, so getInstance returns null until onCreate has finished.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.teldanix.ganeshchaturthiphotoframe.adutils.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import common.util.AppLogger;
import common.util.ContextHolder;
import common.util.Prefs;
import vendor.sdk.core.config.SdkConfig;

public class MainApplication extends Application {
    private static MainApplication instance;

    /**
     * Only API 26 and later have channels, and creating one with an existing id adds no duplicate.
     * This low-importance channel is hidden on the lock screen.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "exampleChannel";
            CharSequence channel_name = "Example Channel";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(notificationChannel);
        }

    }
    public static synchronized MainApplication getInstance() {
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can load on devices
        // without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the VM policy with one that turns on no checks, so no VM violations are
        // detected or penalised.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        createNotificationChannel();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("TAG", "onInitializationComplete: ");
            }
        });
        SdkConfig.setDebugMode(false);
        new AppOpenManager(this);
        AppLogger.setDebugEnabled(false);
        AppLogger.log("RUN", "GlobalApplication");
        ContextHolder.init(getApplicationContext());
        Prefs.init(getApplicationContext());
        instance=this;
    }
}
