/*
 * Fills the six view fields of a ListLayout from the given root by resource id, casting each view
 * to its declared type; ButterKnife.bind in ListLayout.initViews creates this binding.
 * findRequiredViewAsType throws an exception naming the field when a view is missing, so the root
 * must contain every id.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

public class ListLayout_ViewBinding implements Unbinder {
  public ListLayout_ViewBinding(ListLayout target, View view) {
    target.layoutApply = Utils.findRequiredViewAsType(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    target.layoutBottomLayout = Utils.findRequiredViewAsType(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
    target.layoutCancel = Utils.findRequiredViewAsType(view, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
    target.layoutListLayout = Utils.findRequiredViewAsType(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.loadingListLayout = Utils.findRequiredViewAsType(view, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
