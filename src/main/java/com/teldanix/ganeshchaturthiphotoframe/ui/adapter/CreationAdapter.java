/*
 * Shows saved creation files as thumbnails that Glide loads from each file's absolute path. Paths
 * containing ".mp4" are marked with video and transition icons. Tapping any other entry passes its
 * position to AdManager.showInterstitialAd together with a CreationClickListener. That listener's
 * onRetry requests the next interstitial and starts PhotoDetailActivity with the chosen file's
 * path and the whole file list in a Bundle. Taps on ".mp4" entries have no action.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.MainApplication;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoDetailActivity;

import app.ads.AdManager;
import common.util.Prefs;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    private Activity activity;
    /**
     * This same list object is put into the Bundle in onRetry. It must therefore be a Serializable
     * List implementation such as ArrayList, or the cast there throws ClassCastException.
     */
    private List<File> files;

    public CreationAdapter(final Activity activity,  final List<File> files) {
        new MainApplication();
        this.activity = activity;
        this.files = files;
        files.size();
        LayoutInflater.from(this.activity);
    }

    @Override
    public void onBindViewHolder(CreationAdapter.CreationViewHolder holder, final int position) {
        // This is a substring test on the whole absolute path, so a folder or file name containing
        // ".mp4" anywhere also counts as a video.
        if (this.files.get(position).getAbsolutePath().contains(".mp4")) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.transitionIcon.setVisibility(View.VISIBLE);
        } else {
            // Both icons are hidden explicitly because holders are recycled. Without this, an
            // image row could keep the icons left by an earlier video row.
            holder.videoIcon.setVisibility(View.GONE);
            holder.transitionIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Only non-video entries go through the ad step and on to the detail screen.
                if (!CreationAdapter.this.files.get(position).getAbsolutePath().contains(".mp4")) {
                    // The position is forwarded as an argument, so CreationClickListener looks the
                    // file up from that value rather than capturing it.
                    AdManager.showInterstitialAd(CreationAdapter.this.activity, AdConfig.interstitialSavedPhoto, position, Prefs.getBoolean(AppConfig.showLoaderInAdsKey, false), R.layout.ad_loader_dialog, Prefs.getInt(AppConfig.adsLoaderTimeKey, 1000), new CreationClickListener());
                }
            }
        });
        // Calling into() on the recycled ImageView replaces any earlier Glide request that was
        // still targeting it.
        Glide.with(activity).load(files.get(position).getAbsolutePath()).into(holder.imageView);
    }

    @Override
    public CreationAdapter.CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationAdapter.CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_sticker_photo_my_creation, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView transitionIcon;
        ImageView videoIcon;

        public CreationViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image_sticker);
            ProgressBar progressBar = view.findViewById(R.id.pbLoading);
            this.videoIcon = view.findViewById(R.id.imgVideo);
            this.transitionIcon = view.findViewById(R.id.imgtrans);
        }

    }
    /**
     * Receives a position and opens the detail screen for the file at that index.
     */
    class CreationClickListener implements AdManager.RetryListener {
        @Override
        public void onRetry(int position) {
            // Requests the next interstitial, using the three configured ids and the timer, before
            // navigating away.
            AdManager.loadInterstitialAd(CreationAdapter.this.activity, AdConfig.interstitialId1, AdConfig.interstitialId2, AdConfig.interstitialId3, AdConfig.interstitialTimer);
            Bundle bundle = new Bundle();
            // IMAGE_SELECTED carries File.toString(), which is the path the File was created with.
            // LIST_PHOTO carries the whole list.
            bundle.putString("IMAGE_SELECTED", CreationAdapter.this.files.get(position).toString());
            bundle.putSerializable("LIST_PHOTO", (Serializable) CreationAdapter.this.files);
            Intent intent = new Intent(CreationAdapter.this.activity, PhotoDetailActivity.class);
            intent.putExtras(bundle);
            CreationAdapter.this.activity.startActivity(intent);
        }
    }

}
