/*
 * Shows a short toast with the application context from any thread, running it directly on the
 * main thread and posting it there from any other thread.
 */
package com.syrano.lottery.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syrano.lottery.MyApplication;

public class ToastUtil {

    /**
     * 网络回调里也会调用，所以在主线程弹出
     */
    public static void showToast(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Posting defers the toast until the main thread finishes its current work, so it
            // appears after this call returns.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
