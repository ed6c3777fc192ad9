/*
 * Puts FontFragment in a FrameLayout that is added over the activity's whole content, and removes
 * both again when the fragment reports confirm or cancel through the FontListener callbacks.
 * showInput passes no overlay; showEditing first builds one from the FrameItem. The container and
 * fragment fields hold only the most recent pair, and dismiss removes that pair.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.canvas.TextOverlay;
import com.teldanix.ganeshchaturthiphotoframe.sticker.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameSelectListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.text.FontFragment;

/**
 * Enters a new text or edits one: FontFragment over the whole screen; OK hands the text with its
 * font and colour to the listener, cancel closes it.
 */
public class DialogInputText implements FontFragment.FontListener {
    private final FragmentActivity activity;
    private final FrameSelectListener listener;
    private FrameLayout container;
    private FontFragment fragment;

    public DialogInputText(FragmentActivity activity, FrameSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showInput() {
        show(null);
    }

    public void showEditing(FrameItem item) {
        // The overlay starts at the myFontSize dimension and takes the item's text, colour and
        // font path, so the fragment opens showing the item as it is.
        TextOverlay overlay = new TextOverlay(activity.getResources().getDimension(R.dimen.myFontSize));
        overlay.text = item.text;
        overlay.paint.setColor(item.color);
        overlay.setFont(item.fontPath, activity);
        show(overlay);
    }

    private void show(TextOverlay overlay) {
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        // A clickable container consumes touches that reach it, so taps on the overlay do not fall
        // through to the editor beneath.
        container.setClickable(true);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fragment = new FontFragment();
        Bundle args = new Bundle();
        // For new text the overlay is null, so the argument under text_data is null.
        args.putSerializable("text_data", overlay);
        fragment.setArguments(args);
        fragment.setListener(this);
        // commitNow runs the transaction at once, so the fragment is attached to the container
        // before show returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }

    private void dismiss() {
        // The state-loss variant lets the removal go through even after the activity's state was
        // saved; the fragment goes first, then its container leaves the view tree.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        ((ViewGroup) container.getParent()).removeView(container);
    }

    @Override
    public void onConfirm(TextOverlay textData) {
        dismiss();
        // dismiss runs first, so the overlay is already gone when the listener receives the new
        // FrameItem.
        listener.onFrameSelected(new FrameItem(textData.text, textData.getFontPath(), textData.paint.getColor()));
    }

    @Override
    public void onCancel() {
        dismiss();
    }
}
