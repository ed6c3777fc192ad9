package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports the position of the chosen collage layout.
 */
public interface FilterListener {
    void onItemLayoutClick(int position);

    void showTopTools(boolean show);
}
