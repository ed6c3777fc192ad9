package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Destination screen for a result.
 */
public enum ResultTarget {
    /**
     * The FOR_ prefix means these names never match a ScreenType name directly.
     */
    FOR_PHOTO_EDITOR,
    FOR_PHOTO_COLLAGE
}
