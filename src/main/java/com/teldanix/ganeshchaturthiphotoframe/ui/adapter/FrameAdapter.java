package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoFrameActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdManager;
import common.util.Prefs;
import common.util.UiHelper;

import java.util.List;

/**
 * Uses a single layout for both row kinds and switches visibility between its content and ad
 * sections.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    Activity activity;
    List<Object> items;
    public static int selectedFrameId;
    /**
     * These are static, so the last chosen frame's id and group outlive this adapter and can be
     * read from other classes. They are written in FrameClickListener.onRetry.
     */
    public static int selectedFrameGroup;


    /**
     * items is kept by reference and is also handed to AdManager when ad rows are bound.
     */
    public FrameAdapter( final Activity activity,  final List<Object> items, final int adLimit) {

        this.activity =activity;
        this.items = items;


    }

    @Override
    public FrameAdapter.FrameViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new FrameAdapter.FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder( final FrameViewHolder holder, final int position) {
        // A recycled holder may last have shown the other row kind, so each branch sets the
        // visibility of both sections.
        if(getItemViewType(position)==0)
        {

            holder.adLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // A stored domain D and file name f1.png give D/f1.png. thumbnail(0.05f) first shows a
            // copy at 5% of the target size, then crossfades to the full image.
            Glide.with(activity).load(Prefs.getString(AppConfig.domainUrlKey,"") +"/"+ ((FrameItem) items.get(position)).getFileName())
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling. This callback only hides the spinner.
                            holder.loadingView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the image on the target itself.
                            holder.loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageView);
            holder.titleView.setText( ((FrameItem) items.get(position)).getTitle());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // The network check comes before any ad or navigation. Offline taps only show
                    // the no-internet notice.
                    if (UiHelper.getInstance().isNetworkAvailable(activity)) {
                        AdManager.showInterstitialAd(activity, AdConfig.interstitialFrameCategory, position, Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new FrameAdapter.FrameClickListener());
                    } else {
                        UiHelper.showNoInternet(activity);
                    }
                }
            });




        }
         else if(getItemViewType(position)==1)
        {
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);

            // The label and container start hidden while the shimmer runs. onLoaded reveals both,
            // while onFailed keeps the container hidden.
            holder.adLabelView.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.GONE);
            holder.shimmerView.startShimmer();

            AdManager.loadNativeAdInRecyclerView(activity,holder.adContainer, holder.shimmerView, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeFrameAdapter,
                    R.layout.ad_google_layout_300_dp, items, position,new AdManager.NativeListener() {
                        @Override
                        public void onFailed() {
                            holder.shimmerView.stopShimmer();
                            holder.adContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoaded() {
                            holder.shimmerView.stopShimmer();
                            holder.adLabelView.setVisibility(View.VISIBLE);
                            holder.adContainer.setVisibility(View.VISIBLE);


                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0 = frame item, 1 = native ad slot
    @Override
    public int getItemViewType(int position) {
        // The row kind is decided by instanceof, so an ad slot is any non-FrameItem object placed
        // in the list.
        if(items.get(position) instanceof FrameItem)
        {
            return 0;
        }
        else if(items.get(position) instanceof Object)
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView adLabelView;
        RelativeLayout contentLayout;
        RelativeLayout adLayout;
        LinearLayout adContainer;
        ShimmerFrameLayout shimmerView;
        SpinKitView loadingView;


        /**
         * Every holder resolves both the content views and the ad views, since any holder can be
         * bound as either row kind.
         */
        public FrameViewHolder(final View itemView) {
            super(itemView);
            ImageView adLock = itemView.findViewById(R.id.ads_lock);
            this.imageView = itemView.findViewById(R.id.img_recy);
            this.titleView = itemView.findViewById(R.id.txt_recy);
            this.adLabelView = itemView.findViewById(R.id.txtad);
            this.contentLayout = itemView.findViewById(R.id.relative_content);
            this.adLayout = itemView.findViewById(R.id.relative_ad);
            this.adContainer = itemView.findViewById(R.id.linear_ad);
            this.loadingView = itemView.findViewById(R.id.spin_kit);

            this.shimmerView = itemView.findViewById(R.id.shimmer_200);

        }
    }
    /**
     * Runs the frame selection for position: analytics, shared state, then PhotoFrameActivity. position
     * must index a FrameItem or the casts throw ClassCastException.
     */
    class FrameClickListener implements AdManager.RetryListener {
        @Override
        public void onRetry(final int position) {
            // Requests the next interstitial with the three configured ids and the timer before
            // the frame screen opens.
            AdManager.loadInterstitialAd(activity, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);

            final Bundle parms = new Bundle();
            // Logs a Frame_Category event whose Frame parameter is the frame's title.
            parms.putString("Frame",  ((FrameItem) items.get(position)).getTitle());
            FirebaseAnalytics.getInstance(activity).logEvent("Frame_Category", parms);
            AppPaths.selectedRatio = ((FrameItem) items.get(position)).getPath();
            // When the item has no masking value, the string "False" is stored instead, so this
            // key always receives a non-null string.
            Prefs.putString("is_masking", ( ((FrameItem) items.get(position)).getIsMasking()) != null ? ((FrameItem) items.get(position)).getIsMasking() : "False");
            final Intent intent = new Intent(activity, PhotoFrameActivity.class);
            intent.putExtra("frame", (FrameItem) items.get(position));
            intent.putExtra("folder", ((FrameItem) items.get(position)).getFolder());
            intent.putExtra("framenumber",((FrameItem) items.get(position)).getNumber());
            // The static selection is set before the launch, so it already holds this frame when
            // PhotoFrameActivity starts.
            selectedFrameId=((FrameItem) items.get(position)).getId();
            selectedFrameGroup=((FrameItem) items.get(position)).getGroup();
            // Request code 106 identifies this launch when the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 106);
        }
    }
}
