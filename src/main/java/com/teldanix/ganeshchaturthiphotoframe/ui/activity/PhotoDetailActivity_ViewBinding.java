/*
 * ButterKnife binding for PhotoDetailActivity. The constructor looks up every annotated view in
 * source, failing if one is missing or of the wrong type. It gives delete, set-wallpaper and share
 * a debounced click listener each that forwards to the activity's onClick. Back and edit are bound
 * only as fields, and the activity attaches their touch handling itself. unbind clears every field
 * and detaches the three listeners, and because it nulls target it expects to be called only once.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.HackyViewPager;
import com.teldanix.ganeshchaturthiphotoframe.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private View imageDeleteView;
    private View imageShareView;
    private View imageWallpaperView;
    private PhotoDetailActivity target;

    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", HackyViewPager.class);

        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // listener. The description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'onClick'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        imageDeleteView = view;
        // DebouncingOnClickListener drops clicks on every debounced view until the main thread's
        // next queued pass. onClick then adds its own one-second guard.
        imageDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // All three buttons go to the same onClick, which switches on the view id, so the ids here
        // must match its cases.
        view = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'onClick'");
        target.mImageSetWallpaper = Utils.castView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        imageWallpaperView = view;
        imageWallpaperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'onClick'");
        target.mImageShare = Utils.castView(view, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        imageShareView = view;
        imageShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The ad container and shimmer view are bound here so that onCreate can pass them to the
        // ad loader.
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.shimmer_100 = Utils.findRequiredViewAsType(source, R.id.shimmer_100, "field 'shimmer_100'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        target.mImageBack = null;
        target.mImageEdit = null;
        target.mPager = null;
        target.mImageDelete = null;
        target.mImageSetWallpaper = null;
        target.mImageShare = null;
        target.linear_ad = null;
        target.shimmer_100 = null;
        target = null;
        // The anonymous listeners capture target, so clearing them stops the views from holding on
        // to the activity.
        imageDeleteView.setOnClickListener(null);
        imageDeleteView = null;
        imageWallpaperView.setOnClickListener(null);
        imageWallpaperView = null;
        imageShareView.setOnClickListener(null);
        imageShareView = null;
    }
}
