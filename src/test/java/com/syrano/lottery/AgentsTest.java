/*
 * Drives the agent's home activity under Robolectric against LotteryServer. Before each test it
 * fills in and submits the login screen, then waits for the home activity and its first totals.
 * Tests tap views, drag the refresh layouts and read texts, list rows and toasts through small
 * helpers that all read from home. Where a test needs an empty, failing or extra case, it edits
 * server.data or stops the server before the reload. The waiting, drawing, touch and lookup
 * helpers come from AppTest.
 */
package com.syrano.lottery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.activity.LoginActivity;
import com.syrano.lottery.server.LotteryServer;
import com.syrano.lottery.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The agent's screens, after logging in against the server as agent 13800000003 (广东省, K3 and K5).
 */
public class AgentsTest extends AppTest {

    /**
     * Set by each logIn call to the home activity that follows the login; every view helper below
     * reads from it.
     */
    private AgentsHomeActivity home;

    @Before
    public void logIn() throws Exception {
        // setup() takes the login activity through its lifecycle to resumed, so its views exist
        // before they are filled in.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000003", "333333");
    }

    private void logIn(LoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // next waits until the login click starts an activity, fails if it is not
        // AgentsHomeActivity, and builds it from the started intent.
        home = next(AgentsHomeActivity.class);
        // The active count reads "0" before the first totals arrive, so waiting for another value
        // makes every test start from loaded data.
        waitUntil(() -> !"0".equals(text(R.id.tvActiveCounts)));
    }

