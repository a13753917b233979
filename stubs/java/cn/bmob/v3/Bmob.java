// Stand-in for the Bmob backend SDK (not served by any registry here): lets MyApplication start; it
// contacts no backend.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    public static void initialize(Context context, String applicationId) {
    }
}
