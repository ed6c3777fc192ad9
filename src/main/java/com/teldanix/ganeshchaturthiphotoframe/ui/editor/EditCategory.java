package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Categories selectable in the editor.
 */
public enum EditCategory {
    /**
     * There are six categories; NONE is not among them, so every value here names a real category.
     */
    FILTER,
    FRAME,
    BACKGROUND,
    OVERLAY,
    SCRATCHES,
    FILMY_OVERLAY
}
