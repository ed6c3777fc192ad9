/*
 * One SharedPreferences file, named after the package and private to the app, backs every typed
 * getter and setter. Each call goes through store(), which opens the file from ContextHolder's
 * context when init was never called. Setters commit with apply().
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store: every key the screens, AdConfig and ServerApi share lives here.
 */
public class Prefs {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Lazy fallback: either Prefs.init or ContextHolder.init must run before the first read or
     * write, or this fails on a null context.
     */
    private static SharedPreferences store() {
        if (preferences == null) {
            init(ContextHolder.get());
        }
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return store().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return store().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() returns before the disk write finishes, but a later get in the same process
        // already sees the new value.
        store().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }
}
