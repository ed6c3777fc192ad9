package com.teldanix.ganeshchaturthiphotoframe.listener;

/**
 * What ManagerCollage tells its host (the editor) about its cells.
 */
public interface CollageCallback {
    void onSelectedItemChanged();

    void onItemChanged();

    void onLockChanged(boolean lock);

    void setTouchAlpha(float alpha);
}
