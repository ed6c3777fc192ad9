/*
 * Drives a bottom panel that lists Filmy overlay thumbnails and lets the user preview, apply or
 * cancel an overlay on overlayView, with a seek bar for its opacity. The constructor binds the
 * panel's views from the activity window and sizes the strip from screen height. It then starts an
 * async load whose callbacks build one row per index from 1 to AppConfig.filmyIndex, fetch each
 * thumbnail with Glide and attach the rows when done. A row tap only reports its index to the
 * ZoomListener, and editedBitmap is set from outside through setEditedBitmap. Apply copies
 * editedBitmap into appliedBitmap, while Cancel and Back restore the applied one.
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
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ZoomListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;

import java.util.Locale;

import common.util.AppLogger;
import common.util.UiHelper;

public class ListFilmy implements SeekBar.OnSeekBarChangeListener, TouchListener {
    @BindView(value = R.id.FilmyApply)
    ImageView FilmyApply;
    @BindView(value = R.id.FilmyCancel)
    ImageView FilmyCancel;
    @BindView(value = R.id.FilmyOriginal)
    RelativeLayout FilmyOriginal;
    @BindView(value = R.id.bgOriginFilmy)
    ImageView bgOriginFilmy;
    @BindView(value = R.id.layoutListFilmy)
    RelativeLayout layoutListFilmy;
    @BindView(value = R.id.listFilmy)
    LinearLayout listFilmy;
    @BindView(value = R.id.loadingListFilmy)
    ProgressBar loadingListFilmy;
    @BindView(value = R.id.seekBarAlphaFilmy)
    SeekBar seekBarAlphaFilmy;
    @BindView(value = R.id.txtAlphaFilmy)
    TextView txtAlphaFilmy;
    @BindView(value = R.id.txtFlimy)
    TextView txtFlimy;
    @BindView(value = R.id.txtTitleAlphaFilmy)
    TextView txtTitleAlphaFilmy;
    /**
     * appliedBitmap is the overlay last committed with Apply and is null until then; editedBitmap
     * is the one being previewed, set through setEditedBitmap and cleared by Original.
     */
    private Bitmap appliedBitmap, editedBitmap;
    /**
     * Handle to the async row load, stored by FilmyTaskCallback so cancelLoading can stop it; null
     * before the load registers and after cancelling.
     */
    private LoadingTask loadTask;
    private ImageView overlayView;
    /**
     * Pixel sizes worked out once in setupViews; every row and the Original tile are itemWidth by
     * itemHeight.
     */
    private int itemWidth, itemHeight, panelHeight;
    private float heightRatio = 12f; // default 12% of screen height
    private ZoomListener editorListener;
    private Activity editorActivity;
    /**
     * Decoded once in the constructor and only handed out through getPlaceholderBitmap in this
     * class.
     */
    private Bitmap placeholderBitmap;

    /**
     * T must be both an Activity, for resources, window and Glide, and a ZoomListener, which
     * receives every panel action.
     */
    public <T extends Activity & ZoomListener> ListFilmy(T editorActivity, ImageView overlayView) {
        this.editorActivity = editorActivity;
        this.overlayView = overlayView;
        placeholderBitmap = BitmapFactory.decodeResource(editorActivity.getResources(), R.drawable.mylibsutil_bg_null);
        setEditorListener(editorActivity);
        // setupViews needs editorActivity set first, since it binds against the activity's window
        // and inflates rows with it.
        setupViews();
    }

    /**
     * index is 1-based (see onRun) and is filled into the thumbnail path format using
     * the default locale.
     */
    private void loadItemThumbnail(final RelativeLayout itemLayout, final int index) {
        UiHelper.getInstance().runAction(new UiAction() {
            @Override
            public void run() {
                final ImageView thumbImageView = itemLayout.findViewById(R.id.image_frame);
                final ImageView smallImageView = itemLayout.findViewById(R.id.image_selected);
                final ImageView flagImageView = itemLayout.findViewById(R.id.image_icon_check);
                // The 1-based index, e.g. 3, is substituted into the domain plus path format; the
                // default locale decides how its digits are written.
                String imageFileName = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayThumbPathFormat, index);
                try {
                    // Loaded at original size, so the full image arrives and is scaled below.
                    Glide.with(editorActivity).asBitmap().load(imageFileName).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap is scaled to itemHeight on both sides, while the views
                            // holding it are sized itemWidth by itemHeight.
                            Bitmap r = UiHelper.getInstance().scaleBitmap(resource, itemHeight, itemHeight);
                            thumbImageView.getLayoutParams().width = itemWidth;
                            thumbImageView.getLayoutParams().height = itemHeight;
                            thumbImageView.setImageBitmap(r);
                            smallImageView.getLayoutParams().width = itemWidth;
                            smallImageView.getLayoutParams().height = itemHeight;
                            itemLayout.getLayoutParams().width = itemWidth;
                            itemLayout.getLayoutParams().height = itemHeight;
                            // The check icon is a quarter of the row width: 184 px gives 46 px. It
                            // is hidden once the thumbnail arrives.
                            int iconWidthHeight = (int) (itemWidth / 100f * 25);
                            flagImageView.getLayoutParams().width = iconWidthHeight;
                            flagImageView.getLayoutParams().height = iconWidthHeight;
                            flagImageView.setVisibility(View.GONE);
                        }
                    });
                } catch (IllegalArgumentException e) {
                }
            }
        });
    }


    /**
     * Undo path for Cancel and Back. With nothing applied yet the preview is switched off;
     * otherwise editedBitmap and overlayView go back to the last applied bitmap, and the listener
     * re-applies and shows it. In both cases the panel closes and the top tools return.
     */
    private void restoreApplied() {
        if (appliedBitmap == null) {
            editorListener.showFilmyPreview(false);
        } else {
            editedBitmap = appliedBitmap;
            overlayView.setImageBitmap(appliedBitmap);
            editorListener.applyFilmyOverlay();
            editorListener.showFilmyPreview(true);
        }
        setPanelVisibility(View.GONE);
        editorListener.showTopTools(true);
    }

    private void setupViews() {
        // Views are looked up in the whole decor view, so the panel layout must already be in the
        // activity's content before construction.
        ButterKnife.bind(this, editorActivity.getWindow()
                .getDecorView());
        layoutListFilmy.setOnClickListener(new FilmyClickListener());
        UiHelper.getInstance().setTouchListener(FilmyCancel, this);
        UiHelper.getInstance().setTouchListener(FilmyApply, this);
        UiHelper.getInstance().setTouchListener(FilmyOriginal, this);
        seekBarAlphaFilmy.setOnSeekBarChangeListener(this);
        // The panel is heightRatio percent of screen height: 1920 px gives 19.2 * 12 = 230.4,
        // truncated to 230.
        panelHeight = (int) ((ScreenMetrics.screenHeight / 100f) * heightRatio);
        ViewGroup.LayoutParams params = listFilmy.getLayoutParams();
        params.height = panelHeight;
        itemHeight = panelHeight;
        // Rows are 8:10 width to height; 230 px high gives 184 px wide.
        itemWidth = (int) (panelHeight / 10f * 8);
        FilmyOriginal.getLayoutParams().width = itemWidth;
        FilmyOriginal.getLayoutParams().height = itemHeight;
        loadItems();
    }

    private void loadItems() {
        // FilmyTaskCallback receives the task for cancelLoading, and FilmyItemsCallback builds and
        // attaches the rows.
        UiHelper.getInstance().loadAsync(new FilmyItemsCallback(), new FilmyTaskCallback());
    }

    /**
     * Moves the seek bar to the percentage that matches an alpha in 0..255.
     */
    private void syncAlphaProgress(float currentAlpha) {
        // Reverses progress*2.55, rounded: 127 maps back to 50, so a
        // progress-alpha-progress round trip keeps its step.
        int progressByAlpha = Math.round(currentAlpha / 2.55f);
        AppLogger.log("PHOTOOverlay", "PROGRESS: " + progressByAlpha);
        seekBarAlphaFilmy.setProgress(progressByAlpha);
    }

    /**
     * The click is posted through runAction and forwards the 1-based index; nothing happens while
     * no listener is set.
     */
    private void bindItemClick(final RelativeLayout itemLayout, final int index) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.getInstance().runAction(new UiAction() {
                    @Override
                    public void run() {
                        if (ListFilmy.this.editorListener != null) {
                            ListFilmy.this.editorListener.onFilmyOverlaySelected(index);
                        }
                    }
                });
            }
        });
    }

    private void setEditorListener(ZoomListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Dispatch by view id; touches from any other view are ignored.
        switch (v.getId()) {
            case R.id.FilmyCancel:
                restoreApplied();
                break;
            case R.id.FilmyApply:
                // Commits the preview, so a later Cancel returns to this bitmap. If Original was
                // pressed before Apply, editedBitmap is null and the committed state becomes
                // empty.
                appliedBitmap = editedBitmap;
                setPanelVisibility(View.GONE);
                editorListener.showTopTools(true);
                break;
            case R.id.FilmyOriginal:
                // Clears the preview only; appliedBitmap is kept, so Cancel can still bring the
                // applied overlay back.
                editedBitmap = null;
                editorListener.showFilmyPreview(false);
                break;


        }
    }

    public Bitmap getPlaceholderBitmap() {
        return placeholderBitmap;
    }

    public Bitmap getEditedBitmap() {
        return editedBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps 0..100 percent to 0..255 alpha by truncation: 50 gives 127 and 100 gives 255. The
        // label shows the percent.
        if (overlayView != null) {
            int alpha = (int) (progress * 2.55f);
            AppLogger.log("PHOTOOverlay", "ALPHA: " + alpha);
            overlayView.setImageAlpha(alpha);
            txtAlphaFilmy.setText(progress + " %");

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Returns false when the panel is hidden so the caller handles Back itself; otherwise it acts
     * like Cancel and consumes the press.
     */
    public boolean handleBackPress() {
        if (layoutListFilmy.getVisibility() != View.VISIBLE)
            return false;
        restoreApplied();
        return true;
    }

    /**
     * Dropping the handle after cancelling makes a second call do nothing.
     */
    public void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setEditedBitmap(Bitmap editedBitmap) {
        this.editedBitmap = editedBitmap;
    }

    public void setPanelVisibility(int visibility) {
        // Skips the work when the view is unbound or already in the requested state, so the
        // fade-in does not replay.
        if (layoutListFilmy != null && layoutListFilmy.getVisibility() != visibility)
            UiHelper.getInstance().runAction(new UiAction() {
                @Override
                public void run() {
                    layoutListFilmy.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.editorActivity,
                                R.anim.fade_in));
                        // With an applied overlay, the bar reflects the overlay's current alpha;
                        // otherwise it starts at 255/4 = 63.75, which maps to 25 percent.
                        if (overlayView != null)
                            syncAlphaProgress(appliedBitmap != null ? ListFilmy.this.overlayView.getImageAlpha() : 255 / 4f);
                    }
                }
            });
    }

    /**
     * Rows are inflated into a detached layout in onRun and added to listFilmy only in onDone.
     */
    class FilmyItemsCallback implements ItemsCallback {
        /**
         * Built in onRun and attached in onDone, so onDone relies on onRun having run first.
         */
        LinearLayout itemsLayout;

        FilmyItemsCallback() {
        }

        @Override
        public void onRun(boolean cancelled) {
            // Rows run from index 1 to filmyIndex; a count of zero leaves the container empty.
            int count = AppConfig.filmyIndex;
            itemsLayout = (LinearLayout) View.inflate(editorActivity, R.layout.pf_layout_linearlayout, null);
            int index = 0;
            while (index < count) {
                RelativeLayout itemLayout = (RelativeLayout) View.inflate(editorActivity, R.layout.pf_item_filter_mainactivity, null);
                // The click handler and the thumbnail take the same 1-based index, so a row's
                // picture matches the index that onFilmyOverlaySelected receives.
                ListFilmy.this.bindItemClick(itemLayout, index + 1);
                itemsLayout.addView(itemLayout);
                ListFilmy.this.loadItemThumbnail(itemLayout, index + 1);
                index++;
            }
        }

        @Override
        public void onDone() {
            // Swaps the spinner for the list, fading one out and the other in.
            loadingListFilmy.setVisibility(View.GONE);
            loadingListFilmy.startAnimation(AnimationUtils.loadAnimation(editorActivity,
                    R.anim.fade_out));
            listFilmy.addView(itemsLayout);
            listFilmy.startAnimation(AnimationUtils.loadAnimation(editorActivity,
                    R.anim.fade_in));
        }
    }

    class FilmyTaskCallback implements TaskCallback {
        FilmyTaskCallback() {
        }

        @Override
        public void onTaskAdded(LoadingTask task) {
            // Kept so that cancelLoading can stop the load.
            loadTask = task;
        }
    }

    /**
     * Set on the panel root, but its handler is empty, so clicks there have no effect.
     */
    class FilmyClickListener implements View.OnClickListener {
        FilmyClickListener() {
        }

        @Override
        public void onClick(View v) {

        }
    }

}
