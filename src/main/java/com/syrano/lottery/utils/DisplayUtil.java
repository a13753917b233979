/*
 * Reads the current display metrics to report the screen size in pixels and to convert dp values
 * to pixels.
 */
package com.syrano.lottery.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * 屏幕宽高(px)
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 3dp at
        // density 1.5 gives 4.5, plus 0.5 is 5.0, so 5.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
