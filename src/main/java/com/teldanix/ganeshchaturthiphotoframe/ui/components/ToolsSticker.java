package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoEditorActivity;

import love.xiaopo.flying.sticker.Sticker;
import love.xiaopo.flying.sticker.StickerView;

/**
 * The sticker and text bar: add text, add sticker, apply, delete, save; and the opacity slider
 * of the current sticker, shown with the sticker controls.
 */
public class ToolsSticker implements SeekBar.OnSeekBarChangeListener {
    public enum ItemType {
        STICKER,
        TEXT
    }

    private final PhotoEditorActivity activity;
    private final ViewGroup layout;
    private final SeekBar alphaBar;
    private StickerView stickerView;
    private ItemType itemType = ItemType.STICKER;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
        layout = activity.findViewById(R.id.layoutToolsSticker);
        alphaBar = activity.findViewById(R.id.seekBarAlphaStickerView);
        alphaBar.setMax(255);
        alphaBar.setOnSeekBarChangeListener(this);
        ToolsTop.addButton(layout, R.string.tool_text, (v, e) -> activity.onAddTextClick());
        ToolsTop.addButton(layout, R.string.tool_sticker, (v, e) -> activity.onStickerClick());
        ToolsTop.addButton(layout, R.string.tool_apply, (v, e) -> activity.onApplyStickers());
        ToolsTop.addButton(layout, R.string.tool_delete, (v, e) -> activity.onDeleteSticker());
        ToolsTop.addButton(layout, R.string.tool_save, (v, e) -> activity.onSaveWithStickers());
    }

    /** The sticker layer the slider acts on: the one last touched or added. */
    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    /** The slider is for stickers only; text has no opacity here. */
    public void setControlsVisible(boolean visible) {
        alphaBar.setVisibility(visible && itemType == ItemType.STICKER ? View.VISIBLE : View.GONE);
    }

    /** A sticker or text was added: the bar opens for it. */
    public void selectItemType(ItemType type) {
        itemType = type;
        setVisibility(View.VISIBLE);
    }

    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            setControlsVisible(false);
        } else {
            activity.hideFrameStrip();
        }
    }

    public boolean isShowing() {
        return layout.getVisibility() == View.VISIBLE;
    }

    public boolean handleBack() {
        if (!isShowing()) {
            return false;
        }
        setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (fromUser && sticker != null) {
            sticker.getDrawable().setAlpha(progress);
            stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
