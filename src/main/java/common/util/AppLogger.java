/*
 * Sends log lines to Android's Log, either under the caller's tag or under the fixed "AppLogger"
 * tag. One static flag, true from the start until setDebugEnabled changes it, gates only debug,
 * verbose and trace; info, log, logMessage and error always write.
 */
package common.util;

import android.util.Log;

/**
 * Debug log. Debug, verbose and trace lines are written only while debug is enabled; info, log and
 * error lines always.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";
    /**
     * Static, so one call to setDebugEnabled changes the gate for every later call in the process.
     */
    private static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void trace(String tag, String msg) {
        if (debugEnabled) {
            // trace writes at verbose level, exactly like verbose.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
