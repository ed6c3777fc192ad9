package common.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the static helpers.
 */
public class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
