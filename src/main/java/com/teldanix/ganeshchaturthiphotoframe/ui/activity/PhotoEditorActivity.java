/*
 * Runs the photo editing screen in one of three modes taken from the intent extras: a single photo
 * (editor), a collage of several photos, or a photo placed inside a frame. The screen stacks
 * layers: the main photo, the filter, overlay, scratch and filmy images, the library sticker view,
 * the container of per-sticker layers, and the frame view. The tool panels call back into this
 * activity through its many listener interfaces. An asset picked in a panel is downloaded by URL
 * through downloadAsset, which blocks further picks with isReadyForTools until the bitmap arrives,
 * then routes it to the matching layer. A save goes from the watermark dialog through an ad to
 * saveImage, which captures or composes the layers in a background task, writes a JPEG and opens
 * the saved-photo screen; every task is kept in asyncTasks so onDestroy can cancel it.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.AppUtils;
import com.teldanix.ganeshchaturthiphotoframe.LockableScrollView;
import com.teldanix.ganeshchaturthiphotoframe.LogUtil;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.StickerDefaults;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.imagepicker.ui.imagepicker.ImagePicker;
import com.teldanix.ganeshchaturthiphotoframe.listener.CollageCallback;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.picker.model.PickedImage;
import com.teldanix.ganeshchaturthiphotoframe.sheet.OptionsSheetFragment;
import com.teldanix.ganeshchaturthiphotoframe.sticker.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.sticker.PhotoStickerView;
import com.teldanix.ganeshchaturthiphotoframe.sticker.TextStickerView;
import com.teldanix.ganeshchaturthiphotoframe.task.GestureListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.task.TaskCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.ManagerCollage;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.FrameAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.BorderLayout;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.DownloadListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ImageDownloader;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListBackground;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListFilmy;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListFilter;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListFrame;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListLayout;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListOverlay;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ListScratch;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ToolsBottom;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ToolsMasterBottom;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ToolsSticker;
import com.teldanix.ganeshchaturthiphotoframe.ui.components.ToolsTop;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.FrameView;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.TutPinchZoomOverlay;
import com.teldanix.ganeshchaturthiphotoframe.ui.dialog.DialogHelper;
import com.teldanix.ganeshchaturthiphotoframe.ui.dialog.DialogInputText;
import com.teldanix.ganeshchaturthiphotoframe.ui.dialog.ExitDialog;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.EditCategory;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.EffectKind;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ProjectType;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ResultTarget;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.RotateDirection;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.TransformType;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ZoomDirection;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.AdListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.BackgroundListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.BorderListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FileSaveListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FilterListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameIndexListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameSelectListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ImageLoadListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.LifecycleListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.PositionListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ScratchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ShareListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.TextSizeListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ToolbarListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ZoomListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.technozer.framemasking.MainActivity;

import app.ads.AdManager;

import common.util.AppLogger;
import common.util.DeviceUtils;
import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import love.libsticker.StickerActivityLibSticker;
import love.xiaopo.flying.photo.ScaleImageView;
import love.xiaopo.flying.photo.ZoomLayout;
import love.xiaopo.flying.sticker.StickerView;
import love.xiaopo.flying.sticker.Sticker;

/**
 * Implementing every panel's listener interface makes this one object the target of all tool
 * callbacks. Most callbacks hide sticker borders, set isNoChanges to false, and then either change
 * photoBitmap (editor mode) or forward the request to managerCollage (collage and frame modes),
 * depending on editorType.
 */
