/*
 * Runs once per process at start-up. It turns on logging, keeps itself in a static field for
 * getInstance, and initializes the JPush, Baidu map and Bmob SDKs with the application context.
 */
package com.syrano.lottery;

import android.app.Application;

import cn.bmob.v3.Bmob;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.socks.library.KLog;

public class MyApplication extends Application {
    private static MyApplication myApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        //日志打印开关，KLog封装的，可改为自己的
        KLog.init(true, "VstOperation");
        myApplication = this;
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        Bmob.initialize(this, "YOUR_BMOB_APPLICATION_ID");
    }

    /**
     * Returns null until onCreate has run, since the field is assigned only there.
     */
    public static MyApplication getInstance() {
        return myApplication;
    }
}
