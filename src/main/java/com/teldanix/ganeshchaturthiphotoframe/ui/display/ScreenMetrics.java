/*
 * Stores the default display's pixel width and height in public static fields, which other code
 * reads after loadScreenSize has run with an Activity.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.display;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * a helper class to get screen width and height
 */

public class ScreenMetrics {
    /**
     * Both fields stay 0 until loadScreenSize runs, and each call overwrites them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static void loadScreenSize(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
}
