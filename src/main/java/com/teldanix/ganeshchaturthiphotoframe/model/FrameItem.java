/*
 * A plain holder that Gson fills by field name, so renaming a field breaks parsing. It has getters
 * only, and being Serializable it can be put into Intent extras or bundles.
 */
package com.teldanix.ganeshchaturthiphotoframe.model;

import java.io.Serializable;

/**
 * One frame category as the server's /api/frame lists it (filled by Gson from the field names).
 */
public class FrameItem implements Serializable {
    private int id;
    private int group;
    private String title;
    private String path;
    /**
     * A String, not a boolean, so callers must compare its text.
     */
    private String isMasking;
    private String folder;
    private String folderName;
    /**
     * Also a string; callers convert it themselves when they need a count.
     */
    private String number;
    private String fileName;

    public int getId() {
        return id;
    }

    public int getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getIsMasking() {
        return isMasking;
    }

    public String getFolder() {
        return folder;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getNumber() {
        return number;
    }

    public String getFileName() {
        return fileName;
    }
}
