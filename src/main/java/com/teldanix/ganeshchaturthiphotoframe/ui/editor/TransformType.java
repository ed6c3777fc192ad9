package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Canvas transform operations.
 */
public enum TransformType {
    /**
     * FLIP_V and FLIP_H share their names with EditAction constants, so valueOf(name()) converts
     * between the two enums for those.
     */
    ROTATE,
    FLIP_V,
    FLIP_H
}
