package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Active touch gesture state.
 */
public enum TouchMode {
    /**
     * NONE is declared first, so it has ordinal 0.
     */
    NONE,
    DRAG,
    ZOOM
}
