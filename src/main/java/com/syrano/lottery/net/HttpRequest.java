/*
 * Sends form-encoded POST requests to the lottery server and reports the result through
 * HttpCallBack. Each public method builds its URL from baseUrl plus an endpoint path, adds its
 * fields as name/value pairs, logs the call and hands off to post. post checks connectivity, then
 * runs the request on a new thread. A 200 reply with a non-empty body goes to onResponse; any
 * other status, an empty body or an exception becomes an onFailue message.
 */
package com.syrano.lottery.net;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.syrano.lottery.utils.Utils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
    private static HttpRequest ourInstance = new HttpRequest();

    // 服务器地址可由 lottery.server 设置指定
    public static final String baseUrl = "http://" + System.getProperty("lottery.server", "203.0.113.10") + "/Lottery_server/check_and_get_url.php?type=android&appid=";

    public static HttpRequest getInstance() {
        return ourInstance;
    }

    private HttpRequest() {
    }

    //进入接口
    public void checkIt(String appId, final HttpCallBack callBack) {
        String url = baseUrl + appId;
        post(url, null, callBack);
    }

    //登入接口
    public void login(String number, String password, HttpCallBack callback) {
        String url = baseUrl + "user/login.do";
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("number", number));
        nvps.add(new BasicNameValuePair("password", password));
        // Only the URL and the account number are logged; the password is not.
        KLog.i("login : " + url + " number : " + number);
        post(url, nvps, callback);
    }

    //获取所属授权代理商列表
    public void getCardDealer(HttpCallBack callback) {
        String url = baseUrl + "card/suppliers.do";
        KLog.i("getCardDealer : " + url);
        post(url, null, callback);
    }


    //经销商业绩排行
    public void getAgentsRank(String agencyAuthority, String site, String startDate, String endDate, ArrayList<String> deviceList, HttpCallBack getAgentRankCallBack) {
        String url = baseUrl + "agent/rank.do";
        // Rank and details share the same five filter fields; details then adds type and page.
        List<NameValuePair> nvps = agentParams(agencyAuthority, site, startDate, endDate, deviceList);
        KLog.i("getAgentsRank : " + url + " site : " + site);
        post(url, nvps, getAgentRankCallBack);
    }

    //经销商详细出票档案
    public void getAgentsDetails(String type, String page, String agencyAuthority, String site, String startDate, String endDate, ArrayList<String> deviceList, HttpCallBack getAgentDetailCallback) {
        String url = baseUrl + "agent/details.do";
        List<NameValuePair> nvps = agentParams(agencyAuthority, site, startDate, endDate, deviceList);
        nvps.add(new BasicNameValuePair("type", type));
        nvps.add(new BasicNameValuePair("page", page));
        KLog.i("getAgentsDetails : " + url + " type : " + type + " page : " + page);
        post(url, nvps, getAgentDetailCallback);
    }

    /**
     * Builds the common agent filter fields in a fixed order; the device list is sent as one
     * comma-joined value, so ["A","B"] becomes "A,B" and an empty list becomes "".
     */
    private List<NameValuePair> agentParams(String agencyAuthority, String site, String startDate, String endDate, ArrayList<String> deviceList) {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("agencyAuthority", agencyAuthority));
        nvps.add(new BasicNameValuePair("site", site));
        nvps.add(new BasicNameValuePair("startDate", startDate));
        nvps.add(new BasicNameValuePair("endDate", endDate));
        nvps.add(new BasicNameValuePair("deviceList", TextUtils.join(",", deviceList)));
        return nvps;
    }

    //修改密码
    public void modifyPassword(String number, String originalpassword, String newpassword, HttpCallBack callback) {
        String url = baseUrl + "user/ude.do";
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("number", number));
        nvps.add(new BasicNameValuePair("originalpassword", originalpassword));
        nvps.add(new BasicNameValuePair("newpassword", newpassword));
        KLog.i("modifyPassword : " + url + " number : " + number);
        post(url, nvps, callback);
    }


    /**
     * Each call issues one request; a null nvps sends a POST with no form body, as checkIt and
     * getCardDealer do.
     */
    private void post(final String url, final List<NameValuePair> nvps, final HttpCallBack callBack) {
        if (!Utils.checkNetwork()) {
            // With no network, onFailue runs synchronously on the caller's thread, unlike every
            // other outcome.
            callBack.onFailue("请检查网络");
        } else {
            // Each request gets its own thread, and onResponse and onFailue run on it, so a
            // callback that touches views must switch to the UI thread itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost(url);
                        // Form values are encoded as UTF-8.
                        if (nvps != null) httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                        HttpResponse response = httpclient.execute(httpPost);
                        HttpEntity entity = response.getEntity();
                        int errorCode = response.getStatusLine().getStatusCode();
                        // Only status 200 counts as success; for example 302 or 500 is reported as
                        // "errorCode : 302" or "errorCode : 500" and the body is not read.
                        if (errorCode == 200) {
                            String body = EntityUtils.toString(entity);
                            // 空回复也是失败，调用方因此结束加载并提示
                            if (TextUtils.isEmpty(body)) {
                                callBack.onFailue("服务器返回数据为空");
                            } else {
                                callBack.onResponse(body);
                            }
                        } else {
                            callBack.onFailue("errorCode : " + errorCode);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Connection-refused and unknown-host failures get fixed messages; any
                        // other IOException is reported through its toString().
                        if (e instanceof HttpHostConnectException) {
                            callBack.onFailue("连接服务器异常");
                        } else if (e instanceof UnknownHostException) {
                            callBack.onFailue("网络连接异常");
                        } else {
                            callBack.onFailue(e.toString());
                        }
                    } catch (RuntimeException e) {
                        // 调用方读不了的回复（不是JSON，或缺少所读字段）也按失败处理，而不是让线程崩溃
                        e.printStackTrace();
                        callBack.onFailue("数据解析异常");
                    }
                }
            }).start();
        }
    }

    /**
     * A caller normally receives one of the two methods per request, but onFailue can follow an
     * onResponse that threw.
     */
    public interface HttpCallBack {
        void onResponse(String response);

        void onFailue(String message);
    }

}
