/*
 * Turns a FrameItem's text into a bitmap with its colour, font and a fixed text size, and shows it
 * through one reused Sticker in the inherited sticker view. setTextInfo renders the text and adds
 * the sticker on its first call only; later calls swap the drawable and redraw. Touches go to the
 * parent first, and only those it handles reach the gesture detector.
 */
package com.teldanix.ganeshchaturthiphotoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.canvas.TypefaceLoader;

import love.xiaopo.flying.sticker.Sticker;

/**
 * A layer over the photo holding one text sticker (text, font and colour of a FrameItem), moved
 * and scaled like a picture sticker. A double tap on the text asks the listener to edit it.
 */
public class TextStickerView extends PhotoStickerView {

    public interface ActionListener extends PhotoStickerView.ActionListener {
        void onDoubleTap(View view);
    }

    private final GestureDetector gestureDetector;
    /**
     * One instance for the view's life, so re-rendered text keeps the sticker's place and
     * transform.
     */
    private final TextSticker sticker = new TextSticker();
    private ActionListener actionListener;
    private FrameItem textInfo;

    public TextStickerView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The tap is reported only while the parent has a current sticker, and it is
                // consumed either way.
                if (actionListener != null && getCurrentSticker() != null) {
                    actionListener.onDoubleTap(TextStickerView.this);
                }
                return true;
            }
        });
    }

    public void setActionListener(ActionListener actionListener) {
        // The parent gets the same listener for its own callbacks; the local field keeps the
        // narrower type that has onDoubleTap.
        super.setActionListener(actionListener);
        this.actionListener = actionListener;
    }

    /** Shows the text; the first call places the sticker, later ones redraw it where it is. */
    public void setTextInfo(FrameItem textInfo) {
        // Read before the assignment, so a null previous value marks the first call. The argument
        // must not be null, since render reads its fields.
        boolean added = this.textInfo != null;
        this.textInfo = textInfo;
        sticker.drawable = new BitmapDrawable(getResources(), render(textInfo));
        if (added) {
            invalidate();
        } else {
            addSticker(sticker);
        }
    }

    public FrameItem getTextInfo() {
        return textInfo;
    }

    private Bitmap render(FrameItem item) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimension(R.dimen.myFontSize));
        paint.setColor(item.color);
        paint.setTypeface(TypefaceLoader.load(getContext(), item.fontPath));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int pad = (int) (paint.getTextSize() / 4);
        int width = (int) Math.ceil(paint.measureText(item.text)) + 2 * pad;
        // Padding is a quarter of the text size, and ascent is negative: at size 48, ascent -44.5
        // and descent 11.7 give 57 + 24 = 81 px high. Empty text leaves a bitmap only the padding
        // wide.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * pad;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(item.text, pad, pad - metrics.ascent, paint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (handled) {
            gestureDetector.onTouchEvent(event);
        }
        return handled;
    }

    private static class TextSticker extends Sticker {
        Drawable drawable;

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
