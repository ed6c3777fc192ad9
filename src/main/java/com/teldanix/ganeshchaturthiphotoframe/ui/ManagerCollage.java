/*
 * Builds and edits a photo collage or photo frame: a set of image containers inside one
 * FrameLayout, each clipped to a shape and given a downscaled bitmap read from a file path.
 * initCollage must run first. It stores the activity and callback, sizes the view from
 * ScreenMetrics, and lays out containers in one of two ways. The first uses a CollageLayout item
 * list, with edge-aware spacing and a clip path per shape. The second, used when the is_masking
 * preference is "True", places mask item data scaled by scaleToScreen. Later changes to space,
 * corner, item count, layout index or view size move or rebuild the containers in list order and
 * then refresh the border view. A listener placed in CollageSettings reports selection and touches
 * back here, and two self-reposting Handler tasks repeat rotate or zoom steps on the selected
 * container until stopped.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.CollageCallback;
import com.teldanix.ganeshchaturthiphotoframe.listener.ItemListener;
import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.model.MaskItemData;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.CollageItemContainer;
import com.teldanix.ganeshchaturthiphotoframe.ui.customview.ViewBorder;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.CollageShape;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ProjectType;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.RotateDirection;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ZoomDirection;
import com.teldanix.ganeshchaturthiphotoframe.ui.layout.CollageLayout;
import com.teldanix.ganeshchaturthiphotoframe.ui.layout.GaneshIconPaths;
import com.teldanix.ganeshchaturthiphotoframe.ui.layout.ShapePaths;
import com.technozer.framemasking.MainActivity;
import common.util.AppLogger;
import common.util.DeviceUtils;
import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A FrameLayout whose static sizing fields and static helpers (scaleToScreen, fitRatioSize,
 * isPointInPolygon) are shared by every instance, while the containers, the selection, the spacing
 * state and the repeat loops belong to one instance.
 */
public class ManagerCollage extends FrameLayout {

    /**
     * Multiplier applied to ratioWidth and ratioHeight in scaleToScreen; with the default 1:1
     * ratio the box to fit is 10000 by 10000, larger than the design size, so fitRatioSize shrinks
     * it into the target instead of growing it.
     */
    static int scaleFactor = 10000;
    /**
     * Reference canvas in which mask item sizes and positions are given; scaleToScreen converts
     * lengths from this canvas to the screen. Being static, it is the same for every instance.
     */
    public static int designWidth = 1080;
    public static int designHeight = 1440;
    /**
     * Screen size read by scaleToScreen. Both start at 1 and, within this class, are set only in
     * the masking branches of resizeAllItems and changeItemCount, so they must hold the real size
     * before addItemsFromMaskingData places mask items.
     */
    public static int screenWidth = 1;
    public static int screenHeight = 1;
    /**
     * Aspect ratio of the collage, multiplied by scaleFactor before it is fitted into the design
     * and screen sizes; the default 1:1 fits a square into each.
     */
    public static int ratioWidth = 1;
    public static int ratioHeight = 1;
    /**
     * Set in initCollage and used to inflate containers, open image streams and read display
     * metrics, so each of those methods needs initCollage to have run.
     */
    private Activity activity;
    private CollageCallback callback;
    /**
     * Parent of every container view, found by tag in initCollage; it is emptied whenever the
     * containers list is rebuilt, so its children and that list stay in step.
     */
    private FrameLayout containerLayout;

    /**
     * Kept for the getter in every case; it reaches the border only when a border exists and there
     * is more than one item.
     */
    private Bitmap backgroundBitmap = null;
    private int backgroundColor = Color.WHITE;

    /**
     * Border overlay, found in initCollage only for photo collages unless supplied through
     * setViewBorder. Most methods check it for null; applyShapeOfIndex uses it directly.
     */
    private ViewBorder viewBorder;

    /**
     * Containers in layout order. Index i pairs with item i of currentItems or itemDataList and
     * with path i of the list given to loadItemImages, so all of these must keep the same order.
     */
    private ArrayList<CollageItemContainer> containers = new ArrayList<>();
    /**
     * Pieces from the last buildItemList call; null if that call had a count outside 1 to 9.
     */
    private ArrayList<FramePiece> currentItems;
    /**
     * Copy of MainActivity.maskItems, cleared and refilled from it on each masking call rather
     * than kept in sync.
     */
    private ArrayList<MaskItemData> itemDataList = new ArrayList<>();

    /**
     * Set when a container reports selection through InteractionListener, or through the setter;
     * every per-item action in this class does nothing while it is null.
     */
    private CollageItemContainer selectedContainer;
    /**
     * corner is the clip radius, space the gap in pixels and size the last percentage given to
     * setSizeScale. applyItemShape reads the space field rather than a parameter, so it must be
     * updated before shapes are rebuilt, as setSpaceAndRefresh does.
     */
    private int corner = 0, space, size;

    /**
     * Size the layout is built against; updateEdgeSpacing and loadBitmapFromPath read it.
     * viewWidth has no initializer and starts at 0 like any float field.
     */
    private float viewWidth, viewHeight = 0f;
    /**
     * Layout variant within the current item count. For a single-item collage it is 1-based,
     * because applyShapeOfIndex reads shapePaths at indexDefine - 1, so 0 would throw.
     */
    private int indexDefine = 0;
    /**
     * Item count; buildItemList returns pieces only for 1 to 9.
     */
    private int totalCollageItemContainer = 2;
    /**
     * Outline paths for a single-item collage, built and scaled in setupWithImages; null in every
     * other setup.
     */
    private ArrayList<Path> shapePaths = null;


    /**
     * Created with no Looper argument, so it posts to the looper of the constructing thread; for a
     * view built by inflation that is the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Each task posts itself again after running, so one post starts a loop that lasts until
     * stopRotate or stopZoom removes it.
     */
    private Runnable rotateTask = new RotateTask();
    private Runnable zoomTask = new ZoomTask();
    /**
     * Read by the tasks on every tick, so a new direction from startRotate or startZoom takes
     * effect on the next step.
     */
    private RotateDirection rotateMode;
    private ZoomDirection zoomMode;

    /**
     * Builds FramePiece lists for one view size; onViewSizeChanged replaces it so later builds use
     * the new size.
     */
    private CollageLayout layoutBuilder;
    /**
     * Slider maxima derived from collageSize in initCollage for photo collages; they stay 0 for
     * frames unless set.
     */
    private int maxProgressCorner;
    private int maxProgressSpace;

    /**
     * Posts one RotateTask run after rotateDelay ms; RotateTask calls this again at its end, which
     * keeps the loop going.
     */
    private void startRotateLoop() {
        handler.postDelayed(rotateTask, rotateDelay);
    }

