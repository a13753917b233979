// Stand-in for the JPush push SDK (not served by any registry here): lets MyApplication start; it
// contacts no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
