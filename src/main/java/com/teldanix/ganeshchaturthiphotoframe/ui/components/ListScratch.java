/*
 * Runs the scratch-texture panel. The constructor finds the panel's views in the activity window,
 * sizes the list, and starts an async load; the load builds one thumbnail item per scratch number,
 * then shows them and loads their images with Glide. Tapping an item only reports its number to
 * the listener; the previewed bitmap arrives through setBitmap. Two bitmaps carry the state: Apply
 * copies the edited one into the applied one, and Cancel or Back copy it back. release cancels a
 * load still running.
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

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ScratchListener;

import java.util.Locale;

import common.util.UiHelper;

/**
 * Bottom panel of scratch-texture thumbnails with an opacity slider over overlayView, built like
 * ListFilmy. A tap hands the 1-based number to onScratchSelected; Apply keeps the previewed
 * bitmap, Cancel and Back restore the last applied one, Original clears the preview.
 */
public class ListScratch implements SeekBar.OnSeekBarChangeListener, TouchListener {
    private final Activity activity;
    private final ScratchListener listener;
    private final ImageView overlayView;
    private final Bitmap placeholderBitmap;
    /**
     * appliedBitmap is what Apply last committed and stays null until then; editedBitmap is the
     * current preview, set by setBitmap and cleared by Original.
     */
    private Bitmap appliedBitmap, editedBitmap;
    /**
     * Handed over by loadAsync's callback and kept only so release can cancel it.
     */
    private LoadingTask loadTask;
    private final RelativeLayout layoutListScratch;
    private final LinearLayout listScratch;
    private final ProgressBar loadingListScratch;
    private final SeekBar seekBarAlphaScratch;
    private final TextView txtAlphaScratch;
    private final int itemWidth, itemHeight;

    /**
     * The intersection bound lets one object serve both as the Activity (views, resources) and as
     * the ScratchListener. Its content view must already be set, since the lookups below go
     * through the decor view and the listener setup would throw on a missing view.
     */
    public <T extends Activity & ScratchListener> ListScratch(T activity, ImageView overlayView) {
        this.activity = activity;
        this.listener = activity;
        this.overlayView = overlayView;
        placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        View root = activity.getWindow().getDecorView();
        layoutListScratch = root.findViewById(R.id.layoutListScratch);
        listScratch = root.findViewById(R.id.listScratch);
        loadingListScratch = root.findViewById(R.id.loadingListScratch);
        seekBarAlphaScratch = root.findViewById(R.id.seekBarAlphaScratch);
        txtAlphaScratch = root.findViewById(R.id.txtAlphaScratch);
        View scratchOriginal = root.findViewById(R.id.ScratchOriginal);
        // Taps on the panel's empty space stay in the panel.
        layoutListScratch.setOnClickListener(v -> {
        });
        UiHelper.getInstance().setTouchListener(root.findViewById(R.id.ScratchCancel), this);
        UiHelper.getInstance().setTouchListener(root.findViewById(R.id.ScratchApply), this);
        UiHelper.getInstance().setTouchListener(scratchOriginal, this);
        seekBarAlphaScratch.setOnSeekBarChangeListener(this);
        // As in the sibling panels: the list is 12% of the screen height, items 8:10.
        itemHeight = (int) (ScreenMetrics.screenHeight / 100f * 12f);
        // For a 1920 px screen: height 230 (from 230.4), width 230 / 10 * 8 = 184.
        itemWidth = (int) (itemHeight / 10f * 8);
        listScratch.getLayoutParams().height = itemHeight;
        scratchOriginal.getLayoutParams().width = itemWidth;
        scratchOriginal.getLayoutParams().height = itemHeight;
        // The second lambda stores the running task so release can cancel it later.
        UiHelper.getInstance().loadAsync(new ScratchItemsCallback(), task -> loadTask = task);
    }

