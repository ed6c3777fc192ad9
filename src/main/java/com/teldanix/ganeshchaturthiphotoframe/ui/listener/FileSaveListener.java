package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports the saved file path, along with deleteFrom as given.
 */
public interface FileSaveListener {
    void onFileSaved(String newPath, int deleteFrom);
}
