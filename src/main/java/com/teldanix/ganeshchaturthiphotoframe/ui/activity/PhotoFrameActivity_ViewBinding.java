/*
 * Binds PhotoFrameActivity's five views by resource ID from the source view into the target's
 * fields, failing if any view is missing or has the wrong type. It keeps the target so unbind can
 * set those fields, and then its own reference, back to null.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.NonSwipeableViewPager;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
  private PhotoFrameActivity target;

  public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target,
      View source) {
    this.target = target;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
    target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    target.btnBack = null;
    target.linear_ad = null;
    target.btnHome = null;
    target.mViewPager = null;
    target.textTitle = null;
    // Because target is cleared last, unbind may be called only once; a second call would
    // dereference the null target.
    target = null;
  }
}
