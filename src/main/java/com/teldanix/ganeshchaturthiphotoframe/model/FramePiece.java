/*
 * Position and size are final and given at construction; the clip shape, the edge-spacing switch
 * and the four spacing multipliers can be changed afterwards. By default a piece is a RECT with
 * edge spacing on and every multiplier at 0f.
 */
package com.teldanix.ganeshchaturthiphotoframe.model;

import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;

/**
 * One collage slot in frame coordinates: index, rectangle, clip shape (RECT unless set) and the
 * per-edge spacing multipliers.
 */
public class FramePiece {
    private final int index;
    private final float x, y, width, height;
    private FrameShape shape = FrameShape.RECT;
    /**
     * On by default; callers that want a slot without edge spacing must turn it off themselves.
     */
    private boolean edgeSpacing = true;
    /**
     * Each starts at Java's default of 0f until its setter is called.
     */
    private float spaceLeft, spaceRight, spaceTop, spaceBottom;

    public FramePiece(int index, float x, float y, float width, float height) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public FrameShape getShape() { return shape; }
    public void setShape(FrameShape shape) { this.shape = shape; }

    public boolean hasEdgeSpacing() { return edgeSpacing; }
    public void setEdgeSpacing(boolean edgeSpacing) { this.edgeSpacing = edgeSpacing; }

    public float getSpaceLeft() { return spaceLeft; }
    public float getSpaceRight() { return spaceRight; }
    public float getSpaceTop() { return spaceTop; }
    public float getSpaceBottom() { return spaceBottom; }
    public void setSpaceLeft(float spaceLeft) { this.spaceLeft = spaceLeft; }
    public void setSpaceRight(float spaceRight) { this.spaceRight = spaceRight; }
    public void setSpaceTop(float spaceTop) { this.spaceTop = spaceTop; }
    public void setSpaceBottom(float spaceBottom) { this.spaceBottom = spaceBottom; }
}
