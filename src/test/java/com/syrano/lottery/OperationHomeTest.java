/*
 * Checks OperationHomeActivity as the operator sees it: the totals and province ranking, the model
 * chooser, the seven-day chart, the navigation drawer, the back button and the date-range picker.
 * Every test starts from openHome, which builds the activity and waits until the ranking has rows
 * and the loading dialog is closed. The list, text and sum helpers read the ranking and text
 * views, while choose and openPicker drive the drawer and the picker dialog shared by several
 * tests.
 */
package com.syrano.lottery;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syrano.lottery.activity.OperationHomeActivity;
import com.syrano.lottery.utils.Utils;
import com.syrano.lottery.view.MyRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The operation home: totals, ranking, chart, drawer and date range.
 */
public class OperationHomeTest extends AppTest {

    /**
     * Kept so a test can recreate the activity, after which home must be read again from the
     * controller.
     */
    private ActivityController<OperationHomeActivity> controller;
    private OperationHomeActivity home;

    @Before
    public void openHome() throws Exception {
        controller = Robolectric.buildActivity(OperationHomeActivity.class).setup();
        home = controller.get();
        // Waiting for the loading dialog to close as well means later
        // ShadowDialog.getLatestDialog() calls start from a closed dialog rather than one still
        // loading.
        waitUntil(() -> list().getAdapter().getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private ListView list() {
        return home.findViewById(R.id.lvRank);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Parses each count as an int, so a non-numeric row throws and fails the test; for example,
     * ["5", "3", "2"] gives 10.
     */
    private int sum(List<String> counts) {
        int sum = 0;
        for (String count : counts) {
            sum += Integer.parseInt(count);
        }
        return sum;
    }

    @Test
    public void totalsRankingAndTabs() throws Exception {
        assertEquals(Utils.getToday(), text(R.id.tvTitle));
        assertEquals("各省时时彩中奖数量", text(R.id.tvRankTitle));
        List<String> counts = rows(list(), R.id.tvRankCounts);
        // The default tab lists twelve provinces, and the active total shown above must equal the
        // sum of their counts.
        assertEquals(12, counts.size());
        assertEquals(String.valueOf(sum(counts)), text(R.id.tvActiveCounts));
        // Each row must be no larger than the row above it, so the ranking is descending; equal
        // neighbours pass.
        for (int i = 1; i < counts.size(); i++) {
            assertTrue(Integer.parseInt(counts.get(i - 1)) >= Integer.parseInt(counts.get(i)));
        }
        assertTrue(Integer.parseInt(text(R.id.tvRenewCounts)) > 0);
        assertTrue(Integer.parseInt(text(R.id.tvDownCounts)) > 0);

        // The title and selection markers change at once on the tap, but the rows reload
        // asynchronously, so the test waits for the ten rows of this tab before comparing their
        // sum with the total.
        home.findViewById(R.id.llDown).performClick();
        assertEquals("各省足彩中奖数量", text(R.id.tvRankTitle));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivDownSelect).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivActiveSelect).getVisibility());
        waitUntil(() -> list().getAdapter().getCount() == 10);
        assertEquals(text(R.id.tvDownCounts), String.valueOf(sum(rows(list(), R.id.tvRankCounts))));
    }

    @Test
    public void modelChooserKeepsTheChoiceAndReloads() throws Exception {
        View models = home.findViewById(R.id.ivDeviceChoose);
        assertTrue(models.isShown());
        models.performClick();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        View grid = chooser.findViewById(R.id.flContent);
        // D930 is checked when the chooser first opens.
        assertTrue(((CheckBox) text(grid, "D930")).isChecked());
        text(grid, "K3").performClick();
        chooser.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertFalse(chooser.isShowing());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Confirming closes the chooser and shows a loading dialog with the querying text; the
        // test then waits for it to close and for twelve rows.
        assertTrue(loading.isShowing() && text(loading.getWindow().getDecorView(), "正在查询......") != null);
        waitUntil(() -> !loading.isShowing() && list().getAdapter().getCount() == 12);

        // On reopening, the test requires D930 still checked and K3 unchecked.
        models.performClick();
        idle();
        View again = ShadowDialog.getLatestDialog().findViewById(R.id.flContent);
        assertTrue(((CheckBox) text(again, "D930")).isChecked());
        assertFalse(((CheckBox) text(again, "K3")).isChecked());
    }

