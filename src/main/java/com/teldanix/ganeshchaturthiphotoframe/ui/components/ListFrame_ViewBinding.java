/*
 * Assigns ListFrame's view fields from an inflated layout and clears them again on unbind. Each
 * lookup finds the view by resource id and casts it to the field's type. unbind nulls every field
 * and then the target reference, so it must be called only once.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

public class ListFrame_ViewBinding implements Unbinder {
  private ListFrame target;

  public ListFrame_ViewBinding(ListFrame target, View source) {
    this.target = target;
    target.frameApply = Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.txtframe = Utils.findRequiredViewAsType(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.frameCancel = Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.layoutBottomListFrame = Utils.findRequiredViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.layoutListFrame = Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.loadingListFrame = Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    // The field name differs from the id horizontal_recycler_view; the quoted string only labels
    // the field in the error thrown when the id is missing from source.
    target.recyclerViewListFrame = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.frameApply = null;
    target.txtframe = null;
    target.frameCancel = null;
    target.layoutBottomListFrame = null;
    target.layoutListFrame = null;
    target.loadingListFrame = null;
    target.recyclerViewListFrame = null;
    // Cleared last because each line above reads target.
    target = null;
  }
}
