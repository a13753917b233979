/*
 * Exercises the map SDK's CloudRequest against the local lottery server. A listener built with the
 * main looper appends each callback to answers, marking results with whether they arrived on the
 * main thread and errors with their code. Each test sends a request, waits until something has
 * been appended and checks the text.
 */
package com.syrano.lottery;

import android.os.Looper;

import com.baidu.platform.comjni.map.cloud.CloudRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * CloudRequestCallback hands a cloud request its result on the request's handler, or its error code.
 */
public class CloudRequestTest extends AppTest {

    /**
     * The server's host comes from the lottery.server system property; the app id is appended to
     * the URL by each test.
     */
    private static final String URL = "http://" + System.getProperty("lottery.server") + "/Lottery_server/check_and_get_url.php?type=android&appid=";
    private final StringBuilder answers = new StringBuilder();
    private final CloudRequest request = new CloudRequest(Looper.getMainLooper(), new CloudRequest.Listener() {
        @Override
        public void onResult(String result) {
            // Marks whether the result was delivered on the main looper given to the request.
            answers.append(Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:").append(result);
        }

        @Override
        public void onError(int code) {
            answers.append("error:").append(code);
        }
    });

    @Test
    public void resultArrivesOnTheRequestsHandler() throws Exception {
        request.request(URL + "YOUR_APP_ID");
        waitUntil(() -> answers.length() > 0);
        // Passing answers as the message shows what did arrive if the check fails.
        assertTrue(answers.toString(), answers.toString().startsWith("main:{\"rt_code\":\"200\""));
    }

    @Test
    public void serverRefusalIsOneAndNetworkFailureMinusThree() throws Exception {
        // An app id the server does not know is reported as error code 1.
        request.request(URL + "UNKNOWN");
        waitUntil(() -> answers.length() > 0);
        assertEquals("error:1", answers.toString());
        // Emptied so that the next wait looks only at the answer to the second request.
        answers.setLength(0);
        server.stop();
        // With the server stopped the same request fails with code −3.
        request.request(URL + "YOUR_APP_ID");
        waitUntil(() -> answers.length() > 0);
        assertEquals("error:-3", answers.toString());
    }
}
