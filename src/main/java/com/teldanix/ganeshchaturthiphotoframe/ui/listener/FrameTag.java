/*
 * An empty marker interface: implementing it adds no methods.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

public interface FrameTag {
}