public class PhotoEditorActivity extends BaseActivity implements LifecycleListener, ToolbarListener, AdListener,
        ShareListener, TextSizeListener, FrameIndexListener, BorderListener, ZoomListener, FilterListener,
        PositionListener, GestureListener, FileSaveListener, PhotoStickerView.ActionListener,
        TextStickerView.ActionListener, View.OnClickListener, BackgroundListener, ScratchListener, CollageCallback {

    /**
     * Static, so it holds the scroll container of the most recently created instance. onCreate
     * assigns it from the layout, and any touch on the sticker root turns its scrolling back on.
     */
    public static LockableScrollView lockScrollView;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;
    @BindView(R.id.frameView)
    FrameView frameView;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    /**
     * Chooses between the editor, collage and frame paths in most methods. onCreate first sets
     * PHOTO_EDITOR; the start-up task then replaces it with the serialized extra, which is null if
     * that extra is absent, and in that case none of the three mode inits runs.
     */
    public ScreenType editorType;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    /**
     * Half-screen-width copy of a photo used as the collage background. initCollageMode fills it
     * for a one-photo collage and onPhotoPicked fills it for a background pick; setBackgroundImage
     * consumes it, and CollageInitListener sets it to null after use.
     */
    public Bitmap pickedBitmap = null;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.photo_overlay)
    ScaleImageView photoOverlay;
    @BindView(R.id.photo_filter)
    ScaleImageView photoFilter;
    @BindView(R.id.photo_scratch)
    ScaleImageView photoScratch;
    @BindView(R.id.photo_filmy)
    ScaleImageView photoFilmy;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.relativeStickerContainer)
    RelativeLayout relativeStickerContainer;
    @BindView(R.id.watermark_img)
    ImageView watermark;
    /**
     * Each runTask call in this class passes a TaskCallback that adds its task here, and onDestroy
     * cancels every entry and then clears the list.
     */
    public ArrayList<LoadingTask> asyncTasks;
    /**
     * File behind the editor photo. The reduce pass in loadPhotoFromPath repoints it at
     * photo_main.jpg; crop, blur and effects results, and applyStickerTool, replace it with their
     * own files. saveAndApplyEffect sends it unchanged when no rotate or flip has happened.
     */
    private String pathFileEditor;
    /**
     * Overwritten from the extras by the start-up task, possibly with null; it is passed to the
     * sticker picker and the bottom tabs only when isSortTab is true.
     */
    private love.libsticker.model.StickerTab firstTabName = love.libsticker.model.StickerTab.TATTOO;
    /**
     * Together with frameWidth, the on-screen frame size that setFrame stores. The filter,
     * overlay, scratch and filmy croppers use it in frame mode and see 0 until the first setFrame.
     */
    private int frameHeight = 0;
    /**
     * Together with collageItemCount, identifies the collage layout. Both are -1 until a mode init
     * runs: editor mode sets 1 and 0, frame mode copies FrameAdapter's selection, and collage mode
     * reads the grid style and image index extras.
     */
    private int collageIndex = -1;
    /**
     * Built on first use and reused after that, so the sort-tab and first-tab extras reflect
     * isSortTab at the first open; only the page index is refreshed on each call.
     */
    private Intent stickerIntent = null;
    /**
     * Set only by transformPhoto and cleared by every photo load. While it is false, the EFFECT
     * branch of saveAndApplyEffect hands over pathFileEditor instead of writing photoBitmap out
     * again.
     */
    private boolean hasEffectApplied = false;
    /**
     * True means nothing is pending. onBackPressed then closes collage and frame screens directly
     * but still shows the exit dialog in editor mode; openSavedPhoto sets it back to true after a
     * save.
     */
    private boolean isNoChanges = true;
    private boolean isSortTab;
    /**
     * Created while the activity is constructed on the main thread, so posted zoom ticks run on
     * the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Set when a double tap opens the dialog for a bordered text layer, and cleared once that
     * dialog confirms an edit; addText clicks reset it to false.
     */
    boolean isEditingText = false;

    /**
     * With prevDy, the zoom layout's last pan offsets, copied from layoutZoom when a pinch ends.
     */
    private float prevDx;
    private float prevDy;

    // Repeats itself every 30 ms while a zoom button is held, stepping the scale towards 8x or 1x
    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // The direction is read from zoomType on every tick, so onZoomIn and onZoomOut
            // can switch it without posting a new runnable.
            PhotoEditorActivity.this.zoomStep = PhotoEditorActivity.this.zoomType == 1 ? 0.05F : -0.05F;
            // Only the content view of layoutZoom is scaled. X and Y take the same step on each
            // tick, so any difference between them stays the same.
            View content = PhotoEditorActivity.this.getZoomContent();
            float scaleX = content.getScaleX();
            float scaleY = content.getScaleY();
            AppLogger.debug("PhotoEditorActivity", "ZOOM X:" + scaleX);
            AppLogger.debug("PhotoEditorActivity", "ZOOM TYPE:" + PhotoEditorActivity.this.zoomType);
            float step = PhotoEditorActivity.this.zoomStep;
            // Zooming in from 1.0 takes 140 ticks of 0.05 to reach 8.0, about 4.2 s at 30 ms per
            // tick. Float rounding can carry X past 8 by up to one step; the next tick then sets X
            // back to exactly 8 and leaves Y as it is.
            if (PhotoEditorActivity.this.zoomType == 1) {
                if (scaleX > 8.0F) {
                    PhotoEditorActivity.this.setViewScale(content, 8.0F, scaleY);
                } else if (scaleX < 8.0F) {
                    PhotoEditorActivity.this.setViewScale(content, scaleX + step, step + scaleY);
                }
            } else if (scaleX <= 1.0F) {
                PhotoEditorActivity.this.setViewScale(content, 1.0F, scaleY);
            } else if (scaleX > 1.0F) {
                PhotoEditorActivity.this.setViewScale(content, scaleX + step, step + scaleY);
            }

            // The runnable posts itself again on every tick, even while clamped, so it keeps
            // running until onZoomIn or onZoomOut removes it on ACTION_UP.
            PhotoEditorActivity.this.scheduleZoomStep();
        }
    };
    /**
     * Receives the library stickerView's events; initStickerView registers it.
     */
    private StickerView.OnStickerOperationListener stickerListener = new PhotoEditorActivity.StickerEventListener();
    /**
     * Sticker in stickerView picked last. The opacity bar reads its drawable, onDeleteSticker
     * removes it in editor mode, and onStickerDeleted sets it back to null.
     */
    private Sticker currentSticker;
    // the sticker layer last touched (or added): delete and the opacity bar act on its sticker
    private PhotoStickerView touchedSticker;

    /**
     * Scale last applied to the zoom content. setViewScale and the pinch end set it;
     * transformPhoto resets the zoom when it is above 1 and then stores 0.
     */
    private float zoomScale = 0.0F;
    /**
     * Every zoom tick overwrites this with +0.05 or -0.05, chosen from zoomType.
     */
    float zoomStep = 0.05F;
    /**
     * With collageScaleY, the border view's scale saved before the capture in saveCollageImage, so
     * the background task can apply it to the border bitmap.
     */
    float collageScaleX;
    float collageScaleY;
    private int collageItemCount = -1;
    /**
     * setBackgroundFromPath compares against this to skip downloading the same background again
     * unless the user picked it.
     */
    private String lastBackgroundPath = "";
    /**
     * onFrameClick sets this to the path of the frame just picked in the strip.
     */
    private String selectedFramePath = "";
    LinearLayout adContainer;
    ShimmerFrameLayout shimmerBannerLayout;
    /**
     * Frame file named in the extras. framePath starts with the same value but onPhotoPicked
     * overwrites it in frame mode; this copy stays, and applyFrameSource case 3 decodes it again.
     */
    public String originalFramePath;
    public String folderName;
    public String frameNumber;
    /**
     * Loader shown when the watermark-free save is chosen; the rewarded ad callbacks dismiss it
     * once loading succeeds or fails.
     */
    Dialog adLoaderDialog;
    /**
     * loadFrameImage sets this to the decoded frame; applyFrameSource copies it into frameBitmap
     * for sources 1 and 2.
     */
    public Bitmap originalFrameBitmap;
    public Bitmap frameBitmap;
    private int frameWidth = 0;
    private BorderLayout borderLayout;
    /**
     * Root capture of the collage that the save task draws into; in frame mode it instead holds
     * the layoutZoom capture.
     */
    Bitmap collageBitmap;
    Bitmap collageBorderBitmap;
    /**
     * Set only in collage mode. The start-up task runs it in onDone after initTools, so the
     * collage sizing happens once the tool lists exist.
     */
    private OnInitCallback collageInitCallback;
    ListFilter filterList;
    private ListBackground backgroundList;

    private ListLayout layoutList;
    private ListFrame frameList;
    private List<FrameItem2> frameItemList;
    @BindView(R.id.anim_hint)
    LottieAnimationView anim_hint;
    @BindView(R.id.hint_ly)
    LinearLayout hint_ly;
    @BindView(R.id.hint_ly_btn)
    Button hint_ly_btn;
    /**
     * Routes the next picked photo to the collage background instead of a cell. onActivityResult
     * clears it after every result, including a cancelled one.
     */
    private boolean isPickingCollagePhoto = false;
    /**
     * 1 means zoom in and 0 means zoom out; the tick reads it each time, so switching buttons
     * changes direction without posting a new runnable.
     */
    private int zoomType;
    /**
     * Starts as the frame file; in frame mode onPhotoPicked replaces it with the photo just chosen
     * for a cell.
     */
    public String framePath;
    /**
     * Editor photo; set only through setPhotoBitmap, which also puts it on screen. The editor save
     * writes this bitmap when no filter is active.
     */
    Bitmap photoBitmap;
    /**
     * Last bitmap passed to setFrame. The frame-mode save scales the layoutZoom capture to its
     * pixel size.
     */
    Bitmap frameImageBitmap;
    DialogInputText inputTextDialog;
    private ToolsMasterBottom masterBottomTools;
    private ToolsBottom bottomTools;
    private ToolsSticker stickerTools;
    private ToolsTop topTools;
    /**
     * False while a download runs. Filter, overlay, scratch, filmy, background and frame picks
     * made meanwhile return without doing anything.
     */
    private boolean isReadyForTools = true;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;

    private ListFilmy filmyList;
    private ListScratch scratchList;
    private ListOverlay overlayList;
    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;
    private OptionsSheetFragment dialogFragment;
    /**
     * Photo paths from the collage extras; frame mode passes the field to initCollage as it is.
     */
    private ArrayList<String> pickedImagePaths;


    /**
     * Each image sticker gets its own PhotoStickerView layer in relativeStickerContainer, apart
     * from the library stickerView. The new layer becomes touchedSticker and the sticker tools'
     * target, so delete and the opacity bar act on it straight away.
     */
    private void addImageSticker(Bitmap bitmap) {
        PhotoStickerView sticker = new PhotoStickerView(this);
        sticker.setMainImageBitmap(bitmap);
        sticker.setActionListener(this);
        sticker.setBorderVisibility(true);
        this.relativeStickerContainer.addView(sticker);
        this.touchedSticker = sticker;
        this.stickerTools.setStickerView(sticker);
    }

    /**
     * Also makes the background view visible. setFrame and CollageInitListener call it with the
     * same size as the zoom layout, so the background matches the picture area.
     */
    private void setViewBackgroundSize(int width, int height) {
        this.viewBackgroundCollage.getLayoutParams().width = width;
        this.viewBackgroundCollage.getLayoutParams().height = height;
        this.viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * Matches one side to the target and derives the other from the aspect ratio, without checking
     * that the derived side fits. Example: 3000x4000 into (1080, 1440) gives factor 0.36 and
     * 1080x1440; 4000x3000 into width 1080 gives factor 0.27 and 1080x810. Square images take the
     * landscape branch; a null bitmap returns null.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bm, int width, int height) {
        if (bm == null) {
            return null;
        }
        int originalWidth = bm.getWidth();
        int originalHeight = bm.getHeight();
        float scaledWidth;
        float scaledHeight;
        if (originalWidth < originalHeight) {
            // Portrait photo: should scale so that scaledHeight == height
            scaledHeight = height;
            float scaleFactor = scaledHeight / originalHeight;
            scaledWidth = scaleFactor * originalWidth;
        } else {
            // Landscape photo: should scale so that scaledWidth == width
            scaledWidth = width;
            float scaleFactor = scaledWidth / originalWidth;
            scaledHeight = scaleFactor * originalHeight;
        }
        // The float sizes are truncated, so 1079.99 becomes 1079; filter false means
        // nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bm, (int) scaledWidth, (int) scaledHeight, false);
    }

    /**
     * zoomType starts at 1, so a zoom tick before any button press steps inward.
     */
    public PhotoEditorActivity() {
        this.zoomType = 1;
    }


    /**
     * The cast requires a BitmapDrawable and throws ClassCastException for any other drawable
     * type. initStickerView uses this to make the three handle icons 50x50 px.
     */
    private Drawable scaleDrawable(Drawable drawable, int scaledWidth, int scaledHeight) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        return new BitmapDrawable(this.getResources(), resizedBitmap);
    }

    private void stopZoom() {
        this.layoutZoom.finishZoom();
    }

    /**
     * This calls requestLayout so the new width and height take effect; setFrame and the collage
     * init call it with the same size as the sticker and background views.
     */
    private void setZoomLayoutSize(int width, int height) {
        this.layoutZoom.getLayoutParams().width = width;
        this.layoutZoom.getLayoutParams().height = height;
        this.layoutZoom.requestLayout();
    }

    /**
     * Lays out a frame bitmap according to the "is_masking" preference. With "True",
     * AppPaths.selectedRatio must be an "integer:integer" ratio, otherwise split or parseInt
     * throws. The collage setup and setFrame run inside the posted block, so they happen only when
     * the main thread runs it.
     */
    private void applyFrameBitmap(Bitmap source) {
        // Only the exact strings True and False are checked; any other value, including the empty
        // default, takes a branch identical to the False one.
        if (Prefs.getString("is_masking", "").equals("True")) {
            String ratio = AppPaths.selectedRatio;

            int finalWidth = 0;
            int finalHeight = 0;
            // Width per ratio, then height with integer division done first: 9:16 gives 810/9*16 =
            // 1440, 16:7 gives 821/16 = 51 and 51*7 = 357, and 3:4 in the last branch gives
            // 1080/3*4 = 1440.
            if (ratio.equals("9:16")) {
                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 810;
                finalHeight = (finalWidth / width) * height;
            } else if (ratio.equals("16:7")) {
                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 821;
                finalHeight = (finalWidth / width) * height;
            } else {

                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 1080;
                finalHeight = (finalWidth / width) * height;
            }

            // Copied to a final local so the posted block can read it.
            final int targetHeight = finalHeight;
            UiHelper.getInstance().runOnMain(new UiAction() {
                @Override
                public void run() {
                    if (ratio.equals("9:16")) {
                        // The ratio-sized copy goes to setFrameBitmap on a new MainActivity
                        // object, while the screen receives a separate copy fitted to a 3:4 box.
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(source, 810, targetHeight));
                    } else if (ratio.equals("16:7")) {
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(source, 821, targetHeight));
                    } else {
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(source, 1080, targetHeight));
                    }
                    // initCollage comes first, so the managerCollage.setViewSize call inside
                    // setFrame sizes the collage that was just built.
                    managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                    // For a screen width of 1080 the box is 1080 by 1080/3*4 = 1440: a portrait
                    // frame is fitted to height 1440, a landscape or square one to width 1080.
                    setFrame(scaleBitmapToFit(source, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                }
            });

        } else {
            if (Prefs.getString("is_masking", "").equals("False")) {
                UiHelper.getInstance().runOnMain(new UiAction() {
                    @Override
                    public void run() {
                        managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrame(source);
                    }
                });
            } else {
                UiHelper.getInstance().runOnMain(new UiAction() {
                    @Override
                    public void run() {
                        managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrame(source);
                    }
                });
            }
        }

    }

    /**
     * Changes only the layout params; the requestLayout in setZoomLayoutSize, called alongside it,
     * starts the layout pass.
     */
    private void setStickerViewSize(int width, int height) {
        this.stickerView.getLayoutParams().width = width;
        this.stickerView.getLayoutParams().height = height;

    }

    /**
     * Composes the picture to save. For a collage, the root and the border layer are captured
     * separately and merged over the collage background, which the screen shows around and
     * between the cells where the border is rounded or shrunk by the size slider. In other
     * non-editor modes, layoutZoom is captured and scaled to frameImageBitmap's pixel size, so the
     * file matches the frame's resolution rather than the screen. onDone rescans the output path.
     */
    private void saveCollageImage(final String outputPath) {
        // Single-element array so the background task body can store the bitmap to save.
        final Bitmap[] result = new Bitmap[1];
        // Captured on the calling thread before the task starts; it stays null outside collage
        // mode.
        final Bitmap background = this.editorType == ScreenType.PHOTO_COLLAGE ? AppUtils.captureView(this.viewBackgroundCollage) : null;
        if (this.editorType == ScreenType.PHOTO_COLLAGE) {

            // The border's scale is saved, its X scale set to 0 so it drops out of the root
            // capture, then restored before the border is captured on its own. Y is never changed,
            // so restoring X alone is enough.
            this.collageScaleX = this.managerCollage.getViewBorder().getScaleX();
            this.collageScaleY = this.managerCollage.getViewBorder().getScaleY();
            this.managerCollage.getViewBorder().setScaleX(0.0F);
            this.collageBitmap = AppUtils.captureView(this.rootCollage);
            this.managerCollage.getViewBorder().setScaleX(this.collageScaleX);
            this.collageBorderBitmap = AppUtils.captureView(this.managerCollage.getViewBorder());
        }

        UiHelper.getInstance().showLoading(this);
        UiHelper.getInstance().runTask(new ItemsCallback() {
            @Override
            public void onRun(boolean cancelled) {
                if (PhotoEditorActivity.this.editorType == ScreenType.PHOTO_COLLAGE) {
                    // The plain border capture is first scaled by the saved border scale, then by
                    // managerCollage's own X scale, so it matches the size of the cells in the
                    // root capture.
                    Matrix matrix = new Matrix();
                    matrix.postScale(PhotoEditorActivity.this.collageScaleX, PhotoEditorActivity.this.collageScaleY);
                    float collageScale = PhotoEditorActivity.this.managerCollage.getScaleX();
                    PhotoEditorActivity.this.collageBorderBitmap = Bitmap.createBitmap(PhotoEditorActivity.this.collageBorderBitmap, 0, 0, PhotoEditorActivity.this.collageBorderBitmap.getWidth(), PhotoEditorActivity.this.collageBorderBitmap.getHeight(), matrix, true);
                    PhotoEditorActivity.this.collageBorderBitmap = UiHelper.getInstance().resizeBitmap(PhotoEditorActivity.this.collageBorderBitmap, (int) ((float) PhotoEditorActivity.this.collageBorderBitmap.getHeight() * collageScale), (int) ((float) PhotoEditorActivity.this.collageBorderBitmap.getWidth() * collageScale));
                    Bitmap stickerBitmap = AppUtils.captureView(PhotoEditorActivity.this.stickerView);
                    Canvas canvas = new Canvas(PhotoEditorActivity.this.collageBitmap);
                    Paint paint = new Paint();
                    // The border view is the collage's background, behind the cells.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    // Centred: each offset is half the size difference, e.g. a 1080-wide capture
                    // and a 1000-wide border give 540 - 500 = 40 px. DST_OVER paints only where
                    // the root capture is still transparent, so the border appears behind the
                    // cells.
                    canvas.drawBitmap(PhotoEditorActivity.this.collageBorderBitmap, (float) (PhotoEditorActivity.this.collageBitmap.getWidth() / 2 - PhotoEditorActivity.this.collageBorderBitmap.getWidth() / 2), (float) (PhotoEditorActivity.this.collageBitmap.getHeight() / 2 - PhotoEditorActivity.this.collageBorderBitmap.getHeight() / 2), paint);
                    // Also DST_OVER, so the captured background fills whatever the root and border
                    // both left transparent.
                    canvas.drawBitmap(background, 0.0F, 0.0F, paint);
                    // Normal drawing again, so the sticker capture lands on top of everything.
                    paint.setXfermode(null);
                    canvas.drawBitmap(stickerBitmap, 0.0F, 0.0F, paint);
                    result[0] = PhotoEditorActivity.this.collageBitmap;
                } else {
                    // captureViewOf returns null when layoutZoom has zero width or height, because
                    // Bitmap.createBitmap throws IllegalArgumentException for that.
                    PhotoEditorActivity.this.collageBitmap = PhotoEditorActivity.this.captureViewOf(PhotoEditorActivity.this.layoutZoom);
                    if (PhotoEditorActivity.this.frameImageBitmap != null) {
                        // Filter false, so the capture is resampled nearest-neighbour to the frame
                        // bitmap's pixel size.
                        result[0] = Bitmap.createScaledBitmap(PhotoEditorActivity.this.collageBitmap, PhotoEditorActivity.this.frameImageBitmap.getWidth(), PhotoEditorActivity.this.frameImageBitmap.getHeight(), false);
                    }
                }
                // saveAndOpenResult runs only after a successful write; onDone hides the loader
                // and scans the path either way.
                if (DeviceUtils.saveBitmapToFile(result[0], outputPath)) {
                    PhotoEditorActivity.this.saveAndOpenResult(outputPath);
                }
            }

            @Override
            public void onDone() {
                UiHelper.getInstance().hideLoading();
                AppUtils.scanMediaFile(PhotoEditorActivity.this, outputPath);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskAdded(LoadingTask task) {
                // Registered so onDestroy can cancel it if the screen closes mid-save.
                PhotoEditorActivity.this.asyncTasks.add(task);
            }
        });
    }

    private View getZoomContent() {
        return this.layoutZoom.getContentView();
    }

    /**
     * With an active filter, the capture of stickerView is written. Otherwise photoBitmap is
     * written, which holds stickers only after onApplyStickers has flattened them into it. onDone
     * scans the path whether or not the write succeeded.
     */
    private void saveEditorImage(final String outputPath) {
        UiHelper.getInstance().showLoading(this);
        UiHelper.getInstance().runTask(new ItemsCallback() {
            @Override
            public void onDone() {
                UiHelper.getInstance().hideLoading();
                AppUtils.scanMediaFile(PhotoEditorActivity.this, outputPath);
            }

            @Override
            public void onRun(boolean cancelled) {
                if (PhotoEditorActivity.this.isFilterActive()) {
                    if (DeviceUtils.saveBitmapToFile(PhotoEditorActivity.this.getStickerViewBitmap(), outputPath)) {
                        PhotoEditorActivity.this.saveAndOpenResult(outputPath);
                    }
                } else if (DeviceUtils.saveBitmapToFile(PhotoEditorActivity.this.photoBitmap, outputPath)) {
                    PhotoEditorActivity.this.saveAndOpenResult(outputPath);
                }

            }
        }, new TaskCallback() {
            @Override
            public void onTaskAdded(LoadingTask task) {
                PhotoEditorActivity.this.asyncTasks.add(task);
            }
        });
    }

    /**
     * Returns null when stickerView.isNoneSticker() is true, which makes applyStickerTool change nothing.
     * Otherwise handles and borders are hidden first, so they do not appear in the capture.
     */
    private Bitmap getStickerBitmapForSave() {
        if (this.stickerView.isNoneSticker()) {
            return null;
        }
        this.setStickerControlsVisible(false);
        return this.getStickerViewBitmap();
    }


    /**
     * Reacts only when the double-tapped view is a text layer. hideStickerBorders inside the loop
     * clears every border, so only the first text layer that still shows a border opens the edit
     * dialog.
     */
    private void selectStickerBorder(View view) {
        if (view instanceof TextStickerView) {
            int count = this.relativeStickerContainer.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = this.relativeStickerContainer.getChildAt(i);
                if (child instanceof TextStickerView) {
                    TextStickerView sticker = (TextStickerView) child;
                    if (sticker.getBorderVisibility()) {
                        this.isEditingText = true;
                        this.hideStickerBorders();
                        this.showTextInputDialog(sticker.getTextInfo(), sticker);
                    }
                }
            }
        }

    }


    /**
     * Same call as DeviceUtils.saveBitmapToFile with the arguments in the other order; it returns
     * that method's success flag.
     */
    private boolean saveBitmapToPath(String outputPath, Bitmap sourceBitmap) {
        return DeviceUtils.saveBitmapToFile(sourceBitmap, outputPath);
    }

    /**
     * Writes the photo to AppPaths.imageDirectory plus fileName in the background. Only EFFECT
     * continues: after a successful save, onDone opens FilterEffectsActivity with request 112.
     * BLUR writes the file and opens nothing.
     */
    private void saveAndApplyEffect(final EffectKind kind, final String fileName) {
        UiHelper.getInstance().showLoading(this);
        UiHelper.getInstance().runTask(new ItemsCallback() {
            // Fields of the anonymous task carry the chosen path and the outcome from onRun to
            // onDone.
            private String path;
            private boolean saved = false;

            @Override
            public void onRun(boolean cancelled) {
                String directory = AppPaths.imageDirectory;
                DeviceUtils.createDirectory(directory);
                path = directory + fileName;
                if (kind == EffectKind.BLUR) {
                    if (PhotoEditorActivity.this.isFilterActive()) {
                        saved = PhotoEditorActivity.this.saveBitmapToPath(path, PhotoEditorActivity.this.getStickerViewBitmap());
                    } else {
                        saved = PhotoEditorActivity.this.saveBitmapToPath(path, PhotoEditorActivity.this.photoBitmap);
                    }
                } else if (kind == EffectKind.EFFECT) {
                    // hasEffectApplied is set only by transformPhoto, so without a rotate or flip
                    // since the last load the existing pathFileEditor file is passed on and
                    // counted as saved.
                    if (!hasEffectApplied) {
                        saved = true;
                        path = pathFileEditor;
                    } else {
                        saved = DeviceUtils.saveBitmapToFile(photoBitmap, path);
                    }
                }

            }

            @Override
            public void onDone() {
                if (saved && kind != EffectKind.BLUR)
                    FilterEffectsActivity.startForResult(PhotoEditorActivity.this, path, 112);

                UiHelper.getInstance().hideLoading();
            }
        }, new TaskCallback() {
            @Override
            public void onTaskAdded(LoadingTask task) {
                PhotoEditorActivity.this.asyncTasks.add(task);
            }
        });
    }

    /**
     * Calls listener.onError before the download starts, which for downloadAsset shows the
     * progress dialog. A finished load hands over the bitmap; a failure calls onComplete, which
     * hides progress, re-enables tools and shows the processing dialog; a cancellation starts
     * downloadAsset again for the same URI and category.
     */
    private void downloadImage(String url, ImageLoadListener listener, EditCategory category) {
        listener.onError(url);
        LogUtil.debug("jhhjhk", "executeDownload: " + url);
        ImageDownloader.download(this, url, new DownloadListener(ImageDownloader.getCacheFile(this, url)) {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                listener.onBitmapReady(bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onComplete();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                PhotoEditorActivity.this.downloadAsset(imageUri, category);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Integer percent, e.g. 512 of 2048 gives 25. With a total of 0 the float division
                // yields NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
                listener.onProgress((int) ((float) current / total * 100.0F));
            }
        });
    }

    /**
     * Called from the task's onRun in onApplyStickers. The capture is taken there, the screen
     * update is posted to photoMain, and the same capture is written to a hidden temp file whose
     * path becomes pathFileEditor even if the write reports failure.
     */
    private void applyStickerTool() {
        final Bitmap stickerBitmap = this.getStickerBitmapForSave();
        if (stickerBitmap != null) {
            this.photoMain.post(new Runnable() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.setPhotoBitmap(stickerBitmap);
                    // In editor mode this clears stickerView, whose stickers are now part of
                    // photoBitmap.
                    PhotoEditorActivity.this.refreshStickers();
                    PhotoEditorActivity.this.showTopTools(true);
                }
            });
            this.pathFileEditor = AppPaths.imageDirectory + ".tmp_photo_sticker.jpg";
            if (DeviceUtils.saveBitmapToFile(stickerBitmap, pathFileEditor)) {
                AppLogger.info("OnApplyToolsSticker", "pathFileEditor = " + pathFileEditor);
            }
        }

    }

    private int getStickerIndexPage() {
        return Prefs.getInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * The extras identify the sticker list request, the default item and the colour list; the
     * first-tab name is added only when isSortTab is true.
     */
    private Intent getStickerIntent() {
        if (this.stickerIntent == null) {
            this.stickerIntent = new Intent(this, StickerActivityLibSticker.class);
            this.stickerIntent.putExtra("IS_SORT_TAB", this.isSortTab);
            this.stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            this.stickerIntent.putExtra("DEFAULT_ID", StickerDefaults.getDefaultId());
            this.stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
            this.stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppPaths.backgroundColors);
            if (this.isSortTab) {
                this.stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.firstTabName);
            }
        }

        // The page index from Prefs is refreshed on every call, unlike the extras above.
        this.stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", this.getStickerIndexPage());
        return this.stickerIntent;
    }

    /**
     * Keeps zoomScale and the zoom layout's recorded last scale equal to the X scale being
     * applied.
     */
    private void setViewScale(View view, float scaleX, float scaleY) {
        this.zoomScale = scaleX;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        this.layoutZoom.setLastScale(scaleX);
    }

    /**
     * Sets hasEffectApplied, drops any zoom above 1 first, then builds the transformed copy in the
     * background and shows it in onDone through setPhotoBitmap, hiding the sticker tools.
     */
    private void transformPhoto(final TransformType transform) {
        this.hasEffectApplied = true;
        if (this.zoomScale > 1.0F) {
            this.resetZoomAndScale();
            this.zoomScale = 0.0F;
        }

        UiHelper.getInstance().runTask(new ItemsCallback() {
            private Bitmap bitmapTransform;

            @Override
            public void onDone() {
                PhotoEditorActivity.this.setPhotoBitmap(this.bitmapTransform);
                PhotoEditorActivity.this.setStickerToolsVisible(false);
            }

            @Override
            public void onRun(boolean cancelled) {
                Bitmap source = PhotoEditorActivity.this.photoBitmap;
                // Works on a mutable copy, so photoBitmap is replaced with a new bitmap rather
                // than changed in place.
                source = source.copy(source.getConfig(), true);
                Matrix matrix = new Matrix();
                switch (transform) {
                    case ROTATE:
                        // Each call rotates 90 degrees clockwise; createBitmap with the matrix
                        // swaps width and height, e.g. 1200x800 becomes 800x1200.
                        matrix.setRotate(90.0F);
                        break;
                    case FLIP_H:
                        // Mirrors left to right; createBitmap maps the result back into positive
                        // coordinates, so no translation is needed. FLIP_V does the same top to
                        // bottom.
                        matrix.postScale(-1.0F, 1.0F);
                        break;
                    case FLIP_V:
                        matrix.postScale(1.0F, -1.0F);
                        break;
                    default:
                        break;
                }

                if (source != null) {
                    this.bitmapTransform = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                }

            }
        }, new TaskCallback() {
            @Override
            public void onTaskAdded(LoadingTask task) {
                PhotoEditorActivity.this.asyncTasks.add(task);
            }
        });
    }

    /**
     * Copies FrameAdapter's static selection. onFrameClick compares the values from before and
     * after this call to decide how much of the collage to rebuild.
     */
    private void loadCollageDefaults() {
        this.collageItemCount = FrameAdapter.selectedFrameId;
        this.collageIndex = FrameAdapter.selectedFrameGroup;
    }

    /**
     * Width in pixels of the default display, used to make the watermark dialog 85% of the screen
     * wide.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void setZoomTouchEnabled(boolean enabled) {
        this.layoutZoom.setEnableTouch(enabled);
    }

    /**
     * Needs a network connection. The sticker picker answers under request 109, which
     * onActivityResult passes to onStickerResult.
     */
    private void openStickerPicker() {
        if (UiHelper.getInstance().isNetworkAvailable(this)) {
            this.startActivityForResult(this.getStickerIntent(), 109);
        } else {
            UiHelper.showNoInternet(this);
        }

    }



    /**
     * Shows or hides sticker handles and tools. With fromUser it also sets the opacity bar from
     * currentSticker's drawable alpha (0 to 255) and hides the top bar; with a null currentSticker
     * the bar keeps its value.
     */
    private void updateStickerAlpha(boolean fromUser) {
        this.setStickerControlsVisible(fromUser);
        if (fromUser) {
            Sticker sticker = this.currentSticker;
            if (sticker != null) {
                int sdkVersion = DeviceUtils.getSdkVersion();
                Drawable drawable = sticker.getDrawable();
                // Drawable.getAlpha is available from API 19 (KITKAT); older devices read the
                // alpha through AppUtils.
                int alpha = sdkVersion >= Build.VERSION_CODES.KITKAT ? drawable.getAlpha() : AppUtils.getDrawableAlpha(drawable);
                this.seekBarAlphaForStickerView.setProgress(alpha);
            }
        }

        if (fromUser) {
            this.showTopTools(false);
        }

    }


    /**
     * Result of request 103. Resets the filter to its scaled default, loads the returned file
     * without the reduce pass, which fixes its EXIF rotation, and resets the zoom.
     */
    private void onBlurResult(Intent data) {
        this.isNoChanges = false;
        this.hasEffectApplied = false;
        if (filterList != null) {
            this.filterList.applyScaledDefault();
        }

        this.pathFileEditor = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        this.loadPhotoFromPath(this.pathFileEditor, false);
        AppLogger.info("PhotoEditorActivity", "PHOTO APPLIED BLUR: " + this.pathFileEditor);
        this.resetZoomAndScale();
    }

    /**
     * runOnUiThread runs the body at once on the main thread and posts it from any other thread.
     */
    private void showMainPhotoTools(final boolean show) {
        AppLogger.info("PhotoEditorActivity", "showMainPhotoTools: " + show);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    PhotoEditorActivity.this.bottomTools.showFor(ResultTarget.FOR_PHOTO_EDITOR);
                } else {
                    PhotoEditorActivity.this.bottomTools.hide();
                }

            }
        });
    }

    /**
     * Result of request 111: loads the cropped file without the reduce pass and resets the zoom.
     */
    private void onCropResult(Intent data) {
        this.isNoChanges = false;
        this.hasEffectApplied = false;
        this.pathFileEditor = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        this.loadPhotoFromPath(this.pathFileEditor, false);
        this.resetZoomAndScale();
        AppLogger.info("PhotoEditorActivity", "PHOTO CROP RESULT: " + this.pathFileEditor);
    }

    /**
     * Result of request 112: loads the file written by FilterEffectsActivity and clears
     * hasEffectApplied, since the loaded file is now the photo.
     */
    private void onEffectsResult(Intent data) {
        this.isNoChanges = false;
        this.pathFileEditor = data.getStringExtra(FilterEffectsActivity.KEY_PATH_FILE_EFFECTS);
        this.loadPhotoFromPath(this.pathFileEditor, false);
        this.hasEffectApplied = false;
        this.resetZoomAndScale();
        AppLogger.info("PhotoEditorActivity", "PHOTO APPLIED EFFECTS: " + this.pathFileEditor);
    }

    /**
     * Result of request 109. A file that does not decode adds no sticker but still marks the
     * project as changed.
     */
    private void onStickerResult(Intent data) {
        if (data != null) {
            String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            AppLogger.info("PhotoEditorActivity", "STICKER PATH >>" + stickerPath);
            AppLogger.info("PhotoEditorActivity", "STICKER ALPHA >>" + (stickerPath.contains("Tattoo") ? 125 : 255));
            Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);
            if (bitmap != null) {
                this.stickerTools.selectItemType(ToolsSticker.ItemType.STICKER);
                this.addImageSticker(bitmap);
                this.resetZoomAndScale();
            }

            this.isNoChanges = false;
        }
    }

    /**
     * Runs on the main thread, posted from the start-up task. It builds the layout list, a collage
     * of the picked paths sized to the screen width, and the border panel, and stores the callback
     * that sizes everything later.
     */
    private void initCollageMode(Bundle bundle) {
        this.isNoChanges = false;
        this.setZoomTouchEnabled(false);
        this.collageItemCount = bundle.getInt("BUNDLE_KEY_GRID_STYLE");
        this.collageIndex = bundle.getInt("BUNDLE_KEY_IMAGE_INDEX");
        this.pickedImagePaths = bundle.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
        this.layoutList = new ListLayout(this, this.mainView, this.collageItemCount);
        this.managerCollage.initCollage(this, ScreenMetrics.screenWidth, this.pickedImagePaths, 0, 1, ProjectType.PHOTO_COLLAGE, this);
        this.borderLayout = new BorderLayout(this, this.mainView);

        int maxSpace;
        // A one-photo collage also keeps a half-screen copy of that photo for the background,
        // applied by CollageInitListener, and lets the space slider reach 200 instead of 100.
        if (this.pickedImagePaths.size() == 1) {
            maxSpace = 200;
            this.pickedBitmap = BitmapFactory.decodeFile(this.pickedImagePaths.get(0));
            this.pickedBitmap = UiHelper.getInstance().resizeBitmap(this.pickedBitmap, ScreenMetrics.screenWidth / 2, ScreenMetrics.screenWidth / 2);
            this.borderLayout.setSingleImageMode();
        } else {
            maxSpace = 100;
        }

        // Sliders start at the collage manager's current corner and space values, with the third
        // slider at 100.
        this.borderLayout.setProgress(this.managerCollage.getCorner(), this.managerCollage.getSpace(), 100);
        this.borderLayout.setMaxProgress(this.managerCollage.getMaxProgressCorner(), this.managerCollage.getMaxProgressSpace(), maxSpace);
        AppLogger.verbose("PhotoEditorActivity", "managerCollage.getCorner() = " + this.managerCollage.getCorner());
        AppLogger.verbose("PhotoEditorActivity", "managerCollage.getSpace() = " + this.managerCollage.getSpace());
        AppLogger.verbose("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>");
        // onDone of the start-up task runs this after initTools.
        this.collageInitCallback = new PhotoEditorActivity.CollageInitListener();
    }

    /**
     * Runs in the start-up task's background onRun. It loads the photo with the reduce pass
     * through setupZoomListener, enables pinch zoom, and hides the collage manager on the main
     * thread.
     */
    private void initEditorMode(Bundle bundle) {
        this.isNoChanges = true;
        this.setZoomTouchEnabled(true);
        this.collageItemCount = 1;
        this.collageIndex = 0;
        this.pathFileEditor = bundle.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        AppLogger.verbose("PhotoEditorActivity", "pathFileEditor = " + this.pathFileEditor);
        this.setupZoomListener();
        // No cells here: the collage manager's border view would paint over photoMain.
        UiHelper.getInstance().runOnMain(() -> this.managerCollage.setVisibility(View.GONE));
    }

    /**
     * Also runs in the start-up task's onRun. It reads the frame paths and names, copies
     * FrameAdapter's selection, builds the frame strip, decodes the frame file, and posts the
     * collage build and setFrame the same way applyFrameBitmap does.
     */
    private void initFrameMode(Bundle bundle) {
        this.isNoChanges = false;
        this.setZoomTouchEnabled(false);
        this.framePath = bundle.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        this.originalFramePath = bundle.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        this.folderName = bundle.getString("foldername", "");
        this.frameNumber = bundle.getString("framenumber", "");
        this.loadCollageDefaults();
        this.frameList = new ListFrame(this, this.mainView, this.frameItemList, this.folderName, this.frameNumber);
        // A file that fails to decode leaves frame null; the posted blocks and the size logs below
        // all use it.
        Bitmap frame = BitmapFactory.decodeFile(this.framePath);

        if (Prefs.getString("is_masking", "").equals("True")) {
            String ratio = AppPaths.selectedRatio;

            int finalWidth = 0;
            int finalHeight = 0;
            if (ratio.equals("9:16")) {
                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 810;
                finalHeight = (finalWidth / width) * height;
            } else if (ratio.equals("16:7")) {
                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 821;
                finalHeight = (finalWidth / width) * height;
            } else {

                String[] parts = ratio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);

                finalWidth = 1080;
                finalHeight = (finalWidth / width) * height;
            }

            final int targetHeight = finalHeight;
            UiHelper.getInstance().runOnMain(new UiAction() {
                @Override
                public void run() {
                    if (ratio.equals("9:16")) {
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(frame, 810, targetHeight));
                    } else if (ratio.equals("16:7")) {
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(frame, 821, targetHeight));
                    } else {
                        new MainActivity().setFrameBitmap(scaleBitmapToFit(frame, 1080, targetHeight));
                    }

                    managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                    setFrame(scaleBitmapToFit(frame, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                }
            });

        } else {
            if (Prefs.getString("is_masking", "").equals("False")) {
                UiHelper.getInstance().runOnMain(new UiAction() {
                    @Override
                    public void run() {
                        managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrame(frame);
                    }
                });
            } else {
                UiHelper.getInstance().runOnMain(new UiAction() {
                    @Override
                    public void run() {
                        managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrame(frame);
                    }
                });
            }
        }

        AppLogger.verbose("PhotoEditorActivity", "pathFileFrame = " + this.framePath);
        AppLogger.verbose("PhotoEditorActivity", "bitmap.getWidth() = " + frame.getWidth());
        AppLogger.verbose("PhotoEditorActivity", "bitmap.getHeight() = " + frame.getHeight());
    }

    /**
     * postInvalidate may be called from any thread, and applyStickerTool reaches this method from
     * a background task.
     */
    private void setStickerControlsVisible(boolean visible) {
        this.stickerView.setShowIcons(visible);
        this.stickerView.setShowBorder(visible);
        this.stickerView.postInvalidate();
        if (this.stickerTools != null) {
            this.stickerTools.setControlsVisible(visible);
        }

    }

    /**
     * Delete sits at top-left, zoom at bottom-right and horizontal flip at top-right, each scaled
     * to 50x50 px. The minimum sticker width is 1.3 times the close icon's width, e.g. 65 px if it
     * reports 50.
     */
    private void initStickerView() {
        this.stickerView.setOnStickerOperationListener(this.stickerListener);
        love.xiaopo.flying.sticker.BitmapStickerIcon closeIcon = new love.xiaopo.flying.sticker.BitmapStickerIcon(this.scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), 50, 50), love.xiaopo.flying.sticker.BitmapStickerIcon.LEFT_TOP);
        closeIcon.setIconEvent(new love.xiaopo.flying.sticker.DeleteIconEvent());
        love.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new love.xiaopo.flying.sticker.BitmapStickerIcon(this.scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), 50, 50), love.xiaopo.flying.sticker.BitmapStickerIcon.RIGHT_BOTTOM);
        scaleIcon.setIconEvent(new love.xiaopo.flying.sticker.ZoomIconEvent());
        love.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new love.xiaopo.flying.sticker.BitmapStickerIcon(this.scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), 50, 50), love.xiaopo.flying.sticker.BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new love.xiaopo.flying.sticker.FlipHorizontallyEvent());
        this.stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon, flipIcon));
        this.stickerView.setMinScaleWidth(closeIcon.getWidth() * 1.3F);
        this.stickerView.setBackgroundColor(Color.TRANSPARENT);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        this.stickerTools = new ToolsSticker(this, this.stickerView);
    }

    /**
     * Called in onDone of the start-up task, on the main thread, after the mode init. The tool
     * panels and layer lists are created here, so callbacks that need them read null until it has
     * run.
     */
    private void initTools() {
        this.initStickerView();
        this.masterBottomTools = new ToolsMasterBottom(this);
        this.topTools = new ToolsTop(this);
        this.bottomTools = new ToolsBottom(this);
        this.filterList = new ListFilter(this, this.photoFilter);
        this.scratchList = new ListScratch(this, this.photoScratch);
        this.filmyList = new ListFilmy(this, this.photoFilmy);
        this.overlayList = new ListOverlay(this, this.photoOverlay);

        if (this.isSortTab) {
            this.masterBottomTools.selectFirstTab(this.firstTabName);
        }
    }


    /**
     * Skips the change once the activity is finishing, since the overlay belongs to a window that
     * is going away.
     */
    private void showTutorialZoom(final boolean show) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!PhotoEditorActivity.this.isFinishing()) {
                    if (show) {
                        PhotoEditorActivity.this.photoTutZoom.show();
                    } else {
                        PhotoEditorActivity.this.photoTutZoom.hide();
                    }

                }
            }
        });
    }

    /**
     * Keeps a single border visible: every layer's border is cleared before the touched layer
     * shows its own.
     */
    private void showBorderOf(View view) {
        if (view instanceof TextStickerView) {
            this.hideStickerBorders();
            ((TextStickerView) view).setBorderVisibility(true);
        }
        if (view instanceof PhotoStickerView) {
            this.hideStickerBorders();
            ((PhotoStickerView) view).setBorderVisibility(true);
        }
    }

    /**
     * Loads a rewarded ad for the watermark-free save. If loading fails, an interstitial is shown
     * instead and the save still happens without the watermark. A dismissal saves only when the
     * reward was earned; otherwise nothing is saved.
     */
    private void showRewardedAd() {
        AdManager.restartRewardedAd(this, AdConfig.rewardId1, AdConfig.rewardId2, AdConfig.rewardId3,
                AdConfig.rewardFrameSave, new AdManager.RewardListener() {
            @Override
            public void onLoadFailed() {
                Dialog loader = PhotoEditorActivity.this.adLoaderDialog;
                if (loader != null && loader.isShowing()) {
                    PhotoEditorActivity.this.adLoaderDialog.dismiss();
                }
                PhotoEditorActivity.this.watermark.setVisibility(View.GONE);
                AdManager.showInterstitialAdWithCompletion(PhotoEditorActivity.this, AdConfig.interstitialPhotoEditor,
                        Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog,
                        Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new PhotoEditorActivity.SaveAfterAdListener());
            }

            @Override
            public void onLoaded() {
                Dialog loader = PhotoEditorActivity.this.adLoaderDialog;
                if (loader != null && loader.isShowing()) {
                    PhotoEditorActivity.this.adLoaderDialog.dismiss();
                }
            }

            @Override
            public void onDismissed(boolean rewarded) {
                if (rewarded) {
                    PhotoEditorActivity.this.watermark.setVisibility(View.GONE);
                    PhotoEditorActivity.this.saveImage();
                }
            }
        });
    }


    /**
     * Posts the next zoom tick 30 ms ahead.
     */
    private void scheduleZoomStep() {
        this.handler.postDelayed(this.zoomRunnable, 30L);
    }

    /**
     * Registers the pinch listener, then loads the editor photo with the reduce pass.
     */
    private void setupZoomListener() {
        this.layoutZoom.setListener(new ZoomLayoutListener());
        this.loadPhotoFromPath(this.pathFileEditor, true);
    }

    /**
     * Stores the bitmap on the calling thread and puts it on screen through PhotoLoadedCallback on
     * the main thread, which also crops the filter layer again.
     */
    private void setPhotoBitmap(Bitmap bitmap) {
        AppLogger.info("PhotoEditorActivity", "loadPhotoBitmap");
        this.photoBitmap = bitmap;
        UiHelper.getInstance().runOnMain(new PhotoEditorActivity.PhotoLoadedCallback());
    }

    /**
     * Single pick under request 101; onActivityResult passes the chosen path to onPhotoPicked.
     */
    @Override
    public void onReplacePhotoClick() {
        this.openImagePicker(false, 101, 1);

    }

    /**
     * Marks the next pick as the collage background, so onPhotoPicked hands it to
     * setBackgroundImage instead of a cell.
     */
    public void requestImagePick() {
        this.isPickingCollagePhoto = true;
        this.openImagePicker(false, 101, 1);
    }

    @Override
    public void onShowFilmyList() {
        this.hideStickerBorders();
        this.resetZoomAndScale();
        this.filmyList.setPanelVisibility(View.VISIBLE);
        this.topTools.setVisibility(View.GONE);
    }

    /**
     * Gallery images only, with no camera and no videos, in folder mode. limit caps the number of
     * selections, and onActivityResult reads the first chosen image under requestCode.
     */
    public void openImagePicker(boolean multipleSelection, int requestCode, int limit) {
        ArrayList<PickedImage> images = new ArrayList<>();
        ImagePicker.Builder builder = ImagePicker.with(this);
        builder.setToolbarColor("#A084F2");
        builder.setStatusBarColor("#A084F2");
        builder.setToolbarTitleColor("#ffffff");
        builder.setToolbarIconColor("#ffffff");
        builder.setBottomBarColor("#A084F2");
        builder.setBottomTextColor("#ffffff");
        builder.setShowCamera(false);
        builder.setMultipleSelection(multipleSelection);
        builder.setShowGallery(true);
        builder.setShowVideos(false);
        builder.setAlbumsTitle("Albums");
        builder.setGalleriesTitle("Galleries");
        builder.setDoneText("Done");
        builder.setLimitMessage("You have reached selection limit");
        builder.setSelectionLimit(limit);
        builder.setEmptyMessage("");
        builder.setSelectedImages(images);
        builder.setFolderMode(true);
        builder.setRequestCode(requestCode);
        builder.setShowImages(true);
        builder.start();

    }

    @Override
    public void onAddPhotoClick() {
        this.showMainPhotoTools(false);
        this.openImagePicker(false, 101, 1);
    }

    @Override
    public void onNoopTouch() {

    }

    /**
     * Without write permission it only asks for it under code 112 and stops; with it, the photo is
     * written to .tmp_photo.jpg and sent to the effects screen.
     */
    @Override
    public void onEffectsClick() {
        this.hideStickerBorders();
        if (UiHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.saveAndApplyEffect(EffectKind.EFFECT, ".tmp_photo.jpg");
        } else {
            UiHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 112);
        }

    }

    /**
     * Only editor mode flattens stickers into the photo, so only there is stickerView emptied.
     */
    public void refreshStickers() {
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.stickerView.removeAllStickers();
        }

    }

    /**
     * Clears the border of every text and image layer in the container; other children are left
     * alone.
     */
    public void hideStickerBorders() {
        int count = this.relativeStickerContainer.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.relativeStickerContainer.getChildAt(i);
            if (child instanceof TextStickerView) {
                ((TextStickerView) child).setBorderVisibility(false);
            }

            if (child instanceof PhotoStickerView) {
                ((PhotoStickerView) child).setBorderVisibility(false);
            }
        }

    }

    /**
     * Synchronized on the activity. Editor mode flips the whole photo in a background task; the
     * other modes flip the selected cell.
     */
    @Override
    public synchronized void onFlipVertical() {
        this.isNoChanges = false;
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.transformPhoto(TransformType.FLIP_V);
        } else {
            this.managerCollage.flipSelectedItemVertical();
        }

    }


    /**
     * Source 1 reuses frameBitmap, falling back to the original; 2 only resets frameBitmap to the
     * original and redraws nothing; 3 decodes originalFramePath again; any other value does
     * nothing. A null bitmap goes on to applyFrameBitmap as it is.
     */
    public void applyFrameSource(int source) {
        Bitmap bitmap;
        switch (source) {
            case 1:
                if (this.frameBitmap == null) {
                    this.frameBitmap = this.originalFrameBitmap;
                }

                bitmap = this.frameBitmap;
                break;
            case 2:
                this.frameBitmap = this.originalFrameBitmap;
                return;
            case 3:
                this.frameBitmap = BitmapFactory.decodeFile(this.originalFramePath);
                bitmap = this.frameBitmap;
                break;
            default:
                return;
        }

        this.applyFrameBitmap(bitmap);
    }

    @Override
    public void onAddTextClick() {
        this.hideStickerBorders();
        this.setStickerControlsVisible(false);
        this.isEditingText = false;
        this.showTextInputDialog(null, null);
    }


    /**
     * Unlike image layers, a new text layer does not become touchedSticker or the sticker tools'
     * target.
     */
    void addTextSticker(FrameItem textInfo) {
        TextStickerView sticker = new TextStickerView(this);
        sticker.setTextInfo(textInfo);
        sticker.setActionListener(this);
        sticker.setBorderVisibility(true);
        this.relativeStickerContainer.addView(sticker);
    }

    /**
     * Target size: the photo in editor mode, the setFrame size in frame mode, and a screen-width
     * square otherwise. The downloaded filmy bitmap is scaled to cover that box and then
     * centre-cropped to it.
     */
    public void applyFilmyOverlay() {
        if (filmyList != null) {
            int width, height;
            if (editorType == ScreenType.PHOTO_EDITOR) {
                width = photoBitmap.getWidth();
            } else {
                width = ScreenMetrics.screenWidth;
            }
            if (editorType == ScreenType.PHOTO_EDITOR) {
                height = photoBitmap.getHeight();
            } else {
                height = ScreenMetrics.screenWidth;
            }
            // Frame mode overrides both values with the on-screen frame size from setFrame.
            if (editorType == ScreenType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmapFilmy = filmyList.getEditedBitmap();
            if (bitmapFilmy != null) {
                AppLogger.verbose("PhotoEditorActivity", "bitmapFilmy  [" + bitmapFilmy.getWidth() + "][" + bitmapFilmy.getHeight() + "]");
                float w = width;
                // Cover scaling: fit width first and switch to height if that falls short. A
                // 800x600 bitmap in a 1080 square gives h = 810 < 1080, so h = 1080 and w = 1440.
                float h = bitmapFilmy.getHeight() * w / bitmapFilmy.getWidth();
                if (h < height) {
                    h = height;
                    w = bitmapFilmy.getWidth() * h / bitmapFilmy.getHeight();
                }
                AppLogger.verbose("PhotoEditorActivity", "new  [" + w + "][" + h + "]");
                bitmapFilmy = UiHelper.getInstance().resizeBitmap(bitmapFilmy, (int) h, (int) w);
                float x = (bitmapFilmy.getWidth() - width) / 2f;
                float y = (bitmapFilmy.getHeight() - height) / 2f;
                AppLogger.verbose("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                // The offsets come from the resized bitmap's real size, so the crop is centred: a
                // 1440-wide result gives x = 180.
                bitmapFilmy = Bitmap.createBitmap(bitmapFilmy, (int) x, (int) y, width, height);
                AppLogger.verbose("PhotoEditorActivity", "bitmapFilmy final [" + bitmapFilmy.getWidth() + "][" + bitmapFilmy.getHeight() + "]");
                AppLogger.verbose("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoFilmy.setImageBitmap(bitmapFilmy);
            }
        }
    }

    /**
     * The frame strip opens; sticker borders and tools, and the top bar, are hidden while it is
     * up.
     */
    @Override
    public void onShowFrameList() {
        this.hideStickerBorders();
        this.frameList.setFrameListVisibility(View.VISIBLE);
        // The strip lies in mainView, which the save captures: no Save while it is open.
        this.setStickerToolsVisible(false);
        this.showTopTools(false);
    }

    /**
     * Picks the smaller rounded ratio, then raises it until the decoded area is at most twice the
     * requested one. For 4000x3000 into 1440x1080, both ratios round to 3 and 12,000,000 / 9 =
     * 1,333,333 is within 3,110,400, so 3 is returned. Images already inside the request get 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        int inSampleSize;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            inSampleSize = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        // Raise the sample until width times height divided by its square is at most twice the
        // requested area.
        while ((float) (width * height) / (inSampleSize * inSampleSize) > reqWidth * reqHeight * 2) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Same cover-and-centre crop as the filmy layer, but collage mode uses the full screen height
     * rather than a square. In editor mode without a usable photo, width and height stay 0.
     */
    public void updateFilterPreview() {
        if (filterList != null) {
            int width = 0, height;
            if (editorType == ScreenType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            } else if (editorType == ScreenType.PHOTO_EDITOR) {
                if (photoBitmap == null || photoBitmap.getWidth() == 0 || photoBitmap.getHeight() == 0) {
                    height = 0;
                } else {
                    width = photoBitmap.getWidth();
                    height = photoBitmap.getHeight();
                }
            } else {
                width = ScreenMetrics.screenWidth;
                height = ScreenMetrics.screenHeight;
            }
            Bitmap bitmap = null;
            if (filterList != null && filterList.getEditedBitmap() != null)
                bitmap = filterList.getEditedBitmap();

            if (bitmap != null) {
                AppLogger.verbose("PhotoEditorActivity", "bitmapFilter  [" + bitmap.getWidth() + "][" + bitmap.getHeight() + "]");
                float w = width;
                float h = bitmap.getHeight() * w / bitmap.getWidth();
                if (h < height) {
                    h = height;
                    w = bitmap.getWidth() * h / bitmap.getHeight();
                }
                AppLogger.verbose("PhotoEditorActivity", "new  [" + w + "][" + h + "]");
                bitmap = UiHelper.getInstance().resizeBitmap(bitmap, (int) h, (int) w);
                float x = (bitmap.getWidth() - width) / 2f;
                float y = (bitmap.getHeight() - height) / 2f;
                AppLogger.verbose("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmap = Bitmap.createBitmap(bitmap, (int) x, (int) y, width, height);
                AppLogger.verbose("PhotoEditorActivity", "bitmapFilter final [" + bitmap.getWidth() + "][" + bitmap.getHeight() + "]");
                AppLogger.verbose("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoFilter.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * The asset URL is built from the item number with the default locale; a pick made while a
     * download runs is dropped.
     */
    @Override
    public void onFilterSelected(int progress) {
        String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filterPathFormat, Integer.valueOf(progress));
        if (this.isReadyForTools) {
            this.downloadAsset(url, EditCategory.FILTER);
        }

    }

    /**
     * The border panel is created only by initCollageMode.
     */
    @Override
    public void onShowBorderPanel() {
        this.hideStickerBorders();
        this.borderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same cover-and-centre crop as applyFilmyOverlay, applied to the downloaded overlay.
     */
    public void updateOverlayPreview() {
        if (overlayList != null) {
            int width, height;
            if (editorType == ScreenType.PHOTO_EDITOR) {
                width = photoBitmap.getWidth();
            } else {
                width = ScreenMetrics.screenWidth;
            }
            if (editorType == ScreenType.PHOTO_EDITOR) {
                height = photoBitmap.getHeight();
            } else {
                height = ScreenMetrics.screenWidth;
            }
            if (editorType == ScreenType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmapOverlay = overlayList.getCurrentBitmap();
            if (bitmapOverlay != null) {
                AppLogger.verbose("PhotoEditorActivity", "bitmapoverlay  [" + bitmapOverlay.getWidth() + "][" + bitmapOverlay.getHeight() + "]");
                float w = width;
                float h = bitmapOverlay.getHeight() * w / bitmapOverlay.getWidth();
                if (h < height) {
                    h = height;
                    w = bitmapOverlay.getWidth() * h / bitmapOverlay.getHeight();
                }
                AppLogger.verbose("PhotoEditorActivity", "new  [" + w + "][" + h + "]");
                bitmapOverlay = UiHelper.getInstance().resizeBitmap(bitmapOverlay, (int) h, (int) w);
                float x = (bitmapOverlay.getWidth() - width) / 2f;
                float y = (bitmapOverlay.getHeight() - height) / 2f;
                AppLogger.verbose("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapOverlay = Bitmap.createBitmap(bitmapOverlay, (int) x, (int) y, width, height);
                AppLogger.verbose("PhotoEditorActivity", "bitmapoverlay final [" + bitmapOverlay.getWidth() + "][" + bitmapOverlay.getHeight() + "]");
                AppLogger.verbose("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoOverlay.setImageBitmap(bitmapOverlay);
            }
        }
    }

    /**
     * Editor mode ignores this; onRotateStep turns the photo instead. In collage mode position 0
     * rotates the selected cell once and other positions do nothing; in frame mode position 1
     * stops and any other value starts continuous rotation.
     */
    @Override
    public void onRotateRight(int position) {
        this.isNoChanges = false;
        if (this.editorType != ScreenType.PHOTO_EDITOR) {
            if (position == 0 && this.editorType == ScreenType.PHOTO_COLLAGE) {
                this.managerCollage.rotateSelectedItemRight();
            } else if (this.editorType == ScreenType.PHOTO_FRAME) {
                if (position == 1) {
                    this.managerCollage.stopRotate();
                } else {
                    this.managerCollage.startRotate(RotateDirection.ROTATE_R);
                }
            }

        }

    }

    /**
     * Same cover-and-centre crop as applyFilmyOverlay, applied to the scratch layer.
     */
    public void updateScratchPreview() {
        if (scratchList != null) {
            int width, height;
            if (editorType == ScreenType.PHOTO_EDITOR) {
                width = photoBitmap.getWidth();
            } else {
                width = ScreenMetrics.screenWidth;
            }
            if (editorType == ScreenType.PHOTO_EDITOR) {
                height = photoBitmap.getHeight();
            } else {
                height = ScreenMetrics.screenWidth;
            }
            if (editorType == ScreenType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }

            Bitmap bitmapScratch = scratchList.getScratchBitmap();
            if (bitmapScratch != null) {
                AppLogger.verbose("PhotoEditorActivity", "bitmapScratch  [" + bitmapScratch.getWidth() + "][" + bitmapScratch.getHeight() + "]");
                float w = width;
                float h = bitmapScratch.getHeight() * w / bitmapScratch.getWidth();
                if (h < height) {
                    h = height;
                    w = bitmapScratch.getWidth() * h / bitmapScratch.getHeight();
                }
                AppLogger.verbose("PhotoEditorActivity", "new  [" + w + "][" + h + "]");
                bitmapScratch = UiHelper.getInstance().resizeBitmap(bitmapScratch, (int) h, (int) w);
                float x = (bitmapScratch.getWidth() - width) / 2f;
                float y = (bitmapScratch.getHeight() - height) / 2f;
                AppLogger.verbose("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapScratch = Bitmap.createBitmap(bitmapScratch, (int) x, (int) y, width, height);
                AppLogger.verbose("PhotoEditorActivity", "bitmapScratch final [" + bitmapScratch.getWidth() + "][" + bitmapScratch.getHeight() + "]");
                AppLogger.verbose("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoScratch.setImageBitmap(bitmapScratch);
            }
        }
    }


    /**
     * Sets the collage's size scale directly from the slider value.
     */
    @Override
    public void onBorderSizeChanged(int value) {
        this.isNoChanges = false;
        this.managerCollage.setSizeScale(value);
    }

    /**
     * Shows frame in frameView and resizes the zoom layout, sticker view and background view to the
     * frame's on-screen size. Those sizes become frameWidth and frameHeight, which the filter,
     * overlay, filmy and scratch layers crop to in frame mode. frame must not be null.
     */
    void setFrame(Bitmap frame) {
        AppLogger.verbose("PhotoEditorActivity", "SET FRAME");
        this.frameImageBitmap = frame;
        this.frameView.setImageBitmap(frame);
        int currentWidth, currentHeight;
        // With masking on, the bitmap's own pixel size is used; callers pass the copy already
        // fitted to the 3:4 screen box.
        if (Prefs.getString("is_masking", "").equals("True")) {
            currentWidth = frame.getWidth();
            currentHeight = frame.getHeight();
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            // Fit to the screen width, then clamp to the frame view's height when that is known. A
            // 1000x1500 frame on a 1080 screen gives 1620; with a 1400-high view it becomes 1400
            // high and 1000*1400/1500 = 933 wide.
            currentWidth = ScreenMetrics.screenWidth;
            currentHeight = (frame.getHeight() * currentWidth) / frame.getWidth();
            if (currentHeight > this.frameView.getHeightFrameView() && this.frameView.getHeightFrameView() != 0) {
                currentHeight = this.frameView.getHeightFrameView();
                currentWidth = (frame.getWidth() * currentHeight) / frame.getHeight();
            }
        } else {
            currentWidth = ScreenMetrics.screenWidth;
            currentHeight = (frame.getHeight() * currentWidth) / frame.getWidth();
            if (currentHeight > this.frameView.getHeightFrameView() && this.frameView.getHeightFrameView() != 0) {
                currentHeight = this.frameView.getHeightFrameView();
                currentWidth = (frame.getWidth() * currentHeight) / frame.getHeight();
            }
        }

        this.setZoomLayoutSize(currentWidth, currentHeight);
        this.setStickerViewSize(currentWidth, currentHeight);
        this.setViewBackgroundSize(currentWidth, currentHeight);
        this.frameWidth = currentWidth;
        this.frameHeight = currentHeight;
        this.updateFilterPreview();
        // hideLoading ends the spinner that onFrameClick started.
        this.managerCollage.setViewSize(currentWidth, currentHeight);
        UiHelper.getInstance().hideLoading();
    }

    /**
     * Puts sticker tools, handles, borders and the top bar away. With b false, the cell tools come
     * up and the layout and frame strips close; with b true nothing more happens.
     */
    @Override
    public void onCollageTouched(boolean b) {
        AppLogger.info("PhotoEditorActivity", "COLLAGE TOUCHED!");
        this.setStickerToolsVisible(false);
        this.updateStickerAlpha(false);
        this.showTopTools(false);
        this.hideStickerBorders();
        if (!b) {
            this.bottomTools.showFor(ResultTarget.FOR_PHOTO_COLLAGE);
            if (this.layoutList != null) {
                this.layoutList.setLayoutVisibility(View.GONE);
            }

            if (this.frameList != null) {
                this.frameList.setFrameListVisibility(View.GONE);
            }
        }

    }

    /**
     * Only editor mode reacts, with one 90-degree turn per call whatever the step value is.
     */
    @Override
    public synchronized void onRotateStep(int step) {
        this.isNoChanges = false;
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.transformPhoto(TransformType.ROTATE);
        }

    }

    /**
     * Writes a downscaled, EXIF-rotated JPEG copy of photoPath to outputPath at the given quality
     * (0–100). A photo already inside the screen-based bounds keeps its own size, with sample 1
     * and scale 1.
     */
    public void resizeAndSaveImage(String photoPath, String outputPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(photoPath, options);

        int targetHeight = options.outHeight;
        int targetWidth = options.outWidth;

        final DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics();
        final float screenWidth = displayMetrics.widthPixels;
        final float screenHeight = displayMetrics.heightPixels;

        // A zero height means the bounds-only decode could not read the file. In that case nothing
        // is decoded and no file is written at outputPath.
        if (targetHeight != 0 && screenWidth != 0.0F) {
            // Integer division before the float conversion, so 4000/3000 gives 1, and the photo
            // ratio is compared as a whole number.
            float photoAspectRatio = targetWidth / targetHeight;
            float screenAspectRatio = screenHeight / screenWidth;
            float photoHeight = targetHeight;

            // Only photos larger than the screen-based bounds are resized. With a 1080x2340 screen
            // (ratio about 2.17), a 4000x3000 photo has ratio 1, so it becomes 4000*0.36 = 1440 by
            // 1080; a 9000x1000 panorama has ratio 9 and becomes 2340 by 1000*2340/9000 = 260.
            if (photoHeight > screenWidth || targetWidth > screenHeight) {
                if (photoAspectRatio < screenAspectRatio) {
                    targetWidth = (int) (targetWidth * (screenWidth / photoHeight));
                    targetHeight = (int) screenWidth;
                } else {
                    if (photoAspectRatio > screenAspectRatio) {
                        targetHeight = (int) (photoHeight * (screenHeight / targetWidth));
                    } else {
                        targetHeight = (int) screenWidth;
                    }
                    targetWidth = (int) screenHeight;
                }
            }

            // For the 4000x3000 example this asks for a sample of 3, which the decoder rounds down
            // to the power of two 2.
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            // inPurgeable and inInputShareable are ignored from API 21 on.
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            // After a full decode, outWidth and outHeight hold the subsampled size, which the
            // scale factors below use.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

            Bitmap resizedBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.ARGB_8888);
            // A 2000x1500 decode into 1440x1080 gives scaleX = 0.72 and scaleY = 0.72.
            float scaleX = targetWidth / (float) options.outWidth;
            float scaleY = targetHeight / (float) options.outHeight;

            float pivotX = targetWidth / 2.0F;
            float pivotY = targetHeight / 2.0F;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

            Canvas canvas = new Canvas(resizedBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the pivot and the canvas is scaled about that pivot,
            // so it fills the target exactly: left = 720 + 0.72 * (-280 - 720) = 0 in the example.
            canvas.drawBitmap(bitmap, pivotX - bitmap.getWidth() / 2, pivotY
                    - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                // The EXIF turn is applied to the resized copy; 90 and 270 swap its sides, e.g.
                // 1440x1080 becomes 1080x1440. Any other value, mirrored ones included, leaves it
                // as it is.
                int orientation = new ExifInterface(photoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                AppLogger.info("PhotoEditorActivity", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90.0F);
                    AppLogger.info("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180.0F);
                    AppLogger.info("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270.0F);
                    AppLogger.info("PhotoEditorActivity", "Exif: " + orientation);
                }
                resizedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0,
                        resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix,
                        true);

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The stream is closed once the copy is written. If outputPath cannot be opened, the
            // exception is printed and no output file exists.
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG,
                        quality, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file is named with the current time in milliseconds under AppPaths.appDirectory; editor
     * mode saves the photo, the other modes compose the layers.
     */
    void saveImage() {
        String outputPath = AppPaths.appDirectory +
                "Picture" + System.currentTimeMillis() + ".jpg";
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.saveEditorImage(outputPath);
        } else {
            this.saveCollageImage(outputPath);
        }

    }

    @Override
    public void onShowScratchList() {
        this.hideStickerBorders();
        this.resetZoomAndScale();
        this.scratchList.setVisibility(View.VISIBLE);
        this.topTools.setVisibility(View.GONE);
    }

    /**
     * Ignored while a download runs. A path equal to the last one is downloaded again only when
     * isUserSelected is true.
     */
    public void setBackgroundFromPath(String path, boolean isUserSelected) {
        if (!isReadyForTools) {
            return;
        }
        if (isUserSelected || !lastBackgroundPath.equals(path)) {
            lastBackgroundPath = path;
            downloadAsset(path, EditCategory.BACKGROUND);
        }
    }

    /**
     * Resizes every cell for the chosen layout in the background and refreshes their containers in
     * onDone on the main thread.
     */
    @Override
    public void onItemLayoutClick(final int position) {
        AppLogger.verbose("PhotoEditorActivity", "OnItemLayoutClick index = " + position);
        UiHelper.getInstance().showLoading(this);
        UiHelper.getInstance().runTask(new ItemsCallback() {
            @Override
            public void onDone() {
                UiHelper.getInstance().hideLoading();
                managerCollage.refreshContainers();
            }

            @Override
            public void onRun(boolean cancelled) {
                isNoChanges = false;
                managerCollage.resizeAllItems(position);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskAdded(LoadingTask task) {
                asyncTasks.add(task);
            }
        });
    }


    /**
     * isReadyForTools stays false until the download completes or fails. The bitmap is routed by
     * category; FRAME and any other category without a branch only hide the progress.
     */
    void downloadAsset(final String path, final EditCategory category) {
        this.isReadyForTools = false;
        this.downloadImage(path, new ImageLoadListener() {
            @Override
            public void onProgress(int progress) {
                UiHelper.getInstance().updateProgress(progress);
            }

            @Override
            public void onComplete() {
                UiHelper.getInstance().hideProgress();
                isReadyForTools = true;
                // After a failed download the processing dialog is shown on the main thread.
                UiHelper.getInstance().runOnMain(new PhotoEditorActivity.DialogAction());
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                if (category == EditCategory.FILTER) {
                    PhotoEditorActivity.this.applyFilterBitmap(bitmap);
                } else if (category == EditCategory.BACKGROUND) {
                    PhotoEditorActivity.this.setBackgroundImage(bitmap, false);
                } else if (category == EditCategory.FILMY_OVERLAY) {
                    PhotoEditorActivity.this.applyFilmyBitmap(bitmap);
                } else if (category == EditCategory.SCRATCHES) {
                    PhotoEditorActivity.this.applyScratchBitmap(bitmap);
                } else if (category == EditCategory.OVERLAY) {
                    PhotoEditorActivity.this.applyOverlayBitmap(bitmap);
                }

                UiHelper.getInstance().hideProgress();
                isReadyForTools = true;
            }

            @Override
            public void onError(String url) {
                UiHelper.getInstance().showProgress(PhotoEditorActivity.this);
            }
        }, category);
    }


    /**
     * Decodes the frame on the calling thread and keeps it as originalFrameBitmap. Only category
     * FRAME goes on to post the collage build and setFrame, laid out by the masking preference as
     * in applyFrameBitmap.
     */
    void loadFrameImage(final String path, EditCategory category) {
        this.isReadyForTools = true;
        final Bitmap decoded = BitmapFactory.decodeFile(new File(path).getPath());
        originalFrameBitmap = decoded;
        if (category == EditCategory.FRAME) {
            if (Prefs.getString("is_masking", "").equals("True")) {
                String ratio = AppPaths.selectedRatio;

                int finalWidth = 0;
                int finalHeight = 0;
                if (ratio.equals("9:16")) {
                    String[] parts = ratio.split(":");
                    int width = Integer.parseInt(parts[0]);
                    int height = Integer.parseInt(parts[1]);

                    finalWidth = 810;
                    finalHeight = (finalWidth / width) * height;
                } else if (ratio.equals("16:7")) {
                    String[] parts = ratio.split(":");
                    int width = Integer.parseInt(parts[0]);
                    int height = Integer.parseInt(parts[1]);

                    finalWidth = 821;
                    finalHeight = (finalWidth / width) * height;
                } else {

                    String[] parts = ratio.split(":");
                    int width = Integer.parseInt(parts[0]);
                    int height = Integer.parseInt(parts[1]);

                    finalWidth = 1080;
                    finalHeight = (finalWidth / width) * height;
                }

                final int targetHeight = finalHeight;
                UiHelper.getInstance().runOnMain(new UiAction() {
                    @Override
                    public void run() {
                        if (ratio.equals("9:16")) {
                            new MainActivity().setFrameBitmap(scaleBitmapToFit(decoded, 810, targetHeight));
                        } else if (ratio.equals("16:7")) {
                            new MainActivity().setFrameBitmap(scaleBitmapToFit(decoded, 821, targetHeight));
                        } else {
                            new MainActivity().setFrameBitmap(scaleBitmapToFit(decoded, 1080, targetHeight));
                        }

                        managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                        setFrame(scaleBitmapToFit(decoded, ScreenMetrics.screenWidth, (ScreenMetrics.screenWidth / 3) * 4));
                    }
                });

            } else {
                if (Prefs.getString("is_masking", "").equals("False")) {
                    UiHelper.getInstance().runOnMain(new UiAction() {
                        @Override
                        public void run() {
                            managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                            setFrame(decoded);
                        }
                    });
                } else {
                    UiHelper.getInstance().runOnMain(new UiAction() {
                        @Override
                        public void run() {
                            managerCollage.initCollage(PhotoEditorActivity.this, ScreenMetrics.screenWidth, pickedImagePaths, collageItemCount, collageIndex, ProjectType.PHOTO_FRAME, PhotoEditorActivity.this);
                            setFrame(decoded);
                        }
                    });
                }
            }

        }
    }


    /**
     * Captures stickerView, which setFrame and the collage init size to the picture area.
     */
    Bitmap getStickerViewBitmap() {
        return AppUtils.captureView(this.stickerView);
    }

    /**
     * Builds the overlay URL from the item id; a pick made while a download runs is dropped.
     */
    @Override
    public void onOverlaySelected(int itemId) {
        String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayPathFormat, Integer.valueOf(itemId));
        if (this.isReadyForTools) {
            this.downloadAsset(url, EditCategory.OVERLAY);
        }
    }

    /**
     * In editor mode the stickers are flattened into the photo in a background task, and the
     * filter layer is shown in onDone. The resetZoomAndScale below runs at once, before the posted
     * task. The other modes only hide sticker handles.
     */
    @Override
    public void onApplyStickers() {
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            UiHelper.getInstance().runOnMain(new UiAction() {
                @Override
                public void run() {
                    UiHelper.getInstance().showLoading(PhotoEditorActivity.this);
                    UiHelper.getInstance().runTask(new SaveTask(), new TaskAdder());
                }

                class TaskAdder implements TaskCallback {
                    @Override
                    public void onTaskAdded(LoadingTask task) {
                        PhotoEditorActivity.this.asyncTasks.add(task);
                    }
                }

                class SaveTask implements ItemsCallback {
                    @Override
                    public void onDone() {
                        PhotoEditorActivity.this.showFilterPreview(true);
                        UiHelper.getInstance().hideLoading();
                    }

                    @Override
                    public void onRun(boolean cancelled) {
                        PhotoEditorActivity.this.applyStickerTool();
                    }
                }
            });
            this.resetZoomAndScale();
        } else {
            this.setStickerControlsVisible(false);
        }

    }

    /**
     * Returns null when the view has zero width or height, because Bitmap.createBitmap throws
     * IllegalArgumentException for that. The background is drawn first, then the view.
     */
    public Bitmap captureViewOf(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }

            view.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Two ways to save. Without the watermark needs a network and a rewarded ad; with the
     * watermark shows the watermark view, then an interstitial, and saves when it completes. Close
     * only dismisses the dialog.
     */
    public void showWatermarkDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.layout_add_more_dialog);
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            double screenWidth = getScreenWidth(this);
            // Width is 85% of the screen.
            dialog.getWindow().setLayout((int) (screenWidth * 0.85D), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView title = dialog.findViewById(R.id.txtTitle);
        TextView description = dialog.findViewById(R.id.video_txtDescription);
        Button withoutWatermark = dialog.findViewById(R.id.withoutwatermark);
        Button withWatermark = dialog.findViewById(R.id.withwatermark);
        title.setTypeface(Typeface.createFromAsset(this.getAssets(), AppPaths.fontPath));
        description.setTypeface(Typeface.createFromAsset(this.getAssets(), AppPaths.fontPath));
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        withoutWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiHelper.getInstance().isNetworkAvailable(PhotoEditorActivity.this)) {
                    adLoaderDialog = new Dialog(PhotoEditorActivity.this);
                    adLoaderDialog.setContentView(R.layout.ad_loader_dialog);
                    adLoaderDialog.setCancelable(false);
                    adLoaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    adLoaderDialog.show();
                    PhotoEditorActivity.this.showRewardedAd();

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UiHelper.showNoInternet(PhotoEditorActivity.this);
                }
            }
        });
        withWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watermark.setVisibility(View.VISIBLE);
                AdManager.showInterstitialAdWithCompletion(PhotoEditorActivity.this, AdConfig.interstitialPhotoEditor, Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new PhotoEditorActivity.SaveAfterAdListener());

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackToHome() {
        this.onBackPressed();
    }

    public ToolsTop getTopTools() {
        return this.topTools;
    }

    @Override
    public void onClearTools() {
        this.bottomTools.clearSelection();
    }

    /**
     * The view shows the colour on screen, and the collage manager gets the same colour for its
     * own background.
     */
    public void setCollageBackgroundColor(int color) {
        this.viewBackgroundCollage.setBackgroundColor(color);
        this.managerCollage.setBackgroundColorCollage(color);
    }

    public ScreenType getEditorType() {
        return this.editorType;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public void setBackgroundColorHex(String hexCode) {
        this.isNoChanges = false;
        this.setCollageBackgroundColor(Color.parseColor(hexCode));
    }

    /**
     * From the collage border tool, the image is resized to a screen-width square and used as it
     * is. Otherwise it is tiled in both directions over the view, and a tiled bitmap of the view's
     * current size is rendered for the collage manager.
     */
    void setBackgroundImage(Bitmap bitmap, boolean isFromCollageBorderTool) {
        this.isNoChanges = false;
        int width, height;
        if (isFromCollageBorderTool) {
            width = height = ScreenMetrics.screenWidth;
            Bitmap blurredBitmap = UiHelper.getInstance().resizeBitmap(bitmap, width, height);
            this.managerCollage.setBackgroundBitmapCollage(blurredBitmap);
            this.viewBackgroundCollage.setBackground(new BitmapDrawable(this.getResources(), blurredBitmap));
            AppLogger.verbose("PhotoEditorActivity", "Blur for background");
            return;
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);

        this.viewBackgroundCollage.setBackground(bitmapDrawable);
        width = this.viewBackgroundCollage.getWidth();
        height = this.viewBackgroundCollage.getHeight();
        Bitmap bitmapRepeat = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapRepeat);
        bitmapDrawable.setBounds(0, 0, width, height);
        bitmapDrawable.draw(canvas);

        this.managerCollage.setBackgroundBitmapCollage(bitmapRepeat);
    }

    /**
     * After a save the project counts as unchanged and the watermark view is hidden again.
     */
    void openSavedPhoto(String photoSavedPath) {
        this.isNoChanges = true;
        this.watermark.setVisibility(View.GONE);
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photoSavedPath);
        this.startActivity(intent);
    }

    /**
     * In editor mode the zoom is driven by zoomRunnable; other modes hand it to managerCollage.
     * ACTION_UP removes the repeat and stops the layout. Any other action posts another step, so
     * repeated presses queue extra runnables.
     */
    @Override
    public void onZoomIn(int action) {
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.zoomType = 1;
            this.isNoChanges = false;
            if (action == MotionEvent.ACTION_UP) {
                this.handler.removeCallbacks(this.zoomRunnable);
                AppLogger.info("PhotoEditorActivity", "ZOOM IN >> TOUCH UP");
                this.stopZoom();
            } else {
                this.scheduleZoomStep();
            }
        } else {
            this.isNoChanges = false;
            if (action == MotionEvent.ACTION_UP) {
                this.managerCollage.stopZoom();
            } else {
                this.managerCollage.startZoom(ZoomDirection.ZOOM_IN);
            }
        }

    }

    /**
     * Closes without the exit dialog.
     */
    public void closeActivity() {
        this.finish();
    }

    /**
     * Edits textSticker in place only when isEditingText is set and both arguments are non-null.
     * Otherwise confirming adds a new text layer, and either way the zoom resets and the project
     * is marked as changed.
     */
    public void showTextInputDialog(FrameItem text, TextStickerView textSticker) {
        DialogInputText dialog = new DialogInputText(this, new FrameSelectListener() {
            @Override
            public void onFrameSelected(FrameItem textInfo) {
                if (isEditingText && textSticker != null) {
                    textSticker.setTextInfo(textInfo);
                    textSticker.setBorderVisibility(true);
                    isEditingText = false;
                } else {
                    addTextSticker(textInfo);
                }
                PhotoEditorActivity.this.resetZoomAndScale();
                PhotoEditorActivity.this.isNoChanges = false;
            }
        });
        this.inputTextDialog = dialog;
        if (this.isEditingText && text != null && textSticker != null) {
            dialog.showEditing(text);
        } else {
            dialog.showInput();
        }

        this.stickerTools.selectItemType(ToolsSticker.ItemType.TEXT);
    }



    /**
     * Builds the scratch URL from the item id; a pick made while a download runs is dropped.
     */
    @Override
    public void onScratchSelected(int itemId) {
        String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.scratchPathFormat, Integer.valueOf(itemId));
        if (this.isReadyForTools) {
            this.downloadAsset(url, EditCategory.SCRATCHES);
        }

    }

    /**
     * The layout list exists only in collage mode.
     */
    @Override
    public void onShowLayoutList() {
        this.hideStickerBorders();
        this.layoutList.setLayoutVisibility(View.VISIBLE);
    }

    /**
     * With type false, the scratch layer gets the list's placeholder scaled to the photo in editor
     * mode or to the zoom layout's params otherwise. With type true it keeps its current image and
     * the project is marked as changed. The layer becomes visible in both cases.
     */
    public void showScratchPreview(final boolean type) {
        if (this.photoScratch != null && !type) {
            Bitmap scratchBackground;
            if (this.editorType == ScreenType.PHOTO_EDITOR) {
                scratchBackground = this.scratchList.getPlaceholderBitmap();
                int width = this.photoBitmap.getWidth();
                int height = this.photoBitmap.getHeight();
                Bitmap result = Bitmap.createScaledBitmap(scratchBackground, width, height, true);
                this.photoScratch.setImageBitmap(result);
            } else {
                scratchBackground = this.scratchList.getPlaceholderBitmap();
                int width = this.layoutZoom.getLayoutParams().width;
                int height = this.layoutZoom.getLayoutParams().height;
                Bitmap resultBitmap = Bitmap.createScaledBitmap(scratchBackground, width, height, true);
                this.photoScratch.setImageBitmap(resultBitmap);
            }

            this.photoScratch.setVisibility(View.VISIBLE);
        } else {
            this.isNoChanges = false;
            this.photoScratch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showScratchPreview, for the filmy layer and its placeholder.
     */
    public void showFilmyPreview(final boolean type) {
        if (this.photoFilmy != null && !type) {
            Bitmap filmyBackground;
            if (this.editorType == ScreenType.PHOTO_EDITOR) {
                filmyBackground = this.filmyList.getPlaceholderBitmap();
                int width = this.photoBitmap.getWidth();
                int height = this.photoBitmap.getHeight();
                Bitmap result = Bitmap.createScaledBitmap(filmyBackground, width, height, true);
                this.photoFilmy.setImageBitmap(result);
            } else {
                filmyBackground = this.filmyList.getPlaceholderBitmap();
                int width = this.layoutZoom.getLayoutParams().width;
                int height = this.layoutZoom.getLayoutParams().height;
                Bitmap resultBitmap = Bitmap.createScaledBitmap(filmyBackground, width, height, true);
                this.photoFilmy.setImageBitmap(resultBitmap);
            }

            this.photoFilmy.setVisibility(View.VISIBLE);
        } else {
            this.isNoChanges = false;
            this.photoFilmy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the filmy URL from the item id; a pick made while a download runs is dropped.
     */
    @Override
    public void onFilmyOverlaySelected(int itemId) {
        String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayPathFormat, Integer.valueOf(itemId));
        if (this.isReadyForTools) {
            this.downloadAsset(url, EditCategory.FILMY_OVERLAY);

        }

    }

    /**
     * Works like onZoomIn, but with zoomType 0, so steps shrink by 0.05 until X reaches 1.
     */
    @Override
    public void onZoomOut(int action) {
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.zoomType = 0;
            this.isNoChanges = false;
            if (action == MotionEvent.ACTION_UP) {
                this.handler.removeCallbacks(this.zoomRunnable);
                AppLogger.info("PhotoEditorActivity", "ZOOM OUT >> TOUCH UP");
                this.stopZoom();
            } else {
                this.scheduleZoomStep();
            }
        } else {
            this.isNoChanges = false;
            if (action == MotionEvent.ACTION_UP) {
                this.managerCollage.stopZoom();
            } else {
                this.managerCollage.startZoom(ZoomDirection.ZOOM_OUT);
            }
        }


    }


    /**
     * Same pattern as showScratchPreview; a null filter placeholder skips the rescale and only
     * makes the layer visible.
     */
    public void showFilterPreview(final boolean type) {
        if (this.photoFilter != null && !type) {
            if (filterList.getPlaceholderBitmap() != null) {
                ImageView view = this.photoFilter;
                Bitmap bitmapFilter = filterList.getPlaceholderBitmap();
                int currentWidth, currentHeight;

                if (this.editorType == ScreenType.PHOTO_EDITOR) {
                    currentWidth = this.photoBitmap.getWidth();
                    currentHeight = this.photoBitmap.getHeight();
                } else {
                    currentWidth = this.layoutZoom.getLayoutParams().width;
                    currentHeight = this.layoutZoom.getLayoutParams().height;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(bitmapFilter, currentWidth, currentHeight, true);
                view.setImageBitmap(scaled);
            }

            this.photoFilter.setVisibility(View.VISIBLE);
        } else {
            this.isNoChanges = false;
            this.photoFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Editor mode replaces the photo with the reduce pass and resets the filter, zoom and sticker
     * tools. Frame mode puts the photo into the selected cell. In collage mode a background pick
     * is decoded, rotated per EXIF and shrunk in the background; any other pick fills the selected
     * cell.
     */
    void onPhotoPicked(final String photoPath) {
        this.isNoChanges = false;
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.pathFileEditor = photoPath;
            this.hasEffectApplied = false;
            if (filterList != null) {
                this.filterList.applyScaledDefault();
            }
            this.loadPhotoFromPath(this.pathFileEditor, true);
            this.resetZoomAndScale();
            this.setStickerToolsVisible(false);
            AppLogger.info("PhotoEditorActivity", "NEW PHOTO LOADED" + this.pathFileEditor);
        } else if (this.editorType == ScreenType.PHOTO_FRAME) {
            this.framePath = photoPath;
            this.managerCollage.setSelectedItemImage(photoPath);
        } else if (this.editorType == ScreenType.PHOTO_COLLAGE) {
            AppLogger.info("PhotoEditorActivity", "NEW PHOTO LOADED" + photoPath);
            if (this.isPickingCollagePhoto) {
                this.isPickingCollagePhoto = false;
                UiHelper.getInstance().showLoading(this);
                UiHelper.getInstance().runTask(new ItemsCallback() {
                    @Override
                    public void onDone() {
                        PhotoEditorActivity.this.setBackgroundImage(PhotoEditorActivity.this.pickedBitmap, true);
                        UiHelper.getInstance().hideLoading();
                    }

                    @Override
                    public void onRun(boolean cancelled) {
                        PhotoEditorActivity.this.pickedBitmap = BitmapFactory.decodeFile(photoPath);
                        PhotoEditorActivity.this.pickedBitmap = DeviceUtils.fixRotation(PhotoEditorActivity.this.pickedBitmap, photoPath);
                        PhotoEditorActivity.this.pickedBitmap = UiHelper.getInstance().resizeBitmap(PhotoEditorActivity.this.pickedBitmap, ScreenMetrics.screenWidth / 2, ScreenMetrics.screenWidth / 2);
                    }
                }, new TaskCallback() {
                    @Override
                    public void onTaskAdded(LoadingTask task) {
                        PhotoEditorActivity.this.asyncTasks.add(task);
                    }
                });
            } else {
                this.managerCollage.setSelectedItemImage(photoPath);
            }
        }

    }


    /**
     * Same as showScratchPreview, using the overlay list's default bitmap.
     */
    public void showOverlayPreview(final boolean type) {
        if (this.photoOverlay != null && !type) {
            Bitmap overlayBackground;
            if (this.editorType == ScreenType.PHOTO_EDITOR) {
                overlayBackground = this.overlayList.getDefaultBitmap();
                int width = this.photoBitmap.getWidth();
                int height = this.photoBitmap.getHeight();
                Bitmap result = Bitmap.createScaledBitmap(overlayBackground, width, height, true);
                this.photoOverlay.setImageBitmap(result);
            } else {
                overlayBackground = this.overlayList.getDefaultBitmap();
                int width = this.layoutZoom.getLayoutParams().width;
                int height = this.layoutZoom.getLayoutParams().height;
                Bitmap resultBitmap = Bitmap.createScaledBitmap(overlayBackground, width, height, true);
                this.photoOverlay.setImageBitmap(resultBitmap);
            }


            this.photoOverlay.setVisibility(View.VISIBLE);
        } else {
            this.isNoChanges = false;
            this.photoOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * frameView becomes null in collage mode once CollageInitListener removes it; the check skips
     * that case.
     */
    @Override
    public void setTouchAlpha(float transparency) {
        if (this.frameView != null) {
            this.frameView.setAlpha(transparency);
        }
    }

    @Override
    public void onSelectedItemChanged() {
    }

    /**
     * A cell was touched or zoomed: its photo tools come up.
     */
    @Override
    public void onItemChanged() {
        // A cell was touched or zoomed, so its photo tools come up.
        this.onCollageTouched(false);
    }

    @Override
    public void onLockChanged(boolean lock) {
    }

    /**
     * Shows the raw download first, then replaces it with the cropped version from
     * updateOverlayPreview.
     */
    void applyOverlayBitmap(Bitmap bitmap) {
        this.overlayList.setCurrentBitmap(bitmap);
        this.photoOverlay.setImageBitmap(bitmap);
        this.updateOverlayPreview();
        this.showOverlayPreview(true);
    }

    /**
     * FLAG_NOT_TOUCHABLE is set around starting SavedPhotoActivity and cleared again in the same
     * pass. It runs through runOnUiThread because callers are inside task onRun.
     */
    void saveAndOpenResult(final String savedPath) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhotoEditorActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                PhotoEditorActivity.this.openSavedPhoto(savedPath);
                PhotoEditorActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * When the bottom bar hides, collage cells lose focus and selection, and the top bar returns
     * unless sticker tools are open. When it shows, the top bar hides.
     */
    @Override
    public synchronized void onBottomToolsVisibilityChanged(final int visibility) {
        AppLogger.info("PhotoEditorActivity", " ======>> OnShowHideLayoutToolsBottom: " + visibility);
        if (visibility == View.GONE) {
            if (this.managerCollage != null && this.editorType == ScreenType.PHOTO_COLLAGE) {
                this.managerCollage.updateOtherItemsFocus(false);
                this.managerCollage.setCollageItemContainerIsSelected(null);
            }

            if (!this.stickerTools.isShowing()) {
                this.showTopTools(true);
            } else {
                this.showTopTools(false);
            }
        } else {
            this.showTopTools(false);
        }


    }

    /**
     * In editor mode it also refills the filter layer through showFilterPreview(false), whichever
     * visibility is asked for.
     */
    void setStickerToolsVisible(boolean visible) {
        if (this.stickerTools != null) {
            this.stickerTools.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.showFilterPreview(false);
        }

    }

    /**
     * Permission is requested under code 103. With permission the photo is written to
     * .tmp_photo_filter.jpg, and as BLUR no screen is opened afterwards.
     */
    @Override
    public void onBlurClick() {
        this.hideStickerBorders();
        if (UiHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.saveAndApplyEffect(EffectKind.BLUR, ".tmp_photo_filter.jpg");
        } else {
            UiHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 103);
        }

    }

    /**
     * Showing the top bar also closes the frame strip.
     */
    public void showTopTools(final boolean show) {
        AppLogger.info("PhotoEditorActivity", "======>> showToolOnTop: " + show);
        this.topTools.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            this.hideFrameStrip();
        }
    }

    /** The frame strip lies in mainView, which the save captures: a bar with Save closes it. */
    public void hideFrameStrip() {
        if (this.frameList != null) {
            this.frameList.setFrameListVisibility(View.GONE);
        }
    }

    /**
     * A cancelled result only clears isPickingCollagePhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request codes: 101 picker, 103 blur, 109 sticker, 111 crop, 112 effects; any other
            // code is ignored.
            if (requestCode != 101) {
                switch (requestCode) {
                    case 103:
                        this.onBlurResult(data);
                        break;
                    case 109:
                        // Sticker results are handled only from API 19 (KITKAT) on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            this.onStickerResult(data);
                        }
                        break;
                    default:
                        switch (requestCode) {
                            case 111:
                                this.onCropResult(data);
                                break;
                            case 112:
                                this.onEffectsResult(data);
                                break;
                            default:
                                break;
                        }
                }
            } else {
                // Only the first picked image is used.
                PickedImage image = (PickedImage) data.getParcelableArrayListExtra("ImagePickerImages").get(0);
                this.onPhotoPicked(image.getPath());
            }
        }

        this.isPickingCollagePhoto = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One-shot hook that the start-up task runs after initTools; only collage mode sets it.
     */
    interface OnInitCallback {
        void onInit();
    }

    /**
     * Order matters: the tutorial overlay, then sticker tools, then each open panel gets the press
     * before any exit handling.
     */
    @Override
    public void onBackPressed() {
        if (this.photoTutZoom.isShown()) {
            this.photoTutZoom.dismiss();
            return;
        }

        // Nothing happens when stickerTools is still null (before initTools), or when sticker
        // tools are showing and handle the press themselves.
        if (this.stickerTools != null && (!this.stickerTools.isShowing() || !this.stickerTools.handleBack())) {
            // Each open panel in turn closes itself and consumes the press.
            if (this.backgroundList != null && this.backgroundList.handleBack()) {
                return;
            }

            if (this.borderLayout != null && this.borderLayout.handleBack()) {
                return;
            }

            if (this.frameList != null && this.frameList.dismissIfVisible()) {
                return;
            }

            if (this.bottomTools != null && this.bottomTools.handleBack()) {
                return;
            }

            if (this.layoutList != null && this.layoutList.hideIfVisible()) {
                return;
            }

            if (this.filterList != null && this.filterList.handleBackPress()) {
                return;
            }

            if (this.overlayList != null && this.overlayList.hideIfVisible()) {
                return;
            }

            if (this.scratchList != null && this.scratchList.handleBack()) {
                return;
            }

            if (this.filmyList != null && this.filmyList.handleBackPress()) {
                return;
            }

            // Changed project: an open options sheet is dismissed first; otherwise the exit dialog
            // appears. Unchanged: collage and frame close directly, while editor mode still shows
            // the exit dialog.
            if (!this.isNoChanges) {
                Fragment fragment = this.dialogFragment;
                if (fragment != null && fragment.isVisible()) {
                    this.dialogFragment.dismissSheet();
                    return;
                }

                if (this.isFinishing()) {
                    return;
                }
            } else {
                if (this.editorType != ScreenType.PHOTO_EDITOR) {
                    this.closeActivity();
                    return;
                }

                if (this.isFinishing()) {
                    return;
                }
            }

            ExitDialog exitDialog = new ExitDialog(this, R.style.AppCompatAlertDialogStyle);
            exitDialog.showDialog();
        }

    }

    /**
     * A click on the sticker root clears every layer's border.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.root_layout_sticker_view) {
            this.hideStickerBorders();
        }

    }

    /**
     * editorType stays PHOTO_EDITOR until the start-up task reads the
     * extras. Without extras the activity finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen window with a fade transition.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        this.setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        this.asyncTasks = new ArrayList<>();
        // Both flags are written again on each start of this screen.
        Prefs.putBoolean("isShowFullWhenActivityResult", true);
        Prefs.putBoolean("framechange", false);
        this.editorType = ScreenType.PHOTO_EDITOR;
        final Bundle extras = this.getIntent().getExtras();

        lockScrollView = findViewById(R.id.lockscroll_view);
        // Returning true consumes each touch on the sticker root after turning scrolling back on.
        this.layoutRootSticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PhotoEditorActivity.lockScrollView.setScrollingEnabled(true);
                return true;
            }
        });
        // The hand hint appears on the first start only; the flag is cleared at once, and the
        // button hides the hint.
        if (Prefs.getBoolean("ISSHOW", true)) {
            Prefs.putBoolean("ISSHOW", false);

            this.hint_ly.setVisibility(View.VISIBLE);
            this.anim_hint.setAnimation(R.raw.hand_lottie);
            // The animation repeats without end.
            this.anim_hint.setRepeatCount(LottieDrawable.INFINITE);
            this.anim_hint.playAnimation();
            this.hint_ly_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hint_ly.getVisibility() == View.VISIBLE) {
                        hint_ly.setVisibility(View.GONE);
                    }
                }
            });

        }

        this.adContainer = this.findViewById(R.id.linear_ad);
        this.shimmerBannerLayout = this.findViewById(R.id.shimmerBanner);
        layoutRootSticker.setOnClickListener(this);
        Animation upSlide = AnimationUtils.loadAnimation(this, R.anim.up_slide);
        this.adContainer.setAnimation(upSlide);
        // Ad configuration is loaded before the banner request.
        AdConfig.loadAdConfig(this, false);
        AdManager.loadBannerAd(this, this.adContainer, shimmerBannerLayout, AdConfig.bannerId1, AdConfig.bannerId2, AdConfig.bannerId3, AdConfig.bannerPhotoFrame, com.google.android.gms.ads.AdSize.BANNER, null);

        // Mode init runs in the task's onRun, tool creation in onDone, and then the collage
        // callback if collage mode set one; without extras the screen finishes.
        if (extras != null) {
            UiHelper.getInstance().showLoading(this);
            UiHelper.getInstance().runTask(new ItemsCallback() {
                @Override
                public void onDone() {
                    PhotoEditorActivity.this.initTools();
                    if (PhotoEditorActivity.this.collageInitCallback != null) {
                        PhotoEditorActivity.this.collageInitCallback.onInit();
                    }
                    UiHelper.getInstance().hideLoading();
                }

                @Override
                public void onRun(boolean cancelled) {
                    PhotoEditorActivity.this.firstTabName = (love.libsticker.model.StickerTab) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    PhotoEditorActivity.this.isSortTab = extras.getBoolean("IS_SORT_TAB", false);
                    // Extras decide the mode; collage init touches views, so it is posted to the
                    // main thread.
                    PhotoEditorActivity.this.editorType = (ScreenType) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    if (PhotoEditorActivity.this.editorType == ScreenType.PHOTO_EDITOR) {
                        PhotoEditorActivity.this.initEditorMode(extras);
                        PhotoEditorActivity.this.showTutorialZoom(true);
                    } else if (PhotoEditorActivity.this.editorType == ScreenType.PHOTO_COLLAGE) {
                        UiHelper.getInstance().runOnMain(() -> PhotoEditorActivity.this.initCollageMode(extras));
                        PhotoEditorActivity.this.showTutorialZoom(false);
                    } else if (PhotoEditorActivity.this.editorType == ScreenType.PHOTO_FRAME) {
                        PhotoEditorActivity.this.initFrameMode(extras);
                        PhotoEditorActivity.this.showTutorialZoom(false);
                    }

                    AppLogger.verbose("PhotoEditorActivity", "typePhotoEditor = " + PhotoEditorActivity.this.editorType);
                    AppLogger.verbose("PhotoEditorActivity", "totalCollageItemContainer = " + PhotoEditorActivity.this.collageItemCount);
                    AppLogger.verbose("PhotoEditorActivity", "indexDefineCollage = " + PhotoEditorActivity.this.collageIndex);
                }
            }, new PhotoEditorActivity.OnInitCallbackTaskCollector());
        } else {
            this.finish();
        }

    }

    /**
     * Cancels every registered task with interruption and releases the lists' loaders; lists that
     * were never created are skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Iterator<LoadingTask> iterator = this.asyncTasks.iterator();

        while (iterator.hasNext()) {
            // LoadingTask is an AsyncTask type, so cancel(true) can interrupt its worker thread.
            AsyncTask task = iterator.next();
            if (task != null) {
                task.cancel(true);
            }
        }

        this.asyncTasks.clear();
        if (filterList != null) {
            this.filterList.cancelLoading();
        }
        if (overlayList != null) {
            this.overlayList.cancelLoading();
        }
        if (scratchList != null) {
            this.scratchList.release();
        }
        if (filmyList != null) {
            this.filmyList.cancelLoading();
        }
        if (layoutList != null) {
            this.layoutList.cancelLoading();
        }

    }

    /**
     * A double tap may open the edit dialog for a text layer.
     */
    @Override
    public void onDoubleTap(View view) {
        this.selectStickerBorder(view);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRotateDown(View view) {

    }


    @Override
    public void onRotateMove(View view) {

    }

    @Override
    public void onRotateUp(View view) {

    }

    @Override
    public void onScaleDown(View view) {

    }

    @Override
    public void onScaleMove(View view) {

    }

    @Override
    public void onScaleUp(View view) {

    }

    /**
     * The view is cast to PhotoStickerView and becomes touchedSticker and the sticker tools'
     * target. Its current sticker becomes currentSticker, the tools switch to the text or sticker
     * tab, and the opacity bar is synced.
     */
    @Override
    public void onTouchDown(View view) {
        this.touchedSticker = (PhotoStickerView) view;
        this.stickerTools.setStickerView(this.touchedSticker);
        this.currentSticker = this.touchedSticker.getCurrentSticker();
        this.stickerTools.selectItemType(view instanceof TextStickerView ? ToolsSticker.ItemType.TEXT : ToolsSticker.ItemType.STICKER);
        this.updateStickerAlpha(true);
    }

    @Override
    public void onTouchMove(View view) {

    }

    /**
     * On release, the touched layer shows the only visible border.
     */
    @Override
    public void onTouchUp(View view) {
        this.showBorderOf(view);
    }

    /**
     * Sticker borders hide and the zoom resets before the filter panel opens; the top bar goes
     * away.
     */
    @Override
    public void onShowFilterList() {
        this.hideStickerBorders();
        this.resetZoomAndScale();
        if (filterList != null) {
            this.filterList.setPanelVisibility(View.VISIBLE);
        }
        topTools.setVisibility(View.GONE);
    }

    /**
     * Ignored during a download. The new frame loads, then the collage follows FrameAdapter's new
     * selection: with masking True the item count is always reset; with False count and item scale
     * are both applied; otherwise only what changed is redone, and equal index and count return at
     * once.
     */
    @Override
    public void onFrameClick(String path, int position) {
        if (!this.isReadyForTools) {
            return;
        }
        UiHelper.getInstance().showLoading(this, "Please wait...");
        this.selectedFramePath = path;
        this.loadFrameImage(path, EditCategory.FRAME);
        int savedCollageIndex = this.collageIndex;
        int savedCollageItemCount = this.collageItemCount;
        this.loadCollageDefaults();
        AppLogger.verbose("TAG_FRAME", "");
        AppLogger.verbose("TAG_FRAME", "saveIndexDefineCollage = " + savedCollageIndex);
        AppLogger.verbose("TAG_FRAME", "saveTotalCollageItemContainer = " + savedCollageItemCount);
        AppLogger.verbose("TAG_FRAME", "indexDefineCollage = " + this.collageIndex);
        AppLogger.verbose("TAG_FRAME", "totalCollageItemContainer = " + this.collageItemCount);
        AppLogger.verbose("TAG_FRAME", "=============================================================");
        if (Prefs.getString("is_masking", "").equals("True")) {
            this.managerCollage.changeItemCount(this.collageItemCount, this.collageIndex);
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            this.managerCollage.changeItemCount(this.collageItemCount, this.collageIndex);
            this.managerCollage.applyItemScale(this.collageIndex);
        } else {
            if (savedCollageIndex == this.collageIndex && savedCollageItemCount == this.collageItemCount) {
                return;
            }
            if (savedCollageItemCount != this.collageItemCount) {
                this.managerCollage.changeItemCount(this.collageItemCount, this.collageIndex);
            }
            if (savedCollageIndex == this.collageIndex) {
                return;
            }
            this.managerCollage.applyItemScale(this.collageIndex);
        }
    }

    /**
     * In editor mode, deletes the sticker recorded by the sticker listener; currentSticker is null
     * once the listener's onStickerDeleted callback has run. First the current sticker of the layer
     * last touched is removed (its layer goes with its last sticker).
     */
    @Override
    public void onDeleteSticker() {
        if (this.touchedSticker != null) {
            this.touchedSticker.remove(this.touchedSticker.getCurrentSticker());
        }
        if (this.editorType != ScreenType.PHOTO_EDITOR) {
            this.setStickerControlsVisible(false);
        } else if (this.currentSticker != null) {
            this.stickerView.remove(this.currentSticker);
        }
    }

    /**
     * Borders hide and the zoom resets before the overlay panel opens; the top bar goes away.
     */
    @Override
    public void onShowOverlayList() {
        this.hideStickerBorders();
        this.resetZoomAndScale();
        this.overlayList.setPanelVisibility(View.VISIBLE);
        this.topTools.setVisibility(View.GONE);
    }

    /**
     * The background list exists only after CollageInitListener has run.
     */
    @Override
    public void onShowBackgroundList() {
        this.hideStickerBorders();
        this.backgroundList.setVisibility(View.VISIBLE);
    }

    /**
     * Also tells stickerView the zoom is back to 1, matching what onScale passes during a pinch.
     */
    void resetZoomAndScale() {
        this.layoutZoom.resetZoom();
        this.stickerView.setZoomLayoutScale(1.0F);
    }

    /**
     * Mirror of onRotateRight, rotating left.
     */
    @Override
    public void onRotateLeft(int position) {
        this.isNoChanges = false;
        if (this.editorType != ScreenType.PHOTO_EDITOR) {
            if (position == 0 && this.editorType == ScreenType.PHOTO_COLLAGE) {
                this.managerCollage.rotateSelectedItemLeft();
            }
            if (this.editorType != ScreenType.PHOTO_FRAME) {
                return;
            }
            if (position == 1) {
                this.managerCollage.stopRotate();
            } else {
                this.managerCollage.startRotate(RotateDirection.ROTATE_L);
            }
        }
    }

    /**
     * Opens the sticker picker, which needs a network connection.
     */
    @Override
    public void onStickerClick() {
        this.hideStickerBorders();
        this.openStickerPicker();
    }

    /**
     * Sets the collage corner value and refreshes the cells.
     */
    @Override
    public void onCornerChanged(int value) {
        this.isNoChanges = false;
        this.managerCollage.setCornerAndRefresh(value);
    }

    /**
     * Shows the raw download first, then replaces it with the cropped version from
     * applyFilmyOverlay.
     */
    void applyFilmyBitmap(Bitmap bitmap) {
        this.filmyList.setEditedBitmap(bitmap);
        this.photoFilmy.setImageBitmap(bitmap);
        this.applyFilmyOverlay();
        this.showFilmyPreview(true);
    }

    /**
     * Borders are cleared so they do not appear in the saved picture.
     */
    @Override
    public void onSaveClick() {
        this.hideStickerBorders();
        this.showWatermarkDialog();
    }

    /**
     * Synchronized on the activity. Editor mode mirrors the whole photo; the other modes mirror
     * the selected cell.
     */
    @Override
    public synchronized void onFlipHorizontal() {
        this.isNoChanges = false;
        if (this.editorType == ScreenType.PHOTO_EDITOR) {
            this.transformPhoto(TransformType.FLIP_H);
        } else {
            this.managerCollage.flipSelectedItem();
        }
    }

    /**
     * Shows the raw download first, then replaces it with the cropped version from
     * updateFilterPreview.
     */
    void applyFilterBitmap(Bitmap bitmap) {
        if (this.filterList != null) {
            this.filterList.setEditedBitmap(bitmap);
        }
        this.photoFilter.setImageBitmap(bitmap);
        this.updateFilterPreview();
        this.showFilterPreview(true);
    }

    /**
     * Sets the collage spacing value and refreshes the cells.
     */
    @Override
    public void onSpaceChanged(int value) {
        this.isNoChanges = false;
        this.managerCollage.setSpaceAndRefresh(value);
    }

    /**
     * Like onSaveClick, but open sticker tools and handles are hidden first as well.
     */
    @Override
    public void onSaveWithStickers() {
        this.hideStickerBorders();
        if (this.stickerTools.isShowing()) {
            this.setStickerToolsVisible(false);
            this.setStickerControlsVisible(false);
        }
        this.showWatermarkDialog();
    }

    /**
     * With reduceSize the file is rewritten downscaled as photo_main.jpg at quality 85, and that
     * path becomes pathFileEditor. An OutOfMemoryError during this falls back to decoding the
     * given file with its EXIF rotation fixed.
     */
    void loadPhotoFromPath(String photoPath, boolean reduceSize) {
        if (reduceSize) {
            String directory = AppPaths.imageDirectory;
            DeviceUtils.createDirectory(directory);
            String reducedPath = this.pathFileEditor = directory + "photo_main.jpg";
            try {
                this.resizeAndSaveImage(photoPath, reducedPath, 85);
                this.setPhotoBitmap(BitmapFactory.decodeFile(reducedPath));
                AppLogger.info("PhotoEditorActivity", "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = DeviceUtils.fixRotation(BitmapFactory.decodeFile(photoPath), photoPath);
        this.setPhotoBitmap(bitmap);
        // getByteCount is width times height times bytes per pixel, e.g. 4000x3000 ARGB_8888 is
        // 48,000,000.
        AppLogger.verbose("PhotoEditorActivity", "FIX ORIGIN SIZE: " + bitmap.getByteCount());
    }

    /**
     * Shows the raw download first, then replaces it with the cropped version from
     * updateScratchPreview.
     */
    void applyScratchBitmap(Bitmap bitmap) {
        this.scratchList.setBitmap(bitmap);
        this.photoScratch.setImageBitmap(bitmap);
        this.updateScratchPreview();
        this.showScratchPreview(true);
    }


    /**
     * Sticker view callbacks. onStickerDragFinished and onStickerAdded record the current sticker, sync the alpha bar and hide the
     * main and top tools. onStickerTouchedDown does the same and opens sticker tools, but only when stickerView.isNoneSticker()
     * is false.
     */
    private final class StickerEventListener implements StickerView.OnStickerOperationListener {
        private StickerEventListener() {
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {
            AppLogger.info("PhotoEditorActivity", "onStickerDragFinished: ");
            PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
            PhotoEditorActivity.this.updateStickerAlpha(true);
            PhotoEditorActivity.this.showMainPhotoTools(false);
            if (PhotoEditorActivity.this.topTools.isShowing()) {
                PhotoEditorActivity.this.showTopTools(false);
            }

        }

        @Override
        public void onStickerTouchedDown(Sticker sticker) {
            AppLogger.info("PhotoEditorActivity", "onStickerTouchDown");
            if (!PhotoEditorActivity.this.stickerView.isNoneSticker()) {
                AppLogger.info("PhotoEditorActivity", "SHOW STICKER TOOLS");
                PhotoEditorActivity.this.setStickerToolsVisible(true);
                PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PhotoEditorActivity.this.updateStickerAlpha(true);
                }

                PhotoEditorActivity.this.showMainPhotoTools(false);
                if (PhotoEditorActivity.this.topTools.isShowing()) {
                    PhotoEditorActivity.this.showTopTools(false);
                }

            }
        }

        @Override
        public void onStickerClicked(Sticker sticker) {

        }

        @Override
        public void onStickerAdded(Sticker sticker) {
            PhotoEditorActivity.this.currentSticker = PhotoEditorActivity.this.stickerView.getCurrentSticker();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                PhotoEditorActivity.this.updateStickerAlpha(true);
            }

            PhotoEditorActivity.this.showMainPhotoTools(false);
            if (PhotoEditorActivity.this.topTools.isShowing()) {
                PhotoEditorActivity.this.showTopTools(false);
            }

        }

        /**
         * Clears currentSticker. With no stickers left, the sticker tools and top bar hide;
         * otherwise only the handles hide.
         */
        @Override
        public void onStickerDeleted(Sticker sticker) {
            PhotoEditorActivity.this.currentSticker = null;
            if (PhotoEditorActivity.this.stickerView.isNoneSticker()) {
                PhotoEditorActivity.this.setStickerToolsVisible(false);
                if (PhotoEditorActivity.this.topTools.isShowing()) {
                    PhotoEditorActivity.this.showTopTools(false);
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PhotoEditorActivity.this.updateStickerAlpha(false);
                }

            }
        }

        @Override
        public void onStickerZoomFinished(Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(Sticker sticker) {

        }
    }


    /**
     * Shows the processing dialog; downloadAsset posts it to the main thread after a failed
     * download.
     */
    private class DialogAction implements UiAction {
        private DialogAction() {
        }

        @Override
        public void run() {
            DialogHelper.showProcessing(PhotoEditorActivity.this);
        }
    }

    /**
     * Adds the start-up task to asyncTasks so onDestroy can cancel it.
     */
    private class OnInitCallbackTaskCollector implements TaskCallback {
        private OnInitCallbackTaskCollector() {
        }

        @Override
        public void onTaskAdded(LoadingTask task) {
            PhotoEditorActivity.this.asyncTasks.add(task);
        }
    }


    /**
     * Preloads the next interstitial, then saves the picture.
     */
    class SaveAfterAdListener implements AdManager.CompletionListener {
        @Override
        public void onComplete() {
            AdManager.loadInterstitialAd(PhotoEditorActivity.this, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
            PhotoEditorActivity.this.saveImage();
        }
    }


    public boolean isSortTabEnabled() {
        return this.isSortTab;
    }

    /**
     * True only when a filter list exists and reports a filter as applied; the editor saves then
     * capture stickerView instead of writing photoBitmap.
     */
    public boolean isFilterActive() {
        return this.filterList != null && !this.filterList.isFilterNotApplied();
    }

    /**
     * Removes frameView from mainView and sets it to null, then builds the background list and
     * sizes the zoom layout, background, sticker view and collage to a screen-width square. The
     * background becomes the single photo's copy, or white for several photos.
     */
    private class CollageInitListener implements OnInitCallback {
        private CollageInitListener() {
        }

        @Override
        public void onInit() {
            PhotoEditorActivity.this.mainView.removeView(PhotoEditorActivity.this.frameView);
            PhotoEditorActivity.this.frameView = null;
            PhotoEditorActivity.this.backgroundList = new ListBackground(PhotoEditorActivity.this);
            AppLogger.verbose("PhotoEditorActivity", "pathList = " + PhotoEditorActivity.this.pickedImagePaths.toString());
            PhotoEditorActivity.this.setZoomLayoutSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            PhotoEditorActivity.this.setViewBackgroundSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            PhotoEditorActivity.this.setStickerViewSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            PhotoEditorActivity.this.managerCollage.setViewSize(ScreenMetrics.screenWidth, ScreenMetrics.screenWidth);
            if (PhotoEditorActivity.this.pickedImagePaths.size() == 1) {
                PhotoEditorActivity.this.setBackgroundImage(PhotoEditorActivity.this.pickedBitmap, true);
                PhotoEditorActivity.this.pickedBitmap = null;
            } else {
                PhotoEditorActivity.this.setCollageBackgroundColor(Color.WHITE);
            }

        }
    }


    /**
     * Pinch callbacks: the running scale goes to stickerView, and on release the layout's offsets
     * and scale are stored. A touch down brings up the main photo tools unless sticker tools are
     * showing, in which case the handles hide.
     */
    private class ZoomLayoutListener implements love.xiaopo.flying.photo.OnZoomListener {
        private ZoomLayoutListener() {
        }

        @Override
        public void onTouchUp() {

        }

        @Override
        public void onScaleEnd(float scale) {
            AppLogger.info("PhotoEditorActivity", "onScaleFinished: " + scale);
            PhotoEditorActivity.this.prevDx = PhotoEditorActivity.this.layoutZoom.getPrevDx();
            PhotoEditorActivity.this.prevDy = PhotoEditorActivity.this.layoutZoom.getPrevDy();
            PhotoEditorActivity.this.zoomScale = scale;
        }

        @Override
        public void onScale(float scale) {
            PhotoEditorActivity.this.stickerView.setZoomLayoutScale(scale);
        }

        @Override
        public void onScaleBegin(float scale) {
            AppLogger.info("PhotoEditorActivity", "SCALE FACTOR X: " + scale);
        }

        @Override
        public void onTouchDown() {
            AppLogger.info("PhotoEditorActivity", "onTouchDown");
            if (PhotoEditorActivity.this.stickerTools != null) {
                if (PhotoEditorActivity.this.stickerTools.isShowing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        PhotoEditorActivity.this.updateStickerAlpha(false);
                    }

                } else {
                    PhotoEditorActivity.this.showMainPhotoTools(true);
                }
            }
        }
    }

    /**
     * Puts photoBitmap into photoMain on the main thread and crops the filter layer again when the
     * filter list exists.
     */
    private class PhotoLoadedCallback implements UiAction {
        private PhotoLoadedCallback() {
        }

        @Override
        public void run() {
            PhotoEditorActivity.this.photoMain.setImageBitmap(PhotoEditorActivity.this.photoBitmap);
            if (PhotoEditorActivity.this.filterList != null) {
                AppLogger.info("PhotoEditorActivity", "LIST FILTER IS SHOW >>>>>");
                PhotoEditorActivity.this.updateFilterPreview();
            }

        }
    }


}
