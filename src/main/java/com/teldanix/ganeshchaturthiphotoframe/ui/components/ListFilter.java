/*
 * Runs the filter panel: a strip of thumbnails, one per index from 1 to AppConfig.filterIndex,
 * plus Original, Apply and Cancel controls and an opacity seek bar for overlayView. Setup binds
 * the panel from the activity window, sizes rows from screen height and loads them asynchronously,
 * fetching each thumbnail with Glide. A tap only passes the row's index to the TextSizeListener,
 * and editedBitmap is set from outside through setEditedBitmap. Apply copies editedBitmap into
 * appliedBitmap, while Cancel and Back restore the applied one. applyScaledDefault swaps the
 * applied bitmap for the placeholder at the same size and raises a flag that isFilterNotApplied
 * reports and Apply clears.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.task.TaskCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.TextSizeListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;

import java.util.Locale;

import common.util.AppLogger;
import common.util.UiHelper;

public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchListener {
    @BindView(value = R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    @BindView(value = R.id.filterApply)
    ImageView filterApply;
    @BindView(value = R.id.filterCancel)
    ImageView filterCancel;
    @BindView(value = R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(value = R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    /**
     * Async load handle set by FilterTaskCallback; null before the load registers and after
     * cancelLoading.
     */
    LoadingTask loadTask;
    @BindView(value = R.id.listFilter)
    LinearLayout listFilter;
    @BindView(value = R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(value = R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(value = R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(value = R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(value = R.id.txtfilter)
    TextView txtfilter;
    /**
     * appliedBitmap is the last bitmap committed by Apply or replaced by applyScaledDefault;
     * editedBitmap is the current preview, cleared by Original.
     */
    private Bitmap appliedBitmap, editedBitmap;
    /**
     * Computed once in setupViews and reused for every row's thumbnail and views.
     */
    private int itemWidth, itemHeight, panelHeight;
    private float heightRatio = 12f; // default 12% of screen height
    private TextSizeListener editorListener;
    private ImageView overlayView;
    private Bitmap placeholderBitmap;
    Activity editorActivity;
    /**
     * True only between applyScaledDefault and the next Apply; isFilterNotApplied reports its
     * negation.
     */
    private boolean filterApplied = false;


    /**
     * T must be an Activity, for resources, window and Glide, and also a TextSizeListener, which
     * receives every panel action.
     */
    public <T extends Activity & TextSizeListener> ListFilter(T editorActivity, ImageView overlayView) {
        this.editorActivity = editorActivity;
        this.overlayView = overlayView;
        placeholderBitmap = BitmapFactory.decodeResource(editorActivity.getResources(), R.drawable.mylibsutil_bg_null);
        setEditorListener(editorActivity);
        // setupViews needs editorActivity and overlayView assigned first, since it binds against
        // the activity window.
        setupViews();
    }


    /**
     * Shared by Cancel and Back. With nothing applied, the preview is hidden; otherwise the
     * applied bitmap is put back on overlayView and as editedBitmap before updateFilterPreview
     * shows it. The panel then closes and the top tools return.
     */
    private void restoreApplied() {
        if (appliedBitmap == null) {
            editorListener.showFilterPreview(false);
        } else {
            editedBitmap = appliedBitmap;
            overlayView.setImageBitmap(appliedBitmap);
            editorListener.updateFilterPreview();
            editorListener.showFilterPreview(true);
        }
        setPanelVisibility(View.GONE);
        editorListener.showTopTools(true);
    }


    private void setupViews() {
        // Binding searches the whole decor view, so the panel layout must already be attached when
        // this runs.
        ButterKnife.bind(this, editorActivity.getWindow()
                .getDecorView());
        layoutListFilter.setOnClickListener(new FilterClickListener());
        UiHelper.getInstance().setTouchListener(filterCancel, this);
        UiHelper.getInstance().setTouchListener(filterApply, this);
        UiHelper.getInstance().setTouchListener(filterOriginal, this);
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);
        // A 2400 px screen gives 24 * 12 = 288 px; the row width below is then 288 / 10 * 8 =
        // 230.4, truncated to 230.
        panelHeight = (int) ((ScreenMetrics.screenHeight / 100f) * heightRatio);
        ViewGroup.LayoutParams params = listFilter.getLayoutParams();
        params.height = panelHeight;
        itemHeight = panelHeight;
        itemWidth = (int) (panelHeight / 10f * 8);
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;
        loadItems();
    }

    private void loadItems() {
        // The task callback stores the load handle, and the items callback builds the rows and
        // attaches them when done.
        UiHelper.getInstance().loadAsync(new FilterItemsCallback(), new FilterTaskCallback());
    }

    /**
     * Moves the seek bar to the percent that matches an alpha in 0..255.
     */
    private void syncAlphaProgress(float currentAlpha) {
        // Reverses progress*2.55, rounded, so 50 -> 127 -> 50; a round trip keeps its step.
        int progressByAlpha = Math.round(currentAlpha / 2.55f);
        AppLogger.log("PHOTOFILTER", "PROGRESS: " + progressByAlpha);
        seekBarAlphaFilter.setProgress(progressByAlpha);
    }

    private void setEditorListener(TextSizeListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Only the three control views are handled; any other id falls through.
        switch (v.getId()) {
            case R.id.filterCancel:
                restoreApplied();
                break;
            case R.id.filterApply:
                // Apply clears the flag set by applyScaledDefault, so isFilterNotApplied reads
                // true again afterwards.
                filterApplied = false;
                // Commits the preview; this is null if Original was pressed before Apply.
                appliedBitmap = editedBitmap;
                setPanelVisibility(View.GONE);
                editorListener.showTopTools(true);
                break;
            case R.id.filterOriginal:
                // Only the preview is dropped, and appliedBitmap survives, so Cancel still
                // restores it.
                editedBitmap = null;
                editorListener.showFilterPreview(false);
                break;
        }
    }


    void loadItemThumbnail(final RelativeLayout itemLayout, final int index) {
        UiHelper.getInstance().runAction(new UiAction() {
            @Override
            public void run() {
                final ImageView thumbImageView = itemLayout.findViewById(R.id.image_frame);
                final ImageView smallImageView = itemLayout.findViewById(R.id.image_selected);
                final ImageView flagImageView = itemLayout.findViewById(R.id.image_icon_check);
                // The 1-based index is substituted into the domain plus filterThumbPathFormat
                // using the default locale, and the result is logged before loading.
                String imageFileName = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filterThumbPathFormat, index);
                AppLogger.log("TAG", "doWork: " + imageFileName);
                try {
                    // Loaded at original size; scaling happens in onResourceReady.
                    Glide.with(editorActivity).asBitmap().load(imageFileName).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Scaled square to itemHeight, then shown in a view sized itemWidth by
                            // itemHeight.
                            Bitmap r = UiHelper.getInstance().scaleBitmap(resource, itemHeight, itemHeight);
                            thumbImageView.getLayoutParams().width = itemWidth;
                            thumbImageView.getLayoutParams().height = itemHeight;
                            thumbImageView.setImageBitmap(r);
                            smallImageView.getLayoutParams().width = itemWidth;
                            smallImageView.getLayoutParams().height = itemHeight;
                            itemLayout.getLayoutParams().width = itemWidth;
                            itemLayout.getLayoutParams().height = itemHeight;
                            // The icon is a quarter of the row width: 230 px gives 57.5, truncated
                            // to 57. It is hidden when the thumbnail arrives.
                            int iconWidthHeight = (int) (itemWidth / 100f * 25);
                            flagImageView.getLayoutParams().width = iconWidthHeight;
                            flagImageView.getLayoutParams().height = iconWidthHeight;
                            flagImageView.setVisibility(View.GONE);
                        }
                    });
                } catch (IllegalArgumentException e) {
                    // The exception is printed and onResourceReady does not run, so this row stays
                    // unsized and without a thumbnail.
                    System.out.println(e);
                }
            }
        });
    }

    public Bitmap getPlaceholderBitmap() {
        return placeholderBitmap;
    }

    public Bitmap getEditedBitmap() {
        return editedBitmap;
    }

    /**
     * True before any applyScaledDefault and again after Apply; false only while the flag is set.
     */
    public boolean isFilterNotApplied() {
        if (filterApplied == false)
            return true;
        else
            return false;
    }

    /**
     * Returns false while the panel is hidden, leaving Back to the caller; otherwise it behaves
     * like Cancel and consumes the press.
     */
    public boolean handleBackPress() {
        if (layoutListFilter.getVisibility() != View.VISIBLE)
            return false;
        restoreApplied();
        return true;
    }

    /**
     * The handle is nulled after cancelling, so repeated calls do nothing.
     */
    public void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Percent to alpha by truncation: 75 gives 191.25, then 191. The label shows the raw
        // percent.
        if (overlayView != null) {
            int alpha = (int) (progress * 2.55f);
            AppLogger.log("PHOTOFILTER", "ALPHA: " + alpha);
            overlayView.setImageAlpha(alpha);
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Does nothing while nothing is applied. Otherwise it scales placeholderBitmap to the applied
     * bitmap's width and height, for example 1080 by 1350, and makes the result both the applied
     * and the previewed bitmap. overlayView is not touched here.
     */
    public void applyScaledDefault() {
        if (appliedBitmap != null) {
            appliedBitmap = Bitmap
                    .createScaledBitmap(placeholderBitmap, appliedBitmap.getWidth(), appliedBitmap.getHeight(), true);
            editedBitmap = appliedBitmap;
            filterApplied = true;
        }
    }

    public void setEditedBitmap(Bitmap editedBitmap) {
        this.editedBitmap = editedBitmap;
    }

    /**
     * The click forwards the same 1-based index used for the thumbnail path to onFilterSelected.
     */
    void bindItemClick(final RelativeLayout itemLayout, final int index) {
        // The click is posted through runAction; if no listener is set, the tap does nothing.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.getInstance().runAction(new UiAction() {
                    @Override
                    public void run() {
                        if (ListFilter.this.editorListener != null) {
                            ListFilter.this.editorListener.onFilterSelected(index);
                        }
                    }
                });
            }
        });
    }

    public void setPanelVisibility(int visibility) {
        // Runs only when the view is bound and the requested visibility differs, so repeated calls
        // do not replay the fade.
        if (layoutListFilter != null && layoutListFilter.getVisibility() != visibility)
            UiHelper.getInstance().runAction(new UiAction() {
                @Override
                public void run() {
                    layoutListFilter.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListFilter.startAnimation(AnimationUtils.loadAnimation(editorActivity,
                                R.anim.fade_in));
                        // An applied filter keeps the overlay's current alpha on the bar; without
                        // one, the bar starts at 255/4 = 63.75, which maps to 25 percent.
                        if (overlayView != null)
                            syncAlphaProgress(appliedBitmap != null ? ListFilter.this.overlayView.getImageAlpha() : 255 / 4f);
                    }
                }
            });
    }

    class FilterTaskCallback implements TaskCallback {
        FilterTaskCallback() {
        }

        @Override
        public void onTaskAdded(LoadingTask task) {
            // Stored so that cancelLoading can stop this load.
            loadTask = task;
        }
    }

    /**
     * Rows are inflated into a detached layout in onRun and added to listFilter only in onDone.
     */
    class FilterItemsCallback implements ItemsCallback {
        /**
         * Created in onRun and attached in onDone, so onDone depends on onRun having run.
         */
        LinearLayout itemsLayout;

        FilterItemsCallback() {
        }

        @Override
        public void onRun(boolean cancelled) {
            // Rows are numbered 1..filterIndex; a count of zero adds an empty container.
            int count = AppConfig.filterIndex;
            itemsLayout = (LinearLayout) View.inflate(editorActivity, R.layout.pf_layout_linearlayout, null);
            int index = 0;
            while (index < count) {
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(editorActivity, R.layout.pf_item_filter_mainactivity, null);
                // The same 1-based index drives both the click and the thumbnail path.
                ListFilter.this.bindItemClick(itemLayout, index + 1);
                itemsLayout.addView(itemLayout);
                ListFilter.this.loadItemThumbnail(itemLayout, index + 1);
                index++;
            }
        }

        @Override
        public void onDone() {
            // Hides the spinner with a fade-out, then adds the built rows and fades them in.
            loadingListFilter.setVisibility(View.GONE);
            loadingListFilter.startAnimation(AnimationUtils.loadAnimation(editorActivity,
                    R.anim.fade_out));
            listFilter.addView(itemsLayout);
            listFilter.startAnimation(AnimationUtils.loadAnimation(editorActivity,
                    R.anim.fade_in));
        }
    }

    /**
     * Attached to the panel root, with an empty handler, so clicks there have no effect.
     */
    class FilterClickListener implements View.OnClickListener {
        FilterClickListener() {
        }

        @Override
        public void onClick(View v) {
        }
    }

}
