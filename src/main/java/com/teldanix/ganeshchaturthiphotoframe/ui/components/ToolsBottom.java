package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoEditorActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ResultTarget;

/**
 * The photo tools shown when the photo (editor) or a cell (collage, frame) is touched: replace,
 * rotate, flip, zoom. Rotate and zoom act while held. Each show or hide is reported to the
 * editor's onBottomToolsVisibilityChanged.
 */
public class ToolsBottom {
    private final PhotoEditorActivity activity;
    private final ViewGroup layout;
    private final View replace, rotateLeft;

    public ToolsBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        layout = activity.findViewById(R.id.layoutToolsBottom);
        replace = ToolsTop.addButton(layout, R.string.tool_replace, (v, e) -> activity.onReplacePhotoClick());
        rotateLeft = ToolsTop.addHoldButton(layout, R.string.tool_rotate_left, action -> activity.onRotateLeft(action == MotionEvent.ACTION_UP ? 1 : 0));
        ToolsTop.addHoldButton(layout, R.string.tool_rotate, action -> {
            if (action == MotionEvent.ACTION_DOWN) {
                activity.onRotateStep(1);
            }
            activity.onRotateRight(action == MotionEvent.ACTION_UP ? 1 : 0);
        });
        ToolsTop.addButton(layout, R.string.tool_flip_h, (v, e) -> activity.onFlipHorizontal());
        ToolsTop.addButton(layout, R.string.tool_flip_v, (v, e) -> activity.onFlipVertical());
        ToolsTop.addHoldButton(layout, R.string.tool_zoom_in, activity::onZoomIn);
        ToolsTop.addHoldButton(layout, R.string.tool_zoom_out, activity::onZoomOut);
        ToolsTop.addButton(layout, R.string.tool_close, (v, e) -> hide());
    }

    /** The editor's photo is replaced from the photo tab and turns one way only. */
    public void showFor(ResultTarget target) {
        int cellTools = target == ResultTarget.FOR_PHOTO_COLLAGE ? View.VISIBLE : View.GONE;
        replace.setVisibility(cellTools);
        rotateLeft.setVisibility(cellTools);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void setVisibility(int visibility) {
        if (layout.getVisibility() != visibility) {
            layout.setVisibility(visibility);
            activity.onBottomToolsVisibilityChanged(visibility);
        }
    }

    public boolean handleBack() {
        if (layout.getVisibility() != View.VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    /** Closes the tools, which also lets the collage drop its selected cell. */
    public void clearSelection() {
        hide();
    }
}
