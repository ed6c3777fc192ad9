package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * The filter panel's host: onFilterSelected takes the chosen filter's number.
 */
public interface TextSizeListener {
    void onFilterSelected(int filter);

    void showFilterPreview(boolean type);

    void updateFilterPreview();

    void showTopTools(boolean show);
}
