/*
 * Fills and releases ListFilmy's view fields. The constructor looks up each of the eleven ids in
 * the given source view and assigns it to the matching package-private field of the target. unbind
 * sets those same fields, and this object's own target reference, to null.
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

public class ListFilmy_ViewBinding implements Unbinder {
    private ListFilmy target;

    /**
     * findRequiredViewAsType fails when an id is missing from source or holds a different view
     * type, and the message names the field. The layout must therefore contain every one of these
     * views.
     */
    public ListFilmy_ViewBinding(ListFilmy target, View source) {
        this.target = target;
        target.bgOriginFilmy = Utils.findRequiredViewAsType(source, R.id.bgOriginFilmy, "field 'bgOriginFilmy'",
                ImageView.class);
        target.FilmyApply = Utils.findRequiredViewAsType(source, R.id.FilmyApply, "field 'FilmyApply'", ImageView.class);
        target.txtFlimy = Utils.findRequiredViewAsType(source, R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        target.FilmyCancel = Utils.findRequiredViewAsType(source, R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
        target.FilmyOriginal = Utils.findRequiredViewAsType(source, R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
        target.layoutListFilmy = Utils.findRequiredViewAsType(source, R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        target.listFilmy = Utils.findRequiredViewAsType(source, R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        target.loadingListFilmy = Utils.findRequiredViewAsType(source, R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        target.seekBarAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        target.txtAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        target.txtTitleAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }

    @Override
    public void unbind() {
        target.bgOriginFilmy = null;
        target.FilmyApply = null;
        target.txtFlimy = null;
        target.FilmyCancel = null;
        target.FilmyOriginal = null;
        target.layoutListFilmy = null;
        target.listFilmy = null;
        target.loadingListFilmy = null;
        target.seekBarAlphaFilmy = null;
        target.txtAlphaFilmy = null;
        target.txtTitleAlphaFilmy = null;
        target = null;
    }
}