    @Test
    public void recreatedHomeShowsOneScreenAndOpensThePickerAgain() throws Exception {
        Dialog picker = openPicker();
        // After recreate, the old picker must be gone and flContent must hold exactly one child,
        // so no second screen is stacked. Opening the picker again must then give a new dialog
        // that is showing.
        controller.recreate();
        home = controller.get();
        assertFalse(picker.isShowing());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.flContent)).getChildCount());
        Dialog again = openPicker();
        assertTrue(again != picker && again.isShowing() && again.findViewById(R.id.datePicker) != null);
    }

    @Test
    public void pullToRefreshReloadsWithoutDialog() throws Exception {
        MyRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // Counting the shown dialogs before the drag lets the test prove that pull-to-refresh adds
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        drag(refresh, 20, 600);
        assertTrue(refresh.isRefreshing());
        waitDrawing(home, () -> !refresh.isRefreshing());
        assertEquals(12, list().getAdapter().getCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void chartLabelsAreTheLastSevenDays() {
        View chart = home.findViewById(R.id.lineChart);
        final List<String> labels = new ArrayList<>();
        // Draws the chart into an offscreen bitmap of the view's size, with a Canvas whose
        // drawText keeps only texts shaped like two digits, a dash and two digits. The axis labels
        // are thus collected in drawing order.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("\\d\\d-\\d\\d")) {
                    labels.add(text);
                }
            }
        });
        List<String> days = new ArrayList<>();
        for (String day : Utils.getLastSeven()) {
            // substring(5) drops the year and its dash, so a day such as 2017-06-05 becomes 06-05,
            // as the chart labels it; the list must match label for label and in order.
            days.add(day.substring(5));
        }
        assertEquals(days, labels);
    }

    /** Opens the drawer, taps an item and waits for the title that it brings. */
    private void choose(int item, String title) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        // The menu item is only tapped once the drawer is fully open.
        waitDrawing(home, () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        // A null title skips the title check, which the sign-out step needs because it finishes
        // the activity instead of showing a title.
        waitDrawing(home, () -> !drawer.isDrawerVisible(GravityCompat.START) && (title == null || title.equals(text(R.id.tvTitle))));
    }

    @Test
    public void drawerOpensEachScreenWithItsTitle() throws Exception {
        choose(R.id.cardDataSearch, "彩票数据");
        // After each item, a view found only on the screen it opens must be shown.
        assertTrue(home.findViewById(R.id.lvCardData).isShown());
        choose(R.id.cardDetailSearch, "双色球");
        choose(R.id.random, "随机选号");
        assertTrue(home.findViewById(R.id.tvSearchInfo).isShown());
        choose(R.id.location, "附近彩票店");
        assertTrue(home.findViewById(R.id.reLocation).isShown());
        choose(R.id.homePage, Utils.getToday());
        assertTrue(list().isShown());
        assertFalse(home.isFinishing());
        choose(R.id.signOut, null);
        // Sign-out ends the activity asynchronously, so the test waits for isFinishing rather than
        // asserting it.
        waitUntil(home::isFinishing);
    }

    @Test
    public void backTwiceQuits() {
        // The first back press only shows the hint toast; the second, straight after, finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private Dialog openPicker() throws Exception {
        // Tapping the title opens the date picker, and idle() lets the dialog show before it is
        // taken as the latest dialog.
        home.findViewById(R.id.tvTitle).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dateRangeBecomesTheTitleAndReloads() throws Exception {
        Dialog picker = openPicker();
        View month = picker.findViewById(R.id.datePicker);
        Calendar today = Calendar.getInstance();
        // The picker opens on the current month, whose title is year and month without padding,
        // for example 2017-6.
        assertTrue(text(month, today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1)) != null);
        // %tY-%<tm pads the month. In June 2017, start is 2017-06-12 and, after adding a month,
        // end is 2017-07-02, so the picker's fields are expected padded. In December, both
        // today.add and the picker's ">" roll into January of the next year.
        String start = String.format("%tY-%<tm-12", today);
        today.add(Calendar.MONTH, 1);
        String end = String.format("%tY-%<tm-02", today);
        text(month, "12").performClick();
        assertEquals(start, ((TextView) picker.findViewById(R.id.tvStartDate)).getText().toString());
        // The 3rd of the same month lies before the chosen 12th, so it is refused with a toast and
        // the end date stays empty.
        text(month, "3").performClick();
        assertEquals("结束日期不能小于起始日期", toast());
        assertEquals("", ((TextView) picker.findViewById(R.id.tvEndDate)).getText().toString());
        // ">" moves to the next month, whose 2nd lies after the start and so becomes the end date.
        text(month, ">").performClick();
        text(month, "2").performClick();
        assertEquals(end, ((TextView) picker.findViewById(R.id.tvEndDate)).getText().toString());
        picker.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertFalse(picker.isShowing());
        // The confirmed range becomes the title with dots, for example 2017.06.12 — 2017.07.02.
        assertEquals(start.replace("-", ".") + " — " + end.replace("-", "."), text(R.id.tvTitle));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && text(loading.getWindow().getDecorView(), "正在查询......") != null);
        waitUntil(() -> !loading.isShowing() && list().getAdapter().getCount() == 12);
    }

    @Test
    public void pickerRefusesConfirmWithoutStartAndResetsAndCloses() throws Exception {
        Dialog picker = openPicker();
        // Confirm with no start date is refused with a toast. The test then taps the 9th, resets
        // so the start clears, and closes; the title stays today because nothing was confirmed.
        picker.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请选择开始日期", toast());
        idle();
        text(picker.findViewById(R.id.datePicker), "9").performClick();
        picker.findViewById(R.id.tvReset).performClick();
        idle();
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStartDate)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Utils.getToday(), text(R.id.tvTitle));
    }
}
