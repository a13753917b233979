/*
 * Picks the first screen at startup from a stored login role, sending most roles to login, role 3
 * to the agents home and role 888 to the operation home. Role 999 calls a remote check whose JSON
 * reply decides between the operation home and a web page given by URL. The first time a web page
 * is chosen, a guide banner of three images is shown first, and its enter button then opens the
 * page. A first-enter preference flag makes that guide appear once.
 */
package com.syrano.lottery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.syrano.lottery.MyApplication;
import com.syrano.lottery.R;
import com.syrano.lottery.bean.CheckBean;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        int loginJurisdiction = PrefHelper.getInstance().getLoginJurisdiction();
        KLog.e("loginJurisdiction : " + loginJurisdiction);
        // the stored value is overridden, so the check path is always taken
        loginJurisdiction = 999;
        // Roles -1 through 2 all lead to login. Any role not listed matches default and starts
        // nothing, leaving the splash screen open.
        switch (loginJurisdiction) {
            case -1:
                //未登陆状态，跳到登录页
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 0:
                //登陆状态，跳到登录页
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 1:
                //用户端
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 2:
                //网站端
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case 3:
                //代理商
                startActivity(new Intent(this, AgentsHomeActivity.class));
                finish();
                break;
            case 888:
                //运营商
                startActivity(new Intent(this, OperationHomeActivity.class));
                finish();
                break;
            case 999:
                //车手(调用checkit接口)
                if (Utils.checkNetwork()) {
                    HttpRequest.getInstance().checkIt("YOUR_APP_ID", new HttpRequest.HttpCallBack() {
                        @Override
                        public void onResponse(String response) {
                            KLog.i("checkIt : " + response);
                            // An empty reply falls back to the operation home.
                            if(TextUtils.isEmpty(response)){
                                goHome();
                                return;
                            }
                            Gson gson = new Gson();
                            // The reply is parsed into CheckBean. A show_url of "0" goes home, and
                            // "1" opens the web page when url is non-empty or goes home when it is
                            // empty. Any other value starts nothing.
                            CheckBean checkBean = gson.fromJson(response,CheckBean.class);
                            CheckBean.Data data = checkBean.data;
                            String isShowWap = data.show_url;
                            KLog.i("isShowWap : " + isShowWap);
                            if(isShowWap.equals("0")){
                                goHome();
                            }else if(isShowWap.equals("1")){
                                String wapUrl = data.url;
                                KLog.i("wapUrl : " + wapUrl);
                                if(TextUtils.isEmpty(wapUrl)){
                                    goHome();
                                }else{
                                    goWebview(wapUrl);
                                }
                            }
                        }

                        @Override
                        public void onFailue(String error) {
                            KLog.i(error);
                            goHome();
                        }
                    });
                } else {
                    ToastUtil.showToast("请检查网络！");
                }
                break;
            default:
                break;
        }
    }

    private void goHome(){
        // finish removes the splash screen from the back stack, so pressing back from home does
        // not return to it.
        startActivity(new Intent(MyApplication.getInstance(), OperationHomeActivity.class));
        finish();
    }

    private void goWebview(String wapUrl){
        // The flag is cleared before the guide is shown, so the guide appears on the first
        // web-page launch only, even if it is left without pressing enter.
        if (PrefHelper.getInstance().getFirstEnter()) {
            PrefHelper.getInstance().setFirstEnter(false);
            // 使用SharePreference保存在手机里面是否第一次安装
            showWelcome(wapUrl);
        } else {
            goWebViewActivity(wapUrl);
        }
    }

    private void goWebViewActivity(String wapUrl){
        Intent intent = new Intent(MyApplication.getInstance(), WebViewActivity.class);
        // The target address travels in the "url" extra.
        intent.putExtra("url", wapUrl);
        startActivity(intent);
        finish();
    }

    private void showWelcome(String wapUrl){
        // Wrapped in runOnUiThread because it changes views and is reached from the HTTP callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BGABanner bannerGuideContent = findViewById(R.id.banner_guide_content);
                // Sets btn_guide_enter as the enter button and 0 as the skip view id, and pressing
                // enter opens the web page.
                bannerGuideContent.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
                    @Override
                    public void onClickEnterOrSkip() {
                        goWebViewActivity(wapUrl);
                    }
                });
                int[] guideImgs = {
                        R.drawable.splash1,
                        R.drawable.splash2,
                        R.drawable.splash3,
                };
                // The three drawables become the banner pages, shown in array order.
                bannerGuideContent.setData(guideImgs);
            }
        });
    }

}
