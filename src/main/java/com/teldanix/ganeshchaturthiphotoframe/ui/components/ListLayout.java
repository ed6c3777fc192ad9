/*
 * Builds and shows a horizontal picker of layout thumbnails read from the app's assets under
 * layout/<group>. Construction binds the views, sizes the strip from the screen height and starts
 * loading. LayoutLoader inflates one item per asset file and gives each a LayoutClickListener and
 * a deferred Glide load, and the finished container is attached when loading ends. The selected
 * item is held in selectedLayout, which is shared with LayoutClickListener, and is marked by a red
 * color filter. Cancel and apply both only hide the panel, since picks are reported to the
 * FilterListener as they happen.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.task.TaskCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FilterListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import common.util.AppLogger;
import common.util.UiHelper;

import java.io.IOException;

public class ListLayout implements TouchListener {

    /**
     * Pixel sizes are set once in initViews. Items are square, so itemWidth always equals
     * itemHeight.
     */
    private int listHeight,itemHeight,itemWidth;
    /**
     * Share of the screen height, in percent, given to the list strip.
     */
    private float basePercent = 12;
    private int layoutGroup = -1;

    FilterListener listener;

    RelativeLayout selectedLayout = null;

    private Activity activity;
    /**
     * Set by TaskHolder when the load is queued, so cancelLoading can stop it; it stays null until
     * then.
     */
    private LoadingTask loadTask;

    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;

    /**
     * The activity is both the host and the FilterListener that receives selections. Views are
     * bound inside container, and loading starts right away.
     */
    public <T extends Activity & FilterListener> ListLayout(T mActivity, FrameLayout container,
                      int layoutGroup)
    {
        activity = mActivity;
        this.layoutGroup = layoutGroup;
        setListener(mActivity);
        initViews(container);
    }

    private void scheduleLayoutImage(RelativeLayout layout, int index)
    {
        UiHelper.getInstance().runOnUi(() -> displayLayoutImage(layout, index));
    }

    private void initViews(View container) {
        // Binding must come first: every view field below is null until ButterKnife fills it from
        // container.
        ButterKnife.bind(this, container);
        // An empty click listener makes the bottom bar clickable, so it takes its own taps.
        layoutBottomLayout.setOnClickListener(new NoOpClickListener());
        UiHelper.getInstance().setTouchListener(layoutCancel,this);
        UiHelper.getInstance().setTouchListener(layoutApply,this);
        // With a 2000 px screen height, the strip is 2000 / 100 * 12 = 240 px and each item is 240
        // / 100 * 70 = 168 px square.
        listHeight =(int)((ScreenMetrics.screenHeight / 100f) * this.basePercent);
        listLayout.getLayoutParams().height = listHeight;
        itemHeight = itemWidth =(int)((listHeight / 100.0f) * 70.0f);
        // Loading starts only after the sizes are set, because the item image callbacks read
        // itemHeight and itemWidth.
        loadLayouts();
    }

    /**
     * Counts the entries in the group's asset folder. On an IOException the count stays 0 and no
     * items are built.
     */
    private int countLayouts() {
        int length = 0;
        try {
            length = activity.getAssets().list
                    ("layout/" + layoutGroup).length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    private void displayLayoutImage(RelativeLayout container, int index)
    {
        ImageView image = container.findViewById(R.id.imageLayout);
        // Asset files are named by 1-based index, so a group with three files is expected to hold
        // 1.png, 2.png and 3.png.
        String path =
                "file:///android_asset/layout/" +
                        layoutGroup + "/" + index + ".png";

        AppLogger.info("TAG", "displayLayouts path = " + path);
        Uri uri = Uri.parse(path);
        // SIZE_ORIGINAL requests the full-size image, which is then resized with itemHeight for
        // both sides when it arrives.
        Glide.with(activity).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(
                Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
            {
                bitmap = UiHelper.getInstance().resizeBitmap(bitmap,itemHeight,itemHeight);
                image.getLayoutParams().width = itemWidth;
                image.getLayoutParams().height = itemHeight;
                image.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Hides the panel and brings back the top tools through the listener, which the constructor
     * always sets.
     */
    private void hideLayoutPanel()
    {
        setLayoutVisibility(View.GONE);
        listener.showTopTools(true);
    }

    class NoOpClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v){}
    }


    private void loadLayouts() {
        UiHelper.getInstance().loadItems(new LayoutLoader(), new TaskHolder());
    }

    class TaskHolder implements TaskCallback
    {
        @Override
        public void onTaskAdded(LoadingTask task)
        {
            loadTask = task;
        }
    }

    /**
     * onRun assembles a detached container. onDone swaps the spinner for it.
     */
    class LayoutLoader implements ItemsCallback
    {
        /**
         * Filled by onRun and read by onDone, so onRun must complete before onDone attaches it.
         */
        LinearLayout container;
        @Override
        public void onDone() {
            loadingListLayout.setVisibility(View.GONE);
            loadingListLayout
                    .startAnimation(AnimationUtils
                            .loadAnimation(activity, R.anim.fade_out));
            listLayout.addView(container);
            listLayout.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.fade_in));
        }

        @Override
        public void onRun(boolean cancelled) {
            int numberOfLayout = countLayouts();
            LayoutInflater inflater = LayoutInflater.from(activity);

            container = (LinearLayout) inflater.inflate(
                    R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < numberOfLayout; i++) {
                RelativeLayout layoutContainer = (RelativeLayout) inflater
                        .inflate(
                                R.layout.pf_item_list_layout,
                                null);
                // The first item built becomes the initial selection, so selectedLayout is
                // non-null once any item exists, even before a tap.
                if (selectedLayout == null) {
                    selectedLayout = layoutContainer;
                }
                // Item indices passed on start at 1, matching the asset file names.
                bindItemClick(layoutContainer,i+1);
                container.addView(layoutContainer);
                scheduleLayoutImage(layoutContainer, i + 1);
            }
        }
    }

    /**
     * Tints through a SRC_ATOP color filter on the current drawable. A missing view, or a view
     * with no drawable yet (for example before Glide delivers its bitmap), is left unchanged.
     */
    final void tintImage(ImageView image, int color) {
        if(image != null) {
            Drawable drawable = image.getDrawable();
            if(drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                image.setImageDrawable(drawable);
            }
        }
    }

    private void bindItemClick(RelativeLayout layout, final int index)
    {
        layout.setOnClickListener(new LayoutClickListener(this, layout, index));
    }

    /**
     * Cancel and apply act the same: both just hide the panel, because selections were already
     * sent on click.
     */
    @Override
    public void onTouch(View v, MotionEvent e)
    {

        switch (v.getId()) {
            case R.id.layoutCancel:
            case R.id.layoutApply:
                hideLayoutPanel();
                break;
        }
    }

    /**
     * Returns true only if the panel was visible and has now been asked to hide.
     */
    public boolean hideIfVisible()
    {
        if( layoutListLayout.getVisibility() == View.VISIBLE){
            hideLayoutPanel();
            return true;
        }
        return false;
    }

    public void cancelLoading()
    {
        if(loadTask != null)
            loadTask.cancel(true);
    }

    public void setListener(FilterListener layoutListener) {
        listener = layoutListener;
    }

    /**
     * Does nothing when the panel already has the requested visibility. Otherwise the change is
     * posted as a UI action, with a fade-in only when showing.
     */
    public void setLayoutVisibility(final int visibility)
    {
        if (layoutListLayout.getVisibility() == visibility)
            return;

        UiHelper.getInstance()
                .runOnUi(new UiAction() {
            @Override
            public void run()
            {
                // The current selection is re-tinted red on every change, including hiding. There
                // is none while the background load has built no item yet.
                if (selectedLayout != null)
                    tintImage(selectedLayout.findViewById(R.id.imageLayout),
                            Color.RED);

                layoutListLayout.setVisibility(visibility);
                if(visibility == View.VISIBLE) {
                    layoutListLayout.startAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                }
            }
        });
    }
}