    /**
     * Looks up by id in home, unlike AppTest's text(View, String), which searches a view tree for
     * a given text.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private ListView list(int id) {
        return home.findViewById(id);
    }

    private void click(int id) {
        // idle runs one frame of the main looper so that work the click posts has run before the
        // next assertion.
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void totalsAndCityRankingOfTheAgent() throws Exception {
        // The title shows yesterday's date until a range is picked.
        assertEquals(Utils.getYesterday(), text(R.id.tvTitle));
        assertEquals("12", text(R.id.tvActiveCounts));
        assertEquals("3", text(R.id.tvRenewCounts));
        assertEquals("各地市激活排行", text(R.id.tvRankTitle));
        assertEquals(Arrays.asList("广州市", "深圳市", "佛山市", "东莞市"), rows(list(R.id.lvRank), R.id.tvRankProvince));
        assertEquals(Arrays.asList("6", "3", "2", "1"), rows(list(R.id.lvRank), R.id.tvRankCounts));

        // Switching to renewals changes the rank title, shows the selection mark and reloads the
        // ranking.
        click(R.id.llRenew);
        assertEquals("各地市续费排行", text(R.id.tvRankTitle));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivRenewSelect).getVisibility());
        // The ranking arrives asynchronously, so the test waits for its two rows before reading
        // them.
        waitUntil(() -> list(R.id.lvRank).getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("2", "1"), rows(list(R.id.lvRank), R.id.tvRankCounts));
    }

    @Test
    public void pullToRefreshAndItsFailure() throws Exception {
        View refresh = home.findViewById(R.id.refreshLayout);
        // With the server stopped the refresh request fails, which must leave the totals at "0"
        // and the ranking empty.
        server.stop();
        // A drag from y 20 to y 600 pulls the layout down far enough to start a refresh.
        drag(refresh, 20, 600);
        // waitDrawing draws the screen at each step, because the refresh animation only advances
        // as frames are drawn.
        waitDrawing(home, () -> toast().startsWith("获取数据失败 : "));
        assertEquals("0", text(R.id.tvActiveCounts));
        assertEquals(0, list(R.id.lvRank).getAdapter().getCount());

        // The new server goes back into the field, so AppTest's teardown stops this one.
        server = LotteryServer.start();
        drag(refresh, 20, 600);
        waitDrawing(home, () -> "12".equals(text(R.id.tvActiveCounts)));
        assertEquals(4, list(R.id.lvRank).getAdapter().getCount());

        // Replacing the records with an empty array makes the next refresh report no activation
        // data and clear the totals and the list.
        server.data.add("records", new JsonArray());
        drag(refresh, 20, 600);
        waitDrawing(home, () -> "暂无激活数据".equals(toast()));
        assertEquals("0", text(R.id.tvActiveCounts));
        assertEquals(0, list(R.id.lvRank).getAdapter().getCount());
    }

    @Test
    public void modelChooserNeedsOneModelAndReloads() throws Exception {
        click(R.id.ivDeviceChoose);
        Dialog chooser = ShadowDialog.getLatestDialog();
        View grid = chooser.findViewById(R.id.flContent);
        assertTrue(((android.widget.CheckBox) text(grid, "K3")).isChecked());
        chooser.findViewById(R.id.tvSelectAll).performClick();
        idle();
        assertFalse(((android.widget.CheckBox) text(grid, "K5")).isChecked());
        chooser.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请选择机型", toast());
        assertTrue(chooser.isShowing());
        idle();
        text(grid, "K5").performClick();
        chooser.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertFalse(chooser.isShowing());
        waitUntil(() -> "6".equals(text(R.id.tvActiveCounts)));
        assertEquals("0", text(R.id.tvRenewCounts));
    }

    /** Taps a day in the picker, moving from the month it shows to the day's month. */
    private void pick(View picker, Calendar day) {
        // The picker's first child holds the month label at index 1, in "year-month" form.
        TextView month = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker).getChildAt(0)).getChildAt(1);
        String[] parts = month.getText().toString().split("-");
        // Month distance from the shown month to the day's month, with Calendar.MONTH counted from
        // zero, hence the +1: if the label reads year Y, month 5 and the day falls in March of Y,
        // steps = 0 + 2 + 1 − 5 = −2, so "<" is tapped twice.
        int steps = (day.get(Calendar.YEAR) - Integer.parseInt(parts[0])) * 12 + day.get(Calendar.MONTH) + 1 - Integer.parseInt(parts[1]);
        for (int i = 0; i < Math.abs(steps); i++) {
            text(picker, steps > 0 ? ">" : "<").performClick();
        }
        // text returns the first view showing that number, so the tap lands on the first cell in
        // the grid with that day number.
        text(picker, String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
    }

    @Test
    public void bluePickerRangeReloadsTheRanking() throws Exception {
        // Tapping the title opens the range dialog, whose confirm button must have the blue
        // background 0xFF2485FC.
        click(R.id.tvTitle);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0xFF2485FC, ((ColorDrawable) dialog.findViewById(R.id.bt_confirm).getBackground()).getColor());
        View picker = dialog.findViewById(R.id.datePicker);
        Calendar start = Calendar.getInstance();
        // Three days back may fall in an earlier month, which is why pick can step the picker back
        // a month.
        start.add(Calendar.DAY_OF_MONTH, -3);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -1);
        pick(picker, start);
        pick(picker, end);
        dialog.findViewById(R.id.bt_confirm).performClick();
        idle();
        SimpleDateFormat dots = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        // After confirming, the title shows the range as two yyyy.MM.dd dates joined by a dash,
        // and the totals reload for that range.
        assertEquals(dots.format(start.getTime()) + " — " + dots.format(end.getTime()), text(R.id.tvTitle));
        waitUntil(() -> "13".equals(text(R.id.tvActiveCounts)));
        assertEquals("4", text(R.id.tvRenewCounts));
    }

    private void pull(View refresh, boolean up) {
        // Up drags from 10 px above the bottom edge to 10 px below the top, to load more;
        // otherwise from top to bottom, to refresh.
        drag(refresh, up ? refresh.getHeight() - 10 : 10, up ? 10 : refresh.getHeight() - 10);
    }

    @Test
    public void detailsPageByPage() throws Exception {
        click(R.id.tvSeeDetails);
        ListView details = list(R.id.lvDetail);
        // The detail list sits directly in its refresh layout, so the drags go to the parent.
        View refresh = (View) details.getParent();
        assertEquals("激活时间", text(R.id.tvTime));
        waitUntil(() -> details.getAdapter().getCount() == 10);
        assertEquals("860000000000110", rows(details, R.id.tvImei).get(0));

        // Scrolling to the last of the ten rows makes the upward pull count as reaching the end of
        // the list.
        details.setSelection(9);
        idle();
        pull(refresh, true);
        // The loading footer is the refresh layout's last child; it is visible while the next page
        // loads and gone once the two extra rows arrive.
        View footer = ((android.view.ViewGroup) refresh).getChildAt(((android.view.ViewGroup) refresh).getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> details.getAdapter().getCount() == 12);
        assertEquals(View.GONE, footer.getVisibility());

        details.setSelection(11);
        idle();
        pull(refresh, true);
        // A pull past the last page only toasts that everything is loaded, and the count stays at
        // 12.
        waitUntil(() -> "已加载所有数据".equals(toast()));
        assertEquals(12, details.getAdapter().getCount());

        details.setSelection(0);
        idle();
        // At the top, with the records emptied, a downward pull refreshes to an empty list and a
        // no-data toast.
        server.data.add("records", new JsonArray());
        pull(refresh, false);
        waitUntil(() -> "暂无数据".equals(toast()));
        assertEquals(0, details.getAdapter().getCount());

        // The left icon leaves the details and brings back the home title with yesterday's date.
        click(R.id.ivLeft);
        assertEquals(Utils.getYesterday(), text(R.id.tvTitle));
    }

    @Test
    public void renewalDetails() throws Exception {
        click(R.id.llRenew);
        click(R.id.tvSeeDetails);
        // The renewal details label their time column differently from the activation details and
        // list three records, the first renewed yesterday at 12:30.
        assertEquals("续费时间", text(R.id.tvTime));
        waitUntil(() -> list(R.id.lvDetail).getAdapter().getCount() == 3);
        assertTrue(rows(list(R.id.lvDetail), R.id.tvActiveTime).get(0).startsWith(Utils.getYesterday() + " 12:30"));
    }

    private void openMap(int row) {
        ListView details = list(R.id.lvDetail);
        // Builds the row through the adapter rather than reading the on-screen list, then taps its
        // location view to open the map.
        details.getAdapter().getView(row, null, details).findViewById(R.id.tvLocation).performClick();
        idle();
    }

    @Test
    public void mapShowsTheChosenRecord() throws Exception {
        // Removes the address of one record before the details load, so that the fourth row opens
        // the map with no address.
        for (JsonElement record : server.data.getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("imei").getAsString().equals("860000000000107")) {
                record.getAsJsonObject().remove("address");
            }
        }
        click(R.id.tvSeeDetails);
        waitUntil(() -> list(R.id.lvDetail).getAdapter().getCount() == 10);
        openMap(0);
        assertEquals("广东省深圳市南山区科苑路", text(R.id.tvTitle));
        // The marker popup appears only after the address has been placed on the map, so the test
        // waits for its name view.
        waitUntil(() -> home.findViewById(R.id.tv_name) != null);
        assertEquals("IMEI : 860000000000110", text(R.id.tv_name));
        assertEquals("广东省深圳市南山区科苑路", text(R.id.tv_address));
        // The popup's phone view shows the row's activation time.
        assertEquals(rows(list(R.id.lvDetail), R.id.tvActiveTime).get(0), text(R.id.tv_phone));

        home.onBackPressed();
        idle();
        assertTrue(list(R.id.lvDetail).isShown());
        openMap(1);
        assertEquals("广东省广州市天河区体育西路", text(R.id.tvTitle));
        waitUntil(() -> "IMEI : 860000000000109".equals(text(R.id.tv_name)));
        assertEquals("广东省广州市天河区体育西路", text(R.id.tv_address));
        assertEquals(rows(list(R.id.lvDetail), R.id.tvActiveTime).get(1), text(R.id.tv_phone));

        // an address that the map cannot place leaves no marker or popup of the last record
        home.onBackPressed();
        idle();
        // The third row's address cannot be placed: a toast says so, no popup is shown and every
        // MapView in the content is left with no children.
        openMap(2);
        assertEquals("广东省东莞市南城区鸿福路", text(R.id.tvTitle));
        waitUntil(() -> "无法定位该地址".equals(toast()));
        assertNull(home.findViewById(R.id.tv_name));
        ViewGroup content = home.findViewById(R.id.flContent);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MapView) {
                assertEquals(0, ((MapView) content.getChildAt(i)).getChildCount());
            }
        }

        // a record without an address opens the map with no place
        home.onBackPressed();
        idle();
        // The same toast was just shown for the third row, so it is cleared to make the next wait
        // depend on the fourth row.
        ShadowToast.reset();
        assertEquals("860000000000107", rows(list(R.id.lvDetail), R.id.tvImei).get(3));
        openMap(3);
        // With no address the title is empty, and the map still reports that it cannot place it.
        assertEquals("", text(R.id.tvTitle));
        waitUntil(() -> "无法定位该地址".equals(toast()));
    }

    @Test
    public void passwordChange() throws Exception {
        click(R.id.ivLeft);
        assertEquals("更多", text(R.id.tvTitle));
        EditText old = home.findViewById(R.id.etOldPassword);
        EditText fresh = home.findViewById(R.id.etNewPassword);
        EditText confirm = home.findViewById(R.id.etConfirmPassword);
        // Each row gives the old, new and confirm passwords and the toast expected, covering the
        // checks in the order the screen makes them.
        String[][] checks = {
                {"", "abcdef", "abcdef", "请输入原密码"},
                {"333333", "", "abcdef", "请输入新密码"},
                {"333333", "abcdef", "", "请确认新密码"},
                {"333333", "abc", "abc", "密码长度为6-20位"},
                {"333333", "abcdef", "abcdeg", "两次新密码输入不一致"}};
        for (String[] check : checks) {
            old.setText(check[0]);
            fresh.setText(check[1]);
            confirm.setText(check[2]);
            click(R.id.tvConfirm);
            assertEquals(check[3], toast());
        }
        // The new-password field still holds "abcdef" from the last row, so only the old and
        // confirm fields change here; a wrong old password is rejected by the server.
        old.setText("999999");
        confirm.setText("abcdef");
        click(R.id.tvConfirm);
        waitUntil(() -> "修改失败 : 原密码错误".equals(toast()));
        old.setText("333333");
        click(R.id.tvConfirm);
        waitUntil(() -> "修改成功！".equals(toast()));

        click(R.id.tvClear);
        // The clear action must empty all three fields.
        assertEquals("", old.getText().toString() + fresh.getText() + confirm.getText());
        home.onBackPressed();
        assertEquals(Utils.getYesterday(), text(R.id.tvTitle));
    }

    @Test
    public void logOutTwiceReturnsToLoginAndBackTwiceQuits() throws Exception {
        click(R.id.ivLeft);
        // The first log-out tap only toasts a warning and keeps the activity; the second finishes
        // it.
        click(R.id.tvLogOut);
        assertEquals("再按一次退出登录", toast());
        assertFalse(home.isFinishing());
        click(R.id.tvLogOut);
        assertTrue(home.isFinishing());

        // a second agent, with another model, sees only that model's totals
        server.data.getAsJsonObject("accounts").add("13800000004", JsonParser.parseString(
                "{password: '444444', jurisdiction: 3, agency_authority: 1, site: '广东省', agent_model: 'K6'}"));
        // Logging out started a new LoginActivity, which next picks up for the second login.
        logIn(next(LoginActivity.class), "13800000004", "444444");
        assertEquals("1", text(R.id.tvActiveCounts));
        assertEquals("0", text(R.id.tvRenewCounts));

        // A freshly built home activity needs two back presses to finish, with a warning toast
        // after the first.
        AgentsHomeActivity again = Robolectric.buildActivity(AgentsHomeActivity.class).setup().get();
        again.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
