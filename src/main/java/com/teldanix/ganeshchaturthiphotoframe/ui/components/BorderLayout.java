/*
 * Finds the panel and its three sliders in the container, and registers itself as their change
 * listener and as the apply button's touch listener. onProgressChanged sends each step of a user's
 * drag to the callback for that slider, so the apply button only hides the panel. The editor sizes
 * and fills the sliders with setMaxProgress and setProgress and toggles the panel through
 * setVisibility and handleBack.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.BorderListener;

import common.util.UiHelper;

/**
 * Collage border panel: corner, spacing and size sliders. Moves by the user go to the editor's
 * onCornerChanged, onSpaceChanged and onBorderSizeChanged (size); values set from code do not.
 */
public class BorderLayout implements SeekBar.OnSeekBarChangeListener, TouchListener {
    private final BorderListener listener;
    private final View layoutBorder;
    private final View layoutSpace;
    private final SeekBar seekBarCorner, seekBarSpace, seekBarSize;

    /**
     * The bound makes the activity both an Activity and a BorderListener, so it is stored directly
     * as the listener.
     */
    public <T extends Activity & BorderListener> BorderLayout(T activity, FrameLayout container) {
        listener = activity;
        layoutBorder = container.findViewById(R.id.layoutBorder);
        layoutSpace = container.findViewById(R.id.layoutSpace);
        seekBarCorner = container.findViewById(R.id.seekBarCorner);
        seekBarSpace = container.findViewById(R.id.seekBarSpace);
        seekBarSize = container.findViewById(R.id.seekBarSize);
        // Taps on the panel's empty space stay in the panel.
        layoutBorder.setOnClickListener(v -> {
        });
        seekBarCorner.setOnSeekBarChangeListener(this);
        seekBarSpace.setOnSeekBarChangeListener(this);
        seekBarSize.setOnSeekBarChangeListener(this);
        UiHelper.getInstance().setTouchListener(container.findViewById(R.id.borderApply), this);
    }

    /**
     * One photo: the collage applies no spacing between items then, so that slider is hidden.
     */
    public void setSingleImageMode() {
        // The only method here routed through runOnMain; the others touch views directly and so
        // must run on the main thread.
        UiHelper.getInstance().runOnMain(() -> layoutSpace.setVisibility(View.GONE));
    }

    /**
     * A SeekBar clamps progress to its max, so with max 100 setProgress(150) shows 100; set the
     * maxima first.
     */
    public void setProgress(int corner, int space, int size) {
        seekBarCorner.setProgress(corner);
        seekBarSpace.setProgress(space);
        seekBarSize.setProgress(size);
    }

    public void setMaxProgress(int corner, int space, int size) {
        seekBarCorner.setMax(corner);
        seekBarSpace.setMax(space);
        seekBarSize.setMax(size);
    }

    public void setVisibility(int visibility) {
        layoutBorder.setVisibility(visibility);
    }

    /**
     * True only when the panel was visible and is now hidden, which tells the caller back was
     * consumed.
     */
    public boolean handleBack() {
        if (layoutBorder.getVisibility() != View.VISIBLE)
            return false;
        setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser)
            return;
        if (seekBar == seekBarCorner) {
            listener.onCornerChanged(progress);
        } else if (seekBar == seekBarSpace) {
            listener.onSpaceChanged(progress);
        } else {
            listener.onBorderSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
