package app.ads.log;

import common.util.AppLogger;

/**
 * Log lines of the ad code, written through the app's logger.
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }
}
