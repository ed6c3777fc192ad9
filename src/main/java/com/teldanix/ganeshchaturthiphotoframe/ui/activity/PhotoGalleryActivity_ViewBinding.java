/*
 * Fills the view fields of a PhotoGalleryActivity from an inflated view tree and sends clicks on
 * the back image to the activity's onClick. The constructor must run after the layout is inflated,
 * because every lookup here is a required one. unbind reverses the work: it clears each assigned
 * field, removes the click listener and drops both references.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.R;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can detach the listener, since the activity has no field holding this
   * view.
   */
  private View imageBackView;
  private PhotoGalleryActivity target;
  
  public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
    this.target = target;
    target.shimmer_300 = Utils.findRequiredViewAsType(source, R.id.shimmer_300, "field 'shimmer_300'", ShimmerFrameLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_gallery_photo, "field 'gridPhoto'", RecyclerView.class);
    target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
    target.relative_no_photo = Utils.findRequiredViewAsType(source, R.id.relative_no_photo, "field 'relative_no_photo'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    // DebouncingOnClickListener calls doClick, which passes the tapped view on to the activity's
    // shared onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    target.shimmer_300 = null;
    target.btnBack = null;
    target.btnHome = null;
    target.gridPhoto = null;
    target.linear_ad = null;
    target.relative_no_photo = null;
    target.textTitle = null;
    target = null;
    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
