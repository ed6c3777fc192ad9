package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Position callbacks for paging, tab selection and index changes.
 */
public interface PositionListener {
    void onPageScrolled(int position);
}
