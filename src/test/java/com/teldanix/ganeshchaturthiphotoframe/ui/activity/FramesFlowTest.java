/*
 * Every test starts a fresh ContentServer with port 0, points AppConfig and Prefs at it with the
 * server's API key, and grants write storage; tearDown stops the server afterwards. The helpers
 * poll the main looper until lists are filled, tap list items by adapter position, and check
 * whether the first dialog shown, the app's loader, is still up. The tests cover the menu's
 * category list and its error paths, the frame picker built from intent extras, the download
 * activity, the results passed back to the menu, and the back buttons.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;

import common.util.Prefs;
import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Frames: categories from the content server, the frame picker, the download, the hand-off to the editor. */
@RunWith(RobolectricTestRunner.class)
public class FramesFlowTest {
    /**
     * One test replaces this server with another instance; tearDown stops whichever instance the
     * field holds at the end.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer().start(0);
        // The address goes into both the static AppConfig field and Prefs, so code reading either
        // one sees the same server.
        useServer(server.getUrl(), ContentServer.API_KEY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void useServer(String url, String apiKey) {
        AppConfig.domainUrl = url;
        Prefs.putString(AppConfig.domainUrlKey, url);
        Prefs.putString(AppConfig.apiKeyName, apiKey);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each a 50 ms sleep plus a main-looper idle, give about 10 s of wall
        // time. idle runs only tasks already due and does not move the clock forward. The final
        // assert turns a timeout into a failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView listOf(Activity activity, int id) throws InterruptedException {
        // The list may not exist until the content view is set, so this waits for a non-null
        // RecyclerView that has at least one laid-out child.
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    private static void tap(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // tapping an off-screen item throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loaderShowing() {
        // Assumes the first dialog shown in this test is the loader; if no dialog was shown,
        // get(0) throws.
        return ShadowDialog.getShownDialogs().get(0).isShowing();
    }

    /** The frame picker as the category tap opens it: folder ganesh of stubs/data, 3 frames. */
    private static PhotoFrameActivity openGanesh() {
        return ganesh().get();
    }

    private static ActivityController<PhotoFrameActivity> ganesh() {
        // The extras match the ones tapCategoryOpensFramePicker checks on the menu's intent: a
        // FrameItem parsed by Gson from lenient JSON, the folder name, and the frame count as the
        // string "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class)
                .putExtra("frame", new Gson().fromJson("{folderName:ganesh,title:Ganesh}", FrameItem.class))
                .putExtra("folder", "ganesh").putExtra("framenumber", "3");
        return Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup();
    }

