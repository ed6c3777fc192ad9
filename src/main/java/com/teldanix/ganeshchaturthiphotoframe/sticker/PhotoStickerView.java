/*
 * Wraps the sticker library's StickerView as a full-size layer. The constructor builds two round
 * 24 dp handles, a red delete at top left and a blue zoom at bottom right, and listens to its own
 * sticker operations. Touches go to the library first, and only the events it handles reach
 * ActionListener as touch down, move and up; a finished zoom reaches it as onScaleUp. Border and
 * handles start hidden and are switched together by setBorderVisibility.
 */
package com.teldanix.ganeshchaturthiphotoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import love.xiaopo.flying.sticker.BitmapStickerIcon;
import love.xiaopo.flying.sticker.DeleteIconEvent;
import love.xiaopo.flying.sticker.DrawableSticker;
import love.xiaopo.flying.sticker.Sticker;
import love.xiaopo.flying.sticker.StickerView;
import love.xiaopo.flying.sticker.ZoomIconEvent;

/**
 * A layer over the photo holding one picture sticker: drag moves it, the corner handles delete it
 * or scale and turn it. Its opacity is its drawable's alpha. Deleting the sticker removes the layer.
 */
public class PhotoStickerView extends StickerView implements StickerView.OnStickerOperationListener {

    /**
     * This class calls only onTouchDown, onTouchMove, onTouchUp and onScaleUp; the rotate
     * callbacks and the other scale callbacks are never called from here.
     */
    public interface ActionListener {
        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private ActionListener actionListener;
    private boolean borderVisible;

    public PhotoStickerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A handle's size in pixels; at density 2.0 this is 48 px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        BitmapStickerIcon delete = new BitmapStickerIcon(handle(Color.RED, size), BitmapStickerIcon.LEFT_TOP);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(handle(Color.BLUE, size), BitmapStickerIcon.RIGHT_BOTTOM);
        zoom.setIconEvent(new ZoomIconEvent());
        setIcons(Arrays.asList(delete, zoom));
        // Set to twice the handle size, 96 px at density 2.0.
        setMinScaleWidth(size * 2);
        setConstrained(true);
        setOnStickerOperationListener(this);
        // Hides border and handles at the start and sets borderVisible to false to match.
        setBorderVisibility(false);
    }

    private static GradientDrawable handle(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        // Each call adds one more sticker rather than replacing the current one.
        addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Shows or hides the border and handles of the sticker. */
    public void setBorderVisibility(boolean visible) {
        // Remembered because the library setters have no getter here; getBorderVisibility reads
        // this field.
        borderVisible = visible;
        setShowBorder(visible);
        setShowIcons(visible);
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library decides first whether the touch hit a sticker or a handle.
        boolean handled = super.onTouchEvent(event);
        // The listener hears only the events the library consumed; other actions, such as a second
        // pointer going down, fall through to default.
        if (handled && actionListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    actionListener.onTouchDown(this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    actionListener.onTouchMove(this);
                    break;
                case MotionEvent.ACTION_UP:
                    actionListener.onTouchUp(this);
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Removes the layer only once no sticker is left and the parent is a ViewGroup; the action
        // listener stays set on the detached view.
        if (isNoneSticker() && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        if (actionListener != null) {
            actionListener.onScaleUp(this);
        }
    }

    /**
     * The interface requires these callbacks, and each is left empty.
     */
    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }
}
