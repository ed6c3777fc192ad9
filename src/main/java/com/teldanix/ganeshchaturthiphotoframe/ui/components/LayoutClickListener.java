/*
 * Handles a tap on one item of the layout list. The click is posted as a UI action that moves the
 * red selection tint from the previously selected item to this one, then reports the item's
 * 1-based index to the owner's listener. State is shared through the owner's selectedLayout field,
 * which this class both reads and replaces.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import common.util.UiHelper;

class LayoutClickListener implements View.OnClickListener
{
    final ListLayout outer;
    final RelativeLayout layout;
    final int index;

    LayoutClickListener(ListLayout outer, RelativeLayout layout, int index) {
        this.outer = outer;
        this.layout = layout;
        this.index = index;
    }


    @Override
    public void onClick(View v) {
        UiHelper.getInstance().runOnUi(new SelectLayoutTask());
    }

    class SelectLayoutTask implements UiAction
    {
        @Override
        public void run()
        {
            // Tapping the item that is already selected changes nothing and sends no callback.
            if (outer.selectedLayout!= layout)
            {
                if (outer.selectedLayout== null){
                    outer.selectedLayout= layout;
                    outer.tintImage(outer.selectedLayout
                                    .findViewById(R.id.imageLayout),
                            Color.RED);
                    if(outer.listener != null){
                        outer.listener.onItemLayoutClick(index);
                    }
                } else {
                    // The old item is reset to white before selectedLayout is overwritten, because
                    // afterwards no reference to it remains.
                    outer.tintImage(outer.selectedLayout
                                    .findViewById(R.id.imageLayout),
                            Color.WHITE);

                    outer.selectedLayout = layout;
                    outer.tintImage(outer.selectedLayout
                                    .findViewById(R.id.imageLayout),
                            Color.RED);

                    if(outer.listener != null){
                        outer.listener.onItemLayoutClick(index);
                    }
                }
            }
        }
    }
}