    /**
     * Shared by Cancel and Back. With nothing applied the preview is hidden; otherwise the applied
     * bitmap becomes the edit again and is redrawn. Both paths then close the panel and bring back
     * the top tools.
     */
    private void restoreApplied() {
        if (appliedBitmap == null) {
            listener.showScratchPreview(false);
        } else {
            editedBitmap = appliedBitmap;
            overlayView.setImageBitmap(appliedBitmap);
            listener.updateScratchPreview();
            listener.showScratchPreview(true);
        }
        setVisibility(View.GONE);
        listener.showTopTools(true);
    }

    @Override
    public void onTouch(View v, MotionEvent event) {
        // Any other id is ignored.
        switch (v.getId()) {
            case R.id.ScratchCancel:
                restoreApplied();
                break;
            case R.id.ScratchApply:
                // Commits whatever is previewed, including null after Original; a later Cancel
                // then takes the null branch of restoreApplied and hides the preview.
                appliedBitmap = editedBitmap;
                setVisibility(View.GONE);
                listener.showTopTools(true);
                break;
            case R.id.ScratchOriginal:
                // Only the edit is cleared; appliedBitmap stays, so Cancel still brings back the
                // last applied scratch.
                editedBitmap = null;
                listener.showScratchPreview(false);
                break;
        }
    }

    /**
     * The blank layer that showScratchPreview(false) puts in place of a scratch.
     */
    public Bitmap getPlaceholderBitmap() {
        return placeholderBitmap;
    }

    /**
     * Null before any selection and after Original.
     */
    public Bitmap getScratchBitmap() {
        return editedBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        editedBitmap = bitmap;
    }

    /**
     * Back is consumed only while the panel is visible; false lets the caller offer it to other
     * panels.
     */
    public boolean handleBack() {
        if (layoutListScratch.getVisibility() != View.VISIBLE)
            return false;
        restoreApplied();
        return true;
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    public void release() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * On show, the slider follows the layer's alpha once something was applied, otherwise 25%.
     */
    public void setVisibility(int visibility) {
        // Skips a repeat call so the fade does not replay and the slider is not reset.
        if (layoutListScratch.getVisibility() == visibility)
            return;
        UiHelper.getInstance().runAction(() -> {
            layoutListScratch.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                layoutListScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                float alpha = appliedBitmap != null ? overlayView.getImageAlpha() : 255 / 4f;
                // With nothing applied: 63.75 / 2.55 = 25. With an applied layer at alpha 128: 128
                // / 2.55 ≈ 50.2, so 50.
                seekBarAlphaScratch.setProgress(Math.round(alpha / 2.55f));
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a percent: 50 * 2.55 ≈ 127.5, so 127. fromUser is not checked, so
        // setProgress in setVisibility also lands here when it changes the value. Showing the
        // panel can therefore set the layer's alpha.
        overlayView.setImageAlpha((int) (progress * 2.55f));
        txtAlphaScratch.setText(progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Items 1..AppConfig.scratchCount, which the splash fills in.
     */
    class ScratchItemsCallback implements ItemsCallback {
        /**
         * Filled in onRun and attached to the list in onDone.
         */
        LinearLayout itemsLayout;

        @Override
        public void onRun(boolean cancelled) {
            // Items are inflated without a parent and added with fixed itemWidth by itemHeight
            // slots.
            itemsLayout = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);
            for (int i = 1; i <= AppConfig.scratchCount; i++) {
                // A final copy per pass, so each click listener keeps its own 1-based number.
                final int index = i;
                View item = View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);
                item.setOnClickListener(v -> listener.onScratchSelected(index));
                itemsLayout.addView(item, itemWidth, itemHeight);
            }
        }

        @Override
        public void onDone() {
            loadingListScratch.setVisibility(View.GONE);
            listScratch.addView(itemsLayout);
            // Child i is scratch number i + 1, matching onRun's numbering; the first child loads
            // thumbnail 1.
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View item = itemsLayout.getChildAt(i);
                // No item is marked as chosen when the list appears.
                item.findViewById(R.id.image_icon_check).setVisibility(View.GONE);
                String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.scratchThumbPathFormat, i + 1);
                Glide.with(activity).load(url).into((ImageView) item.findViewById(R.id.image_frame));
            }
        }
    }
}
