/*
 * Runs Runnables, optionally delayed, on one background HandlerThread that is started the first
 * time it is needed. Posting and removing both call ensureHandler first, so the thread exists
 * before either is used.
 */
package com.syrano.lottery.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadAndHandlerUtil {

    static Handler appHandler;
    static HandlerThread appThread;

    private static void ensureHandler()
    {
        if(appThread==null || appHandler==null)
        {
            appThread = new HandlerThread("app_thread");
            appThread.start();
            appHandler = new Handler(appThread.getLooper());
        }
    }

    public static void runOnBackGround(Runnable r,long delayMillis)
    {
        ensureHandler();
        appHandler.postDelayed(r, delayMillis);
    }

    public static void removeBackGround(Runnable r)
    {
        ensureHandler();
        // Only the same Runnable instance that was posted is removed.
        appHandler.removeCallbacks(r);
    }

    /**
     * update replaces both parameters, so one instance can be re-posted with new values.
     */
    public static abstract class Runnable2<T1,T2> implements Runnable{
        protected T1 params1;
        protected T2 params2;
        public Runnable2(T1 p1,T2 p2)
        {
            params1 = p1;
            params2 = p2;
        }
        public void update(T1 p1,T2 p2)
        {
            params1 = p1;
            params2 = p2;
        }
    }
}
