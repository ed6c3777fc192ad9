package com.teldanix.ganeshchaturthiphotoframe.model;

import java.io.Serializable;

/**
 * Element of the frame list handed from the menu to the editor (an intent extra); no member is
 * read.
 */
public class FrameItem2 implements Serializable {
}
