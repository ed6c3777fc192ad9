/*
 * ButterKnife binding that finds the three splash views by id in the given root view and assigns
 * them to the activity's package-private fields; unbind nulls those fields and drops the activity
 * reference.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    public LoadingActivity_ViewBinding(LoadingActivity loadingActivity, View view) {
        target = loadingActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        loadingActivity.ly_btn_start = Utils.findRequiredViewAsType(view, R.id.ly_btn_start, "field 'ly_btn_start'", RelativeLayout.class);
        loadingActivity.tv_start = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        loadingActivity.linear_loading = Utils.findRequiredViewAsType(view, R.id.linear_loading, "field 'linear_loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        target.ly_btn_start = null;
        target.tv_start = null;
        target.linear_loading = null;
        target = null;
    }
}
