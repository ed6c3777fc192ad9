/*
 * Builds and shows an app-compat AlertDialog styled by the theme passed at construction; the
 * positive button finishes the activity, and the negative button has no listener, so it only
 * closes the dialog.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Asks before leaving the editor with unsaved changes: leave closes the screen, stay keeps it.
 */
public class ExitDialog {
    private final Activity activity;
    private final int theme;

    public ExitDialog(Activity activity, int theme) {
        this.activity = activity;
        this.theme = theme;
    }

    public void showDialog() {
        // Each call builds a new dialog, and nothing keeps a reference to it.
        new AlertDialog.Builder(activity, theme)
                .setTitle(R.string.editor_exit_title)
                .setMessage(R.string.editor_exit_message)
                .setPositiveButton(R.string.editor_exit_leave, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.editor_exit_stay, null)
                .show();
    }
}
