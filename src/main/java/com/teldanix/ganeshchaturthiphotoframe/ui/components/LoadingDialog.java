package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;

import common.util.ContextHolder;

import java.io.File;

/**
 * Sends a saved picture to one app (ACTION_SEND with the file through the app's FileProvider), and
 * shows the short "loading" notice while a share is being handed over.
 */
public class LoadingDialog {

    /**
     * Nobody dismisses it, so it is a notice that goes away by itself.
     */
    public void show() {
        Toast.makeText(ContextHolder.get(), R.string.loading, Toast.LENGTH_SHORT).show();
    }

    public void shareFacebook(Activity activity, String path) {
        share(activity, sendIntent(activity, path, "com.facebook.katana"));
    }

    public void shareTwitter(Activity activity, String path) {
        share(activity, sendIntent(activity, path, "com.twitter.android"));
    }

    public void shareGooglePlus(Activity activity, String path) {
        share(activity, sendIntent(activity, path, "com.google.android.apps.plus"));
    }

    public void shareInstagram(Activity activity, String path) {
        share(activity, sendIntent(activity, path, "com.instagram.android"));
    }

    public void shareMessenger(Activity activity, String path) {
        share(activity, sendIntent(activity, path, "com.facebook.orca"));
    }

    public void shareMore(Activity activity, String path) {
        share(activity, Intent.createChooser(sendIntent(activity, path, null), activity.getString(R.string.share_via)));
    }

    /**
     * The phone's default SMS app; with none set, any app that takes the picture.
     */
    public void shareMessage(Activity activity, String path) {
        share(activity, sendIntent(activity, path, Telephony.Sms.getDefaultSmsPackage(activity)));
    }

    private Intent sendIntent(Activity activity, String path, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppPaths.fileProviderAuthority, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        return intent;
    }

    private void share(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.share_app_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
