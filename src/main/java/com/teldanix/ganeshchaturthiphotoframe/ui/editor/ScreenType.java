/*
 * Names three screens: photo editor, photo collage and photo frame.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Top-level screen variants.
 */
public enum ScreenType {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
