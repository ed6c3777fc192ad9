package com.teldanix.ganeshchaturthiphotoframe.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Small dialogs of the editor.
 */
public class DialogHelper {
    /**
     * Tells the user that an item could not be downloaded or processed.
     */
    public static void showProcessing(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.panels_processing_title)
                .setMessage(R.string.panels_processing_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
