package com.teldanix.ganeshchaturthiphotoframe;

/**
 * The sticker set the sticker picker opens on when no tab is preselected.
 */
public class StickerDefaults {
    private static final int DEFAULT_ID = 1;

    public static int getDefaultId() {
        return DEFAULT_ID;
    }
}
