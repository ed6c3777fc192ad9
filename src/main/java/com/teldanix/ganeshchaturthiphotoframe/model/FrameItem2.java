package com.teldanix.ganeshchaturthiphotoframe.model;

import java.io.Serializable;

/**
 * One frame of a category: its folder and its number there (from 1).
 */
public class FrameItem2 implements Serializable {
    private final String folder;
    private final int number;

    public FrameItem2(String folder, int number) {
        this.folder = folder;
        this.number = number;
    }

    public String getFolder() {
        return folder;
    }

    public int getNumber() {
        return number;
    }
}
