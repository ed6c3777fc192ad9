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
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppInitializer;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.teldanix.ganeshchaturthiphotoframe.sticker.PhotoStickerView;
import com.teldanix.ganeshchaturthiphotoframe.sticker.TextStickerView;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.FrameAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.CollageItemContainer;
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
import org.robolectric.shadows.ShadowDialog;

/** The editor as the menu opens it in frame mode, and in photo and collage mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    private static final int ORANGE = Color.rgb(230, 120, 20), RED = Color.rgb(200, 30, 40);
    private ContentServer server;
    private PhotoEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer().start();
        AppConfig.domainUrl = server.getUrl();
        AppInitializer.initialize();
        ScreenMetrics.loadScreenSize(Robolectric.buildActivity(Activity.class).get());
        // what the menu's category tap leaves behind (ganesh: one cell, not masked, 3:4)
        Prefs.putString("is_masking", "False");
        AppPaths.selectedPath = "3:4";
        FrameAdapter.selectedFrameId = 1;
        FrameAdapter.selectedFrameGroup = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Frame 1 of "ganesh" downloaded where the frame screens keep it, opened as MenuActivity.openEditor does. */
    private void openFrame() throws Exception {
        File frame = new File(Robolectric.buildActivity(Activity.class).get().getFilesDir(), "ganesh/.image_1.png");
        frame.getParentFile().mkdirs();
        try (InputStream in = new URL(server.getUrl() + "/Frame/ganesh/1.webp").openStream()) {
            Files.copy(in, frame.toPath());
        }
        Intent intent = new Intent().putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath()).putExtra("foldername", "ganesh")
                .putExtra("framenumber", "3").putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_FRAME)
                .putExtra("IS_SORT_TAB", false).putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerTab.TATTOO);
        open(intent);
        waitFor(() -> editor.frameImageBitmap != null && cell() != null);
    }

    private void open(Intent intent) throws Exception {
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    private CollageItemContainer cell() {
        ViewGroup cells = editor.managerCollage.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        return (CollageItemContainer) cells.getChildAt(0);
    }

    /** A solid photo in the device's camera folder, where the picker finds it. */
    private static String photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The worded button of a tool bar. */
    private View tool(int bar, int word) {
        ViewGroup tools = editor.findViewById(bar);
        for (int i = 0; i < tools.getChildCount(); i++) {
            if (((TextView) tools.getChildAt(i)).getText().toString().equals(editor.getString(word))) {
                return tools.getChildAt(i);
            }
        }
        throw new AssertionError("no tool " + editor.getString(word));
    }

    private static void touch(View view, int... actions) {
        for (int action : actions) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Picks the named photo in the picker the editor started, and hands its result back. */
    private void pick(String name) {
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), started.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        grid.performItemClick(null, 0, 0);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((String) grid.getItemAtPosition(i)).endsWith(name)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private Bitmap zoomLayout() {
        return AppUtils.captureView(editor.layoutZoom);
    }

    /** Runs the main looper in real time (tasks and downloads run on other threads) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void assertColor(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("#%08x != #%08x", expected, actual), d < 60);
    }

    @Test
    public void frameModeShowsTheFrameOverItsCellAndTheCellTakesAPickedPhoto() throws Exception {
        photo("blue.png", 40, 40, Color.BLUE);
        openFrame();
        Bitmap shown = zoomLayout();
        assertColor(ORANGE, shown.getPixel(2, 2));
        assertColor(Color.WHITE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        touch(cell().getImageViewCollage(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        tool(R.id.layoutToolsBottom, R.string.tool_replace).performClick();
        pick("blue.png");
        shown = zoomLayout();
        assertColor(ORANGE, shown.getPixel(2, 2));
        assertColor(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** The frame with a blue photo in its cell, the cell selected. */
    private void openFrameWithPhoto() throws Exception {
        photo("blue.png", 40, 40, Color.BLUE);
        openFrame();
        touch(cell().getImageViewCollage(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        tool(R.id.layoutToolsBottom, R.string.tool_replace).performClick();
        pick("blue.png");
    }

    @Test
    public void rotateFlipAndZoomToolsChangeTheSelectedCell() throws Exception {
        openFrameWithPhoto();
        Matrix before = new Matrix(cell().getImageViewCollage().getImageMatrix());
        View[] tools = {tool(R.id.layoutToolsBottom, R.string.tool_rotate), tool(R.id.layoutToolsBottom, R.string.tool_flip_h),
                tool(R.id.layoutToolsBottom, R.string.tool_flip_v), tool(R.id.layoutToolsBottom, R.string.tool_zoom_in)};
        for (View tool : tools) {
            touch(tool, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
            Matrix after = new Matrix(cell().getImageViewCollage().getImageMatrix());
            assertNotEquals(before, after);
            before = after;
        }
    }

    @Test
    public void aFrameFromTheStripIsDownloadedAndReplacesTheFrame() throws Exception {
        openFrame();
        tool(R.id.layoutToolsMaster, R.string.tool_frames).performClick();
        RecyclerView strip = editor.findViewById(R.id.horizontal_recycler_view);
        waitFor(() -> strip.getChildCount() > 1);
        strip.getChildAt(1).performClick();
        waitFor(() -> Color.red(zoomLayout().getPixel(2, 2)) == Color.red(RED));
        assertTrue(new File(editor.getFilesDir(), "ganesh/.image_2.png").exists());
        assertEquals(1, ((ViewGroup) cell().getParent()).getChildCount());
    }

    /** Save from the top bar, the given choice in the watermark dialog; the saved file once the result screen opens. */
    private Bitmap save(int choice) throws Exception {
        tool(R.id.layoutToolsTop, R.string.tool_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        assertTrue(path.startsWith(AppPaths.appDirectory + "Picture") && path.endsWith(".jpg"));
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void saveHasFrameAndPhotoWithTheWatermarkOrWithoutItAfterTheRewardedAd() throws Exception {
        openFrameWithPhoto();
        tool(R.id.layoutToolsBottom, R.string.tool_close).performClick();
        View mark = editor.watermark;
        for (int choice : new int[]{R.id.withwatermark, R.id.withoutwatermark}) {
            Bitmap saved = save(choice);
            float scale = saved.getWidth() / (float) editor.layoutZoom.getWidth();
            assertColor(ORANGE, saved.getPixel(1, 1));
            assertColor(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
            int corner = saved.getPixel((int) ((mark.getLeft() + mark.getWidth() / 2) * scale), (int) ((mark.getTop() + mark.getHeight() / 2) * scale));
            assertColor(choice == R.id.withwatermark ? Color.MAGENTA : ORANGE, corner);
        }
    }

    @Test
    public void backWithChangesAsksBeforeLeaving() throws Exception {
        openFrame();
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFilterPickedInItsPanelReachesTheFilterLayer() throws Exception {
        AppConfig.filterIndex = 2;
        openFrame();
        tool(R.id.layoutToolsMaster, R.string.tool_filter).performClick();
        ViewGroup list = editor.findViewById(R.id.listFilter);
        waitFor(() -> list.getChildCount() > 0);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> editor.photoFilter.getDrawable() != null && editor.filterList.getEditedBitmap() != null);
        Bitmap layer = ((BitmapDrawable) editor.photoFilter.getDrawable()).getBitmap();
        assertEquals(editor.layoutZoom.getWidth(), layer.getWidth());
        assertColor(Color.rgb(160, 0, 160), layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
        assertEquals(View.VISIBLE, editor.photoFilter.getVisibility());
    }

    @Test
    public void collageOfThreePhotosTakesAnotherLayoutAndSaves() throws Exception {
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("r.png", 30, 30, Color.RED),
                photo("g.png", 30, 30, Color.GREEN), photo("b.png", 30, 30, Color.BLUE)));
        open(new Intent().putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_COLLAGE).putExtra("BUNDLE_KEY_GRID_STYLE", 3)
                .putExtra("BUNDLE_KEY_IMAGE_INDEX", 0).putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", photos));
        ViewGroup cells = editor.managerCollage.findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        waitFor(() -> cells.getChildCount() == 3 && ((ViewGroup) editor.findViewById(R.id.layoutToolsMaster)).getChildCount() > 0);
        String before = Arrays.toString(bounds(cells));
        tool(R.id.layoutToolsMaster, R.string.tool_layout).performClick();
        ViewGroup layouts = editor.findViewById(R.id.listLayout);
        waitFor(() -> layouts.getChildCount() > 0);
        ((ViewGroup) layouts.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> !before.equals(Arrays.toString(bounds(cells))));
        Bitmap saved = save(R.id.withwatermark);
        float scale = saved.getWidth() / (float) editor.rootCollage.getWidth();
        int[] b = bounds(cells);
        for (int i = 0; i < 3; i++) {
            assertColor(new int[]{Color.RED, Color.GREEN, Color.BLUE}[i], saved.getPixel((int) (b[2 * i] * scale), (int) (b[2 * i + 1] * scale)));
        }
    }

    /** Centres of the cells, in the collage's coordinates. */
    private static int[] bounds(ViewGroup cells) {
        int[] centres = new int[cells.getChildCount() * 2];
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            centres[2 * i] = (int) (cell.getX() + cell.getLayoutParams().width / 2);
            centres[2 * i + 1] = (int) (cell.getY() + cell.getLayoutParams().height / 2);
        }
        return centres;
    }

    /** A photo, left half red and right half blue, opened in photo mode as PhotoDetailActivity does. */
    private void openPhoto() throws Exception {
        Bitmap halves = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Canvas canvas = new Canvas(halves);
        canvas.clipRect(30, 0, 60, 40);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(new Intent().putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", file.getPath()).putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", ScreenType.PHOTO_EDITOR));
        waitFor(() -> editor.photoBitmap != null);
    }

    @Test
    public void photoModeRotatesThePhotoAndSavesIt() throws Exception {
        openPhoto();
        assertTrue(editor.photoTutZoom.isShown());
        touch(editor.layoutZoom, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(tool(R.id.layoutToolsBottom, R.string.tool_rotate), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        waitFor(() -> editor.photoBitmap.getHeight() > editor.photoBitmap.getWidth());
        tool(R.id.layoutToolsBottom, R.string.tool_close).performClick();
        Bitmap saved = save(R.id.withwatermark);
        assertTrue(saved.getHeight() > saved.getWidth());
        assertColor(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4));
        assertColor(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4));
    }

    @Test
    public void textTypedInTheTextDialogIsAddedOverThePicture() throws Exception {
        openFrame();
        tool(R.id.layoutToolsMaster, R.string.tool_text).performClick();
        ((EditText) editor.findViewById(R.id.edittext_font)).setText("Ganesh");
        editor.findViewById(R.id.button_font_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextStickerView text = (TextStickerView) editor.relativeStickerContainer.getChildAt(0);
        assertEquals("Ganesh", text.getTextInfo().text);
    }

    @Test
    public void aStickerFromThePickerIsAddedAndKeptOnApply() throws Exception {
        openFrame();
        tool(R.id.layoutToolsMaster, R.string.tool_sticker).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(StickerActivityLibSticker.class, started).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        waitFor(() -> grid.getAdapter() != null && grid.getCount() > 0);
        grid.performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        PhotoStickerView sticker = (PhotoStickerView) editor.relativeStickerContainer.getChildAt(0);
        tool(R.id.layoutToolsSticker, R.string.tool_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertColor(Color.RED, zoomLayout().getPixel(editor.layoutZoom.getWidth() / 2, editor.layoutZoom.getHeight() / 2));
        assertSame(sticker, editor.relativeStickerContainer.getChildAt(0));
    }

    @Test
    public void theEffectsResultIsShownAsThePhoto() throws Exception {
        openPhoto();
        tool(R.id.layoutToolsMaster, R.string.tool_effects).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(FilterEffectsActivity.class.getName(), started.getComponent().getClassName());
        String green = photo("green.png", 20, 20, Color.GREEN);
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(FilterEffectsActivity.KEY_PATH_FILE_EFFECTS, green));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) editor.photoMain.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertColor(Color.GREEN, shown.getPixel(10, 10));
    }
}

