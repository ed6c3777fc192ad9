package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

/**
 * Direction for rotate actions.
 */
public enum RotateDirection {
    /**
     * The names match EditAction.ROTATE_L and EditAction.ROTATE_R, but the types are distinct, so
     * converting needs valueOf(name()).
     */
    ROTATE_L,
    ROTATE_R
}
