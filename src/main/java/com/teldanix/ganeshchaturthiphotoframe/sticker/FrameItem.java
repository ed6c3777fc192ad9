package com.teldanix.ganeshchaturthiphotoframe.sticker;

/**
 * What a text sticker shows: its text, font (an asset path, null for the default font) and colour.
 */
public class FrameItem {
    public String text;
    public String fontPath;
    public int color;

    public FrameItem(String text, String fontPath, int color) {
        this.text = text;
        this.fontPath = fontPath;
        this.color = color;
    }
}
