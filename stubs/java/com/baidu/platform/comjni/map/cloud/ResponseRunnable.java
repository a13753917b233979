// Stand-in for the Baidu map SDK (not served by any registry here): delivers a result to the
// callback's request on the request's handler.
package com.baidu.platform.comjni.map.cloud;

class ResponseRunnable implements Runnable {

    private final CloudRequestCallback callback;
    private final String result;

    ResponseRunnable(CloudRequestCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.owner.handleResponse(result);
    }
}
