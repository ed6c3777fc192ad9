/*
 * One callback passing the clicked view and its adapter position.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
