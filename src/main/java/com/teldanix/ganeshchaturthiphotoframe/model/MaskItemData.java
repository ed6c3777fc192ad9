package com.teldanix.ganeshchaturthiphotoframe.model;

/**
 * One photo hole of a masking frame: its box in the 1080x1440 design space, as whole-number strings.
 */
public class MaskItemData {
    private final String x;
    private final String y;
    private final String width;
    private final String height;

    public MaskItemData(String x, String y, String width, String height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
