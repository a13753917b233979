// Stand-in for the Baidu map SDK's cloud request (not served by any registry here): sends a
// request through HttpClient with the project's CloudRequestCallback and hands the result or error
// code to its listener.
package com.baidu.platform.comjni.map.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.http.HttpClient;

public class CloudRequest {

    public interface Listener {
        void onResult(String result);

        void onError(int code);
    }

    String response;
    final Handler handler;
    private final Listener listener;

    public CloudRequest(Looper looper, Listener listener) {
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    public void request(String url) {
        new HttpClient().request(url, new CloudRequestCallback(this));
    }

    /**
     * True on the thread of the request's handler.
     */
    boolean isAttached() {
        return Looper.myLooper() == handler.getLooper();
    }

    void handleResponse(String result) {
        listener.onResult(result);
    }

    static void handleError(CloudRequest request, int code) {
        request.listener.onError(code);
    }
}
