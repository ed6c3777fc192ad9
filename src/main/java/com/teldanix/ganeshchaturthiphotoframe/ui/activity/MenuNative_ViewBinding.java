/*
 * ButterKnife binding for MenuNative. The constructor looks up recycler_view in the source view
 * and fails if it is missing or is not a RecyclerView. unbind clears that field and the target.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

public class MenuNative_ViewBinding implements Unbinder {
    private MenuNative target;

    public MenuNative_ViewBinding(MenuNative target, View source) {
        this.target = target;
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.recycler_view = null;
        target = null;
    }
}
