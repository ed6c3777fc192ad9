package com.teldanix.ganeshchaturthiphotoframe.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.teldanix.ganeshchaturthiphotoframe.listener.CollageCallback;
import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.model.MaskItemData;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.CollageItemContainer;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ProjectType;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ZoomDirection;
import com.teldanix.ganeshchaturthiphotoframe.ui.layout.CollageLayout;
import com.technozer.framemasking.MainActivity;

import common.util.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** ManagerCollage in frame mode, called as the editor calls it (initCollage, then setViewSize for the frame). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ManagerCollageTest {
    private static final int W = 300, H = 400;
    private Activity activity;
    private ManagerCollage collage;
    private FrameLayout cells;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prefs.init(activity);
        MainActivity.maskItems.clear();
        ScreenMetrics.loadScreenSize(activity);
        collage = new ManagerCollage(activity, null);
        cells = new FrameLayout(activity);
        cells.setTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");
        collage.addView(cells);
        activity.setContentView(collage);
    }

    private void build(int count, int index) {
        collage.initCollage(activity, ScreenMetrics.screenWidth, new ArrayList<>(), count, index, ProjectType.PHOTO_FRAME, null);
        collage.setViewSize(W, H);
        collage.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        collage.layout(0, 0, W, H);
    }

    private CollageItemContainer cell(int i) {
        return (CollageItemContainer) cells.getChildAt(i);
    }

    /** Touches a cell's photo as a finger would, which selects the cell. */
    private void touch(CollageItemContainer cell) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cell.getImageViewCollage().dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        }
    }

    private String photo() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void buildsOneCellPerPieceOfTheLayoutAtTheFrameSize() {
        build(4, 2);
        ArrayList<FramePiece> pieces = new CollageLayout(W, H).itemsForFour(2);
        assertEquals(4, cells.getChildCount());
        for (int i = 0; i < 4; i++) {
            FramePiece p = pieces.get(i);
            assertEquals(p.getX(), cell(i).getX(), 0.5f);
            assertEquals(p.getY(), cell(i).getY(), 0.5f);
            assertEquals((int) p.getWidth(), cell(i).getWidth());
            assertEquals((int) p.getHeight(), cell(i).getHeight());
        }
    }

    @Test
    public void photoSetOnTheSelectedCellIsDrawnThere() throws Exception {
        build(2, 3);
        touch(cell(1));
        collage.setSelectedItemImage(photo());
        Bitmap shot = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(shot));
        CollageItemContainer selected = cell(1), other = cell(0);
        assertEquals(Color.RED, shot.getPixel((int) (selected.getX() + selected.getWidth() / 2), (int) (selected.getY() + selected.getHeight() / 2)));
        assertEquals(0, shot.getPixel((int) (other.getX() + other.getWidth() / 2), (int) (other.getY() + other.getHeight() / 2)));
    }

    @Test
    public void rotateFlipAndZoomChangeTheSelectedCellsPhotoMatrix() throws Exception {
        build(2, 3);
        touch(cell(0));
        collage.setSelectedItemImage(photo());
        Matrix before = new Matrix(cell(0).getImageViewCollage().getImageMatrix());
        Runnable[] steps = {collage::rotateSelectedItemRight, collage::flipSelectedItem, collage::flipSelectedItemVertical, () -> {
            collage.startZoom(ZoomDirection.ZOOM_IN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            collage.stopZoom();
        }};
        for (Runnable step : steps) {
            step.run();
            Matrix after = new Matrix(cell(0).getImageViewCollage().getImageMatrix());
            assertNotEquals(before, after);
            before = after;
        }
        assertEquals(new Matrix(), cell(1).getImageViewCollage().getImageMatrix());
    }

    @Test
    public void maskModeMakesOneCellPerHoleAndKeepsThemAllOnAFrameChange() {
        Prefs.putString("is_masking", "True");
        MainActivity.maskItems.addAll(Arrays.asList(new MaskItemData("0", "0", "540", "720"), new MaskItemData("540", "720", "540", "720")));
        build(2, 1);
        // design 1080 wide onto the 320 px wide test display
        assertEquals(2, cells.getChildCount());
        assertEquals(160, cell(1).getLayoutParams().width);
        assertEquals(160, cell(1).getX(), 0.5f);
        assertEquals(213, cell(1).getY(), 0.5f);
        // a new frame with three holes (§4.5: only the last cell stayed on screen)
        MainActivity.maskItems.add(new MaskItemData("0", "720", "540", "720"));
        collage.changeItemCount(3, 1);
        assertEquals(3, cells.getChildCount());
    }

    /** §4.6: a new frame re-runs initCollage; the old cells go. */
    @Test
    public void rebuildingReplacesTheCells() {
        build(4, 2);
        build(3, 1);
        assertEquals(3, cells.getChildCount());
    }

    /** §4.7: the zoom buttons before any cell is touched. */
    @Test
    public void zoomWithoutASelectedCellDoesNothing() {
        build(2, 3);
        collage.startZoom(ZoomDirection.ZOOM_IN);
        collage.stopZoom();
        assertEquals(new Matrix(), cell(0).getImageViewCollage().getImageMatrix());
    }
}
