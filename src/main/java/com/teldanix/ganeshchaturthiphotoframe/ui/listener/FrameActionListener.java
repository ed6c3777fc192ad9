/*
 * One callback reporting a click's target kind, value, list position and category.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ClickTarget;

public interface FrameActionListener {
    void onFrameAction(ClickTarget target, Object value, int position, String category);
}
