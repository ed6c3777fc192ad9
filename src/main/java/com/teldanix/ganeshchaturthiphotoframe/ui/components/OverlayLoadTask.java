/*
 * Starts the Glide load of one overlay thumbnail for a list item built by ListOverlay. It passes
 * the item's frame, highlight and check views to a ThumbnailTarget, which sizes and fills them
 * when the bitmap arrives.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;

import java.util.Locale;

class OverlayLoadTask implements UiAction
{
    final ListOverlay outer;
    final RelativeLayout layout;
    final int index;

    OverlayLoadTask(ListOverlay outer, RelativeLayout layout, int index) {
        this.outer = outer;
        this.layout = layout;
        this.index = index;
    }


    @Override
    public void run()
    {
        final ImageView frame = layout.findViewById(R.id.image_frame);
        final ImageView selected = layout.findViewById(R.id.image_selected);
        final ImageView check = layout.findViewById(R.id.image_icon_check);
        // The URL is the configured domain plus a format pattern into which the 1-based index is
        // written, formatted with the default locale.
        String path = String.format(Locale.getDefault(),
                AppConfig.domainUrl + AppConfig.overlayThumbPathFormat, index);

        // An IllegalArgumentException from starting the request is dropped, leaving that item
        // without an image.
        try {
            Glide.with(outer.activity)
                    .asBitmap()
                    .load(path)
                    .into(new ThumbnailTarget(this, Target.SIZE_ORIGINAL,
                            Target.SIZE_ORIGINAL, frame, selected, check));
        }
        catch (IllegalArgumentException ignored){}
    }
}
