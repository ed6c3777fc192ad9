/*
 * Wires the views of a ListFilter instance to its fields and later detaches them. The constructor
 * looks up each view by resource id under the given root and casts it to the field's type. unbind
 * sets every field, then its own reference, to null so the views can be released. Construct it
 * with the inflated layout before the fields are used, and call unbind only once.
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

public class ListFilter_ViewBinding implements Unbinder {
  private ListFilter target;

  public ListFilter_ViewBinding(ListFilter target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source and names the field in the
    // message, so a layout missing any of these views fails here rather than later on a null
    // field.
    target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.filterApply = Utils.findRequiredViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
    target.txtfilter = Utils.findRequiredViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.filterCancel = Utils.findRequiredViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
    target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
    target.loadingListFilter = Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.seekBarAlphaFilter = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    target.bgOriginFilter = null;
    target.filterApply = null;
    target.txtfilter = null;
    target.filterCancel = null;
    target.filterOriginal = null;
    target.layoutListFilter = null;
    target.listFilter = null;
    target.loadingListFilter = null;
    target.seekBarAlphaFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
    // Dropping target last is needed because every line above dereferences it.
    target = null;
  }
}
