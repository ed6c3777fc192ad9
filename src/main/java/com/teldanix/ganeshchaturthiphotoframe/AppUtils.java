/*
 * Gathers static helpers used across screens: a media-scanner broadcast, an alpha reader for
 * drawables, locale checks, runtime permission checks and requests, drawing a view into a bitmap,
 * permission dialogs and a repeating alarm. The permission helpers treat devices below API 23 as
 * already granted, because those versions grant permissions at install. Every dialog goes through
 * AlertDialogHelper, so none appears for a finishing activity, and each Cancel choice finishes the
 * activity.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.teldanix.ganeshchaturthiphotoframe.ui.receiver.AlarmReceiver;
import common.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    public static void scanMediaFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns alpha in 0..255. Rotate and scale wrappers are unwrapped recursively; a null wrapped
     * drawable matches no branch and gives 255, as does every other type.
     */
    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            // The unsigned shift keeps the top byte positive: 0x80FF0000 gives 128, where a signed
            // shift would give -128.
            return colorDrawable.getColor() >>> 24;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getPaint().getAlpha();
        }
        if (drawable instanceof RotateDrawable) {
            RotateDrawable rotateDrawable = (RotateDrawable) drawable;
            return getDrawableAlpha(rotateDrawable.getDrawable());
        }
        if (drawable instanceof ScaleDrawable) {
            ScaleDrawable scaleDrawable = (ScaleDrawable) drawable;
            return getDrawableAlpha(scaleDrawable.getDrawable());
        }
        if (drawable instanceof ClipDrawable || drawable instanceof ShapeDrawable || drawable instanceof DrawableContainer || drawable instanceof GradientDrawable) {
            return 255;
        }
        return 255;
    }

    public static String getLanguage() {
        Locale loc = Locale.getDefault();
        return loc.getLanguage();
    }

    public static boolean isVietnamese() {
        return getLanguage().equalsIgnoreCase("vi");
    }

    /**
     * Below API 23 there are no runtime grants, so the method returns true without asking the
     * activity.
     */
    public static boolean hasPermission(final Activity activity, String permission) {
        return DeviceUtils.getSdkVersion() < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing below API 23; otherwise the answer comes to the activity's
     * onRequestPermissionsResult with the same requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(permission);

            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
        }
    }

    /**
     * Returns null when Bitmap.createBitmap throws IllegalArgumentException, as it does for a view
     * with zero width or height before layout.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot;
        try {
            // create bitmap screen capture
            screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            Drawable bgDrawable = v.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.TRANSPARENT);
            v.draw(canvas);
            return screenshot;
        } catch (IllegalArgumentException ex) {
        }
        return null;
    }

    /**
     * Shows the permission-denied message, with Retry bound to the given action.
     */
    public static void showPermissionDeniedDialog(final Activity activity, DialogInterface.OnClickListener onRetryAction) {
        showRetryDialog(activity, onRetryAction, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    public static void showRetryDialog(final Activity activity, DialogInterface.OnClickListener onOkAction, DialogInterface.OnClickListener onCancelAction) {
        AlertDialogHelper.showAlertDialog(activity, R.string.pc_message_permission_denied, "Retry", "Cancel", onOkAction, onCancelAction);
    }

    /**
     * Settings opens this app's system settings page through DeviceUtils.
     */
    public static void showOpenSettingsDialog(final Activity activity) {
        showSettingsRationaleDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    public static void showSettingsRationaleDialog(final Activity activity, DialogInterface.OnClickListener onOkAction, DialogInterface.OnClickListener onCancelAction) {
        AlertDialogHelper.showAlertDialog(activity, R.string.pc_message_permission_denied_remember, "Settings", "Cancel", onOkAction, onCancelAction);
    }

    /**
     * Starts a repeating alarm that fires AlarmReceiver, first at the current time and then about
     * every interval milliseconds. The timing is inexact, so the system may batch it, and
     * RTC_WAKEUP wakes the device. Request code 0 and the same intent give the same PendingIntent
     * on each call, so a new call replaces the earlier alarm rather than adding a second one.
     */
    public static void scheduleRepeatingAlarm(Context context, long interval) {
        PendingIntent alarmIntent;
        AlarmManager alarmMgr;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed;
        // older versions accept 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, alarmIntent);
        } else {
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, AlarmReceiver.class), 0);
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, alarmIntent);
        }

    }

}
