/*
 * Runs the overlay picker panel: a strip of numbered overlay thumbnails, an opacity seek bar, and
 * buttons to apply, cancel or clear the overlay shown in a given ImageView. Thumbnails are built
 * by OverlayLoader, which inflates AppConfig.overlayIndex items and hands each one to
 * OverlayLoadTask and OverlaySelectClickListener. Choices go to the FrameIndexListener, which also
 * controls the preview. Two bitmaps track state: currentBitmap is the one being tried and can be
 * set through setCurrentBitmap, while appliedBitmap is the last one confirmed by apply and is
 * restored on cancel or hide.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.task.TaskCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameIndexListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import common.util.AppLogger;
import common.util.UiHelper;

public class ListOverlay implements SeekBar.OnSeekBarChangeListener,
        TouchListener {

    Activity activity;

    FrameIndexListener listener;

    /**
     * Set by TaskHolder once the load is queued; cancelLoading cancels it and clears it back to
     * null.
     */
    LoadingTask loadTask;

//GETTERS SETTERS

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    /**
     * Decoded from a drawable resource in the constructor and only handed out through its getter
     * here.
     */
    Bitmap defaultBitmap;

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    Bitmap currentBitmap;
    ImageView overlayImage;
    /**
     * Thumbnail bounds set in initViews and read by ThumbnailTarget. With a 2000 px screen height,
     * baseHeight and overlayHeight are 240 and overlayWidth is 240 / 10 * 8 = 192.
     */
    int overlayWidth,overlayHeight,baseHeight;
    float basePercent = 12;

    /**
     * Last confirmed overlay. It is null until apply is pressed, and null again if apply follows
     * OverlayOriginal.
     */
    Bitmap appliedBitmap;

    @BindView(R.id.bgOriginOverlay)
    ImageView bgOriginOverlay;
    @BindView(R.id.layoutListOverlay)
    RelativeLayout layoutListOverlay;
    @BindView(R.id.listOverlay)
    LinearLayout listOverlay;
    @BindView(R.id.loadingListOverlay)
    ProgressBar loadingListOverlay;
    @BindView(R.id.OverlayApply)
    ImageView overlayApply;
    @BindView(R.id.OverlayCancel)
    ImageView overlayCancel;
    @BindView(R.id.OverlayOriginal)
    RelativeLayout overlayOriginal;
    @BindView(R.id.seekBarAlphaOverlay)
    SeekBar seekBarAlphaOverlay;
    @BindView(R.id.txtAlphaOverlay)
    TextView txtAlphaOverlay;
    @BindView(R.id.txtTitleAlphaOverlay)
    TextView txtTitleAlphaOverlay;
    @BindView(R.id.txtoverlay)
    TextView txtoverlay;

    public <T extends Activity & FrameIndexListener> ListOverlay(T mActivity, ImageView mImage) {
        activity = mActivity;
        overlayImage = mImage;
        defaultBitmap = BitmapFactory.decodeResource(
                mActivity.getResources(), R.drawable.mylibsutil_bg_null);
        setListener(mActivity);
        initViews();
    }

    /**
     * Undoes an unconfirmed pick. With nothing applied, the preview is hidden; otherwise the
     * applied bitmap is put back into the overlay view and the preview is refreshed. The panel
     * then closes and the top tools return.
     */
    private void restoreApplied()
    {
        if(appliedBitmap == null){
            listener.showOverlayPreview(false);
        } else {
            currentBitmap = appliedBitmap;
            overlayImage.setImageBitmap(appliedBitmap);
            listener.updateOverlayPreview();
            listener.showOverlayPreview(true);
        }


        setPanelVisibility(View.GONE);
        listener.showTopTools(true);
    }


    //INIT VIEWS

    private void initViews()
    {
        // Views are looked up from the whole window, so the panel must already be part of the
        // activity's layout when this runs.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // An empty click listener makes the panel clickable, so taps on it are taken by the panel
        // itself.
        layoutListOverlay.setOnClickListener(new NoOpClickListener());
        UiHelper.getInstance().setTouchListener(overlayCancel, this);
        UiHelper.getInstance().setTouchListener(overlayApply, this);
        UiHelper.getInstance().setTouchListener(overlayOriginal, this);
        seekBarAlphaOverlay.setOnSeekBarChangeListener(this);
        baseHeight = (int)((ScreenMetrics.screenHeight / 100f) * this.basePercent);
        listOverlay.getLayoutParams().height = baseHeight;
        overlayHeight = baseHeight;

        /* OVERLAY BOUNDS */
        overlayWidth = (int)((baseHeight / 10f)*8f);
        overlayOriginal.getLayoutParams().width = overlayWidth;
        overlayOriginal.getLayoutParams().height = overlayHeight;
        // Loading starts after the sizes are stored, since the thumbnail callbacks read
        // overlayWidth and overlayHeight.
        loadOverlays();

    }

    private void loadOverlays() {
        UiHelper.getInstance().loadItems(new OverlayLoader(), new TaskHolder());
    }

    class TaskHolder implements TaskCallback
    {
        @Override
        public void onTaskAdded(LoadingTask task)
        {
            loadTask = task;
        }
    }

    //LOAD OVERLAYS

    class OverlayLoader implements ItemsCallback
    {
        /**
         * Built in onRun and attached in onDone, which therefore must run second.
         */
        LinearLayout container;
        @Override
        public void onDone() {
            loadingListOverlay.setVisibility(View.GONE);
            loadingListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listOverlay.addView(container);
            listOverlay.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.fade_in));
        }

        @Override
        public void onRun(boolean cancelled) {
            // The number of overlays comes from configuration rather than from counting files;
            // items are numbered 1 to count.
            int count = AppConfig.overlayIndex;
            View childView;
            container = (LinearLayout) View.inflate(activity,R.layout.pf_layout_linearlayout,null);

            for(int i = 0; i<count; ++i) {
                childView = View.inflate(activity,R.layout.pf_item_filter_mainactivity, null);
                bindItemClick((RelativeLayout)childView, i + 1);
                container.addView(childView);
                loadOverlayImage((RelativeLayout)childView, i+ 1);
            }
        }

    }

    void bindItemClick(RelativeLayout view, final int index)
    {
        view.setOnClickListener(new OverlaySelectClickListener(this, index));
    }

    void loadOverlayImage(RelativeLayout layout, int index)
    {
        UiHelper.getInstance().runOnUi(new OverlayLoadTask(this, layout, index));
    }

    // HIDE

    public boolean hideIfVisible()
    {
        // Returns false with no side effects when the panel is not shown. Otherwise hiding goes
        // through restoreApplied, so an unapplied pick is dropped.
        if (layoutListOverlay.getVisibility() != View.VISIBLE)
            return false;

        restoreApplied();

        return true;
    }


    /**
     * Converts 0-255 alpha to percent, rounded. 63.75 gives 25, 127 gives 50 and 255 gives 100.
     */
    private void updateSeekBar(float alpha)
    {
        int progress = Math.round(alpha / 2.55f);
        AppLogger.debug("PHOTOOverlay", "PROGRESS: " + progress);
        // setProgress also calls onProgressChanged when the value changes, which applies the
        // matching alpha to the overlay view.
        seekBarAlphaOverlay.setProgress(progress);
    }

    private void setListener(FrameIndexListener overlayListener) {
        listener = overlayListener;
    }

    // SEEK BAR EVENTS
    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        // Runs for both user drags and programmatic setProgress calls, because fromUser is not
        // checked.
        if(overlayImage != null) {
            // The inverse of updateSeekBar, truncating. 25 gives 63, and 63 maps back to 25.
            int alpha = (int) (progress * 2.55f);
            AppLogger.debug("PHOTOOverlay", "ALPHA: " + alpha);
            overlayImage.setImageAlpha(alpha);
            txtAlphaOverlay.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // TOUCH LISTERNERS

    @Override
    public void onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.OverlayCancel: {

                restoreApplied();
                break;
            }
            case R.id.OverlayApply: {

                // Confirms whatever is current, including null after OverlayOriginal, so a later
                // cancel hides the preview instead of restoring one.
                appliedBitmap =  currentBitmap;
                setPanelVisibility(View.GONE);
                listener.showTopTools(true);
                break;
            }
            case R.id.OverlayOriginal: {

                // Clears only the pending choice; appliedBitmap keeps the last confirmed overlay
                // until apply is pressed.
                currentBitmap = null;
                listener.showOverlayPreview(false);
                break;
            }

        }
    }

    class NoOpClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v){}
    }

    public void cancelLoading()
    {
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        this.currentBitmap = bitmap;
    }

    public void setPanelVisibility(final int visibility)
    {
        // Skips everything if the views were never bound, and also when the panel already has the
        // requested visibility.
        if(layoutListOverlay != null) {
            if (layoutListOverlay.getVisibility() == visibility)
                return;

            UiHelper.getInstance().runOnUi(new UiAction() {
                @Override
                public void run() {
                    layoutListOverlay.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListOverlay.startAnimation(
                                AnimationUtils.loadAnimation(activity, R.anim.fade_in));

                        if (overlayImage == null)
                            return;

                        // With an applied overlay, the bar shows the view's current alpha;
                        // otherwise it shows a default of 25 percent.
                        float alpha = (appliedBitmap != null) ?
                                overlayImage.getImageAlpha() : 0.25f * 255;

                        updateSeekBar(alpha);
                    }
                }
            });
        }
    }

}
