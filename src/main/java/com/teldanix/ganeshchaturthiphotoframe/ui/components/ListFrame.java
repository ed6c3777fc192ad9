/*
 * Shows a horizontal strip of frame thumbnails with apply and cancel buttons, and reports the
 * user's choice to the hosting activity. The constructor binds the views, then builds
 * FrameAdapter, whose rows work out each frame's remote URL and local file path from its 1-based
 * number. Tapping a row opens a saved frame or downloads it through DownloadClickListener and
 * DownloadCallback. Apply and cancel each send a code to applyFrameSource, hide the strip and
 * restore the top tools. Showing and hiding go through setFrameListVisibility, which posts the
 * change as a UiAction.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FileSaveListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;

import common.util.Prefs;
import common.util.UiHelper;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ListFrame implements TouchListener {

    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.txtframe)
    TextView txtframe;
    private Activity activity;

    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    private int thumbWidth;
    private float widthPercent = 12.0F;
    private FileSaveListener selectionListener;

    /**
     * The bound type makes the caller pass one object that is both the Activity and the
     * FileSaveListener, so a single argument serves as context and as the receiver of every
     * selection. framesCount is a decimal string giving the number of rows.
     */
    public <T extends Activity & FileSaveListener> ListFrame(T activity, View view, List<FrameItem2> listFrame, String path, String framesCount) {
        this.activity = activity;
        this.selectionListener = activity;
        // Must run first, because the recycler view field is only set once ButterKnife has bound
        // the view.
        setupViews(view);
        // Frames scroll sideways; the false means the order is not reversed.
        this.recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ListFrame.FrameAdapter adapter = new ListFrame.FrameAdapter(activity, listFrame, this.thumbWidth, selectionListener,path,framesCount);
        this.recyclerViewListFrame.setAdapter(adapter);
    }

    private void setupViews(View view) {
        ButterKnife.bind(this, view);
        this.layoutBottomListFrame.setOnClickListener(new ListFrame.EmptyClickListener());
        UiHelper.getInstance().setTouchListener(this.frameCancel, this);
        UiHelper.getInstance().setTouchListener(this.frameApply, this);
        // Thumbnail size is 12% of screen height: on a 1920-pixel-high screen, 1920 / 100 * 12 =
        // 230.4, truncated to 230.
        this.thumbWidth = (int) (ScreenMetrics.screenHeight / 100.0F * this.widthPercent);
    }


    @Override
    public void onTouch(View viewClicked, MotionEvent event) {
        switch (viewClicked.getId()) {
            case R.id.frameApply:
                // The flag persists in preferences, so once any frame has been applied, a later
                // cancel sends code 1 instead of 3.
                Prefs.putBoolean("framechange", true);
                selectionListener.applyFrameSource(2);
                hideFrameList();
                break;
            case R.id.frameCancel:
                if (Prefs.getBoolean("framechange", false)) {
                    selectionListener.applyFrameSource(1);
                } else {
                    selectionListener.applyFrameSource(3);
                }
                hideFrameList();
                break;
        }
    }

    /**
     * Returns true only when the strip was showing and has now been hidden, so the caller can tell
     * whether the event was consumed.
     */
    public boolean dismissIfVisible() {
        if (layoutListFrame.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            hideFrameList();
            return true;
        }
    }

    private void hideFrameList() {
        setFrameListVisibility(View.GONE);
        selectionListener.showTopTools(true);
    }

    public void setFrameListVisibility(int visibility) {
        // Compared against the visibility at call time, while the change itself happens later when
        // the posted action runs. A request that matches the current state is skipped, so the
        // fade-in does not replay.
        if (layoutListFrame.getVisibility() != visibility) {
            UiHelper.getInstance().post(new ListFrame.FrameListVisibilityAction(visibility));
        }
    }

    // Sizes the thumbnail header to match the given aspect ratio.
    static void applyFrameSize(String sizeKey, ListFrame.FrameAdapter.FrameViewHolder holder, Activity context) {
        // Width is always 100 dp and height is 100 dp scaled by the ratio's second term over its
        // first, e.g. "16:9" gives 100 * 9 / 16 = 56.25, used as 56, and "9:16" gives 177.8, used
        // as 178.
        switch (sizeKey) {
            case "1:1":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 100)));
                break;
            case "2:1":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 50)));
                break;
            case "2:3":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 150)));
                break;
            case "3:1":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 33)));
                break;
            case "3:2":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 66)));
                break;
            case "3:4":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 133)));
                break;
            case "4:3":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 75)));
                break;
            case "16:7":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 43)));
                break;
            case "16:9":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 56)));
                break;
            case "9:16":
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 178)));
                break;
            // Any key not listed falls back to 100 by 80 dp. onBindViewHolder never passes null or
            // empty here; it substitutes "4:3" (75 dp) instead.
            default:
                holder.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        UiHelper.dpToPx(context, 100),
                        UiHelper.dpToPx(context, 80)));
                break;
        }
    }


    /**
     * One row per frame number. The downloading field is the lock shared by every row's
     * DownloadClickListener, and selectionListener and folderName are read by the click and
     * download callbacks.
     */
    static class FrameAdapter extends RecyclerView.Adapter<ListFrame.FrameAdapter.FrameViewHolder> {
        String frameCount = "";
        Activity activity;
        String folderName;
        FileSaveListener selectionListener;
        boolean downloading = false;
        private List<FrameItem2> frames;

        FrameAdapter(Activity activity, List<FrameItem2> frames, int thumbWidth,
                     FileSaveListener selectionListener, String folderName, String frameCount) {
            this.activity = activity;
            this.frames = frames;
            this.selectionListener = selectionListener;
            this.folderName = folderName;
            this.frameCount = frameCount;

        }

        @Override
        public void onBindViewHolder(ListFrame.FrameAdapter.FrameViewHolder holder, int position) {
            // Rows are numbered from 1 in URLs and file names, so adapter position 0 maps to frame
            // 1.
            int finalPosition = position + 1;
            // Both format strings are filled with the folder name and then the 1-based number,
            // giving separate addresses for the full image and its thumbnail.
            String url = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.framePathFormat, folderName, finalPosition);
            String thumbUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.frameThumbPathFormat, folderName, finalPosition);
            // The files-dir path and the folder name are spliced into the format string itself,
            // so neither may contain '%'. This is where DownloadClickListener saves the frame.
            final String filePath = String.format(Locale.getDefault(), this.activity.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", finalPosition);
            File frameFile = new File(filePath);
            // The badge shows only for frames not yet saved locally, and a recycled holder is
            // reset either way.
            if (frameFile.exists()) {
                holder.downloadLayout.setVisibility(View.GONE);
            } else {
                holder.downloadLayout.setVisibility(View.VISIBLE);
            }

            // A new listener is built on each bind so it carries this row's position, path and
            // URL, not those of the holder's previous row.
            holder.itemView.setOnClickListener(new DownloadClickListener(this, frameFile, filePath, position, holder, url));
            String size = AppPaths.selectedRatio;
            if (size != null && !size.equals("")) {
                applyFrameSize(size, holder, this.activity);
            } else {
                applyFrameSize("4:3", holder, this.activity);
            }

            // Thumbnails are cached on disk by Glide. Both callbacks return false so Glide still
            // handles the result itself, and only the spinner is dealt with here.
            Glide.with(this.activity).load(thumbUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.thumbImage);

        }

        @Override
        public ListFrame.FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListFrame.FrameAdapter.FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_list_frame, parent, false));
        }

        @Override
        public int getItemCount() {
            // frameCount is parsed on every call. An empty string yields no rows, and text that is
            // not an integer makes Integer.valueOf throw NumberFormatException.
            if (!frameCount.equals("")) {
                return Integer.valueOf(frameCount);
            }
            return 0;


        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout headerLayout;

            RelativeLayout downloadLayout;
            ImageView thumbImage;
            ProgressBar progressBar;
            ProgressBar downloadProgress;


            /**
             * Views are found by id; a missing id leaves the field null rather than failing here.
             */
            FrameViewHolder(View view) {
                super(view);
                this.thumbImage = view.findViewById(R.id.image_thumb_frame);
                this.progressBar = view.findViewById(R.id.progress);
                this.headerLayout = view.findViewById(R.id.header);
                this.downloadLayout = view.findViewById(R.id.img_download_frame);
                this.downloadProgress = view.findViewById(R.id.frame_progress);

            }
        }
    }

    /**
     * Inner, not static, because it writes the enclosing ListFrame's layout and uses its activity
     * to load the animation.
     */
    class FrameListVisibilityAction implements UiAction {

        final int visibility;

        FrameListVisibilityAction(int visibility) {
            this.visibility = visibility;
        }

        @Override
        public void run() {
            ListFrame.this.layoutListFrame.setVisibility(this.visibility);
            // Only showing is animated with fade_in; hiding takes effect at once.
            if (this.visibility == View.VISIBLE) {
                ListFrame.this.layoutListFrame.startAnimation(AnimationUtils.loadAnimation(ListFrame.this.activity, R.anim.fade_in));
            }
        }
    }

    /**
     * Does nothing, but setting it on the bottom bar makes that bar clickable, so taps on it are
     * consumed instead of reaching views beneath.
     */
    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }
}
