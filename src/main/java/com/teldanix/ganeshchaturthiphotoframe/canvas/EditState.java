package com.teldanix.ganeshchaturthiphotoframe.canvas;

/**
 * State shared by the text editing screens.
 */
public class EditState {
    /** True after the text editor was cancelled, false after it was confirmed. */
    public static boolean editCancelled;
}
