/*
 * Drives the saved-photo screen, the gallery list and the photo viewer under Robolectric with
 * native graphics, on JPEGs written into AppPaths.appDirectory inside one shared external-storage
 * folder. setUp empties that folder before each test, jpeg() writes the photos a test needs, and
 * the screens are then built and operated by clicks or real touch events. Results are checked
 * mostly through the intents the app starts, taken one at a time from the shadow application's
 * queue with next(), so each assertion consumes one intent in start order. waitFor polls for
 * background work and later() sleeps past time-based click guards. AppPaths.appDirectory, Prefs
 * and the storage folder are static or on disk, so they carry over between tests unless setUp
 * resets them.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ads.AdManager;
import app.ads.AdManagerTest;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;

import common.util.Prefs;
import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The saved screen, "my creations" and the photo viewer on real JPEGs in the app's DCIM folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGalleryViewerTest {
    /** One external storage for all tests (FileProvider keeps the first root it sees), DCIM inside it as on a device. */
    private static final Path EXTERNAL = Paths.get("target", "external-storage").toAbsolutePath();
    /**
     * Set in setUp; it is the application whose started-activity queue next() reads.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow application reports a permission as denied until it is granted, so this is
        // granted before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL);
        ShadowEnvironment.setExternalStoragePublicDirectory(EXTERNAL);
        // Recomputed in every setUp after the storage roots are set, so the static field does not
        // keep a value computed before them.
        AppPaths.appDirectory = AppPaths.getAppDirectory();
        // The folder lies under target and outlives each test and run, so files from earlier tests
        // are removed here. listFiles gives null while the folder does not exist yet, which ends
        // the loop at once. Only plain files go; delete fails without error on a non-empty
        // subfolder.
        File[] left = new File(AppPaths.appDirectory).listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
    }

    /**
     * Writes a one-colour JPEG of the given size at quality 90. The folder is created first
     * because setUp never creates it. Tests read the size back (width 40 in the first test) to
     * show the screen decoded this file.
     */
    private File jpeg(String name, int width, int height) throws Exception {
        File file = new File(AppPaths.appDirectory, name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE65100);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Lets background loads (file listing, Glide) finish and the main looper run their results. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 s in all. Each round sleeps so worker threads can
        // progress, then idles the main looper so results they posted are applied. The final
        // assert fails the test if the condition never came true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Past the screens' double-tap guards on the wall clock (1 s viewer, 2 s share buttons). */
    private static void later(long millis) throws InterruptedException {
        // A real sleep, because the guards compare wall-clock times; 2050 clears the 2 s guard
        // with 50 ms to spare, and 1050 clears the 1 s one.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the view, scrolled into sight, through its window. */
    private static void tap(View view) {
        // Scrolls the view into sight first, so its window location lies inside the window and the
        // tap reaches it. DOWN then UP at the view's centre go through the root view, so
        // hit-testing and parent interception apply, unlike performClick. The looper is idled
        // afterwards because a View runs its click as a message posted on ACTION_UP.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes and returns the oldest intent not yet read, or null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * FileProvider URIs hide the real folder behind a root name, so only the trailing file name is
     * compared; the leading slash keeps "XPicture1.jpg" from matching "Picture1.jpg".
     */
    private static void assertSendsFile(Intent send, File file) {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppPaths.fileProviderAuthority, stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + file.getName()));
    }

    @Test
    public void savedScreenShowsSharesRatesAndLeaves() throws Exception {
        File photo = jpeg("Picture1.jpg", 40, 30);
        // Port 0 lets the system pick a free port; getUrl then reports the one chosen.
        ContentServer server = new ContentServer().start(0); // its config: own apps on, one app
        System.setProperty("contentserver.url", server.getUrl());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // LoadingActivity stores the flag once it has read the server's config, which is what
        // makes the more-apps list below have an entry.
        waitFor(() -> Prefs.getBoolean(AppConfig.ownAppFlagKey, false));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photoframes"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        // Makes this market link resolve to a Play Store activity in the package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent intent = new Intent(app, SavedPhotoActivity.class).putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photo.getPath());
        SavedPhotoActivity saved = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();

        // The rate dialog is already showing once setup returns. Rating stores isRated = 1 and
        // starts a market link for the app's own package, which is the first intent read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateNow).performClick();
        assertEquals(1, Prefs.getInt("isRated", 0));
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        assertTrue(((TextView) saved.findViewById(R.id.textPhotoPath)).getText().toString().endsWith(photo.getPath()));
        ImageView image = saved.findViewById(R.id.image_photo_saved);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        saved.findViewById(R.id.btnShareFacebook).performClick();
        Intent facebook = next();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertSendsFile(facebook, photo);
        // Without this wait the next share click would fall inside the 2 s guard and start
        // nothing, and next() would return null.
        later(2050);
        saved.findViewById(R.id.btnShareMessageMore).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsFile(chooser.getParcelableExtra(Intent.EXTRA_INTENT), photo);

        RecyclerView moreApps = saved.findViewById(R.id.rcview_moreapp);
        // One row is expected, matching the single app in the server's config.
        waitFor(() -> moreApps.getChildCount() == 1);
        tap(moreApps.getChildAt(0));
        assertEquals(market.getData(), next().getData());
        // Stopped only here, after the last step that uses the server's data.
        server.stop();

        tap(saved.findViewById(R.id.btnHome));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(saved.isFinishing());
        // A fresh screen is needed because the first one is already finishing.
        SavedPhotoActivity again = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
        tap(again.findViewById(R.id.image_back));
        assertTrue(again.isFinishing());
    }

    @Test
    @Config(shadows = AdManagerTest.FilledInterstitial.class)
    public void homeAfterAnInterstitialOpensHomeOnce() throws Exception {
        Intent intent = new Intent(app, SavedPhotoActivity.class).putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", jpeg("Picture1.jpg", 40, 30).getPath());
        ActivityController<SavedPhotoActivity> saved = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup();
        // The last, empty argument is passed as given; three named IDs come before it.
        AdManager.loadInterstitialAd(saved.get(), "i1", "i2", "i3", "");
        shadowOf(Looper.getMainLooper()).idle();
        tap(saved.get().findViewById(R.id.btnHome)); // the ad shows and is dismissed
        // Pausing and resuming stands for the screen returning after the ad is dismissed; Home
        // must be started only once across the tap and this return.
        saved.pause().resume(); // the screen comes back from under the ad
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        // A second Home start would show up here instead of null.
        assertEquals(null, next());
    }

    @Test
    public void myCreationsListsNewestFirstAndOpensTheViewer() throws Exception {
        Robolectric.setupActivity(HomeActivity.class).findViewById(R.id.btnMyCreations).performClick();
        Intent open = next();
        PhotoGalleryActivity empty = Robolectric.buildActivity(PhotoGalleryActivity.class, open).setup().get();
        // With the folder emptied by setUp, the gallery shows its no-photo view.
        waitFor(() -> empty.findViewById(R.id.relative_no_photo).isShown());

        File older = jpeg("Picture1000.jpg", 20, 20);
        File newer = jpeg("Picture2000.jpg", 20, 20);
        // A new screen is built because the first one listed the folder while it was still empty.
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, open).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.grid_gallery_photo);
        waitFor(() -> grid.getChildCount() == 2);
        assertFalse(gallery.findViewById(R.id.relative_no_photo).isShown());
        // Position 0 must be Picture2000, the file written second.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = next();
        assertEquals(PhotoDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(newer.toString(), viewer.getStringExtra("IMAGE_SELECTED"));
        // The viewer receives the whole ordered list, not just the chosen path.
        assertEquals(Arrays.asList(newer, older), viewer.getSerializableExtra("LIST_PHOTO"));
    }

    @Test
    public void viewerPagesSharesSetsWallpaperEditsAndDeletes() throws Exception {
        File older = jpeg("Picture1000.jpg", 20, 20);
        File newer = jpeg("Picture2000.jpg", 20, 20);
        // Kept as a controller so that pause and resume can later make the grid reload after the
        // delete.
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        RecyclerView grid = gallery.get().findViewById(R.id.grid_gallery_photo);
        waitFor(() -> grid.getChildCount() == 2);
        Intent open = new Intent(app, PhotoDetailActivity.class).putExtra("IMAGE_SELECTED", older.toString())
                .putExtra("LIST_PHOTO", new ArrayList<>(Arrays.asList(newer, older)));
        PhotoDetailActivity viewer = Robolectric.buildActivity(PhotoDetailActivity.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager_photo);
        // The viewer opens on the selected file: older is at index 1 of [newer, older].
        assertEquals(1, pager.getCurrentItem());
        // Moved to newer, so every action below works on that file.
        pager.setCurrentItem(0);

        tap(viewer.findViewById(R.id.image_edit_photo));
        Intent edit = next();
        // Compared by class name only, since the editor is identified by its name in this package.
        assertEquals(PhotoDetailActivity.class.getPackage().getName() + ".PhotoEditorActivity", edit.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(ScreenType.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        tap(viewer.findViewById(R.id.image_share_photo));
        // Share goes through a chooser whose inner intent sends newer.
        assertSendsFile(next().getParcelableExtra(Intent.EXTRA_INTENT), newer);
        // Past the 1 s viewer guard; without it the wallpaper tap would be ignored.
        later(1050);
        tap(viewer.findViewById(R.id.image_set_wallpaper));
        Intent wallpaper = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(Uri.fromFile(newer), wallpaper.getData());
        later(1050);

        tap(viewer.findViewById(R.id.image_delete_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertFalse(newer.exists());
        // The pager drops the deleted page at once, leaving only older.
        assertEquals(1, pager.getAdapter().getCount());
        gallery.pause().resume();
        // The gallery learns of the delete only when it resumes and lists the folder again.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }
}
