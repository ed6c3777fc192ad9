/*
 * Robolectric tests that drive PhotoEditorActivity end to end in frame, collage and photo modes
 * against a local ContentServer, whose URL setUp puts in AppConfig.domainUrl. Helpers open the
 * editor with the intent extras its callers send, tap views with real touch events through the
 * window, and wait by sleeping and idling the main looper, because downloads and AsyncTasks run on
 * other threads. Results are checked in one of two ways: by capturing layoutZoom or rootCollage to
 * a bitmap and comparing pixel colours within a tolerance, or by decoding the file that save hands
 * to SavedPhotoActivity. Static state such as Prefs, AppPaths.selectedRatio, FrameAdapter
 * selections and AppConfig indexes is set before each editor is opened.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppInitializer;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.teldanix.ganeshchaturthiphotoframe.sticker.PhotoStickerView;
import com.teldanix.ganeshchaturthiphotoframe.sticker.TextStickerView;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.FrameAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.CollageItemContainer;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.ImageViewCollage;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;

import common.util.Prefs;
import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import love.libsticker.StickerActivityLibSticker;
import love.libsticker.model.StickerTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The editor opened as the menu opens it (frame mode), and in collage and photo mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * The colour the tests expect at the frame's edge pixels, compared through assertColor so
     * small shifts from scaling or JPEG saving still pass.
     */
    private static final int ORANGE = Color.rgb(230, 120, 20);
    /**
     * Started fresh in setUp and stopped in tearDown; one test stops it early so that later
     * downloads fail.
     */
    private ContentServer server;
    /**
     * Replaced on every open call, so the helpers always act on the editor opened last.
     */
    private PhotoEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // The server starts first so that its URL is in AppConfig.domainUrl before
        // AppInitializer.initialize runs.
        server = new ContentServer().start();
        AppConfig.domainUrl = server.getUrl();
        AppInitializer.initialize();
        // Screen size is loaded from a plain Activity, before any editor exists.
        ScreenMetrics.loadScreenSize(Robolectric.buildActivity(Activity.class).get());
        // left by the menu's tap on the "ganesh" category: one cell, not masked, 3:4
        Prefs.putString("is_masking", "False");
        // With "3:4" and frame group 1, openFrame's default case waits for exactly one cell.
        AppPaths.selectedRatio = "3:4";
        FrameAdapter.selectedFrameId = FrameAdapter.selectedFrameGroup = 1;
        // Both storage permissions are granted up front, so the editor, the picker and the save
        // path find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The server is stopped even when a test has already stopped it.
        server.stop();
    }

    private void openFrame() throws Exception {
        // The "ganesh" category with framenumber "3", opened once one cell exists.
        openFrame("ganesh", "3", 1);
    }

    /** Frame 1 of a category, downloaded where the frame screens keep it, opened as MenuActivity.openEditor does. */
    private void openFrame(String folder, String frames, int cellCount) throws Exception {
        // The frame goes to filesDir/<folder>/.image_1.png; its parent folder has to exist before
        // Files.copy can write the file.
        File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/.image_1.png");
        frame.getParentFile().mkdirs();
        // The served bytes of Frame/<folder>/1.webp are copied unchanged under the .png name the
        // editor is handed.
        try (InputStream in = new URL(server.getUrl() + "/Frame/" + folder + "/1.webp").openStream()) {
            Files.copy(in, frame.toPath());
        }
        open(new Intent().putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath()).putExtra("foldername", folder)
                .putExtra("framenumber", frames).putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_FRAME)
                .putExtra("IS_SORT_TAB", false).putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerTab.TATTOO));
        // Both the decoded frame and the expected cell count must be present before a test touches
        // anything; for example, "rangoli" waits for 2 cells.
        waitFor(() -> editor.frameImageBitmap != null && cells().getChildCount() == cellCount);
    }

    /** A blue photo picked for the frame's cell. */
    private void pickPhoto() throws Exception {
        // The photo is written before the picker opens, so the picker's first folder holds it.
        photo("blue.png", Color.BLUE, Color.BLUE);
        // Selecting the cell first means Replace then acts on it and starts the picker.
        touch(cell());
        touch(tool(R.string.tool_replace));
        choosePhotoInPicker();
    }

    /** The first photo of the first folder, chosen in the photo picker the editor started. */
    private void choosePhotoInPicker() throws Exception {
        // Asserts that the next started activity is the picker and consumes that intent.
        Intent started = started(ImagePickerActivity.class);
        // The picker is built with the editor's own intent, so it sees the same extras.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        grid.performItemClick(null, 0, 0); // the folder
        // Index 0 is clicked twice because the first click replaces the folder grid with that
        // folder's photos.
        grid.performItemClick(null, 0, 0); // its photo
        // The picker's result intent is fed back to the editor as its activity result.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** A photo, left half red and right half blue, opened in photo mode as PhotoDetailActivity does. */
    private void openPhoto() throws Exception {
        // Red on the left and blue on the right, so a later test can tell orientation.
        String path = photo("halves.png", Color.RED, Color.BLUE);
        open(new Intent().putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path).putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_EDITOR));
        // Photo mode is ready once the editor holds the decoded photo bitmap.
        waitFor(() -> editor.photoBitmap != null);
    }

    private void open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible with the given
        // intent.
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    private ViewGroup cells() {
        // The collage's cell group is found by its tag rather than an id.
        return editor.managerCollage.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
    }

    private ImageViewCollage cell() {
        // The image view inside the first cell.
        return ((CollageItemContainer) cells().getChildAt(0)).getImageViewCollage();
    }

    /** A 60x40 photo (left half, right half) in the device's camera folder, where the picker finds it. */
    private static String photo(String name, int left, int right) throws Exception {
        // Fills the whole bitmap with left, then clips to x 30 to 60 and fills that part with
        // right. For example, photo(..., RED, BLUE) gives red at x 0 to 29 and blue at x 30 to 59.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(30, 0, 60, 40);
        canvas.drawColor(right);
        // DCIM/Camera of the external storage; the folder is created if absent.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly; the quality of 100 is ignored for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The shown button with this word on one of the tool bars. */
    private View tool(int word) {
        // Bars are searched in this order, and the first shown child whose text equals the word
        // wins; every child of these bars is cast to TextView.
        for (int id : new int[]{R.id.layoutToolsTop, R.id.layoutToolsMaster, R.id.layoutToolsBottom, R.id.layoutToolsSticker}) {
            ViewGroup bar = editor.findViewById(id);
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i).isShown() && ((TextView) bar.getChildAt(i)).getText().equals(editor.getString(word))) {
                    return bar.getChildAt(i);
                }
            }
        }
        // Fails the test with the missing word as its message.
        throw new AssertionError(editor.getString(word));
    }

    /** A finger's tap at the view's middle through the window (a view lying over it takes it); a bar scrolls to show it. */
    private static void touch(View view) {
        // Lets pending layout and posted work run before the view's position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With immediate set to true, any scrolling parent jumps at once so that the view lies on
        // screen.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        // The position is taken in window coordinates, because the events go to the root view.
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event goes to the root at the view's centre, so whatever view lies on top there
            // receives it. For example, a view at 100,200 that is 80x40 is tapped at 140,220.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
            // The looper idles after each event, so click handlers posted on UP run before the
            // next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Save from the top bar with the given choice of the watermark dialog; the file the result screen is given. */
    private Bitmap save(int choice) throws Exception {
        // Save opens the watermark dialog; choice is the id of one of its buttons.
        touch(tool(R.string.tool_save));
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The saved path is read from the extra of the SavedPhotoActivity that the editor starts.
        String path = started(SavedPhotoActivity.class).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        // The file must lie in the app's Picture folder and be a JPEG.
        assertTrue(path.startsWith(AppPaths.appDirectory + "Picture") && path.endsWith(".jpg"));
        return BitmapFactory.decodeFile(path);
    }

    private Intent started(Class<? extends Activity> type) throws Exception {
        // peek leaves the intent in place while waiting; get then consumes it, so each started
        // activity is checked once and in order.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps an item of a panel's list once the panel has built it. */
    private void pickItem(int list, int index) throws Exception {
        ViewGroup items = editor.findViewById(list);
        // Waits until the panel's list has its first row; index counts items inside that row, not
        // rows of the list.
        waitFor(() -> items.getChildCount() > 0);
        ((ViewGroup) items.getChildAt(0)).getChildAt(index).performClick();
    }

    private Bitmap shown() {
        // What the user sees: frame, cells, layers and stickers drawn together.
        return AppUtils.captureView(editor.layoutZoom);
    }

    private static int middle(Bitmap bitmap) {
        // For example, a 320x240 bitmap gives the pixel at 160,120.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Runs the main looper in real time (tasks and downloads run on other threads) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep plus 100 ms of looper time, about five seconds in
        // real time, which lets other threads finish and post their results.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more, so a condition never met fails here.
        assertTrue(done.getAsBoolean());
    }

    private static void assertColor(int expected, int actual) {
        // Sum of the absolute red, green and blue differences, with alpha ignored. For example,
        // ORANGE (230,120,20) against (225,118,30) gives 5+2+10 = 17, which passes because it is
        // under 60.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // Both colours are shown as eight hex digits on failure.
        assertTrue(String.format("#%08x != #%08x", expected, actual), d < 60);
    }

    @Test
    public void frameModeShowsTheFrameOverItsCellWhichTakesAPickedPhoto() throws Exception {
        openFrame();
        // Pixel 2,2 lies on the frame; the middle is the empty cell, white until a photo is
        // placed.
        assertColor(ORANGE, shown().getPixel(2, 2));
        assertColor(Color.WHITE, middle(shown()));
        pickPhoto();
        assertColor(ORANGE, shown().getPixel(2, 2));
        // The picked blue photo fills the cell while the frame stays on top.
        assertColor(Color.BLUE, middle(shown()));
    }

    @Test
    public void rotateFlipAndZoomToolsChangeTheSelectedCell() throws Exception {
        openFrame();
        pickPhoto();
        // A copy, because getImageMatrix returns the view's own matrix, which later tools change.
        Matrix before = new Matrix(cell().getImageMatrix());
        for (int word : new int[]{R.string.tool_rotate, R.string.tool_flip_h, R.string.tool_flip_v, R.string.tool_zoom_in}) {
            touch(tool(word));
            // The left argument is evaluated before the assignment, so each tool is compared with
            // the state the previous tool left.
            assertNotEquals(before, before = new Matrix(cell().getImageMatrix()));
        }
    }

    @Test
    public void aFrameFromTheStripIsDownloadedAndReplacesTheFrame() throws Exception {
        openFrame();
        touch(tool(R.string.tool_frames));
        RecyclerView strip = editor.findViewById(R.id.horizontal_recycler_view);
        // More than one child is needed so that item 1, frame 2, exists to be clicked.
        waitFor(() -> strip.getChildCount() > 1);
        strip.getChildAt(1).performClick();
        // The red channel at the corner switches to 200 once frame 2 is downloaded and drawn.
        waitFor(() -> Color.red(shown().getPixel(2, 2)) == 200); // frame 2 is red
        // The downloaded frame is kept under the same naming as openFrame's frame 1.
        assertTrue(new File(editor.getFilesDir(), "ganesh/.image_2.png").exists());
        assertEquals(1, cells().getChildCount()); // the new frame's cell replaced the old one
        assertFalse(editor.findViewById(R.id.layoutToolsTop).isShown()); // no Save while the strip is open
        // Applying closes the strip; it is reopened so that addSticker runs with the strip open.
        touch(editor.findViewById(R.id.frameApply));
        touch(tool(R.string.tool_frames));
        addSticker(); // the Sticker tab is in reach with the strip open; the added sticker's bar has a Save
        Bitmap saved = save(R.id.withwatermark);
        // A pixel near the bottom-left corner must have the frame's red of 200 within 9, not the
        // strip's colours.
        assertEquals(200, Color.red(saved.getPixel(2, saved.getHeight() - 3)), 9); // the frame, not the strip
    }

    /** A masking category ("modak", 9:16): a cell per hole; its frame 2, kept on disk with two holes, is taken from there. */
    @Test
    public void aMaskingFrameHasACellPerHoleAndThePhotoGoesToTheTouchedCell() throws Exception {
        // Masking mode and a 9:16 ratio are set before opening, as the menu leaves them.
        Prefs.putString("is_masking", "True");
        AppPaths.selectedRatio = "9:16";
        openFrame("modak", "2", 1);
        // A 72x128 green frame with two transparent 56x52 holes at x 8, covering rows 8 to 59 and
        // 68 to 119.
        Bitmap two = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        two.eraseColor(Color.GREEN);
        for (int top : new int[]{8, 68}) {
            // Writing a zero-filled array sets those pixels to fully transparent.
            two.setPixels(new int[56 * 52], 0, 56, 8, top, 56, 52); // transparent
        }
        // Overwrites frame 2 on disk before the strip is used, so the editor takes this file with
        // its two holes.
        try (FileOutputStream out = new FileOutputStream(new File(editor.getFilesDir(), "modak/.image_2.png"))) {
            two.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        touch(tool(R.string.tool_frames));
        RecyclerView strip = editor.findViewById(R.id.horizontal_recycler_view);
        waitFor(() -> strip.getChildCount() > 1);
        touch(editor.hint_ly_btn); // the first-run hint lies over the strip
        touch(strip.getChildAt(1));
        // One cell per hole is expected once the new frame is in place.
        waitFor(() -> cells().getChildCount() == 2);
        touch(editor.findViewById(R.id.frameApply)); // the strip lies over the lower cell
        photo("blue.png", Color.BLUE, Color.BLUE);
        // The lower cell is selected, so Replace sends the photo there.
        touch(((CollageItemContainer) cells().getChildAt(1)).getImageViewCollage());
        touch(tool(R.string.tool_replace));
        choosePhotoInPicker();
        for (int i = 0; i < 2; i++) {
            View cell = cells().getChildAt(i);
            // The capture's pixel at the centre of each cell.
            int at = shown().getPixel((int) (cell.getX() + cell.getWidth() / 2), (int) (cell.getY() + cell.getHeight() / 2));
            // Only cell 1, the touched one, may be exactly blue.
            assertEquals(i == 1, at == Color.BLUE);
        }
    }

    @Test
    public void saveHoldsFrameAndPhotoWithTheWatermarkOrWithoutItAfterTheRewardedAd() throws Exception {
        // Emptying the ad setting and running LoadingActivity against the server's URL stands for
        // a first launch.
        AdConfig.rewardFrameSave = ""; // a first launch, a new process: its splash stores the served config
        System.setProperty("contentserver.url", server.getUrl());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Setup is done once the served config has stored a show-ads value in Prefs.
        waitFor(() -> !Prefs.getString(AppConfig.showAdsKey, "").isEmpty());
        openFrame();
        pickPhoto();
        touch(tool(R.string.tool_close));
        View mark = editor.watermark;
        for (int choice : new int[]{R.id.withwatermark, R.id.withoutwatermark}) {
            Bitmap saved = save(choice);
            // Scale from on-screen pixels to saved pixels, used to find the watermark's centre in
            // the file.
            float scale = saved.getWidth() / (float) editor.layoutZoom.getWidth();
            assertColor(ORANGE, saved.getPixel(1, 1));
            assertColor(Color.BLUE, middle(saved));
            int corner = saved.getPixel((int) ((mark.getLeft() + mark.getWidth() / 2) * scale), (int) ((mark.getTop() + mark.getHeight() / 2) * scale));
            // With the watermark the corner is magenta; without it, the frame's orange shows
            // there.
            assertColor(choice == R.id.withwatermark ? Color.MAGENTA : ORANGE, corner);
        }
        // Emptied again, so the reopened editor has to work from what was stored in Prefs.
        AdConfig.rewardFrameSave = ""; // a later launch, a new process: the editor reads the stored config
        // A new editor is opened with the same intent the previous one had.
        open(editor.getIntent());
        waitFor(() -> editor.frameImageBitmap != null);
        // Saving without the watermark must still produce a decodable file.
        assertNotNull(save(R.id.withoutwatermark));
    }

    @Test
    public void backWithChangesAsksBeforeLeaving() throws Exception {
        openFrame();
        // With a frame open, back must not finish the editor at once.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's click handler runs during idle, after which the editor is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFilterPickedInItsPanelReachesTheFilterLayerWithApplyCancelAndOriginal() throws Exception {
        // Set before opening, so the filter panel is built with this index.
        AppConfig.filterIndex = 2;
        openFrame();
        // The tool is clicked directly rather than tapped, since nothing lies over it yet.
        tool(R.string.tool_filter).performClick();
        pickItem(R.id.listFilter, 1);
        waitFor(() -> editor.filterList.getEditedBitmap() != null);
        // The filter layer is a bitmap as wide as layoutZoom.
        Bitmap layer = ((BitmapDrawable) editor.photoFilter.getDrawable()).getBitmap();
        assertEquals(editor.layoutZoom.getWidth(), layer.getWidth());
        // The first picked filter is expected to turn the middle purple.
        assertColor(Color.rgb(160, 0, 160), middle(layer));
        touch(editor.findViewById(R.id.filterApply));
        touch(tool(R.string.tool_filter));
        pickItem(R.id.listFilter, 0);
        // A second pick replaces the layer with cyan until Cancel.
        waitFor(() -> layer(editor.photoFilter) == Color.rgb(0, 160, 160));
        touch(editor.findViewById(R.id.filterCancel));
        // Cancel restores the layer that was applied before.
        assertColor(Color.rgb(160, 0, 160), layer(editor.photoFilter));
        touch(tool(R.string.tool_filter));
        touch(editor.findViewById(R.id.filterOriginal));
        // Original clears the edited bitmap, and the layer is no longer purple.
        assertNull(editor.filterList.getEditedBitmap());
        assertNotEquals(Color.rgb(160, 0, 160), layer(editor.photoFilter));
    }

    @Test
    public void aPanelItemThatCannotBeDownloadedEndsInTheProcessingDialog() throws Exception {
        // Filter settings differ from the other filter test, so item 0 needs a download.
        AppConfig.filterIndex = 1;
        openFrame();
        // Stopped after the frame is loaded, so only the panel item's download fails.
        server.stop();
        touch(tool(R.string.tool_filter));
        pickItem(R.id.listFilter, 0);
        // String.valueOf also turns a null message into text, so the comparison cannot throw.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && editor.getString(R.string.panels_processing_message)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void collageOfThreePhotosTakesAnotherLayoutAndSaves() throws Exception {
        // Each photo is named after its colour's int, for example Color.RED gives "-65536.png".
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<String> photos = new ArrayList<>();
        for (int colour : colours) {
            photos.add(photo(colour + ".png", colour, colour));
        }
        open(new Intent().putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_COLLAGE).putExtra("BUNDLE_KEY_GRID_STYLE", 3)
                .putExtra("BUNDLE_KEY_IMAGE_INDEX", 0).putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", photos));
        // Waits for the three cells and for the master tool bar, whose buttons tool looks up.
        waitFor(() -> cells().getChildCount() == 3 && ((ViewGroup) editor.findViewById(R.id.layoutToolsMaster)).getChildCount() > 0);
        // The cell centres as a string, compared later to see that the layout changed.
        String before = Arrays.toString(centres());
        tool(R.string.tool_layout).performClick();
        // Item 2 of the first row of the layout list.
        pickItem(R.id.listLayout, 2);
        waitFor(() -> !before.equals(Arrays.toString(centres())));
        Bitmap saved = save(R.id.withwatermark);
        // Scale from the collage root's on-screen width to the saved width.
        float scale = saved.getWidth() / (float) editor.rootCollage.getWidth();
        int[] at = centres();
        for (int i = 0; i < 3; i++) {
            // Each cell keeps its own photo's colour after the new layout and the save.
            assertColor(colours[i], saved.getPixel((int) (at[2 * i] * scale), (int) (at[2 * i + 1] * scale)));
        }
    }

    private int[] centres() {
        int[] centres = new int[6];
        for (int i = 0; i < 3; i++) {
            View cell = cells().getChildAt(i);
            // Sizes come from the layout params, which hold the requested size even before the
            // next layout pass updates getWidth.
            centres[2 * i] = (int) (cell.getX() + cell.getLayoutParams().width / 2);
            centres[2 * i + 1] = (int) (cell.getY() + cell.getLayoutParams().height / 2);
        }
        return centres;
    }

    @Test
    public void photoModeShowsThePhoto() throws Exception {
        openPhoto();
        Bitmap shown = shown();
        // A quarter of the way across and halfway down lies in the red left half.
        assertColor(Color.RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
    }

    @Test
    public void photoModeRotatesThePhotoAndSavesIt() throws Exception {
        openPhoto();
        // Photo mode first shows a zoom hint over the picture.
        assertTrue(editor.photoTutZoom.isShown());
        touch(editor.layoutZoom); // the hint goes
        // The second tap reaches the picture once the hint is gone.
        touch(editor.layoutZoom);
        touch(tool(R.string.tool_rotate));
        // The 60x40 photo becomes 40x60 after a quarter turn.
        waitFor(() -> editor.photoBitmap.getHeight() > editor.photoBitmap.getWidth());
        touch(tool(R.string.tool_close));
        Bitmap saved = save(R.id.withwatermark);
        assertTrue(saved.getHeight() > saved.getWidth());
        // The red half now lies on top and the blue half below.
        assertColor(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4));
        assertColor(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4));
    }

    @Test
    public void textTypedInTheTextDialogIsAddedOverThePicture() throws Exception {
        openFrame();
        tool(R.string.tool_text).performClick();
        ((EditText) editor.findViewById(R.id.edittext_font)).setText("Ganesh");
        editor.findViewById(R.id.button_font_ok).performClick();
        // Lets the posted addition of the text sticker run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ganesh", ((TextStickerView) editor.relativeStickerContainer.getChildAt(0)).getTextInfo().text);
    }

    @Test
    public void aStickerFromThePickerIsAddedAndStaysOnApply() throws Exception {
        openFrame();
        addSticker();
        touch(tool(R.string.tool_apply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.relativeStickerContainer.getChildCount());
        // The sticker is expected to cover the middle with red after Apply.
        assertColor(Color.RED, middle(shown()));
    }

    @Test
    public void theEffectsResultIsShownAsThePhoto() throws Exception {
        openPhoto();
        tool(R.string.tool_effects).performClick();
        // Effects run in another activity; its result is given back by hand.
        Intent started = started(FilterEffectsActivity.class);
        String green = photo("green.png", Color.GREEN, Color.GREEN);
        // The result carries a file path in the extra the editor reads.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(FilterEffectsActivity.KEY_PATH_FILE_EFFECTS, green));
        shadowOf(Looper.getMainLooper()).idle();
        assertColor(Color.GREEN, middle(shown()));
    }

    /** A sticker picked in the sticker screen, added over the frame. */
    private void addSticker() throws Exception {
        touch(tool(R.string.tool_sticker));
        // Asserts that the sticker screen was started, and consumes its intent.
        Intent started = started(StickerActivityLibSticker.class);
        Activity picker = Robolectric.buildActivity(StickerActivityLibSticker.class, started).setup().get();
        // The sticker grid is the second child of the content view's first child.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Waits until the grid has an adapter with at least one sticker.
        waitFor(() -> grid.getAdapter() != null && grid.getCount() > 0);
        grid.performItemClick(null, 0, 0);
        // The sticker screen's result is handed back to the editor.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStickerMovesByDragFadesByTheOpacityBarAndIsDeleted() throws Exception {
        openFrame();
        addSticker();
        View zoom = editor.layoutZoom;
        // Drags from the centre a third of the width to the right.
        float x = zoom.getWidth() / 2f, y = zoom.getHeight() / 2f, dx = zoom.getWidth() / 3f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN is at x; MOVE and UP are at x + dx, dispatched straight to layoutZoom.
            zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? x : x + dx, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertColor(Color.RED, shown().getPixel((int) (x + dx), (int) y));
        // The middle shows the white cell again once the sticker has left it.
        assertColor(Color.WHITE, middle(shown()));
        SeekBar bar = editor.findViewById(R.id.seekBarAlphaStickerView);
        assertTrue(bar.isShown());
        // A tap at the bar's middle sets the progress there.
        touch(bar);
        Drawable sticker = ((PhotoStickerView) editor.relativeStickerContainer.getChildAt(0)).getCurrentSticker().getDrawable();
        assertTrue(bar.getProgress() < 200);
        // The sticker's drawable alpha follows the bar's progress.
        assertEquals(bar.getProgress(), sticker.getAlpha());
        touch(tool(R.string.tool_delete));
        // Delete removes the only sticker view from the container.
        assertEquals(0, editor.relativeStickerContainer.getChildCount());
    }

    @Test
    public void aSavedPictureHoldsTheAppliedSticker() throws Exception {
        openFrame();
        addSticker();
        touch(tool(R.string.tool_apply));
        // The applied sticker's red is in the middle of the saved file.
        assertColor(Color.RED, middle(save(R.id.withwatermark)));
    }

    @Test
    public void collageBorderSlidersSetCornerSpacingAndSize() throws Exception {
        // Three blue photos, with the first-run hint already dismissed.
        openCollage(3);
        tool(R.string.tool_border).performClick();
        // Cell width before the Size slider moves.
        int width = cells().getChildAt(0).getLayoutParams().width;
        for (int slider : new int[]{R.id.seekBarCorner, R.id.seekBarSpace, R.id.seekBarSize}) {
            // Each slider is tapped at its middle, which sets half of its range.
            touch(editor.findViewById(slider)); // to the middle
        }
        // Corner and space are about half their maxima, within 1.
        assertEquals(editor.managerCollage.getMaxProgressCorner() / 2, editor.managerCollage.getCorner(), 1);
        assertEquals(editor.managerCollage.getMaxProgressSpace() / 2, editor.managerCollage.getSpace(), 1);
        assertTrue(cells().getChildAt(0).getLayoutParams().width < width);
        // The Size slider at its middle scales the collage to half.
        assertEquals(0.5f, editor.managerCollage.getScaleX(), 0.01f);
    }

    @Test
    public void collageBackgroundTakesAPatternAPickedPhotoAndAColourWhichIsSaved() throws Exception {
        openCollage(3);
        tool(R.string.tool_border).performClick();
        // With rounded corners, the cell's top-right corner shows the background.
        touch(editor.findViewById(R.id.seekBarCorner)); // round cells show the background at their corners
        View cell = cells().getChildAt(0);
        // A point 3 px inside the first cell's top-right corner.
        int x = (int) cell.getX() + cell.getLayoutParams().width - 3, y = (int) cell.getY() + 3;
        tool(R.string.tool_background).performClick();
        ViewGroup list = editor.findViewById(R.id.listBackground);
        // The last item is a pattern from the server, with an exact colour checked below.
        list.getChildAt(list.getChildCount() - 1).performClick(); // pattern 2 of the server
        waitFor(() -> AppUtils.captureView(editor.rootCollage).getPixel(x, y) == Color.rgb(200, 240, 250));
        // Item 0 picks the user's own photo through the picker.
        list.getChildAt(0).performClick(); // own photo: every photo on the device is blue
        choosePhotoInPicker();
        waitFor(() -> AppUtils.captureView(editor.rootCollage).getPixel(x, y) == Color.BLUE);
        list.getChildAt(2).performClick(); // #e7e7e7
        // The saved file's red channel at the same, unscaled point is 0xe7 (231) within 3.
        assertEquals(0xe7, Color.red(save(R.id.withwatermark).getPixel(x, y)), 3);
    }

    @Test
    public void anOverlayAndALightPickedInTheirPanelsShowAsLayersWithOpacityApplyCancelAndOriginal() throws Exception {
        // Both indexes are set before opening, so the two panels are built with them.
        AppConfig.overlayIndex = 2;
        AppConfig.filmyIndex = 1;
        openFrame();
        int pink = Color.rgb(255, 200, 220);
        tool(R.string.tool_overlay).performClick();
        pickItem(R.id.listOverlay, 0);
        waitFor(() -> layer(editor.photoOverlay) == pink);
        // The bar's middle gives an alpha of 127, half of 255 rounded down.
        touch(editor.findViewById(R.id.seekBarAlphaOverlay)); // to 50 %
        assertEquals(127, editor.photoOverlay.getImageAlpha());
        touch(editor.findViewById(R.id.OverlayApply));
        tool(R.string.tool_overlay).performClick();
        pickItem(R.id.listOverlay, 1);
        waitFor(() -> layer(editor.photoOverlay) == Color.rgb(200, 220, 255));
        touch(editor.findViewById(R.id.OverlayCancel));
        // Cancel brings back the pink layer that was applied.
        assertEquals(pink, layer(editor.photoOverlay));
        tool(R.string.tool_overlay).performClick();
        touch(editor.findViewById(R.id.OverlayOriginal));
        // Original leaves no picture or a clear one; in both cases alpha is 0.
        assertEquals(0, Color.alpha(layer(editor.photoOverlay)));
        tool(R.string.tool_filmy).performClick();
        pickItem(R.id.listFilmy, 0);
        // The light layer gets its own picture and is shown.
        waitFor(() -> layer(editor.photoFilmy) == Color.rgb(255, 160, 0));
        assertTrue(editor.photoFilmy.isShown());
    }

    /** The middle of a layer's picture, 0 while it has none. */
    private static int layer(android.widget.ImageView view) {
        // 0 is fully transparent, so a missing drawable reads as alpha 0.
        return view.getDrawable() == null ? 0 : middle(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** Blue photos in a collage, opened as MenuActivity.openEditor sends a collage. */
    private void openCollage(int count) throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named by index, for example "0.png" to "2.png" for three photos.
            photos.add(photo(i + ".png", Color.BLUE, Color.BLUE));
        }
        open(new Intent().putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_COLLAGE).putExtra("BUNDLE_KEY_GRID_STYLE", count)
                .putExtra("BUNDLE_KEY_IMAGE_INDEX", 0).putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", photos));
        // Both the cells and the master tool bar must exist before tools are looked up.
        waitFor(() -> cells().getChildCount() == count && ((ViewGroup) editor.findViewById(R.id.layoutToolsMaster)).getChildCount() > 0);
        touch(editor.hint_ly_btn); // the first-run hint lies over the sliders
    }

    @Test
    public void aLayoutTappedInTheListMovesTheCells() throws Exception {
        openCollage(4);
        // Tapped through the window here, unlike the clicks in other tests.
        touch(tool(R.string.tool_layout));
        ViewGroup items = editor.findViewById(R.id.listLayout);
        // the window laid out, as between two frames on a device
        waitFor(() -> items.getChildCount() > 0 && !editor.getWindow().getDecorView().isLayoutRequested());
        touch(((ViewGroup) items.getChildAt(0)).getChildAt(4)); // layout 5: one cell over three
        // Waits because the cells move only after the layout change has been laid out.
        waitFor(() -> box(1).equals("2,161 103x157"));
    }

    @Test
    public void aWideMaskingFrameGetsACellOverEachHole() throws Exception {
        openRangoli();
        // Waits until cell 1 has been measured, so box reads real sizes.
        waitFor(() -> cells().getChildAt(1).getWidth() > 0);
        // the 64x28 frame shown 320 px wide: its holes (4,4 24x20) and (36,4 20x20) times 5
        assertEquals("20,20 120x100 180,20 100x100", box(0) + " " + box(1));
    }

    /** Frame 2 of the "rangoli" category, with what the menu's tap on it leaves: masked, 16:7, two cells. */
    private void openRangoli() throws Exception {
        // Masking, the 16:7 ratio and frame id 2 are set as the menu's tap on this frame leaves
        // them.
        Prefs.putString("is_masking", "True");
        AppPaths.selectedRatio = "16:7";
        FrameAdapter.selectedFrameId = 2;
        // Opening waits for two cells, one per hole.
        openFrame("rangoli", "1", 2);
    }

    /** Cell i's place and size in the collage. */
    private String box(int i) {
        View cell = cells().getChildAt(i);
        // For example, a cell at 20.4,19.6 sized 120x100 gives "20,20 120x100".
        return Math.round(cell.getX()) + "," + Math.round(cell.getY()) + " " + cell.getWidth() + "x" + cell.getHeight();
    }

    /** The "rangoli" category's masking mode, still set, reaches collages (its two holes): one photo, then two with the border sliders. */
    @Test
    public void collagesAfterAMaskingFrameOpenAndTakeTheBorderSliders() throws Exception {
        openRangoli();
        // A one-photo collage opened while masking from the previous step is still set.
        open(new Intent().putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_COLLAGE).putExtra("BUNDLE_KEY_GRID_STYLE", 1)
                .putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", new ArrayList<>(Arrays.asList(photo("one.png", Color.BLUE, Color.BLUE)))));
        // The cell's drawable shows that the collage took its photo.
        waitFor(() -> cell().getDrawable() != null);
        openCollage(2);
        touch(tool(R.string.tool_border));
        touch(editor.findViewById(R.id.seekBarCorner));
        touch(editor.findViewById(R.id.seekBarSpace));
        // The space slider still works after the masking state carried over.
        assertEquals(editor.managerCollage.getMaxProgressSpace() / 2, editor.managerCollage.getSpace(), 1);
    }

    /** On a slow device the Layout tab is tapped while the layout list is still being built: the panel opens and fills once built. */
    @Test
    public void theLayoutTabTappedBeforeTheListIsBuiltOpensThePanel() throws Exception {
        // Holds back the layout list's task until the panel has been checked.
        CountDownLatch built = new CountDownLatch(1);
        // A single thread keeps AsyncTasks in order, so tasks queued after the blocked one also
        // wait.
        ExecutorService serial = Executors.newSingleThreadExecutor(); // AsyncTask's own order: one task after another
        AtomicInteger tasks = new AtomicInteger();
        // Every AsyncTask goes to serial; only the second one waits on the latch before running.
        ShadowPausedAsyncTask.overrideExecutor(task -> serial.execute(tasks.incrementAndGet() != 2 ? task : () -> { // the 2nd: the layout list's
            try {
                built.await();
            } catch (InterruptedException e) {
                // An interrupt is turned into an unchecked exception, because the Runnable cannot
                // throw a checked one.
                throw new IllegalStateException(e);
            }
            task.run();
        }));
        openCollage(3);
        touch(tool(R.string.tool_layout));
        // The panel is already shown while its list is still empty.
        assertTrue(editor.findViewById(R.id.layoutListLayout).isShown());
        // Releasing the latch lets the list's task and any tasks queued behind it run.
        built.countDown();
        ViewGroup items = editor.findViewById(R.id.listLayout);
        waitFor(() -> items.getChildCount() > 0);
        // The first row of the built list holds 38 layouts.
        assertEquals(38, ((ViewGroup) items.getChildAt(0)).getChildCount());
    }
}
