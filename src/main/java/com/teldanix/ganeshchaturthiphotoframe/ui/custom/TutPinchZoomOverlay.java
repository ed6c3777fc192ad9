/*
 * A dimmed layer with a centred white hint about two-finger zoom. show and hide switch its
 * visibility, and a tap anywhere on it hides it.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Hint over the photo that it can be zoomed with two fingers. A tap dismisses it.
 */
public class TutPinchZoomOverlay extends FrameLayout {

    public TutPinchZoomOverlay(Context context) {
        this(context, null);
    }

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x99 is 153 of 255, about 60% black, so the photo stays visible beneath.
        setBackgroundColor(0x99000000);
        TextView hint = new TextView(context);
        hint.setText(R.string.textfx_pinch_zoom);
        hint.setTextColor(Color.WHITE);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Setting a click listener also makes the layer clickable, so taps stop here instead of
        // reaching the views under it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Same as hide; no other state is kept.
     */
    public void dismiss() {
        hide();
    }
}
