package com.teldanix.ganeshchaturthiphotoframe.canvas;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text on the canvas: its text, position, and the paint (colour, size, font) it is drawn with.
 */
public class TextOverlay implements Serializable {
    public transient Paint paint;
    public String text = "";
    public float posX;
    public float posY;
    private String fontPath;

    public TextOverlay(float textSizePx) {
        paint = newPaint(textSizePx, Color.WHITE);
    }

    /** Keeps the path even when the font cannot be loaded; the paint then keeps its typeface. */
    public void setFont(String assetPath, Activity activity) {
        fontPath = assetPath;
        Typeface typeface = TypefaceLoader.load(activity, assetPath);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    public String getFontPath() {
        return fontPath;
    }

    private static Paint newPaint(float textSizePx, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setColor(color);
        return paint;
    }

    // Paint is not serializable: its size and colour travel instead (the font travels as its path).
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(paint.getTextSize());
        out.writeInt(paint.getColor());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        paint = newPaint(in.readFloat(), in.readInt());
    }
}
