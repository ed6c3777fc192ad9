package com.teldanix.ganeshchaturthiphotoframe.sheet;

import androidx.fragment.app.DialogFragment;

/**
 * The editor's options sheet; back closes it before anything else.
 */
public class OptionsSheetFragment extends DialogFragment {
    public void dismissSheet() {
        dismissAllowingStateLoss();
    }
}
