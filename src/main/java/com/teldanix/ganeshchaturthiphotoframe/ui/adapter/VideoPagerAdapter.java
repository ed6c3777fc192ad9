/*
 * Supplies ViewPager pages for VideoItem entries, each holding a JZVideoPlayerStandard. The player
 * is set up with the item's video path in normal window mode and gets a thumbnail that Glide loads
 * from that same path. Each page view is added to the container and returned as the pager's key,
 * then removed in destroyItem after a cast to LinearLayout. The player field is overwritten by
 * every instantiateItem call, so it refers to the most recently built page. Because ViewPager also
 * builds neighbouring pages, that need not be the visible one.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.model.VideoItem;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {
    List<VideoItem> items;
    Context context;
    LayoutInflater inflater;

    public VideoPagerAdapter(Context context, List<VideoItem> list) {
        this.items = list;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        JZVideoPlayerStandard videoPlayer = itemView.findViewById(R.id.videoplayer);
        // Overwritten for each page, and the rest of this method works through this field.
        this.player = videoPlayer;
        SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        new JZVideoPlayer.JZAutoFullscreenListener();
        // Any exception skips the rest of this block and leaves the page without a thumbnail, but
        // the page is still added.
        try {
            // SCREEN_WINDOW_NORMAL sets the player up inline in the page rather than fullscreen.
            this.player.setUp(this.items.get(position).getVideoPath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            Bitmap thumbnail = this.items.get(position).getThumbnail();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (thumbnail != null) {
                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            }
            // The thumbnail view gets a bitmap that Glide decodes from the video path itself, not
            // from the item's stored Bitmap.
            Glide.with(this.context).asBitmap().load(this.items.get(position).getVideoPath()).into(this.player.thumbImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == ((LinearLayout) obj);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
        container.removeView((LinearLayout) obj);
    }

    /**
     * Declared after the methods, but it is an ordinary instance field holding the player of the
     * latest page built.
     */
    JZVideoPlayerStandard player;
}
