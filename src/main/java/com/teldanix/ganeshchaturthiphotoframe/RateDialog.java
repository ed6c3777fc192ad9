package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import common.util.Prefs;

/**
 * Asks the user to rate the app. "Rate now" opens the store listing and sets Prefs "isRated" to 1,
 * so the dialog is not offered again; "Later" only closes it.
 */
public class RateDialog {

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.findViewById(R.id.btnRateNow).setOnClickListener(v -> {
            Prefs.putInt("isRated", 1);
            dialog.dismiss();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        dialog.findViewById(R.id.btnRateLater).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
