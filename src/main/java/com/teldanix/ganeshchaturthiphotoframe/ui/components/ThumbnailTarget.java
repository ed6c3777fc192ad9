package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import common.util.UiHelper;

/**
 * Sizes an overlay cell when its thumbnail arrives. A failed load leaves the cell at its inflated
 * sizes.
 */
class ThumbnailTarget extends SimpleTarget<Bitmap>
{
    final OverlayLoadTask outer;
    final ImageView frame;
    final ImageView selected;
    final ImageView check;

    /**
     * selectedView is stored as frame, and selectionView as selected.
     */
    ThumbnailTarget(OverlayLoadTask outer, int width, int height,
                    ImageView selectedView, ImageView selectionView, ImageView checkView) {
        super(width, height);
        this.outer = outer;
        frame = selectedView;
        this.selected = selectionView;
        check = checkView;
    }

    @Override
    public void onResourceReady(Bitmap _image, Transition<? super Bitmap> transition)
    {
        ListOverlay m = outer.outer;
        // Scaled to a square of the cell height but shown in a narrower cell. Example: a 230 x 230
        // bitmap in a 184 x 230 frame.
        _image = UiHelper.getInstance()
                .resizeBitmap(_image, m.overlayHeight, m.overlayHeight);

        frame.getLayoutParams().width = m.overlayWidth;
        frame.getLayoutParams().height = m.overlayHeight;

        frame.setImageBitmap(_image);

        selected.getLayoutParams().width = m.overlayWidth;
        selected.getLayoutParams().height = m.overlayHeight;
        outer.layout.getLayoutParams().width = m.overlayWidth;
        outer.layout.getLayoutParams().height = m.overlayHeight;
        // The check icon is 25% of the cell width, so 184 gives 46.
        check.getLayoutParams().width = (int)((m.overlayWidth / 100f) * 25f);
        check.getLayoutParams().height = (int)((m.overlayWidth / 100f) * 25f);
        // The check icon is hidden here and never shown in this class.
        check.setVisibility(View.GONE);
    }
}
