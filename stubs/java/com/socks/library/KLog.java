// Stand-in for the KLog logging library (not served by any registry here): writes to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static boolean show;
    private static String tag = "KLog";

    public static void init(boolean isShowLog, String logTag) {
        show = isShowLog;
        tag = logTag;
    }

    public static void i(Object msg) {
        if (show) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        if (show) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
