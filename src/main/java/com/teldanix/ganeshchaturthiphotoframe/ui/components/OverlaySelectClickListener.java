/*
 * Turns a tap on an overlay thumbnail into a UI action that sends the item's 1-based index to the
 * ListOverlay's listener; it does not change selection state itself.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.view.View;

import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import common.util.UiHelper;

class OverlaySelectClickListener implements View.OnClickListener
{
    final ListOverlay outer;
    final int index;

    OverlaySelectClickListener(ListOverlay outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        UiHelper.getInstance().runOnUi(new SelectOverlayTask());
    }

    class SelectOverlayTask implements UiAction
    {
        @Override
        public void run()
        {
            // Nothing is sent while no listener is set.
            if(outer.listener != null)
                outer.listener.onOverlaySelected(index);
        }
    }
}
