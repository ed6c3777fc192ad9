/*
 * A single callback with no arguments, for a save action.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

public interface ShareListener {
    void onSaveClick();
}
