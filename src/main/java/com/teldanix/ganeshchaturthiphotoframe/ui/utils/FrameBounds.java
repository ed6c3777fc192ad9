/*
 * Holds one frame's geometry: its index, rotation, several RectF and Matrix values, and a private
 * bounds rectangle mirrored as whole pixels in innerRect. Every object passed in is stored by
 * reference, not copied, so later changes by the caller show through here.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class FrameBounds {
    public RectF cropBounds;
    public RectF outBounds;
    public RectF scaledBounds;
    public RectF clipBounds;
    public RectF imageBounds;
    private RectF bounds;
    public Matrix matrix;
    public Matrix displayMatrix;
    public Matrix inverseMatrix;
    public int rotation;
    public int frameIndex;

    /**
     * Each side of bounds rounded to the nearest int, e.g. left 10.4 becomes 10 and right 20.6
     * becomes 21; it goes stale if bounds changes without setBounds or updateInnerRect.
     */
    private Rect innerRect = new Rect();

    /**
     * Leaves scaledBounds, clipBounds, displayMatrix and inverseMatrix null; bounds must not be
     * null.
     */
    public FrameBounds(int frameIndex, RectF bounds, RectF imageBounds, RectF cropBounds, Matrix matrix, int degree, RectF outRect){
        this.frameIndex = frameIndex;
        this.bounds = bounds;
        this.bounds.round(this.innerRect);
        this.imageBounds = imageBounds;
        this.cropBounds = cropBounds;
        this.matrix = matrix;
        this.rotation = degree;
        this.outBounds = outRect;
    }

    public FrameBounds(int frameIndex, RectF bounds, RectF imageBounds, RectF cropBounds,
                       RectF scaledBounds, RectF clipBounds, Matrix matrix, Matrix displayMatrix,
                       Matrix inverseMatrix, int degree, RectF outRect) {
        this.frameIndex = frameIndex;
        this.bounds = bounds;
        this.bounds.round(this.innerRect);
        this.imageBounds = imageBounds;
        this.cropBounds = cropBounds;
        this.scaledBounds = scaledBounds;
        this.clipBounds = clipBounds;
        this.matrix = matrix;
        this.displayMatrix = displayMatrix;
        this.inverseMatrix = inverseMatrix;
        this.rotation = degree;
        this.outBounds = outRect;
    }

    public Rect getInnerRect() {
        return innerRect;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Copies into the existing object, so a reference from getBounds stays valid.
     */
    public void setBounds(RectF bounds) {
        this.bounds.set(bounds);
        updateInnerRect();
    }

    public void updateInnerRect() {
        bounds.round(innerRect);
    }
}
