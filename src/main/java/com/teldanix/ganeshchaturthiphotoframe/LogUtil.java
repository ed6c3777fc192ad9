package com.teldanix.ganeshchaturthiphotoframe;

import common.util.AppLogger;

/**
 * Debug log of the editor's downloads; written through the app's logger.
 */
public class LogUtil {
    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }
}
