/*
 * Drives LoginActivity by building a fresh instance, filling the user name and password fields and
 * tapping the login button, then checks the toast and the screen that follows. Two accounts, laodi
 * and daimeidi, are checked with no waiting on the server answer. The others go to the test server
 * and cover its refusals and a stopped server.
 */
package com.syrano.lottery;

import android.widget.EditText;

import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.activity.LoginActivity;
import com.syrano.lottery.activity.OperationHomeActivity;
import com.syrano.lottery.utils.PrefHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Login with the built-in accounts and against the server.
 */
public class LoginTest extends AppTest {

    private LoginActivity login(String userName, String password) {
        // setup() takes the activity through create, start and resume, so the views exist before
        // any text is typed; each call makes its own activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void builtInAccountsOpenTheirHomes() throws Exception {
        // isFinishing is already true right after the click, so finish() ran inside the click
        // handling for this account.
        assertTrue(login("laodi", "YOUR_OPERATION_PASSWORD").isFinishing());
        assertEquals("登录成功,欢迎老弟！", toast());
        next(OperationHomeActivity.class);

        login("daimeidi", "YOUR_AGENT_PASSWORD");
        assertEquals("登录成功,欢迎带妹弟！", toast());
        AgentsHomeActivity agents = next(AgentsHomeActivity.class);
        assertEquals("广东省", AgentsHomeActivity.site);
        assertEquals("K3,K5,K6", AgentsHomeActivity.agentModels);
        agents.finish();
    }

    @Test
    public void builtInChecks() {
        login("laodi", "wrong");
        assertEquals("密码错误", toast());
        // An empty user name and an empty password each give their own toast, checked on separate
        // activities.
        login("", "x");
        assertEquals("用户名不能为空！", toast());
        login("daimeidi", "");
        assertEquals("密码不能为空！", toast());
    }

    @Test
    public void serverOperatorOpensTheOperationHome() throws Exception {
        LoginActivity login = login("13800000888", "888888");
        next(OperationHomeActivity.class);
        assertEquals("登录成功！", toast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void serverAgentIsStoredAndOpensTheAgentsHome() throws Exception {
        login("13800000003", "333333");
        AgentsHomeActivity agents = next(AgentsHomeActivity.class);
        assertEquals("13800000003", PrefHelper.getInstance().getNumber());
        assertEquals("1", AgentsHomeActivity.agencyAuthority);
        assertEquals("广东省", AgentsHomeActivity.site);
        assertEquals("K3,K5", AgentsHomeActivity.agentModels);
        agents.finish();
    }

    @Test
    public void serverRefusals() throws Exception {
        LoginActivity login = login("13800000002", "222222");
        // A refusal arrives asynchronously, so the test polls for the toast, and the login screen
        // must stay open afterwards.
        waitUntil(() -> "登录失败 : 无登陆权限".equals(toast()));
        assertTrue(!login.isFinishing());

        login("13800000888", "123456");
        waitUntil(() -> "登录失败 : 密码错误".equals(toast()));

        // With the server stopped, the same credentials that open the operation home in
        // serverOperatorOpensTheOperationHome now give the connection-error toast. This separates
        // a network failure from a wrong password.
        server.stop();
        login("13800000888", "888888");
        waitUntil(() -> "登录失败 : 连接服务器异常".equals(toast()));
    }
}
