/*
 * Builds the editor's top bar with back and save. It also supplies the two static helpers the
 * other tool bars use to append worded buttons: addButton for taps through UiHelper, and
 * addHoldButton for press and release. setVisibility and isShowing let the editor toggle the bar.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoEditorActivity;

import common.util.UiHelper;

/**
 * The editor's top bar: back and save.
 */
public class ToolsTop {
    private final View layout;

    public ToolsTop(PhotoEditorActivity activity) {
        ViewGroup bar = activity.findViewById(R.id.layoutToolsTop);
        layout = bar;
        addButton(bar, R.string.tool_back, (v, e) -> activity.onBackToHome());
        addButton(bar, R.string.tool_save, (v, e) -> activity.onSaveClick());
    }

    /** A worded button at the end of bar; a tap reaches listener. */
    static TextView addButton(ViewGroup bar, int word, TouchListener listener) {
        // Inflated without a parent, so addView gives it the bar's default layout params.
        TextView button = (TextView) View.inflate(bar.getContext(), R.layout.pf_tool_button, null);
        button.setText(word);
        UiHelper.getInstance().setTouchListener(button, listener);
        bar.addView(button);
        return button;
    }

    /** A worded button that reports press (ACTION_DOWN) and release (ACTION_UP) to listener. */
    static TextView addHoldButton(ViewGroup bar, int word, HoldListener listener) {
        // The empty tap listener only reuses addButton's inflate-and-add step; presses are handled
        // by the touch listener set next.
        TextView button = addButton(bar, word, (v, e) -> {
        });
        button.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                listener.onHold(action);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                listener.onHold(MotionEvent.ACTION_UP);
            }
            // Claiming ACTION_DOWN is what makes the later ACTION_UP or ACTION_CANCEL reach this
            // listener.
            return true;
        });
        return button;
    }

    /**
     * action is only ever ACTION_DOWN or ACTION_UP.
     */
    interface HoldListener {
        void onHold(int action);
    }

    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
    }

    public boolean isShowing() {
        return layout.getVisibility() == View.VISIBLE;
    }
}
