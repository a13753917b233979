/*
 * Hosts a single WebView, built in code rather than inflated, that loads the URL from the
 * launching intent's "url" extra with JavaScript enabled.
 */
package com.syrano.lottery.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示服务器下发的网址，页面内的链接仍在本页打开
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // If the intent has no "url" extra, getStringExtra returns null and that null goes to
        // loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
