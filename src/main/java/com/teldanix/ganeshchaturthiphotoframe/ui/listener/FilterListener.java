package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

/**
 * Reports the position of the chosen filter.
 */
public interface FilterListener {
    void onFilterSelected(int position);
}