    /**
     * Fits a container inside its FramePiece with the given gap. Sizes are recomputed from the
     * unchanged piece each time, so repeated calls with different gaps do not pile up. The
     * container's tag must already hold its FramePiece, as addItemsFromFrameData and
     * resizeAllItems set it.
     */
    private void layoutItemWithSpace(int space, CollageItemContainer container) {
        AppLogger.trace("ManagerCollage", "setManagerViewItemCollage is call");
        FramePiece framePiece = (FramePiece) container.getTag();

        // Pieces marked for edge spacing are inset by per-side paddings; the others keep their
        // layout size and only their view scale changes below.
        if (framePiece.hasEdgeSpacing()) {
            // Each side multiplier comes from updateEdgeSpacing. Example: space 20 with the left
            // edge outer (1.0) gives 20, and the right edge inner (0.5) gives 10. A 540 wide piece
            // becomes 510 wide. The neighbour starting at x 540 also loses 10 on its left, leaving
            // 20 px between them, the same as the outer margin.
            float paddingLeft = space * framePiece.getSpaceLeft();
            float paddingRight = space * framePiece.getSpaceRight();
            float paddingTop = space * framePiece.getSpaceTop();
            float paddingBottom = space * framePiece.getSpaceBottom();
            float paddingW = paddingLeft + paddingRight;
            float paddingH = paddingTop + paddingBottom;

            AppLogger.debug("ManagerCollage", "paddingLeft = " + paddingLeft);
            AppLogger.debug("ManagerCollage", "paddingRight = " + paddingRight);
            AppLogger.debug("ManagerCollage", "paddingTop = " + paddingTop);
            AppLogger.debug("ManagerCollage", "paddingBottom = " + paddingBottom);
            AppLogger.debug("ManagerCollage", "paddingW = " + paddingW);
            AppLogger.debug("ManagerCollage", "paddingH = " + paddingH);

            // The position moves by the left and top paddings and each axis loses both of its
            // paddings, so the clip path built afterwards matches the smaller box.
            container.setRealPx(framePiece.getX() + paddingLeft);
            container.setRealPy(framePiece.getY() + paddingTop);
            container.getLayoutParams().width = (int) (framePiece.getWidth() - paddingW);
            container.getLayoutParams().height = (int) (framePiece.getHeight() - paddingH);

            AppLogger.debug("ManagerCollage", "viewItemCollage.getLayoutParams().width = " + container.getLayoutParams().width);
            AppLogger.debug("ManagerCollage", "viewItemCollage.getLayoutParams().height = " + container.getLayoutParams().height);
            AppLogger.debug("ManagerCollage", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        } else if (space != 0) {
            // Scale changes are posted to the container's queue and apply after the current pass.
            // At most one post runs per call: 0.995 for a nonzero gap on a piece without edge
            // spacing, and reset to 1 whenever the gap is 0.
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.setScaleX(0.995f);
                    container.setScaleY(0.995f);
                }
            });
        }
        if (space == 0) {
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.setScaleX(1f);
                    container.setScaleY(1f);
                }
            });
        }

        // Rebuilt last because applyItemShape reads the container's layout size, which the padded
        // branch has just changed.
        applyItemShape(container, framePiece);
    }

    /**
     * Uses rotateDelay too, so zoom and rotate repeat at the same 10 ms interval.
     */
    private void startZoomLoop() {
        handler.postDelayed(zoomTask, rotateDelay);
    }

    /**
     * Delay in ms between repeated rotate or zoom steps; it is declared after its first use but
     * initialized with the object, before any loop can start.
     */
    private int rotateDelay = 10;

    /**
     * Builds the clip path for the piece's shape at the container's current layout size, so that
     * size must be set first. The image view's point list is cleared first so nothing from an
     * earlier shape carries over. Some cases also set the border's draw type and transform; the
     * others leave the border as it was, so with several containers the border ends up as set by
     * the last one that set it.
     */
    private void applyItemShape(CollageItemContainer container, FramePiece framePiece) {
        FrameShape shape = framePiece.getShape();
        float itemW = container.getLayoutParams().width;
        float itemH = container.getLayoutParams().height;
        container.getImageViewCollage().setListPointOfPath(null);
        switch (shape) {
            // The three simple shapes get an outer path at full size and an inner path shrunk by 2
            // * space on each axis. Example: a 500 by 400 container with space 10 and corner 20
            // gives a 500 by 400 outline and a 480 by 380 inner one, both with radius 20.
            case RECT:
                container.setSpace(2 * space);
                container.setPathDefine(ShapePaths.roundRect(itemW, itemH, corner, Path.Direction.CW));
                container.setPathDefineWithCorner(ShapePaths.roundRect(itemW - 2 * space, itemH - 2 * space, corner, Path.Direction.CW));
                if (viewBorder != null) viewBorder.setTypeBorderDraw(CollageShape.NONE);
                break;
            case HEART:
                container.setSpace(2 * space);
                container.setPathDefine(ShapePaths.heart(itemW, itemH));
                container.setPathDefineWithCorner(ShapePaths.heart(itemW - 2 * space, itemH - 2 * space));
                if (viewBorder != null) viewBorder.setTypeBorderDraw(CollageShape.NONE);
                break;
            case CIRCLE:
                container.setSpace(2 * space);
                container.setPathDefine(ShapePaths.circle(itemW, itemH, Path.Direction.CW));
                container.setPathDefineWithCorner(ShapePaths.circle(itemW - 2 * space, itemH - 2 * space, Path.Direction.CW));
                if (viewBorder != null) viewBorder.setTypeBorderDraw(CollageShape.NONE);
                break;
            // Path shapes pass the container itself as a third argument and set only the main
            // path; unlike the three shapes above they set neither the container's space nor a
            // corner path.
            case PATH_RECT:
                container.setPathDefine(ShapePaths.pathRect(itemW, itemH, container));
                break;
            case PATH_2_1:
                container.setPathDefine(ShapePaths.path2_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_2_2:
                container.setPathDefine(ShapePaths.path2_2(itemW, itemH, container));
                break;
            case PATH_2_3:
                container.setPathDefine(ShapePaths.path2_3(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_3);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_2_4:
                container.setPathDefine(ShapePaths.path2_4(itemW, itemH, container));
                break;
            // This case passes PATH_2_3's border type with -1 as the first transform argument; the
            // same pairing recurs below, for example PATH_2_9 with PATH_2_7, and PATH_3_4 with
            // PATH_3_1 using -1 as the second argument.
            case PATH_2_5:
                container.setPathDefine(ShapePaths.path2_5(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_3);
                    viewBorder.setShapeTransform(-1, 1, 0);
                }
                break;
            case PATH_2_6:
                container.setPathDefine(ShapePaths.path2_6(itemW, itemH, container));
                break;
            case PATH_2_7:
                container.setPathDefine(ShapePaths.path2_7(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_7);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_2_8:
                container.setPathDefine(ShapePaths.path2_8(itemW, itemH, container));
                break;
            case PATH_2_9:
                container.setPathDefine(ShapePaths.path2_9(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_7);
                    viewBorder.setShapeTransform(-1, 1, 0);
                }
                break;
            case PATH_2_10:
                container.setPathDefine(ShapePaths.path2_10(itemW, itemH, container));
                break;
            case PATH_2_11:
                container.setPathDefine(ShapePaths.path2_11(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_2_11);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_2_12:
                container.setPathDefine(ShapePaths.path2_12(itemW, itemH, container));
                break;
            case HEXAGON_SHAPE_2:
                container.setPathDefine(ShapePaths.hexagon2(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.HEXAGON_SHAPE_2);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case HEXAGON_SHAPE_7:
                container.setPathDefine(ShapePaths.hexagon7(itemW, itemH, container));
                break;
            case PATH_3_1:
                container.setPathDefine(ShapePaths.path3_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_2:
                container.setPathDefine(ShapePaths.path3_2(itemW, itemH, container));
                break;
            case PATH_3_3:
                container.setPathDefine(ShapePaths.path3_3(itemW, itemH, container));
                break;
            case PATH_3_4:
                container.setPathDefine(ShapePaths.path3_4(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_1);
                    viewBorder.setShapeTransform(1, -1, 0);
                }
                break;
            case PATH_3_5:
                container.setPathDefine(ShapePaths.path3_5(itemW, itemH, container));
                break;
            case PATH_3_6:
                container.setPathDefine(ShapePaths.path3_6(itemW, itemH, container));
                break;
            case PATH_3_7:
                container.setPathDefine(ShapePaths.path3_7(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_7);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_8:
                container.setPathDefine(ShapePaths.path3_8(itemW, itemH, container));
                break;
            case PATH_3_9:
                container.setPathDefine(ShapePaths.path3_9(itemW, itemH, container));
                break;
            case PATH_3_10:
                container.setPathDefine(ShapePaths.path3_10(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_7);
                    viewBorder.setShapeTransform(-1, 1, 0);
                }
                break;
            case PATH_3_11:
                container.setPathDefine(ShapePaths.path3_11(itemW, itemH, container));
                break;
            case PATH_3_12:
                container.setPathDefine(ShapePaths.path3_12(itemW, itemH, container));
                break;
            case PATH_3_13:
                container.setPathDefine(ShapePaths.path3_13(itemW, itemH, container));
                break;
            case PATH_3_14:
                container.setPathDefine(ShapePaths.path3_14(itemW, itemH, container));
                break;
            case PATH_3_15:
                container.setPathDefine(ShapePaths.path3_15(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_15);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_16:
                container.setPathDefine(ShapePaths.path3_16(itemW, itemH, container));
                break;
            case PATH_3_17:
                container.setPathDefine(ShapePaths.path3_17(itemW, itemH, container));
                break;
            case PATH_3_18:
                container.setPathDefine(ShapePaths.path3_18(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_18);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_19:
                container.setPathDefine(ShapePaths.path3_19(itemW, itemH, container));
                break;
            case PATH_3_20:
                container.setPathDefine(ShapePaths.path3_20(itemW, itemH, container));
                break;
            case PATH_3_21:
                container.setPathDefine(ShapePaths.path3_21(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_21);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_22:
                container.setPathDefine(ShapePaths.path3_22(itemW, itemH, container));
                break;
            case PATH_3_23:
                container.setPathDefine(ShapePaths.path3_23(itemW, itemH, container));
                break;
            case PATH_3_24:
                container.setPathDefine(ShapePaths.path3_24(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_24);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_25:
                container.setPathDefine(ShapePaths.path3_25(itemW, itemH, container));
                break;
            case PATH_3_26:
                container.setPathDefine(ShapePaths.path3_26(itemW, itemH, container));
                break;
            case PATH_3_27:
                container.setPathDefine(ShapePaths.path3_27(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_27);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_28:
                container.setPathDefine(ShapePaths.path3_28(itemW, itemH, container));
                break;
            case PATH_3_29:
                container.setPathDefine(ShapePaths.path3_29(itemW, itemH, container));
                break;
            case PATH_3_30:
                container.setPathDefine(ShapePaths.path3_30(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_30);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_31:
                container.setPathDefine(ShapePaths.path3_31(itemW, itemH, container));
                break;
            case PATH_3_32:
                container.setPathDefine(ShapePaths.path3_32(itemW, itemH, container));
                break;
            case PATH_3_33:
                container.setPathDefine(ShapePaths.path3_33(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_33);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_34:
                container.setPathDefine(ShapePaths.path3_34(itemW, itemH, container));
                break;
            case PATH_3_35:
                container.setPathDefine(ShapePaths.path3_35(itemW, itemH, container));
                break;
            case PATH_3_36:
                container.setPathDefine(ShapePaths.path3_36(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_36);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_37:
                container.setPathDefine(ShapePaths.path3_37(itemW, itemH, container));
                break;
            case PATH_3_38:
                container.setPathDefine(ShapePaths.path3_38(itemW, itemH, container));
                break;
            case PATH_3_39:
                container.setPathDefine(ShapePaths.path3_39(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_39);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_40:
                container.setPathDefine(ShapePaths.path3_40(itemW, itemH, container));
                break;
            case PATH_3_41:
                container.setPathDefine(ShapePaths.path3_41(itemW, itemH, container));
                break;
            case PATH_3_42:
                container.setPathDefine(ShapePaths.path3_42(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_42);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_43:
                container.setPathDefine(ShapePaths.path3_43(itemW, itemH, container));
                break;
            case PATH_3_44:
                container.setPathDefine(ShapePaths.path3_44(itemW, itemH, container));
                break;
            case PATH_3_45:
                container.setPathDefine(ShapePaths.path3_45(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_42);
                    viewBorder.setShapeTransform(-1, 1, 0);
                }
                break;
            case PATH_3_46:
                container.setPathDefine(ShapePaths.path3_46(itemW, itemH, container));
                break;
            case PATH_3_47:
                container.setPathDefine(ShapePaths.path3_47(itemW, itemH, container));
                break;
            case PATH_3_48:
                container.setPathDefine(ShapePaths.path3_48(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_48);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_49:
                container.setPathDefine(ShapePaths.path3_49(itemW, itemH, container));
                break;
            case PATH_3_50:
                container.setPathDefine(ShapePaths.path3_50(itemW, itemH, container));
                break;
            case PATH_3_51:
                container.setPathDefine(ShapePaths.path3_51(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_48);
                    viewBorder.setShapeTransform(-1, 1, 0);
                }
                break;
            case PATH_3_52:
                container.setPathDefine(ShapePaths.path3_52(itemW, itemH, container));
                break;
            case PATH_3_53:
                container.setPathDefine(ShapePaths.path3_53(itemW, itemH, container));
                break;
            case PATH_3_54:
                container.setPathDefine(ShapePaths.path3_54(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_54);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_55:
                container.setPathDefine(ShapePaths.path3_55(itemW, itemH, container));
                break;
            case PATH_3_56:
                container.setPathDefine(ShapePaths.path3_56(itemW, itemH, container));
                break;
            case PATH_3_57:
                container.setPathDefine(ShapePaths.path3_57(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_54);
                    viewBorder.setShapeTransform(1, -1, 0);
                }
                break;
            case PATH_3_58:
                container.setPathDefine(ShapePaths.path3_58(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_58);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_59:
                container.setPathDefine(ShapePaths.path3_59(itemW, itemH, container));
                break;
            case PATH_3_60:
                container.setPathDefine(ShapePaths.path3_60(itemW, itemH, container));
                break;
            case PATH_3_61:
                container.setPathDefine(ShapePaths.path3_61(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_3_61);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_3_62:
                container.setPathDefine(ShapePaths.path3_62(itemW, itemH, container));
                break;
            case PATH_3_63:
                container.setPathDefine(ShapePaths.path3_63(itemW, itemH, container));
                break;
            case PATH_4_1:
                container.setPathDefine(ShapePaths.path4_1(itemW, itemH, container));
                break;
            case PATH_4_2:
                container.setPathDefine(ShapePaths.path4_2(itemW, itemH, container));
                break;
            case PATH_4_3:
                container.setPathDefine(ShapePaths.path4_3(itemW, itemH, container));
                break;
            case PATH_4_4:
                container.setPathDefine(ShapePaths.path4_4(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_4);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_5:
                container.setPathDefine(ShapePaths.path4_5(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_5);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_6:
                container.setPathDefine(ShapePaths.path4_6(itemW, itemH, container));
                break;
            case PATH_4_7:
                container.setPathDefine(ShapePaths.path4_7(itemW, itemH, container));
                break;
            case PATH_4_8:
                container.setPathDefine(ShapePaths.path4_8(itemW, itemH, container));
                break;
            case PATH_4_9:
                container.setPathDefine(ShapePaths.path4_9(itemW, itemH, container));
                break;
            case PATH_4_11:
                container.setPathDefine(ShapePaths.path4_11(itemW, itemH, container));
                break;
            case PATH_4_14:
                container.setPathDefine(ShapePaths.path4_14(itemW, itemH, container));
                break;
            case PATH_4_16:
                container.setPathDefine(ShapePaths.path4_16(itemW, itemH, container));
                break;
            case PATH_4_17:
                container.setPathDefine(ShapePaths.path4_17(itemW, itemH, container));
                break;
            case PATH_4_18:
                container.setPathDefine(ShapePaths.path4_18(itemW, itemH, container));
                break;
            case PATH_4_19:
                container.setPathDefine(ShapePaths.path4_19(itemW, itemH, container));
                break;
            case PATH_4_20:
                container.setPathDefine(ShapePaths.path4_20(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_20);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_21:
                container.setPathDefine(ShapePaths.path4_21(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_21);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_22:
                container.setPathDefine(ShapePaths.path4_22(itemW, itemH, container));
                break;
            case PATH_4_23:
                container.setPathDefine(ShapePaths.path4_23(itemW, itemH, container));
                break;
            case PATH_4_24:
                container.setPathDefine(ShapePaths.path4_24(itemW, itemH, container));
                break;
            case PATH_4_25:
                container.setPathDefine(ShapePaths.path4_25(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_25);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_26:
                container.setPathDefine(ShapePaths.path4_26(itemW, itemH, container));
                break;
            case PATH_4_27:
                container.setPathDefine(ShapePaths.path4_27(itemW, itemH, container));
                break;
            case PATH_4_28:
                container.setPathDefine(ShapePaths.path4_28(itemW, itemH, container));
                break;
            case PATH_4_29:
                container.setPathDefine(ShapePaths.path4_29(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_29);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_30:
                container.setPathDefine(ShapePaths.path4_30(itemW, itemH, container));
                break;
            case PATH_4_31:
                container.setPathDefine(ShapePaths.path4_31(itemW, itemH, container));
                break;
            case PATH_4_32:
                container.setPathDefine(ShapePaths.path4_32(itemW, itemH, container));
                break;
            case PATH_4_33:
                container.setPathDefine(ShapePaths.path4_33(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_33);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_34:
                container.setPathDefine(ShapePaths.path4_34(itemW, itemH, container));
                break;
            case PATH_4_35:
                container.setPathDefine(ShapePaths.path4_35(itemW, itemH, container));
                break;
            case PATH_4_36:
                container.setPathDefine(ShapePaths.path4_36(itemW, itemH, container));
                break;
            case PATH_4_37:
                container.setPathDefine(ShapePaths.path4_37(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_4_37);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_4_38:
                container.setPathDefine(ShapePaths.path4_38(itemW, itemH, container));
                break;
            case PATH_4_39:
                container.setPathDefine(ShapePaths.path4_39(itemW, itemH, container));
                break;
            case PATH_4_40:
                container.setPathDefine(ShapePaths.path4_40(itemW, itemH, container));
                break;
            case PATH_5_1:
                container.setPathDefine(ShapePaths.path5_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_2:
                container.setPathDefine(ShapePaths.path5_2(itemW, itemH, container));
                break;
            case PATH_5_3:
                container.setPathDefine(ShapePaths.path5_3(itemW, itemH, container));
                break;
            case PATH_5_4:
                container.setPathDefine(ShapePaths.path5_4(itemW, itemH, container));
                break;
            case PATH_5_5:
                container.setPathDefine(ShapePaths.path5_5(itemW, itemH, container));
                break;
            case PATH_5_6:
                container.setPathDefine(ShapePaths.path5_6(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_6);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_7:
                container.setPathDefine(ShapePaths.path5_6(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_7);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_8:
                container.setPathDefine(ShapePaths.path5_8(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_8);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_9:
                container.setPathDefine(ShapePaths.path5_9(itemW, itemH, container));
                break;
            case PATH_5_10:
                container.setPathDefine(ShapePaths.path5_10(itemW, itemH, container));
                break;
            case PATH_5_11:
                container.setPathDefine(ShapePaths.path5_11(itemW, itemH, container));
                break;
            case PATH_5_12:
                container.setPathDefine(ShapePaths.path5_6(itemW, itemH, container));
                break;
            case PATH_5_13:
                container.setPathDefine(ShapePaths.path5_13(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_13);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_14:
                container.setPathDefine(ShapePaths.path5_14(itemW, itemH, container));
                break;
            case PATH_5_15:
                container.setPathDefine(ShapePaths.path5_15(itemW, itemH, container));
                break;
            case PATH_5_16:
                container.setPathDefine(ShapePaths.path5_16(itemW, itemH, container));
                break;
            case PATH_5_17:
                container.setPathDefine(ShapePaths.path5_17(itemW, itemH, container));
                break;
            case PATH_5_18:
                container.setPathDefine(ShapePaths.path5_18(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_18);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_19:
                container.setPathDefine(ShapePaths.path5_19(itemW, itemH, container));
                break;
            case PATH_5_20:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_5_21:
                container.setPathDefine(ShapePaths.path5_21(itemW, itemH, container));
                break;
            case PATH_5_22:
                container.setPathDefine(ShapePaths.path5_22(itemW, itemH, container));
                break;
            case PATH_5_23:
                container.setPathDefine(ShapePaths.path5_23(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_23);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_55:
                container.setPathDefine(ShapePaths.path5_55(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_55);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_5_66:
                container.setPathDefine(ShapePaths.path5_66(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_5_66);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_6_1:
                container.setPathDefine(ShapePaths.path6_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_6_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_6_2:
                container.setPathDefine(ShapePaths.path6_2(itemW, itemH, container));
                break;
            case PATH_6_3:
                container.setPathDefine(ShapePaths.path6_3(itemW, itemH, container));
                break;
            case PATH_6_4:
                container.setPathDefine(ShapePaths.path6_4(itemW, itemH, container));
                break;
            case PATH_6_5:
                container.setPathDefine(ShapePaths.path6_5(itemW, itemH, container));
                break;
            case PATH_6_6:
                container.setPathDefine(ShapePaths.path6_6(itemW, itemH, container));
                break;
            case PATH_6_7:
                container.setPathDefine(ShapePaths.path6_7(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_6_7);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_6_9:
                // PATH_6_9 to PATH_6_12 and PATH_6_15 to PATH_6_18 all build their outline with
                // path5_20, so at one size they share one outline, and none of them changes the
                // border.
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_10:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_11:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_12:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_13:
                container.setPathDefine(ShapePaths.path6_13(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_6_13);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_6_14:
                container.setPathDefine(ShapePaths.path6_14(itemW, itemH, container));
                break;
            case PATH_6_15:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_16:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_17:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_6_18:
                container.setPathDefine(ShapePaths.path5_20(itemW, itemH, container));
                break;
            case PATH_8_1:
                container.setPathDefine(ShapePaths.path8_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_8_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_8_2:
                container.setPathDefine(ShapePaths.path8_2(itemW, itemH, container));
                break;
            case PATH_8_3:
                container.setPathDefine(ShapePaths.path8_3(itemW, itemH, container));
                break;
            case PATH_8_4:
                container.setPathDefine(ShapePaths.path8_4(itemW, itemH, container));
                break;
            case PATH_8_5:
                container.setPathDefine(ShapePaths.path8_5(itemW, itemH, container));
                break;
            case PATH_8_6:
                container.setPathDefine(ShapePaths.path8_6(itemW, itemH, container));
                break;
            case PATH_8_7:
                container.setPathDefine(ShapePaths.path8_7(itemW, itemH, container));
                break;
            case PATH_8_8:
                container.setPathDefine(ShapePaths.path8_8(itemW, itemH, container));
                break;
            case PATH_9_1:
                container.setPathDefine(ShapePaths.path9_1(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_9_1);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_9_3:
                container.setPathDefine(ShapePaths.path9_3(itemW, itemH, container));
                break;
            case PATH_9_4:
                container.setPathDefine(ShapePaths.path9_4(itemW, itemH, container));
                break;
            case PATH_9_5:
                container.setPathDefine(ShapePaths.path9_5(itemW, itemH, container));
                break;
            case PATH_9_6:
                container.setPathDefine(ShapePaths.path9_6(itemW, itemH, container));
                break;
            case PATH_9_2:
                container.setPathDefine(ShapePaths.path9_2(itemW, itemH, container));
                break;
            case PATH_9_7:
                container.setPathDefine(ShapePaths.path9_7(itemW, itemH, container));
                break;
            case PATH_9_8:
                container.setPathDefine(ShapePaths.path9_8(itemW, itemH, container));
                break;
            case PATH_9_9:
                container.setPathDefine(ShapePaths.path9_9(itemW, itemH, container));
                break;
            case PATH_9_10:
                // PATH_9_10 builds its outline with path8_1, the same builder as PATH_8_1, but
                // leaves the border untouched.
                container.setPathDefine(ShapePaths.path8_1(itemW, itemH, container));
                break;
            case PATH_9_38:
                container.setPathDefine(ShapePaths.path9_38(itemW, itemH, container));
                break;
            case PATH_9_11:
                container.setPathDefine(ShapePaths.path9_11(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_9_10);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_9_29:
                container.setPathDefine(ShapePaths.path9_29(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_9_29);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_9_34:
                container.setPathDefine(ShapePaths.path9_34(itemW, itemH, container));
                break;
            case PATH_9_39:
                container.setPathDefine(ShapePaths.path9_39(itemW, itemH, container));
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.PATH_9_39);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
            case PATH_9_22:
                container.setPathDefine(ShapePaths.path9_22(itemW, itemH, container));
                break;
            case PATH_9_24:
                container.setPathDefine(ShapePaths.path9_24(itemW, itemH, container));
                break;
            case PATH_9_26:
                container.setPathDefine(ShapePaths.path9_26(itemW, itemH, container));
                break;
            case PATH_9_28:
                container.setPathDefine(ShapePaths.path9_28(itemW, itemH, container));
                break;
            // Any shape without its own case clears the clip path and resets the border to no
            // shape with transform 1, 1, 0.
            default:
                container.setPathDefine(null);
                if (viewBorder != null) {
                    viewBorder.setTypeBorderDraw(CollageShape.NONE);
                    viewBorder.setShapeTransform(1, 1, 0);
                }
                break;
        }
    }

    /**
     * Gives the outline chosen by indexDefine to both the border and the first container; the same
     * Path object goes to both. Needs shapePaths built (single-item collages only), indexDefine of
     * at least 1, a non-null viewBorder and at least one container.
     */
    private void applyShapeOfIndex() {
        Path path = shapePaths.get(indexDefine - 1);
        viewBorder.setPathOneShape(path);
        containers.get(0).setPathOneShape(path);
    }

    // Hàm load bitmap từ uri
    private Bitmap loadBitmapFromPath(String path) {
        // Decodes the image at a file path, halves its resolution when it is large, scales it
        // against the view and fixes its rotation using the path. Any exception returns null; a
        // file that does not decode yields a null bitmap whose getWidth call throws, so it also
        // ends in null.
        Bitmap bitmap = null;
        try {
            Uri data = Uri.fromFile(new File(path));
            int inSampleSize = 1; // Giảm chất lượng ảnh để tiết kiệm bộ nhớ

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions without allocating pixels; the stream
            // is then closed and a new one opened for the real decode, because the first one has
            // been consumed.
            options.inJustDecodeBounds = true;
            InputStream imageStream = activity.getContentResolver().openInputStream(data);
            BitmapFactory.decodeStream(imageStream, null, options);
            imageStream.close();
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            options.inJustDecodeBounds = false;
            float viewWidth = this.viewWidth; // Chiều rộng của view
            float viewHeight = this.viewHeight; // Chiều cao của view
            // Halves each side when either side exceeds 1.5 times the view. Example: view 1080 by
            // 1440 and image 4000 by 3000; 4000 > 1620, so it decodes at 2000 by 1500.
            if (imageWidth > viewWidth * 1.5f || imageHeight > viewHeight * 1.5f) {
                inSampleSize = 2;
                options.inSampleSize = inSampleSize;
                InputStream inputStream = activity.getContentResolver().openInputStream(data);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                AppLogger.debug("ManagerCollage", "Giảm chất lượng xuống 1 nửa");
            } else {
                // Đọc bitmap bình thường nếu ảnh không quá lớn
                InputStream inputStream = activity.getContentResolver().openInputStream(data);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }

            float width = 0, height = 0;
            // A bitmap wider than the view is scaled to cover it. Continuing the example: width
            // 1080 gives height 1080 * 1500 / 2000 = 810, below 1440, so height becomes 1440 and
            // width 1440 * 2000 / 1500 = 1920.
            if (bitmap.getWidth() > viewWidth) {
                width = viewWidth;
                height = (width * bitmap.getHeight()) / bitmap.getWidth();
                if (height < viewHeight) {
                    height = viewHeight;
                    width = (height * bitmap.getWidth()) / bitmap.getHeight();
                }
            } else if (bitmap.getHeight() > viewHeight) {
                // A bitmap that fits the width but not the height is scaled to fit inside instead.
                // Example: 900 by 2000 in a 1080 by 1440 view gives height 1440 and width 1440 *
                // 900 / 2000 = 648, narrower than the view.
                height = viewHeight;
                width = (height * bitmap.getWidth()) / bitmap.getHeight();
                if (width > viewWidth) {
                    width = viewWidth;
                    height = (width * bitmap.getHeight()) / bitmap.getWidth();
                }
            } else {
                // A bitmap within both sides keeps its size; the zero pair makes the next step
                // skip scaling.
                width = 0;
                height = 0;
            }

            if (height != 0 && width != 0) {
                // scaleBitmap takes height before width, and the float sizes are truncated to int.
                bitmap = UiHelper.getInstance().scaleBitmap(bitmap, (int) height, (int) width);
            }

            if (bitmap != null) {
                // The returned bitmap is whatever DeviceUtils.fixRotation gives for the decoded
                // bitmap and the original path.
                return DeviceUtils.fixRotation(bitmap, path);
            }

        } catch (Exception e) {
            AppLogger.error("getBitmapFromUri = " + e.toString());
            return null;
        }
        return bitmap;
    }

    /**
     * Returns the layout builder's pieces for a count of 1 to 9 and null for any other count. It
     * also stores the count and index in the fields, so a caller that only wants a list still
     * changes the collage state. A count of 1 ignores the index.
     */
    private ArrayList<FramePiece> buildItemList(int totalCollageItemContainer, int indexDefineCollage) {
        this.totalCollageItemContainer = totalCollageItemContainer;
        this.indexDefine = indexDefineCollage;
        if (totalCollageItemContainer == 1) {
            return layoutBuilder.itemsForOne();
        } else if (totalCollageItemContainer == 2) {
            return layoutBuilder.itemsForTwo(indexDefineCollage);
        } else if (totalCollageItemContainer == 3) {
            return layoutBuilder.itemsForThree(indexDefineCollage);
        } else if (totalCollageItemContainer == 4) {
            return layoutBuilder.itemsForFour(indexDefineCollage);
        } else if (totalCollageItemContainer == 5) {
            return layoutBuilder.itemsForFive(indexDefineCollage);
        } else if (totalCollageItemContainer == 6) {
            return layoutBuilder.itemsForSix(indexDefineCollage);
        } else if (totalCollageItemContainer == 7) {
            return layoutBuilder.itemsForSeven(indexDefineCollage);
        } else if (totalCollageItemContainer == 8) {
            return layoutBuilder.itemsForEight(indexDefineCollage);
        } else if (totalCollageItemContainer == 9) {
            return layoutBuilder.itemsForNine(indexDefineCollage);
        } else {
            return null;
        }
    }

    /**
     * Converts a length from design units to screen pixels by the ratio of the widths of the
     * aspect box fitted into each. Example with 1:1, design 1080 by 1440 and screen 720 by 1200:
     * the design box is 1080 by 1080, the screen box 720 by 720, so the ratio is 2/3 and 540
     * becomes 360.
     */
    public static float scaleToScreen(float src) {
        float[] designBound = fitRatioSize(
                scaleFactor * ratioWidth,
                scaleFactor * ratioHeight,
                designWidth,
                designHeight);

        float[] screenBound = fitRatioSize(
                scaleFactor * ratioWidth,
                scaleFactor * ratioHeight,
                screenWidth,
                screenHeight);

        float ratio = screenBound[0] / designBound[0];
        return src * ratio;
    }

    /**
     * Fit rectangular size where width/height = ratio into desWidth/desHeight rectangular size.
     */
    public static float[] fitRatioSize(int ratioWidth, int ratioHeight, int desWidth, int desHeight) {
        // Fits a box of the given aspect into the destination size and returns width then height.
        float width, height, widthPerHeight, heightPerWidth, maxWidth = desWidth, maxHeight = desHeight;
        width = ratioWidth;
        height = ratioHeight;
        AppLogger.log("testings", maxWidth + "  " + maxHeight + "  and  " + width + "  " + height);

        widthPerHeight = width / height;
        heightPerWidth = height / width;

        // A source larger than the destination on an axis is shrunk to that axis, then shrunk
        // again if the other axis still overflows. Example: 20000 by 10000 into 1080 by 1440 gives
        // 1080 by 540; 10000 by 30000 gives 1080 by 3240, then 480 by 1440.
        if (width > maxWidth) {
            width = maxWidth;
            height = width * heightPerWidth;
            AppLogger.log("testings", "if (wd > wr) " + width + "  " + height);
            if (height > maxHeight) {
                height = maxHeight;
                width = height * widthPerHeight;
                AppLogger.log("testings", "  if (he > hr) " + width + "  " + height);
            } else {
                AppLogger.log("testings", " in else " + width + "  " + height);
            }
        } else if (height > maxHeight) {
            height = maxHeight;
            width = height * widthPerHeight;
            AppLogger.log("testings", "  if (he > hr) " + width + "  " + height);
            if (width > maxWidth) {
                width = maxWidth;
                height = width * heightPerWidth;
            } else {
                AppLogger.log("testings", " in else " + width + "  " + height);
            }
        } else if (widthPerHeight > .75f) {
            // The last three branches run only when the source already fits both sides, and they
            // grow it: width over height above 0.75 fills the width, height over width above 1.5
            // fills the height, and anything between fills the width and clamps the height.
            // Example: 3 by 4 into 1080 by 1440 has exactly 0.75 and 1.33, so it reaches the last
            // branch and gives 1080 by 1440.
            width = maxWidth;
            height = maxWidth * heightPerWidth;
            AppLogger.log("testings", " if (rat1 > .75f) ");
        } else if (heightPerWidth > 1.5f) {
            height = maxHeight;
            width = maxHeight * widthPerHeight;
            AppLogger.log("testings", " if (rat2 > 1.5f) ");
        } else {
            width = maxWidth;
            height = width * heightPerWidth;
            AppLogger.log("testings", " in else ");
            if (height > maxHeight) {
                height = maxHeight;
                width = height * widthPerHeight;
                AppLogger.log("testings", "  if (he > hr) " + width + "  " + height);
            } else {
                AppLogger.log("testings", " in else " + width + "  " + height);
            }
        }

        return new float[]{width, height};
    }

    /**
     * Sets up a photo collage from image paths. The path count becomes the item count, containers
     * are built from mask or frame data, then either the single-item outline or the spacing and
     * corners are applied. Images load last so they land in containers that already exist.
     */
    private void setupWithImages(ArrayList<String> listUri) {
        setTotalCollageItemContainer(listUri.size());
        if (Prefs.getString("is_masking", "").equals("True")) {
            addItemsFromMaskingData();
        } else {
            addItemsFromFrameData();
        }
        if (totalCollageItemContainer == 1) {
            // Outline coordinates are scaled by layout width / 10000; for a 1080 wide view that is
            // 0.108. The paths are transformed in place.
            shapePaths = GaneshIconPaths.buildIconPaths();

            float scale = getLayoutParams().width / 10000.0F;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            for (Path path : shapePaths) {
                path.transform(matrix);
            }
            applyShapeOfIndex();
        } else {
            // Frame-data containers already carry shapes from addItemsFromFrameData; these calls
            // add the edge spacing and the corner radius on top.
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);
            if (viewBorder != null) {
                viewBorder.setSpace(space);
                viewBorder.setCorner(corner);
            }
        }
        loadItemImages(listUri);
    }

    /**
     * Sets up a photo frame from the count and layout index alone; no images load here. Spacing
     * and corners are applied only for frame data, using the current space, which is still 0
     * unless setSpace ran earlier.
     */
    private void setupFrame(int totalCollageItemContainer, int indexDefineCollage) {
        AppLogger.debug("ManagerCollage", "\n");
        AppLogger.debug("ManagerCollage", "PhotoFrame");
        AppLogger.debug("ManagerCollage", "totalCollageItemContainer = " + totalCollageItemContainer);
        AppLogger.debug("ManagerCollage", "indexDefineCollage = " + indexDefineCollage);
        AppLogger.debug("ManagerCollage", "\n");

        setTotalCollageItemContainer(totalCollageItemContainer);
        setIndexDefineCollage(indexDefineCollage);
        if (Prefs.getString("is_masking", "").equals("True")) {
            addItemsFromMaskingData();
        } else {
            addItemsFromFrameData();
            setSpaceAllViewItemCollage(space);
            setCornerAllViewItemCollage(corner);
        }
    }

    // Hàm kiểm tra điểm có nằm trong polygon (Ray Casting Algorithm)
    public static boolean isPointInPolygon(PointF[] polygon, PointF point) {
        if (polygon == null) {
            return true; // Không có vùng hạn chế, luôn cho phép
        }

        int i, j;
        boolean isInside = false;

        // Casts a ray from the point toward smaller x and flips isInside for each edge it crosses.
        // The y test keeps only edges that straddle the point's height, which also rules out a
        // zero divisor below. Example: square (0,0), (10,0), (10,10), (0,10) with point (5,5)
        // crosses only the left edge, at x 0 < 5, so the result is true. An empty array runs no
        // loop and gives false.
        for (i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if (((polygon[i].y < point.y && polygon[j].y >= point.y) ||
                    (polygon[j].y < point.y && polygon[i].y >= point.y)) &&
                    (polygon[i].x <= point.x || polygon[j].x <= point.x)) {

                // x at which the edge meets the point's height; only crossings strictly left of
                // the point count.
                if (polygon[i].x + (point.y - polygon[i].y) / (polygon[j].y - polygon[i].y) *
                        (polygon[j].x - polygon[i].x) < point.x) {
                    isInside = !isInside;
                }
            }
        }

        return isInside;
    }

    /**
     * Images go to containers by index; extra entries, or extra containers (mask cells of a frame
     * with more holes than photos), are left over. A failed load keeps that container's current
     * image.
     */
    public void loadItemImages(ArrayList<String> listUri) {
        // Each image is decoded on the calling thread, one after another, through
        // loadBitmapFromPath.
        int itemCount = Math.min(containers.size(), listUri.size());
        for (int i = 0; i < itemCount; i++) {
            CollageItemContainer container = containers.get(i);
            Bitmap selectedBitmap = loadBitmapFromPath(listUri.get(i));
            if (selectedBitmap != null) {
                container.setImageBitmap(selectedBitmap);
            }
        }
    }

    /**
     * Acts only when the size changes: it writes the new size to the layout params, then
     * onViewSizeChanged rebuilds the layout builder and resizes every item. The same size twice
     * does nothing.
     */
    public void setViewSize(int viewWidth, int viewHeight) {
        if (this.viewWidth != viewWidth || this.viewHeight != viewHeight) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            getLayoutParams().width = viewWidth;
            getLayoutParams().height = viewHeight;
            this.onViewSizeChanged(viewWidth, viewHeight);
        }
    }

    /**
     * The bounds are strict, so a point at x 0 or x viewWidth counts as outside. updateEdgeSpacing
     * relies on this to give pieces on the view border full spacing.
     */
    public boolean isPointInView(Point point) {
        return point.x > 0 && point.x < viewWidth && point.y > 0 && point.y < viewHeight;
    }

    /**
     * Refreshes every container in order, then pushes the current corner and space to the border
     * if there is one.
     */
    public void refreshContainers() {
        if (containers != null) {
            final int size = containers.size();
            for (int i = 0; i < size; i++) {
                containers.get(i).refresh();
            }

            if (viewBorder != null) {
                refreshBorder();
            }
        }
    }

    /**
     * Moves and resizes existing containers for a layout index without adding or removing any, so
     * their count must already match the items. The is_masking preference picks the source: "True"
     * uses mask data scaled to the screen; any other value builds frame pieces, with "False" and
     * the remaining case doing the same work.
     */
    public void resizeAllItems(int indexDefineCollage) {
        if (Prefs.getString("is_masking", "").equals("True")) {
            // The screen size is refreshed first because scaleToScreen reads it; the usable height
            // leaves out 104 dp.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels - UiHelper.dpToPx(activity, 104);
            indexDefine = indexDefineCollage;

            itemDataList.clear();
            // Mask data must have at least one entry per container, since entry i is read for
            // every container.
            itemDataList.addAll(MainActivity.maskItems);

            if (itemDataList == null) {
                AppLogger.debug("ManagerCollage", "resizeAllViewItemCollage listItemCollage = null");
                return;
            }
            // A single-item photo collage has no per-item layout; only its outline is swapped.
            if (totalCollageItemContainer == 1 && CollageSettings.projectType == ProjectType.PHOTO_COLLAGE) {
                applyShapeOfIndex();
            } else {
                final int size = containers.size();
                for (int i = 0; i < size; i++) {
                    CollageItemContainer container = containers.get(i);
                    MaskItemData itemData = itemDataList.get(i);
                    // Mask sizes and positions are strings in design units, parsed as floats here
                    // and scaled to pixels.
                    container.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemData.getWidth()));
                    container.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemData.getHeight()));
                    container.setX(scaleToScreen(Float.parseFloat(itemData.getX())));
                    container.setY(scaleToScreen(Float.parseFloat(itemData.getY())));
                    container.applyResize();
                }
            }
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            indexDefine = indexDefineCollage;

            currentItems = buildItemList(totalCollageItemContainer, indexDefineCollage);

            if (currentItems == null) {
                AppLogger.debug("ManagerCollage", "resizeAllViewItemCollage listItemCollage = null");
                return;
            }

            if (totalCollageItemContainer == 1 && CollageSettings.projectType == ProjectType.PHOTO_COLLAGE) {
                applyShapeOfIndex();
            } else {
                final int size = containers.size();
                for (int i = 0; i < size; i++) {
                    CollageItemContainer container = containers.get(i);
                    // currentItems must hold at least one piece per container. The size comes from
                    // the unpadded piece, then the edge multipliers are set. The tag must be set
                    // before layoutItemWithSpace because that call reads the piece from the tag,
                    // then insets the box and rebuilds the shape at the padded size.
                    FramePiece framePiece = currentItems.get(i);
                    container.getLayoutParams().width = (int) framePiece.getWidth();
                    container.getLayoutParams().height = (int) framePiece.getHeight();
                    container.setRealPx(framePiece.getX());
                    container.setRealPy(framePiece.getY());
                    framePiece = updateEdgeSpacing(framePiece);
                    applyItemShape(container, framePiece);
                    container.setTag(framePiece);
                    layoutItemWithSpace(space, container);
                    container.applyResize();
                }
            }
        } else {
            // Same steps as the "False" branch; reached when the preference is missing or holds
            // any other value.
            indexDefine = indexDefineCollage;

            currentItems = buildItemList(totalCollageItemContainer, indexDefineCollage);

            if (currentItems == null) {
                AppLogger.debug("ManagerCollage", "resizeAllViewItemCollage listItemCollage = null");
                return;
            }

            if (totalCollageItemContainer == 1 && CollageSettings.projectType == ProjectType.PHOTO_COLLAGE) {
                applyShapeOfIndex();
            } else {
                final int size = containers.size();
                for (int i = 0; i < size; i++) {
                    CollageItemContainer container = containers.get(i);
                    FramePiece framePiece = currentItems.get(i);
                    container.getLayoutParams().width = (int) framePiece.getWidth();
                    container.getLayoutParams().height = (int) framePiece.getHeight();
                    container.setRealPx(framePiece.getX());
                    container.setRealPy(framePiece.getY());
                    framePiece = updateEdgeSpacing(framePiece);
                    applyItemShape(container, framePiece);
                    container.setTag(framePiece);
                    layoutItemWithSpace(space, container);
                    container.applyResize();
                }
            }

        }
    }

    /**
     * Pushes the current corner and space to the border and redraws it; without a border nothing
     * happens.
     */
    public void refreshBorder() {
        if (viewBorder != null) {
            viewBorder.setCornerNotCallSetSpace(corner);
            viewBorder.updateCorner();
            viewBorder.setSpace(space);
            viewBorder.refresh();
        }
    }

    /**
     * Single rotate step on the selected container, separate from the repeating loop.
     */
    public void rotateSelectedItemLeft() {
        if (selectedContainer != null) {
            selectedContainer.rotateLeft();
        }
    }

    public void rotateSelectedItemRight() {
        if (selectedContainer != null) {
            selectedContainer.rotateRight();
        }
    }

    /**
     * Sets the direction, removes any pending tick and starts a fresh loop, so repeated calls
     * never stack loops; it keeps running until stopRotate.
     */
    public void startRotate(RotateDirection mode) {
        rotateMode = mode;
        stopRotate();
        startRotateLoop();
    }

    public void stopRotate() {
        handler.removeCallbacks(rotateTask);
    }

    /**
     * Places a new listener in the static CollageSettings.listener, so the last instance to call
     * this is the one that gets the events sent through it.
     */
    public void setInteractionListener() {
        CollageSettings.listener = new InteractionListener();
    }

    /**
     * Acts only for photo collages with a selection: every other container gets updateFocus(focus,
     * true) and the selected one gets updateFocus(false, false). Frames skip it entirely.
     */
    public void updateOtherItemsFocus(boolean focus) {
        if (selectedContainer != null) {
            if (CollageSettings.projectType == ProjectType.PHOTO_COLLAGE) {
                for (CollageItemContainer container : containers) {
                    if (container != selectedContainer) {
                        container.updateFocus(focus, true);
                    }
                }
                selectedContainer.updateFocus(false, false);
            }
        }
    }

    /**
     * Receives container events through CollageSettings.listener, keeps the selection here and
     * passes the rest on to callback.
     */
    class InteractionListener implements ItemListener {

        @Override
        public void onItemSelected(CollageItemContainer collageItemContainer) {
            // onSelectedItemChanged fires only when another container was already selected; the
            // first selection and reselecting the same container do not fire it.
            if (selectedContainer != null) {
                if (selectedContainer != collageItemContainer) {
                    callback.onSelectedItemChanged();
                }
            }
            selectedContainer = collageItemContainer;
            updateOtherItemsFocus(true);
        }

        @Override
        public void onItemChanged() {
            // Change and lock events are passed on only when a callback is set.
            if (callback != null) {
                callback.onItemChanged();
            }
        }

        @Override
        public void onLockChanged(boolean lock) {
            if (callback != null) {
                callback.onLockChanged(lock);
            }
        }

        @Override
        public void onItemTouch(View view, MotionEvent motionEvent) {
            // Asks the callback for alpha 0.7 while a finger is down and 1 on release; other
            // actions leave the alpha as it is.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (callback != null) {
                    callback.setTouchAlpha(0.7f);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (callback != null) {
                    callback.setTouchAlpha(1f);
                }
            }
        }

    }

    class RotateTask implements Runnable {

        /**
         * One rotate step per tick in the current direction, then it posts itself again; with no
         * selection it skips the step but keeps looping.
         */
        @Override
        public void run() {
            if (selectedContainer != null) {
                if (rotateMode == RotateDirection.ROTATE_L) {
                    selectedContainer.rotateLeft();
                } else {
                    selectedContainer.rotateRight();
                }
            }
            startRotateLoop();
        }
    }

    /**
     * Scales the whole view by a percentage: 100 is full size, 150 gives 1.5, and anything below
     * 10 is held at 0.1. The border receives the raw percentage, not the clamped factor.
     */
    public void setSizeScale(int scale) {
        size = scale;
        float scaleF = scale / 100f;
        if (scaleF < 0.1f) scaleF = 0.1f;

        setScaleX(scaleF);
        setScaleY(scaleF);

        if (viewBorder != null) {
            viewBorder.setSize(scale);
            viewBorder.refresh();
        }
        AppLogger.debug("ManagerCollage", "sizeChange size = " + getWidth() * scaleF);
    }

    /**
     * Stores the gap and lays out the items again unless there is only one; the border is updated
     * in both cases.
     */
    public void setSpaceAndRefresh(int space) {
        this.space = space;
        if (totalCollageItemContainer != 1) {
            setSpaceAllViewItemCollage(space);
        }

        if (viewBorder != null) {
            viewBorder.setSpace(this.space);
            viewBorder.refresh();
        }
    }

    /**
     * Changes the number of items. With masking on, every container is rebuilt from mask data and
     * the new count only updates the fields. Otherwise containers are reused by index, new ones
     * inflated or surplus ones removed from the end. Each container then gets its new piece's
     * size, position and tag with applyLayout, without spacing or shapes. Equal counts change only
     * the stored fields.
     */
    public void changeItemCount(int newTotalCollageItemContainer, int newIndexDefineCollage) {
        if (Prefs.getString("is_masking", "").equals("True")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels - UiHelper.dpToPx(activity, 104);

            itemDataList.clear();
            itemDataList.addAll(MainActivity.maskItems);

            int listItemSize = itemDataList.size();

            LayoutInflater inflater = LayoutInflater.from(activity);

            // The existing containers and their views are dropped and new ones are inflated, so
            // nothing set on the old containers is kept.
            containers.clear();
            containerLayout.removeAllViews();
            for (int i = 0; i < listItemSize; i++) {
                CollageItemContainer container = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
                container.init();
                containerLayout.addView(container);
                containers.add(container);
                MaskItemData itemData = itemDataList.get(i);
                container.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemData.getWidth()));
                container.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemData.getHeight()));
                container.setX(scaleToScreen(Float.parseFloat(itemData.getX())));
                container.setY(scaleToScreen(Float.parseFloat(itemData.getY())));
                container.applyLayout();
            }
            refreshContainers();
        } else if (Prefs.getString("is_maksing", "").equals("False")) {
            // Growing: pieces past the current container count get newly inflated containers.
            // Example: going from 2 to 4 reuses containers 0 and 1 and inflates 2 and 3.
            if (newTotalCollageItemContainer > totalCollageItemContainer) {
                currentItems = buildItemList(newTotalCollageItemContainer, newIndexDefineCollage);

                int listItemSize = currentItems.size();

                LayoutInflater inflater = LayoutInflater.from(activity);
                int size = containers.size();

                for (int i = 0; i < listItemSize; i++) {
                    CollageItemContainer container;
                    if (i < size) {
                        container = containers.get(i);
                    } else {
                        container = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
                        container.init();
                        containerLayout.addView(container);
                        containers.add(container);
                    }

                    FramePiece piece = currentItems.get(i);
                    container.getLayoutParams().width = (int) piece.getWidth();
                    container.getLayoutParams().height = (int) piece.getHeight();
                    container.setX(piece.getX());
                    container.setY(piece.getY());
                    container.setTag(piece);
                    container.applyLayout();
                }
                refreshContainers();
            } else if (newTotalCollageItemContainer < totalCollageItemContainer) {
                // Shrinking removes the surplus counted from the stored total, not from the
                // container list.
                int numOfRemove = totalCollageItemContainer - newTotalCollageItemContainer;
                int size = containers.size();
                // With fewer containers than need removing, the method returns before the stored
                // count and index change.
                if (size < numOfRemove) {
                    return;
                }
                // Removes from the end. Example: 4 to 2 removes index 3, then index 2. The
                // do-while runs at least once, which fits because the new count is smaller in this
                // branch.
                do {
                    FrameLayout frameLayout = containers.remove(--size);
                    ViewGroup parentViewGroup = (ViewGroup) frameLayout.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(frameLayout);
                    }
                } while (--numOfRemove > 0);

                // The remaining containers keep what they hold and get the new layout; shapes and
                // spacing are not rebuilt here.
                currentItems = buildItemList(newTotalCollageItemContainer, newIndexDefineCollage);

                size = currentItems.size();

                for (int i = 0; i < size; i++) {
                    CollageItemContainer container = containers.get(i);
                    FramePiece piece = currentItems.get(i);
                    container.getLayoutParams().width = (int) piece.getWidth();
                    container.getLayoutParams().height = (int) piece.getHeight();
                    container.setX(piece.getX());
                    container.setY(piece.getY());
                    container.setTag(piece);
                    container.applyLayout();
                }
                refreshContainers();
            }
        } else {
            // Same grow and shrink steps as the branch above, taken when that branch's preference
            // check does not match.
            if (newTotalCollageItemContainer > totalCollageItemContainer) {
                currentItems = buildItemList(newTotalCollageItemContainer, newIndexDefineCollage);

                int listItemSize = currentItems.size();

                LayoutInflater inflater = LayoutInflater.from(activity);
                int size = containers.size();

                for (int i = 0; i < listItemSize; i++) {
                    CollageItemContainer container;
                    if (i < size) {
                        container = containers.get(i);
                    } else {
                        container = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
                        container.init();
                        containerLayout.addView(container);
                        containers.add(container);
                    }

                    FramePiece piece = currentItems.get(i);
                    container.getLayoutParams().width = (int) piece.getWidth();
                    container.getLayoutParams().height = (int) piece.getHeight();
                    container.setX(piece.getX());
                    container.setY(piece.getY());
                    container.setTag(piece);
                    container.applyLayout();
                }
                refreshContainers();
            } else if (newTotalCollageItemContainer < totalCollageItemContainer) {
                int numOfRemove = totalCollageItemContainer - newTotalCollageItemContainer;
                int size = containers.size();
                if (size < numOfRemove) {
                    return;
                }
                do {
                    FrameLayout frameLayout = containers.remove(--size);
                    ViewGroup parentViewGroup = (ViewGroup) frameLayout.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(frameLayout);
                    }
                } while (--numOfRemove > 0);

                currentItems = buildItemList(newTotalCollageItemContainer, newIndexDefineCollage);

                size = currentItems.size();

                for (int i = 0; i < size; i++) {
                    CollageItemContainer container = containers.get(i);
                    FramePiece piece = currentItems.get(i);
                    container.getLayoutParams().width = (int) piece.getWidth();
                    container.getLayoutParams().height = (int) piece.getHeight();
                    container.setX(piece.getX());
                    container.setY(piece.getY());
                    container.setTag(piece);
                    container.applyLayout();
                }
                refreshContainers();
            }
        }
        // Stored at the end in every path that does not return early.
        this.totalCollageItemContainer = newTotalCollageItemContainer;
        this.indexDefine = newIndexDefineCollage;
    }

    class ZoomTask implements Runnable {

        /**
         * Same loop as RotateTask, stepping the selected container's zoom in or out on each tick.
         */
        @Override
        public void run() {
            if (selectedContainer != null) {
                if (zoomMode == ZoomDirection.ZOOM_IN) {
                    selectedContainer.zoomInStep();
                } else {
                    selectedContainer.zoomOutStep();
                }
            }
            startZoomLoop();
        }
    }

    /**
     * Sets the direction, removes any pending tick and starts a fresh loop; it runs until
     * stopZoom.
     */
    public void startZoom(ZoomDirection mode) {
        zoomMode = mode;
        stopZoom();
        startZoomLoop();
    }

    /**
     * Stops the loop and ends the zoom on the selected container's image, if there is a selection.
     */
    public void stopZoom() {
        handler.removeCallbacks(zoomTask);
        if (selectedContainer != null) selectedContainer.getImageViewCollage().endZoom();
    }

    public void initCollage(Activity activity, int collageSize, ArrayList<String> listUri,
                            int totalCollageItemContainer, int indexDefineCollage, ProjectType projectType, CollageCallback callback) {
        // Entry point that must run before any other method. It sizes the view from ScreenMetrics,
        // finds the child views by tag, creates the layout builder for that size, and publishes
        // the project type and listener in CollageSettings. Then it sets up either a collage with
        // images or a frame; listUri is used only for collages.
        this.activity = activity;
        this.callback = callback;
        this.totalCollageItemContainer = totalCollageItemContainer;
        this.indexDefine = indexDefineCollage;

        getLayoutParams().width = ScreenMetrics.screenWidth;
        getLayoutParams().height = ScreenMetrics.screenHeight;
        // The view size fields take the values just written to the layout params, before the
        // layout builder and edge spacing read them.
        viewWidth = getLayoutParams().width;
        viewHeight = getLayoutParams().height;

        // Both child views are looked up by tag, so the inflated layout must carry these tags.
        containerLayout = findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_GROUP_COLLAGE_CONTAINER");

        layoutBuilder = new CollageLayout(getLayoutParams().width, getLayoutParams().height);

        CollageSettings.projectType = projectType;

        setInteractionListener();

        if (projectType == ProjectType.PHOTO_COLLAGE) {
            // Slider ranges and the starting gap come from collageSize. Example: 1080 gives a
            // space maximum of 90, a corner maximum of 270 and a starting space of 9, with corner
            // at 0.
            maxProgressSpace = collageSize / 12;
            maxProgressCorner = collageSize / 4;

            this.corner = 0;
            this.space = maxProgressSpace / 10;

            AppLogger.debug("ManagerCollage", "totalCollageItemContainer = " + totalCollageItemContainer);
            AppLogger.debug("ManagerCollage", "maxProgressSpace = " + maxProgressSpace);
            AppLogger.debug("ManagerCollage", "maxProgressCorner = " + maxProgressCorner);
            AppLogger.debug("ManagerCollage", "corner = " + corner);
            AppLogger.debug("ManagerCollage", "space = " + space);
            AppLogger.debug("ManagerCollage", ">>>>>>>>>>>>>>>>>>>>>>>>>");

            // The border is a square of collageSize whatever size the view itself has.
            viewBorder = findViewWithTag("LIB_COLLAGE_TAG_LAYOUT_BORDER");
            viewBorder.getLayoutParams().width = collageSize;
            viewBorder.getLayoutParams().height = collageSize;
            viewBorder.setBorderSize(collageSize, collageSize);
            viewBorder.setCorner(corner);
            viewBorder.setSpace(space);
            AppLogger.debug("TAG", "ABC" + collageSize + " " + collageSize);
            setupWithImages(listUri);

        } else if (projectType == ProjectType.PHOTO_FRAME) {
            // Frames get no border view here, so viewBorder stays null unless setViewBorder
            // supplies one.
            setupFrame(totalCollageItemContainer, indexDefineCollage);
        }
    }

    /**
     * Stores the new size, replaces the layout builder so pieces are built for it, and resizes
     * every item with the current layout index.
     */
    public void onViewSizeChanged(int currentWidth, int currentHeight) {
        viewWidth = currentWidth;
        viewHeight = currentHeight;
        layoutBuilder = new CollageLayout(viewWidth, viewHeight);
        resizeAllItems(indexDefine);
    }

    /**
     * Rebuilds all containers from MainActivity.maskItems. Width and height are parsed with
     * Integer.parseInt and must be whole-number strings, while x and y may be decimals. These
     * containers get no tag, so the space and corner methods do not reshape them.
     */
    public void addItemsFromMaskingData() {
        AppLogger.debug("ManagerCollage", "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + totalCollageItemContainer + " indexDefineCollage = " + indexDefine);

        itemDataList.clear();
        itemDataList.addAll(MainActivity.maskItems);

        // The list and child views are cleared before the empty check, so an empty source leaves
        // no containers at all.
        containers.clear();
        containerLayout.removeAllViews();
        if (itemDataList == null || itemDataList.size() == 0) {
            return;
        }

        int listItemSize = itemDataList.size();

        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < listItemSize; i++) {
            CollageItemContainer container = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
            container.init();
            containerLayout.addView(container);
            MaskItemData itemData = itemDataList.get(i);
            // Sizes are converted with scaleToScreen, so the static screen size must already be
            // current.
            container.getLayoutParams().width = (int) scaleToScreen(Integer.parseInt(itemData.getWidth()));
            container.getLayoutParams().height = (int) scaleToScreen(Integer.parseInt(itemData.getHeight()));
            container.setX(scaleToScreen(Float.parseFloat(itemData.getX())));
            container.setY(scaleToScreen(Float.parseFloat(itemData.getY())));
            containers.add(container);
        }

        if (viewBorder != null) {
            // The border gets the container list only once all containers are in it.
            viewBorder.setListItemCollage(containers);
        }
    }

    /**
     * viewWidth and viewHeight must be set first because updateEdgeSpacing reads them. Each
     * container's size is written before applyItemShape reads it. The tag is set last and is later
     * read by the space and corner methods.
     */
    public void addItemsFromFrameData() {
        AppLogger.debug("ManagerCollage", "addItemCollage_To_LayoutListViewItemCollage is call totalCollageItemContainer = " + totalCollageItemContainer + " indexDefineCollage = " + indexDefine);
        // buildItemList also stores the count and index in the fields.
        currentItems = buildItemList(totalCollageItemContainer, indexDefine);
        containers.clear();
        containerLayout.removeAllViews();

        // The old containers are already gone at this point, so a null or empty list leaves the
        // collage with none.
        if (currentItems == null || currentItems.size() == 0) {
            return;
        }

        int listItemSize = currentItems.size();

        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < listItemSize; i++) {
            CollageItemContainer container = (CollageItemContainer) inflater.inflate(R.layout.pf_lib_collage_collage_item_container, null);
            container.init();
            containerLayout.addView(container);
            FramePiece framePiece = currentItems.get(i);

            // The first size and position come from the unpadded piece; setSpaceAllViewItemCollage
            // later applies the padding.
            container.getLayoutParams().width = (int) framePiece.getWidth();
            container.getLayoutParams().height = (int) framePiece.getHeight();
            container.setX(framePiece.getX());
            container.setY(framePiece.getY());

            // Edge multipliers are set on the piece before the shape is built and before the piece
            // becomes the tag, so later spacing calls find them.
            framePiece = updateEdgeSpacing(framePiece);
            applyItemShape(container, framePiece);

            container.setTag(framePiece);

            containers.add(container);
        }

        if (viewBorder != null) {
            viewBorder.setListItemCollage(containers);
        }
    }

    /**
     * Gives each side of the piece a spacing multiplier: 0.5 when that side's midpoint lies
     * strictly inside the view, so the gap is shared with a neighbour, and 1.0 when it lies on or
     * past the view edge. It changes and returns the same piece; pieces without edge spacing come
     * back unchanged.
     */
    public FramePiece updateEdgeSpacing(FramePiece framePiece) {
        if (framePiece.hasEdgeSpacing()) {
            // Coordinates are truncated to int first, so a piece at x 539.7 is tested from 539.
            int px = (int) framePiece.getX();
            int py = (int) framePiece.getY();
            int pw = (int) framePiece.getWidth();
            int ph = (int) framePiece.getHeight();

            int centralTopX = px + (pw / 2);
            int centralTopY = py;
            int centralLeftX = px;
            int centralLeftY = py + (ph / 2);
            int centralBottomX = px + (pw / 2);
            int centralBottomY = py + ph;
            int centralRightX = px + pw;
            int centralRightY = centralLeftY;

            Point centralTopPoint = new Point(centralTopX, centralTopY);
            Point centralLeftPoint = new Point(centralLeftX, centralLeftY);
            Point centralBottomPoint = new Point(centralBottomX, centralBottomY);
            Point centralRightPoint = new Point(centralRightX, centralRightY);

            boolean top = isPointInView(centralTopPoint);
            boolean left = isPointInView(centralLeftPoint);
            boolean bottom = isPointInView(centralBottomPoint);
            boolean right = isPointInView(centralRightPoint);

            // Example: view 1080 by 1440 and a piece at 0,0 sized 540 by 1440. Top (270,0), left
            // (0,720) and bottom (270,1440) are outside, giving 1.0; right (540,720) is inside,
            // giving 0.5.
            if (top) {
                framePiece.setSpaceTop(0.5f);
            } else {
                framePiece.setSpaceTop(1.0f);
            }

            if (left) {
                framePiece.setSpaceLeft(0.5f);
            } else {
                framePiece.setSpaceLeft(1.0f);
            }

            if (bottom) {
                framePiece.setSpaceBottom(0.5f);
            } else {
                framePiece.setSpaceBottom(1.0f);
            }

            if (right) {
                framePiece.setSpaceRight(0.5f);
            } else {
                framePiece.setSpaceRight(1.0f);
            }
        }
        return framePiece;
    }

    /**
     * Replaces the selected container's image; a failed load keeps the current image, and with no
     * selection nothing is decoded.
     */
    public void setSelectedItemImage(String imagePath) {
        if (selectedContainer != null) {
            Bitmap selectedBitmap = loadBitmapFromPath(imagePath);
            if (selectedBitmap != null) {
                selectedContainer.setImageBitmap(selectedBitmap);
            }
        }
    }

    /**
     * Stores the radius; with one item nothing else changes, not even the border, whereas
     * setSpaceAndRefresh updates the border in every case.
     */
    public void setCornerAndRefresh(int corner) {
        this.corner = corner;
        if (totalCollageItemContainer != 1) {
            setCornerAllViewItemCollage(corner);
            if (viewBorder != null) {
                viewBorder.setCorner(this.corner);
                viewBorder.refresh();
            }
        }
    }

    /**
     * Flips only the selected container; with no selection nothing happens.
     */
    public void flipSelectedItem() {
        if (selectedContainer != null) {
            selectedContainer.flip();
        }
    }

    public void flipSelectedItemVertical() {
        if (selectedContainer != null) {
            selectedContainer.flipVertical();
        }
    }

    /**
     * One zoom-in step on the selected container, separate from the repeating loop.
     */
    public void zoomSelectedItemIn() {
        if (selectedContainer != null) {
            selectedContainer.zoomIn();
        }
    }

    public Bitmap getBackgroundBitmapCollage() {
        return backgroundBitmap;
    }

    /**
     * The bitmap is stored in every case but reaches the border only when there is a border and
     * more than one item.
     */
    public void setBackgroundBitmapCollage(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
        if (viewBorder != null && totalCollageItemContainer != 1) {
            viewBorder.setCollageBackgroundBitmap(backgroundBitmap);
        }
    }

    public int getBackgroundColorCollage() {
        return backgroundColor;
    }

    /**
     * Passed to the border whatever the item count.
     */
    public void setBackgroundColorCollage(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (viewBorder != null) {
            viewBorder.setCollageBackgroundColor(backgroundColor);
        }
    }

    public CollageItemContainer getCollageItemContainerIsSelected() {
        return selectedContainer;
    }

    /**
     * Sets the selection directly, without the onSelectedItemChanged callback or the focus update
     * that InteractionListener performs.
     */
    public void setCollageItemContainerIsSelected(CollageItemContainer collageItemContainerIsSelected) {
        this.selectedContainer = collageItemContainerIsSelected;
    }

    public int getCorner() {
        return corner;
    }

    /**
     * Stores the radius only; containers keep their shapes until setCornerAllViewItemCollage or
     * setCornerAndRefresh runs.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * Only containers with a FramePiece tag get a new shape; mask cells carry none and take the
     * radius alone.
     */
    public void setCornerAllViewItemCollage(int corner) {
        AppLogger.trace("ManagerCollage", "setCornerAllViewItemCollage is call");
        for (CollageItemContainer container : containers) {
            container.setRadius(corner);
            if (container.getTag() != null) applyItemShape(container, (FramePiece) container.getTag());
        }
    }

    public int getIndexDefineCollage() {
        return indexDefine;
    }

    /**
     * Stores the index only; containers move only when resizeAllItems, applyItemScale or
     * changeItemCount runs.
     */
    public void setIndexDefineCollage(int indexDefineCollage) {
        this.indexDefine = indexDefineCollage;
    }

    public int getMaxProgressCorner() {
        return maxProgressCorner;
    }

    public void setMaxProgressCorner(int maxProgressCorner) {
        this.maxProgressCorner = maxProgressCorner;
    }

    public int getMaxProgressSpace() {
        return maxProgressSpace;
    }

    public void setMaxProgressSpace(int maxProgressSpace) {
        this.maxProgressSpace = maxProgressSpace;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSpace() {
        return space;
    }

    /**
     * Stores the gap only; containers keep their layout until setSpaceAllViewItemCollage or
     * setSpaceAndRefresh runs.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    /**
     * Only containers with a FramePiece tag are relaid out; mask cells carry none. Each container
     * is refreshed after.
     */
    public void setSpaceAllViewItemCollage(int space) {
        AppLogger.trace("ManagerCollage", "setSpaceAllViewItemCollage is call");
        for (CollageItemContainer container : containers) {
            if (container.getTag() != null) layoutItemWithSpace(space, container);
            container.refresh();
        }
    }

    public int getTotalCollageItemContainer() {
        return totalCollageItemContainer;
    }

    /**
     * Stores the count only; no containers are added or removed.
     */
    public void setTotalCollageItemContainer(int totalCollageItemContainer) {
        this.totalCollageItemContainer = totalCollageItemContainer;
    }

    public ViewBorder getViewBorder() {
        return viewBorder;
    }

    /**
     * Replaces the border reference; the container list is not handed to the new border here.
     */
    public void setViewBorder(ViewBorder viewBorder) {
        this.viewBorder = viewBorder;
    }

    /**
     * Constructor used by XML inflation. initCollage must run before any other method, since
     * activity, callback and layoutBuilder start out null.
     */
    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves and resizes existing containers for a layout index using applyLayout, without spacing
     * or shapes, then refreshes them all and stores the index. There must be at least as many
     * containers as items, and for frame data the stored count must be 1 to 9 so that
     * buildItemList returns a list.
     */
    public void applyItemScale(int indexDefineCollage) {
        if (Prefs.getString("is_masking", "").equals("True")) {
            itemDataList.clear();
            itemDataList.addAll(MainActivity.maskItems);

            // Here width and height are parsed as floats, while addItemsFromMaskingData parses
            // them as integers.
            int size = itemDataList.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer container = containers.get(i);
                MaskItemData itemData = itemDataList.get(i);
                container.getLayoutParams().width = (int) scaleToScreen(Float.parseFloat(itemData.getWidth()));
                container.getLayoutParams().height = (int) scaleToScreen(Float.parseFloat(itemData.getHeight()));
                container.setX(scaleToScreen(Float.parseFloat(itemData.getX())));
                container.setY(scaleToScreen(Float.parseFloat(itemData.getY())));
                container.applyLayout();
            }
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            currentItems = buildItemList(totalCollageItemContainer, indexDefineCollage);
            int size = currentItems.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer container = containers.get(i);
                FramePiece framePiece = currentItems.get(i);
                container.getLayoutParams().width = (int) framePiece.getWidth();
                container.getLayoutParams().height = (int) framePiece.getHeight();
                container.setX(framePiece.getX());
                container.setY(framePiece.getY());
                container.setTag(framePiece);
                container.applyLayout();
                AppLogger.debug("TAG_FRAME", "");
                AppLogger.debug("TAG_FRAME", "newIndexDefineCollage = " + indexDefineCollage);
            }
        } else {
            // Same steps as the "False" branch, for a missing or any other preference value.
            currentItems = buildItemList(totalCollageItemContainer, indexDefineCollage);
            int size = currentItems.size();
            for (int i = 0; i < size; i++) {
                CollageItemContainer container = containers.get(i);
                FramePiece framePiece = currentItems.get(i);
                container.getLayoutParams().width = (int) framePiece.getWidth();
                container.getLayoutParams().height = (int) framePiece.getHeight();
                container.setX(framePiece.getX());
                container.setY(framePiece.getY());
                container.setTag(framePiece);
                container.applyLayout();
                AppLogger.debug("TAG_FRAME", "");
                AppLogger.debug("TAG_FRAME", "newIndexDefineCollage = " + indexDefineCollage);
            }
        }
        // All containers are refreshed once, after every one has moved.
        refreshContainers();
        this.indexDefine = indexDefineCollage;
    }
}
