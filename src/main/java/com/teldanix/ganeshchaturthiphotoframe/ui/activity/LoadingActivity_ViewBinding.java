package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.teldanix.ganeshchaturthiphotoframe.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    public LoadingActivity_ViewBinding(LoadingActivity loadingActivity, View view) {
        loadingActivity.ly_btn_start = c_2.c(view, R.id.ly_btn_start, "field 'ly_btn_start'", RelativeLayout.class);
        loadingActivity.tv_start = c_2.c(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        loadingActivity.linear_loading = c_2.c(view, R.id.linear_loading, "field 'linear_loading'", LinearLayout.class);
    }
}
