/*
 * Opens OperationHomeActivity directly on one fragment through open() and checks the card data
 * list with its province and card-dealer choosers, the 双色球 ball picker and the random-number
 * screen. boxes walks a view tree for visible CheckBoxes, and checked reduces them to the texts of
 * the checked ones; together they read the state of the choosers and ball grids. Some tests open a
 * second activity to check what is remembered on the next visit.
 */
package com.syrano.lottery;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syrano.lottery.activity.OperationHomeActivity;
import com.syrano.lottery.fragment.OperationCardDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The operator's card data, 双色球 picker and random numbers.
 */
public class OperationScreensTest extends AppTest {

    private OperationHomeActivity open(int fragment) {
        OperationHomeActivity home = Robolectric.buildActivity(OperationHomeActivity.class).setup().get();
        // openFragment runs after setup, and idle() runs the queued main-looper work so the
        // fragment's views exist before they are looked up.
        home.openFragment(fragment);
        idle();
        return home;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first in child order, so boxes come back in layout order. Only a CheckBox's own
     * visibility counts: a hidden ViewGroup is still searched, and its visible boxes are returned.
     */
    private static List<CheckBox> boxes(View root) {
        List<CheckBox> boxes = new ArrayList<>();
        if (root instanceof CheckBox) {
            if (root.getVisibility() == View.VISIBLE) {
                boxes.add((CheckBox) root);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                boxes.addAll(boxes(((ViewGroup) root).getChildAt(i)));
            }
        }
        return boxes;
    }

    private static List<String> checked(List<CheckBox> boxes) {
        List<String> checked = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                checked.add(box.getText().toString());
            }
        }
        return checked;
    }

    @Test
    public void cardDataChoosers() throws Exception {
        OperationHomeActivity home = open(OperationHomeActivity.CARDDATAFRAGMENT);
        ListView rows = home.findViewById(R.id.lvCardData);
        waitUntil(() -> rows.getAdapter().getCount() == 7);
        // Seven lottery kinds, in this fixed order.
        assertEquals(Arrays.asList("双色球", "大乐透", "福彩3D", "七星彩", "七乐彩", "竞彩足球", "竞彩篮球"), rows(rows, R.id.tvItemTitle));

        home.findViewById(R.id.tvProvince).performClick();
        idle();
        Dialog provinces = ShadowDialog.getLatestDialog();
        View grid = provinces.findViewById(R.id.flContent);
        assertNotNull(text(grid, "华南"));
        // The province grid holds 34 visible boxes, and headings such as 华南 can also be found by
        // their text.
        assertEquals(34, boxes(grid).size());
        text(grid, "京").performClick();
        text(grid, "粤").performClick();
        provinces.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertFalse(provinces.isShowing());
        // Each chosen name is followed by a space, so two choices give "京 粤 ". The list is empty
        // right after confirming and fills to seven rows again, so the reload first clears the old
        // rows.
        assertEquals("京 粤 ", text(home.findViewById(R.id.tvProvince)));
        assertEquals(0, rows.getAdapter().getCount());
        waitUntil(() -> rows.getAdapter().getCount() == 7);

        FrameLayout dealerGrid;
        // the server answers only once this test lets go of its lock
        synchronized (server) {
            home.findViewById(R.id.tvCardDealer).performClick();
            idle();
            dealerGrid = ShadowDialog.getLatestDialog().findViewById(R.id.flContent);
            // While the server is held, the dealer grid's first child is a ProgressBar; once the
            // lock is released it must be replaced by exactly three dealer boxes in the order
            // below.
            assertTrue(dealerGrid.getChildAt(0) instanceof ProgressBar);
        }
        Dialog dealers = ShadowDialog.getLatestDialog();
        waitUntil(() -> boxes(dealerGrid).size() == 3);
        assertFalse(dealerGrid.getChildAt(0) instanceof ProgressBar);
        assertEquals(Arrays.asList("中国移动", "中国联通", "中国电信"), Arrays.asList(
                text(boxes(dealerGrid).get(0)), text(boxes(dealerGrid).get(1)), text(boxes(dealerGrid).get(2))));
        text(dealerGrid, "中国联通").performClick();
        dealers.findViewById(R.id.bt_confirm).performClick();
        idle();
        // One dealer gives "中国联通 ", with the same trailing space as the provinces.
        assertEquals("中国联通 ", text(home.findViewById(R.id.tvCardDealer)));
    }

    @Test
    public void oneProvinceStillLoadsOnTheNextVisit() throws Exception {
        OperationHomeActivity home = open(OperationHomeActivity.CARDDATAFRAGMENT);
        home.findViewById(R.id.tvProvince).performClick();
        idle();
        Dialog provinces = ShadowDialog.getLatestDialog();
        text(provinces.findViewById(R.id.flContent), "京").performClick();
        provinces.findViewById(R.id.bt_confirm).performClick();
        idle();
        home.finish();

        // A single province chosen on the first visit must still be shown in a new activity, and
        // the list must load its seven rows with that one province.
        OperationHomeActivity again = open(OperationHomeActivity.CARDDATAFRAGMENT);
        assertEquals("京 ", text(again.findViewById(R.id.tvProvince)));
        waitUntil(() -> ((ListView) again.findViewById(R.id.lvCardData)).getAdapter().getCount() == 7);
    }

    @Test
    public void cardDealerEmptyListOrFailureEndsTheLoading() throws Exception {
        // An empty suppliers array must leave an empty grid, with the loading indicator removed.
        server.data.add("suppliers", new JsonArray());
        OperationHomeActivity home = open(OperationHomeActivity.CARDDATAFRAGMENT);
        home.findViewById(R.id.tvCardDealer).performClick();
        idle();
        FrameLayout empty = ShadowDialog.getLatestDialog().findViewById(R.id.flContent);
        waitUntil(() -> empty.getChildCount() == 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        idle();

        // With the server stopped, the next dealer request must end with the failure toast and no
        // boxes.
        server.stop();
        home.findViewById(R.id.tvCardDealer).performClick();
        waitUntil(() -> "获取卡商失败".equals(toast()));
        assertTrue(boxes(ShadowDialog.getLatestDialog().findViewById(R.id.flContent)).isEmpty());
    }

    @Test
    public void doubleBallPicksSixRedAndOneBlue() {
        OperationHomeActivity home = open(OperationHomeActivity.CARDDETAILFRAGMENT);
        // ballGrid is a static field read straight from the fragment: child 0 holds 33 red balls
        // numbered up to 33, and child 1 holds 16 blue balls.
        ViewGroup grids = OperationCardDetailFragment.ballGrid;
        List<CheckBox> red = boxes(grids.getChildAt(0));
        List<CheckBox> blue = boxes(grids.getChildAt(1));
        assertEquals(33, red.size());
        assertEquals("33", text(red.get(32)));
        assertEquals(16, blue.size());
        // Each confirm picks afresh, so after three rounds there are still exactly six red and one
        // blue checked, not an accumulation.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.bt_confirm).performClick();
            assertEquals(6, checked(red).size());
            assertEquals(1, checked(blue).size());
        }
    }

    @Test
    public void randomNumbers() throws Exception {
        OperationHomeActivity home = open(OperationHomeActivity.RANDOMFRAGMENT);
        EditText number = home.findViewById(R.id.etImsi);
        ListView balls = home.findViewById(R.id.lvCardDetail);
        // A search with no number is refused with a toast; idle() lets it settle before the real
        // search.
        home.findViewById(R.id.tvSearchInfo).performClick();
        assertEquals("请输入幸运数字", toast());
        idle();

        number.setText("8");
        home.findViewById(R.id.tvSearchInfo).performClick();
        // Seven rows come back: five red balls between 1 and 35, then two blue between 1 and 12,
        // told apart by i < 5.
        waitUntil(() -> balls.getAdapter().getCount() == 7);
        assertEquals(Arrays.asList("红球1", "红球2", "红球3", "红球4", "红球5", "蓝球1", "蓝球2"), rows(balls, R.id.tvItemTitle));
        List<String> values = rows(balls, R.id.tvItemContent);
        for (int i = 0; i < 7; i++) {
            int value = Integer.parseInt(values.get(i));
            assertTrue(value >= 1 && value <= (i < 5 ? 35 : 12));
        }

        // The delete icon shows while the focused field has text and becomes invisible once the
        // icon has cleared it.
        number.requestFocus();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivDel).getVisibility());
        home.findViewById(R.id.ivDel).performClick();
        assertEquals("", number.getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivDel).getVisibility());

        // A new activity shows 8, the last number searched, even though the field was cleared
        // afterwards, and it loads seven rows again.
        OperationHomeActivity again = open(OperationHomeActivity.RANDOMFRAGMENT);
        assertEquals("8", ((EditText) again.findViewById(R.id.etImsi)).getText().toString());
        waitUntil(() -> ((ListView) again.findViewById(R.id.lvCardDetail)).getAdapter().getCount() == 7);
    }
}
