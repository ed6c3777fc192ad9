package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogHelper {

    /**
     * No dialog is shown for an activity that is finishing. messageId is a string resource ID,
     * and the dialog can be dismissed by back or outside taps only as the builder allows.
     */
    public static void showAlertDialog(Activity activity, int messageId, String positiveText, String negativeText, DialogInterface.OnClickListener onOkAction, DialogInterface.OnClickListener onCancelAction) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage(messageId);
        builder.setPositiveButton(positiveText, onOkAction);
        builder.setNegativeButton(negativeText, onCancelAction);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
