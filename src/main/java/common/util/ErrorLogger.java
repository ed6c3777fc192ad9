package common.util;

import android.util.Log;

/**
 * Writes caught errors to the error log.
 */
public class ErrorLogger {
    public static void logError(String message) {
        Log.e("ErrorLogger", message);
    }
}
