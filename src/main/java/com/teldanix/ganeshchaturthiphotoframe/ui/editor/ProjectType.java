package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Type of project being created.
 */
public enum ProjectType {
    /**
     * Both names also exist in ScreenType, so valueOf(name()) maps a ProjectType onto a
     * ScreenType.
     */
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
