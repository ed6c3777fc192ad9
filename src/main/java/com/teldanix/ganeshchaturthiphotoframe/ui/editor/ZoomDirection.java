package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Direction for zoom actions.
 */
public enum ZoomDirection {
    /**
     * ZOOM_OUT is declared first (ordinal 0), which is the reverse of the order in EditAction.
     */
    ZOOM_OUT,
    ZOOM_IN
}
