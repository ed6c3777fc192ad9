package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.ViewGroup;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoEditorActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ScreenType;

import love.libsticker.model.StickerTab;

/**
 * The editor's tab bar: each tab opens a tool or panel. Frames are offered in frame mode; layout,
 * border and background in collage mode; effects and blur in photo mode.
 */
public class ToolsMasterBottom {
    private final PhotoEditorActivity activity;
    private final ViewGroup layout;

    public ToolsMasterBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        layout = activity.findViewById(R.id.layoutToolsMaster);
        ScreenType type = activity.getEditorType();
        tab(R.string.tool_photo, (v, e) -> activity.onAddPhotoClick());
        if (type == ScreenType.PHOTO_FRAME) {
            tab(R.string.tool_frames, (v, e) -> activity.onShowFrameList());
        }
        if (type == ScreenType.PHOTO_COLLAGE) {
            tab(R.string.tool_layout, (v, e) -> activity.onShowLayoutList());
            tab(R.string.tool_border, (v, e) -> activity.onShowBorderPanel());
            tab(R.string.tool_background, (v, e) -> activity.onShowBackgroundList());
        }
        tab(R.string.tool_filter, (v, e) -> activity.onShowFilterList());
        tab(R.string.tool_overlay, (v, e) -> activity.onShowOverlayList());
        tab(R.string.tool_filmy, (v, e) -> activity.onShowFilmyList());
        tab(R.string.tool_scratch, (v, e) -> activity.onShowScratchList());
        tab(R.string.tool_text, (v, e) -> activity.onAddTextClick());
        tab(R.string.tool_sticker, (v, e) -> activity.onStickerClick());
        if (type == ScreenType.PHOTO_EDITOR) {
            tab(R.string.tool_effects, (v, e) -> activity.onEffectsClick());
            tab(R.string.tool_blur, (v, e) -> activity.onBlurClick());
        }
    }

    /** Opening a tab first closes the photo tools. */
    private void tab(int word, TouchListener open) {
        ToolsTop.addButton(layout, word, (v, e) -> {
            activity.onClearTools();
            open.onTouch(v, e);
        });
    }

    /** With sorted tabs the editor opens on the sticker tab (the picker shows tab first). */
    public void selectFirstTab(StickerTab tab) {
        if (tab != null && tab != StickerTab.NONE) {
            activity.onStickerClick();
        }
    }
}
