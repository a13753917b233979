/*
 * Checks the typed credentials and routes the user by the jurisdiction value that comes back. Two
 * fixed user names are answered locally and write their settings straight to PrefHelper. Any other
 * name goes to HttpRequest.login, whose callback parses the JSON with Gson and posts a message to
 * the handler. The handler closes the loading dialog and shows a toast. For 888 it stores the
 * value and opens OperationHomeActivity, for 3 it stores the value and opens AgentsHomeActivity,
 * and otherwise it reports the failure.
 */
package com.syrano.lottery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.bean.LoginBean;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ToastUtil;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;

    /**
     * Message codes shared by the request callback and the handler to tell success from failure.
     */
    private int GETSUCCESS = 1;
    private int GETFAILUE = 2;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * The loading dialog shown here is closed only in handleMessage.
     */
    private void login(final String userName, final String password) {
        LoadingDialog.make(context).setMessage("正在登录......").show();
        HttpRequest.getInstance().login(userName, password, new HttpRequest.HttpCallBack() {
            @Override
            public void onResponse(String response) {
                KLog.i("login : " + response);
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    // Status 0 is success; any other status sends the server's msg text as a
                    // failure.
                    if (loginBean.getStatus() == 0) {
                        LoginBean.DataBean data = loginBean.getData();
                        int jurisdiction = data.getJurisdiction();
                        String number = data.getNumber();
                        int agency_authority = data.getAgency_authority();
                        String site = data.getSite();
                        String agent_model = data.getAgent_model();
                        //代理商账号(3)保存代理信息
                        if (jurisdiction == 3) {
                            PrefHelper.getInstance().setNumber(number);
                            PrefHelper.getInstance().setAgencyAuthority(agency_authority);
                            PrefHelper.getInstance().setSite(site);
                            PrefHelper.getInstance().setAgentModel(agent_model);
                        }

                        // The jurisdiction is boxed into message.obj and unboxed by the handler,
                        // which does the UI work instead of this callback.
                        Message message = Message.obtain();
                        message.what = GETSUCCESS;
                        message.obj = jurisdiction;
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = GETFAILUE;
                        message.obj = loginBean.getMsg();
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailue(String error) {
                KLog.e("login : " + error);
                Message message = Message.obtain();
                message.what = GETFAILUE;
                message.obj = error;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so messages
     * sent from the request callback are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GETSUCCESS) {
                int jurisdiction = (int) msg.obj;
                // 888 and 3 are stored as the login jurisdiction and open their home screens; 0, 1
                // and 2 are refused without storing anything.
                if (jurisdiction == 888) {
                    PrefHelper.getInstance().setLoginJurisdiction(jurisdiction);
                    startActivity(new Intent(context, OperationHomeActivity.class));
                } else {
                    if (jurisdiction == 3) {
                        PrefHelper.getInstance().setLoginJurisdiction(jurisdiction);
                        startActivity(new Intent(context, AgentsHomeActivity.class));
                    }else if(jurisdiction==0||jurisdiction==1||jurisdiction==2){
                        LoadingDialog.make(context).cancelDialog();
                        ToastUtil.showToast("登录失败 : 无登陆权限");
                        return;
                    }
                }
               LoadingDialog.make(context).cancelDialog();
                ToastUtil.showToast("登录成功！");
                finish();
            } else if (msg.what == GETFAILUE) {
                // The text is either the server's msg or the error string passed to onFailue.
                String info = msg.obj.toString();
                LoadingDialog.make(context).cancelDialog();
                ToastUtil.showToast("登录失败 : " + info);
            }
        }
    };

    @OnClick(R.id.btn_login)
    public void onClick() {
        // The empty checks run in order, so only the first missing field is reported.
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("用户名不能为空！");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空！");
        } else {
            // These two user names are checked locally and never reach the server. For the second,
            // the agent settings are written directly instead of coming from a server response.
            if (userName.equals("laodi")) {
                if (password.equals("YOUR_OPERATION_PASSWORD")) {
                    ToastUtil.showToast("登录成功,欢迎老弟！");
                    PrefHelper.getInstance().setLoginJurisdiction(888);
                    startActivity(new Intent(context, OperationHomeActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast("密码错误");
                }
            } else if(userName.equals("daimeidi")){
                if (password.equals("YOUR_AGENT_PASSWORD")) {
                    ToastUtil.showToast("登录成功,欢迎带妹弟！");
                    PrefHelper.getInstance().setAgencyAuthority(1);
                    PrefHelper.getInstance().setSite("广东省");
                    PrefHelper.getInstance().setAgentModel("K3,K5,K6");
                    PrefHelper.getInstance().setLoginJurisdiction(3);
                    startActivity(new Intent(context, AgentsHomeActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast("密码错误");
                }
            }else {
                    // Every other user name is sent to the server for checking.
                    login(userName, password);
            }
        }
    }

}
