/*
 * Receives an overlay thumbnail from Glide and fits it into its list item, reading sizes from the
 * owning ListOverlay through OverlayLoadTask.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import common.util.UiHelper;

class ThumbnailTarget extends SimpleTarget<Bitmap>
{
    final OverlayLoadTask outer;
    final ImageView frame;
    final ImageView selected;
    final ImageView check;

    ThumbnailTarget(OverlayLoadTask outer, int width, int height,
                    ImageView frameView, ImageView selectedView, ImageView checkView) {
        super(width, height);
        this.outer = outer;
        frame = frameView;
        this.selected = selectedView;
        check = checkView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
    {
        ListOverlay list = outer.outer;
        // The bitmap is resized with overlayHeight for both dimensions, while the frame view is
        // overlayWidth wide; for a 240 px height that view is 192 by 240.
        bitmap = UiHelper.getInstance()
                .resizeBitmap(bitmap, list.overlayHeight, list.overlayHeight);

        frame.getLayoutParams().width = list.overlayWidth;
        frame.getLayoutParams().height = list.overlayHeight;

        frame.setImageBitmap(bitmap);

        selected.getLayoutParams().width = list.overlayWidth;
        selected.getLayoutParams().height = list.overlayHeight;
        outer.layout.getLayoutParams().width = list.overlayWidth;
        outer.layout.getLayoutParams().height = list.overlayHeight;
        // The check icon is a quarter of overlayWidth on each side (48 px for a width of 192) and
        // starts hidden.
        check.getLayoutParams().width = (int)((list.overlayWidth / 100f) * 25f);
        check.getLayoutParams().height = (int)((list.overlayWidth / 100f) * 25f);
        check.setVisibility(View.GONE);
    }
}
