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

public class ListFilmy_ViewBinding implements Unbinder {
    public ListFilmy_ViewBinding(ListFilmy target, View source) {
        target.bgOriginFilmy = Utils.c(source, R.id.bgOriginFilmy, "field 'bgOriginFilmy'",
                ImageView.class);
        target.FilmyApply = Utils.c(source, R.id.FilmyApply, "field 'FilmyApply'", ImageView.class);
        target.txtFlimy = Utils.c(source, R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        target.FilmyCancel = Utils.c(source, R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
        target.FilmyOriginal = Utils.c(source, R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
        target.layoutListFilmy = Utils.c(source, R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        target.listFilmy = Utils.c(source, R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        target.loadingListFilmy = Utils.c(source, R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        target.seekBarAlphaFilmy = Utils.c(source, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        target.txtAlphaFilmy = Utils.c(source, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        target.txtTitleAlphaFilmy = Utils.c(source, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }
}