    @Test
    public void categoriesListedWithAdRowBeforeEveryThird() throws Exception {
        // Four category folders, each holding a category.json, are written to a temp directory,
        // and a new server is started on that directory in place of the default data.
        File data = Files.createTempDirectory("frames").toFile();
        for (int i = 1; i <= 4; i++) {
            File folder = new File(data, "Frame/c" + i);
            folder.mkdirs();
            Files.write(new File(folder, "category.json").toPath(), ("{id:" + i + ",group:1,title:'Cat " + i + "',path:'3:4',isMasking:'False'}").getBytes());
        }
        server.stop();
        server = new ContentServer(data).start(0);
        useServer(server.getUrl(), ContentServer.API_KEY);

        RecyclerView list = listOf(Robolectric.buildActivity(MenuActivity.class).setup().get(), R.id.recycler_view);
        // Four categories plus one ad row make five items. Positions 0 to 2 are Cat 1 to Cat 3,
        // the ad row is at 3, and Cat 4 moves to 4, so only position 3 has a nonzero view type.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i != 3, list.getAdapter().getItemViewType(i) == 0);
        }
        assertEquals("Cat 1", ((TextView) list.getChildAt(0).findViewById(R.id.txt_recy)).getText().toString());
        assertFalse(loaderShowing());
        list.scrollBy(0, 5000); // the ad row's loads fail (no fill); scrolled away and back, the row shows nothing
        // Once its loads fail, the ad row's view type changes to 2. The scroll back and forth then
        // rebinds the row at that type, and its height is checked as 0.
        waitFor(() -> list.getAdapter().getItemViewType(3) == 2);
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        assertEquals(0, list.findViewHolderForAdapterPosition(3).itemView.getHeight());
    }

    @Test
    public void unreachableServerHidesLoader() throws Exception {
        // Port 1 on the local host has no server, so the request fails. The loader must close, the
        // list keeps no adapter, and the menu stays open.
        useServer("http://127.0.0.1:1", ContentServer.API_KEY);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        waitFor(() -> !loaderShowing());
        assertNull(((RecyclerView) menu.findViewById(R.id.recycler_view)).getAdapter());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void serverErrorCodeShowsRestartDialog() throws Exception {
        // With the wrong key the server answers with an error code, which must bring up a second
        // dialog next to the loader. That dialog's retry button restarts at LoadingActivity.
        useServer(server.getUrl(), "wrong-key");
        Robolectric.buildActivity(MenuActivity.class).setup();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertFalse(loaderShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnretry).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapCategoryOpensFramePickerAndOfflineSaysSo() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView list = listOf(menu, R.id.recycler_view);
        tap(list, 0, R.id.img_recy);
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // Request code 106 is the same one chosenFrameOpensEditorInFrameMode passes back into the
        // menu's onActivityResult.
        assertEquals(106, started.requestCode);
        assertEquals(PhotoFrameActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("ganesh", started.intent.getStringExtra("folder"));
        assertEquals("3", started.intent.getStringExtra("framenumber"));
        assertEquals("Ganesh Frames", ((FrameItem) started.intent.getSerializableExtra("frame")).getTitle());

        // A null active network makes the menu treat the device as offline. The second tap then
        // starts nothing and only shows the not-connected toast.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(list, 0, R.id.img_recy);
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertEquals(menu.getString(R.string.pc_message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameNotOnDiskIsDownloadedAndReturned() throws Exception {
        PhotoFrameActivity picker = openGanesh();
        RecyclerView grid = listOf(picker, R.id.grid_photo_Frames);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 1, R.id.image_frame);
        Intent download = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("ganesh", download.getStringExtra("FOLDERNAME"));
        // The tap at adapter position 1 sends POSITION 2, so frame numbers in the download intent
        // are one higher than adapter positions.
        assertEquals(2, download.getIntExtra("POSITION", 0));

        DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class, download).setup().get();
        waitFor(downloader::isFinishing);
        File frame = new File(picker.getFilesDir(), "ganesh/.image_2.png");
        // The stored .image_2.png must match the server's 2.webp byte for byte, so the download is
        // saved unchanged under the .png name.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/Frame/ganesh/2.webp").toPath()), Files.readAllBytes(frame.toPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(downloader).getResultCode());

        // Delivering the downloader's result makes the picker finish at once, returning the
        // frame's absolute path and the frame count from its own intent.
        shadowOf(picker).receiveResult(download, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(frame.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        assertEquals("3", shadowOf(picker).getResultIntent().getStringExtra("framenumber"));
    }

    @Test
    public void frameOnDiskIsReturnedAtOnce() throws Exception {
        PhotoFrameActivity picker = openGanesh();
        File frame = new File(picker.getFilesDir(), "ganesh/.image_1.png");
        frame.getParentFile().mkdirs();
        // An empty file at position 0's name, .image_1.png, is enough: the picker returns that
        // path without starting a download.
        frame.createNewFile();
        tap(listOf(picker, R.id.grid_photo_Frames), 0, R.id.image_frame);
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(frame.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
    }

    /** After a rotation the system builds the screen and its frame list anew; a finger's tap on a frame still returns it. */
    @Test
    public void framePickerRecreatedByTheSystemListsAndReturnsTheTappedFrame() throws Exception {
        // recreate destroys the activity and builds it again as the system does after a rotation,
        // so the list is set up a second time.
        ActivityController<PhotoFrameActivity> controller = ganesh().recreate();
        PhotoFrameActivity picker = controller.get();
        File frame = new File(picker.getFilesDir(), "ganesh/.image_3.png");
        frame.getParentFile().mkdirs();
        frame.createNewFile();
        RecyclerView grid = listOf(picker, R.id.grid_photo_Frames);
        assertEquals(3, grid.getAdapter().getItemCount());
        View image = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_frame);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // Down and up are sent through the decor view at the centre of frame 3's image, computed
        // from its window location, so the real touch dispatch path is used instead of
        // performClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            picker.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + image.getWidth() / 2f, at[1] + image.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(frame.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
    }

    @Test
    public void refusedStoragePermissionOffersSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoFrameActivity picker = openGanesh();
        tap(listOf(picker, R.id.grid_photo_Frames), 0, R.id.image_frame);
        assertEquals(1212, shadowOf(picker).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; 1212 is the request code the picker used above,
        // so this replays the user refusing it.
        picker.onRequestPermissionsResult(1212, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(picker.getString(R.string.pc_message_permission_denied_remember), message.getText().toString());
    }

    @Test
    public void chosenFrameOpensEditorInFrameMode() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        waitFor(() -> !loaderShowing()); // the list's reply ends the app's shared loader before the next test
        // The path does not need to exist: the menu only forwards it, so this checks how the
        // result extras are mapped onto the editor intent.
        menu.onActivityResult(106, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", "/f/ganesh/.image_2.png")
                .putExtra("foldername", "ganesh").putExtra("framenumber", "3"));
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/f/ganesh/.image_2.png", editor.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"));
        assertEquals("ganesh", editor.getStringExtra("foldername"));
        assertEquals("3", editor.getStringExtra("framenumber"));
        // The menu opens the editor in PHOTO_FRAME mode for a result arriving under request code
        // 106.
        assertEquals(ScreenType.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
    }

    @Test
    public void backLeavesMenuAndFramePicker() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        waitFor(() -> !loaderShowing()); // the list's reply ends the app's shared loader before the next test
        // Each screen's own back button must finish it; no other activity is checked here.
        menu.findViewById(R.id.image_back).performClick();
        assertTrue(menu.isFinishing());
        PhotoFrameActivity picker = openGanesh();
        picker.findViewById(R.id.btnBack).performClick();
        assertTrue(picker.isFinishing());
    }
}
