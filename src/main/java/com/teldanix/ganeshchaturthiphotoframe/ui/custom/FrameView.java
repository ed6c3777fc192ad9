package com.teldanix.ganeshchaturthiphotoframe.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The frame picture shown over the collage.
 */
public class FrameView extends ImageView {
    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height the frame has on screen (0 before layout).
     */
    public int getHeightFrameView() {
        return getHeight();
    }
}
