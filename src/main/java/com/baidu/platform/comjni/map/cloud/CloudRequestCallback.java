/*
 * Receives the HTTP outcome of one CloudRequest and hands it back to that request. A failure
 * becomes an error code passed to CloudRequest.handleError. A success is first stored on the
 * request, then either handled at once or posted to the request's handler, depending on
 * isAttached.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class CloudRequestCallback extends HttpClient.ProtoResultCallback{
    final CloudRequest owner;

    CloudRequestCallback(CloudRequest request) {
        this.owner = request;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // Only a network error maps to -3; every other HttpStateError maps to 1.
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            CloudRequest.handleError(this.owner, -3);
        }
        else {
            CloudRequest.handleError(this.owner, 1);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.owner.response = result;
        if (this.owner.isAttached()) {
            this.owner.handleResponse(result);
        }
        else {
            // Deliver the response on the request's handler thread
            this.owner.handler.post(new ResponseRunnable(this, result));
        }
    }
}
