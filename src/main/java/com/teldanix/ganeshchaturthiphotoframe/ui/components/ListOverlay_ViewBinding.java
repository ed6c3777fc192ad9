/*
 * Looks up the eleven views of the overlay panel in an inflated layout and stores each in the
 * same-named field of a ListOverlay, so the panel code can use them directly. It implements
 * Unbinder so it can be held and released like other Butter Knife bindings.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Fills ListOverlay's bound fields from the inflated layout; each lookup is required.
 */
public class ListOverlay_ViewBinding implements Unbinder {
  /**
   * Each lookup goes by the R id and throws as soon as a view is missing or of another type, with
   * the quoted field description in the message. A layout without any one of these views therefore
   * fails here rather than at first use.
   */
  public ListOverlay_ViewBinding(ListOverlay target, View source) {
    target.bgOriginOverlay = Utils.findRequiredViewAsType(source, R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
    target.layoutListOverlay = Utils.findRequiredViewAsType(source, R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
    target.listOverlay = Utils.findRequiredViewAsType(source, R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
    target.loadingListOverlay = Utils.findRequiredViewAsType(source, R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
    // These three ids start upper-case while their fields do not; only the id decides which view
    // is found, and the string just names the field in an error.
    target.overlayApply = Utils.findRequiredViewAsType(source, R.id.OverlayApply, "field 'overlayApply'", ImageView.class);
    target.overlayCancel = Utils.findRequiredViewAsType(source, R.id.OverlayCancel, "field 'overlayCancel'", ImageView.class);
    target.overlayOriginal = Utils.findRequiredViewAsType(source, R.id.OverlayOriginal, "field 'overlayOriginal'", RelativeLayout.class);
    target.seekBarAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
    target.txtAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
    target.txtTitleAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
    target.txtoverlay = Utils.findRequiredViewAsType(source, R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
  }

  /**
   * Nothing is released here, so the target's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
