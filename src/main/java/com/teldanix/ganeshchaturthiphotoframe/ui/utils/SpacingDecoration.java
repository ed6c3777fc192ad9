/*
 * Insets every RecyclerView item by the same pixel spacing on all four sides, so neighbors sit two
 * spacings apart, e.g. 8 px at the edges and 16 px between items.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * getDimensionPixelSize turns the dimension resource into whole pixels, rounding and keeping a
     * nonzero size at least 1.
     */
    public SpacingDecoration(Context context, int resourceId) {
        this(context.getResources().getDimensionPixelSize(resourceId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
