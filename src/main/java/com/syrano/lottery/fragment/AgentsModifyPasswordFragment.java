/*
 * Lets a logged-in agent change the password or log out. tvConfirm checks the three fields
 * locally, and if they pass, modifyPassword shows a loading dialog and sends the account number
 * from PrefHelper with the old and new passwords. The HTTP callback posts success or failure to
 * the handler, which shows a toast and closes the dialog. Logging out needs two taps: the first
 * sets isLogOutClick and schedules its reset, the second resets the stored login jurisdiction and
 * returns to LoginActivity.
 */
package com.syrano.lottery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.LoginActivity;
import com.syrano.lottery.bean.ModifyPasswordBean;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ThreadAndHandlerUtil;
import com.syrano.lottery.utils.ToastUtil;

public class AgentsModifyPasswordFragment extends Fragment {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    /**
     * True between the first logout tap and the scheduled reset.
     */
    private boolean isLogOutClick;

    /**
     * msg.what codes shared by the HTTP callback and the handler.
     */
    private int GETSUCCESS = 1;
    private int GETFAILUE = 2;

    /**
     * No-arg Handler bound to the creating thread's looper, so the toasts and dialog cancel run
     * there whatever thread calls back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == GETSUCCESS) {
                // The server's msg in obj is not shown on success; a fixed toast is used.
                ToastUtil.showToast("修改成功！");
            } else if (what == GETFAILUE) {
                String info = msg.obj.toString();
                ToastUtil.showToast("修改失败 : " + info);
            }

            // Runs for both codes, closing the dialog opened in modifyPassword.
            LoadingDialog.make(getContext()).cancelDialog();
        }
    };

    public AgentsModifyPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agents_modify_password, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.tvClear, R.id.tvConfirm, R.id.tvLogOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                etOldPassword.setText("");
                etNewPassword.setText("");
                etConfirmPassword.setText("");
                etOldPassword.requestFocus();
                break;
            case R.id.tvConfirm://确定
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();

                // Checks run in order and stop at the first failure: empty fields, then length,
                // then match. Example: old "abc123", new "abcdef", confirm "abcdeg" passes the
                // length check but fails the match.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.showToast("请输入原密码");
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.showToast("请输入新密码");
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showToast("请确认新密码");
                } else if (!(oldPassword.length() >= 6 && newPassword.length() >= 6)) {
                    ToastUtil.showToast("密码长度为6-20位");
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showToast("两次新密码输入不一致");
                } else {
                    //提交网络请求
                    modifyPassword(PrefHelper.getInstance().getNumber(),oldPassword,confirmPassword);
                }

                break;
            case R.id.tvLogOut:
                // Second tap while the flag is still set: the login jurisdiction is set to -1,
                // LoginActivity opens and the host activity finishes, so Back does not return
                // here.
                if (isLogOutClick) {
                    PrefHelper.getInstance().setLoginJurisdiction(-1);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    ToastUtil.showToast("再按一次退出登录");
                    isLogOutClick = true;
                    // The Runnable passed to runOnBackGround with 2000 clears the flag; once it
                    // has run, the next tap only sets the flag again.
                    ThreadAndHandlerUtil.runOnBackGround(new Runnable() {
                        @Override
                        public void run() {
                            isLogOutClick = false;
                        }
                    }, 2000);
                }
                break;
        }
    }


    /**
     * newPassword receives confirmPassword from onClick, which validation has made equal to the
     * typed new password.
     */
    private void modifyPassword(String userName, String oldPassword, String newPassword) {
        // The dialog stays up until the handler cancels it.
        LoadingDialog.make(getContext()).setMessage("请稍候......").show();
        HttpRequest.getInstance().modifyPassword(userName, oldPassword, newPassword, new HttpRequest.HttpCallBack() {
            @Override
            public void onResponse(String response) {
                KLog.i("modifyPassword : " + response);


                // HttpRequest reports an empty response through onFailue.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    ModifyPasswordBean modifyPasswordBean = gson.fromJson(response, ModifyPasswordBean.class);
                    // Status 0 is success; otherwise the server's msg becomes the text of the
                    // failure toast.
                    if (modifyPasswordBean.getStatus() == 0) {
                        Message message = Message.obtain();
                        message.what = GETSUCCESS;
                        message.obj = modifyPasswordBean.getMsg();
                        handler.sendMessage(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = GETFAILUE;
                        message.obj = modifyPasswordBean.getMsg();
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailue(String error) {
                KLog.e("modifyPassword : " + error);
                Message message = Message.obtain();
                message.what = GETFAILUE;
                message.obj = error;
                handler.sendMessage(message);
            }
        });
    }

}
