/*
 * Drives the app's first run screen by screen under Robolectric with native graphics. A
 * ContentServer is started with port 0 and its URL is published as a system property. The custom
 * Application resets the process lifecycle state and attaches the manifest's providers. The test
 * then opens each activity from the intent the previous screen started. Between steps, waitFor
 * pumps the main looper in real time until a view condition holds, and shot renders the window's
 * decor view to a PNG. The route runs from the splash to home, the category menu, the frame picker
 * and the downloader, then hands results back and ends in the editor.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.ganeshchaturthiphotoframe.ui.activity.HomeActivity;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start (not part of `mvn test`; run with `mvn -B test -Dtest=StartApp`): the content
 * server stand-in on 127.0.0.1, then the manifest's providers, Application and launcher activity
 * as Android and a launcher start them; it passes the splash and saves a PNG of each screen it
 * reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = StartApp.Launched.class)
public class StartApp {

    /**
     * The manifest's Application as Android starts it in a new process: the manifest's providers
     * (ProcessLifecycleOwnerInitializer) first, then onCreate. This JVM keeps one
     * ProcessLifecycleOwner for every test, so it is first set back to a new process's state.
     */
    public static class Launched extends MainApplication {
        /**
         * The order matters: the lifecycle owner is reset first, providers are attached second,
         * and only then does MainApplication's own onCreate run, so that code finds both already
         * in place.
         */
        @Override
        public void onCreate() {
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            // A new registry, zero started and resumed counters and both sent flags set to true
            // are the values a freshly created owner holds, so the first activity this test starts
            // is counted from nothing.
            ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
            ReflectionHelpers.setField(owner, "mStartedCounter", 0);
            ReflectionHelpers.setField(owner, "mResumedCounter", 0);
            ReflectionHelpers.setField(owner, "mPauseSent", true);
            ReflectionHelpers.setField(owner, "mStopSent", true);
            try {
                // Every provider declared in the package is instantiated by class name and
                // attached to this context. A missing class or a failing constructor ends up in
                // the catch below.
                for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                    ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(this, info);
                }
            } catch (Exception e) {
                // Any provider failure aborts the application start, so the test fails at once
                // instead of running against half-initialised state.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer();
        server.start(0);
        // The server's address is published as the contentserver.url system property for code that
        // looks it up there.
        System.setProperty("contentserver.url", server.getUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent is whatever the package manager resolves as the launcher entry, so
            // the run starts wherever the manifest points.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = open(launch);
            shot(splash, "1-splash");
            View start = splash.findViewById(R.id.tv_start);
            // waitFor does not fail on timeout; if the start button never shows within 15 seconds,
            // the click below still runs.
            waitFor(() -> start.isShown(), 15);
            shot(splash, "2-splash-start");
            start.performClick();
            // The click only records the started intent; open builds that activity and brings it
            // to resumed.
            Activity home = open(shadowOf(app).getNextStartedActivity());
            System.out.println("Reached " + home.getClass().getSimpleName());
            shot(home, "3-home");
            home.findViewById(R.id.btnFrames).performClick();
            Activity menu = open(shadowOf(app).getNextStartedActivity());
            RecyclerView categories = menu.findViewById(R.id.recycler_view);
            // Waits until the first category row exists and its thumbnail ImageView has a
            // drawable, meaning the image load has completed.
            waitFor(() -> categories.getChildCount() > 0 && ((ImageView) categories.getChildAt(0).findViewById(R.id.img_recy)).getDrawable() != null, 15);
            shot(menu, "4-menu"); // this first draw starts the thumbnails' cross-fade
            // Advancing the looper by one second lets the cross-fade run out, and the second shot
            // under the same name overwrites the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shot(menu, "4-menu");
            categories.getChildAt(0).findViewById(R.id.img_recy).performClick();
            // The intent is kept because the result delivered to the menu later must be matched to
            // the intent the menu started.
            Intent framesIntent = shadowOf(app).getNextStartedActivity();
            Activity frames = open(framesIntent);
            waitFor(() -> frames.findViewById(R.id.grid_photo_Frames) != null && ((RecyclerView) frames.findViewById(R.id.grid_photo_Frames)).getChildCount() > 0
                    && ((ImageView) frames.findViewById(R.id.image_frame)).getDrawable() != null, 15);
            shot(frames, "5-frames");
            // The storage permissions are granted before tapping a frame, so the tap proceeds to
            // the download instead of stopping at a permission request.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            ((RecyclerView) frames.findViewById(R.id.grid_photo_Frames)).getChildAt(0).findViewById(R.id.image_frame).performClick();
            Intent download = shadowOf(app).getNextStartedActivity();
            Activity downloader = open(download);
            waitFor(downloader::isFinishing, 15);
            // Results are delivered by hand from the innermost screen outwards: the downloader's
            // result goes to the picker, then the picker's result goes to the menu, which starts
            // the editor.
            shadowOf(frames).receiveResult(download, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
            shadowOf(menu).receiveResult(framesIntent, Activity.RESULT_OK, shadowOf(frames).getResultIntent());
            Activity editor = open(shadowOf(app).getNextStartedActivity());
            waitFor(() -> ((ImageView) editor.findViewById(R.id.frameView)).getDrawable() != null, 15);
            shot(editor, "6-editor");
        } finally {
            server.stop();
        }
    }

    /**
     * Resolves the activity class from the intent's component name and runs create, start and
     * resume through setup. An intent without an explicit component throws NullPointerException
     * here.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper in real time (network replies come from other threads) until done. */
    static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Each round sleeps 50 ms and advances looper time by 100 ms, and the condition is checked
        // before every round. For example, 15 seconds gives 150 rounds: about 7.5 s of wall time
        // and 15 s of looper time.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The decor view must already be laid out, because Bitmap.createBitmap rejects a width or
     * height of 0. The PNG goes under target/screens relative to the working directory, mkdirs
     * creates that folder on the first shot, and a repeated name overwrites the earlier file.
     */
    static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
