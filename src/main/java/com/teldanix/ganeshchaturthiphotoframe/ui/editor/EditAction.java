package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Identifies a discrete user action on the selected element.
 */
public enum EditAction {
    /**
     * The declaration order sets ordinal() values, so reordering these constants changes the
     * ordinal of each.
     */
    ROTATE_L,
    ROTATE_R,
    FLIP_V,
    FLIP_H,
    ZOOM_IN,
    ZOOM_OUT
}
