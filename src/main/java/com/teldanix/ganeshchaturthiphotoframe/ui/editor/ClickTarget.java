package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Describes which kind of item was last clicked.
 */
public enum ClickTarget {
    /**
     * NONE is declared first, so it has ordinal 0.
     */
    NONE,
    FRAME_CATEGORY_CLICK,
    PHOTO_FRAME_ITEM_CLICK
}
