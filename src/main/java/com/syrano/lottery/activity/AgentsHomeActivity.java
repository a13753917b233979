/*
 * Hosts the agent's pages in one container and switches among a home, detail, map and password
 * page. Each switch hides all pages and then shows or adds one, and the toolbar is redrawn for
 * that page. The chosen date range, device list and agent settings sit in static fields that the
 * pages can read; EventBus events from the pickers update them between onStart and onStop. The
 * left icon and the back key follow the same path: map goes to detail, and detail and password go
 * to home. On home, back must be pressed twice within 2000 ms to close.
 */
package com.syrano.lottery.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrano.lottery.R;
import com.syrano.lottery.event.DateSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.fragment.AgentsDetailFragment;
import com.syrano.lottery.fragment.AgentsHomeFragment;
import com.syrano.lottery.fragment.AgentsMapFragment;
import com.syrano.lottery.fragment.AgentsModifyPasswordFragment;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ThreadAndHandlerUtil;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentsHomeActivity extends AppCompatActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDeviceChoose)
    ImageView ivDeviceChoose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Each page is created on its first open and kept afterwards, so its state survives switching.
     */
    private Fragment homeFragment;
    private Fragment detailFragment;
    private Fragment mapFragment;
    private Fragment modifyPasswordFragment;

    //1:首页  2:详情  3:地图  4:修改密码
    private int currentFragment;
    public static final int HOMEFRAGMENT = 1;
    public static final int DETAILFRAGMENT = 2;
    public static final int MAPFRAGMENT = 3;
    public static final int MODIFYPASSWORDFRAGMENT = 4;
    /**
     * Set by a first back press on home. A delayed task clears it after 2000 ms, so only a second
     * press inside that window finishes the activity.
     */
    private boolean isBackPress;
    /**
     * Both ends hold the same day by default; when they differ, the titles show a range.
     */
    public static String startDate;
    public static String endDate;

    public static String imei;
    public static String site;
    public static String time;
    public static String address;
    public static String agencyAuthority;
    public static String agentModels;

    /**
     * Starts true and is set true again whenever the date range or the device selection changes.
     */
    public static boolean detailDataRefresh = true;
    /**
     * Current device selection. Each DeviceSelectEvent replaces it as a whole, and it is handed to
     * the device dialog as the preselected list.
     */
    private ArrayList<String> selectDeviceListHome = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复旧的Fragment，下面会重新添加，否则新旧Fragment叠在一起
        super.onCreate(null);
        setContentView(R.layout.activity_agents_home);
        ButterKnife.bind(this);
        // initDate must run before openFragment, because setHomeTitle calls startDate.equals and
        // would throw on a null date.
        initAgency();
        initDate();
        openFragment(HOMEFRAGMENT);
    }

    /**
     * Copies the saved agent settings into the static fields; the authority number becomes a
     * String by concatenation with "".
     */
    private void initAgency() {
        agencyAuthority = PrefHelper.getInstance().getAgencyAuthority() + "";
        site = PrefHelper.getInstance().getSite();
        agentModels = PrefHelper.getInstance().getAgentModel();
    }

    /**
     * Every call starts a fresh transaction that first hides all created pages, so at most one
     * page is visible. An unknown code hides everything and leaves currentFragment unchanged.
     */
    public void openFragment(int fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (fragment) {
            case HOMEFRAGMENT:
                currentFragment = HOMEFRAGMENT;
                setHomeTitle();
                if (homeFragment == null) {
                    homeFragment = new AgentsHomeFragment();
                    transaction.add(R.id.flContent, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case DETAILFRAGMENT:
                currentFragment = DETAILFRAGMENT;
                setDetailTitle();
                if (detailFragment == null) {
                    detailFragment = new AgentsDetailFragment();
                    transaction.add(R.id.flContent, detailFragment);
                } else {
                    transaction.show(detailFragment);
                }
                break;
            case MAPFRAGMENT:
                currentFragment = MAPFRAGMENT;
                // The title is whatever the static address field holds at this moment; it has no
                // initial value.
                setMapTitle(address);
                if (mapFragment == null) {
                    mapFragment = new AgentsMapFragment();
                    transaction.add(R.id.flContent, mapFragment);
                } else {
                    transaction.show(mapFragment);
                }
                break;
            case MODIFYPASSWORDFRAGMENT:
                currentFragment = MODIFYPASSWORDFRAGMENT;
                setModifyPasswordTitle();
                if (modifyPasswordFragment == null) {
                    modifyPasswordFragment = new AgentsModifyPasswordFragment();
                    transaction.add(R.id.flContent, modifyPasswordFragment);
                } else {
                    transaction.show(modifyPasswordFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread instead of running it immediately.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (modifyPasswordFragment != null) {
            transaction.hide(modifyPasswordFragment);
        }
    }

    /**
     * Sets both ends of the range to yesterday, so the first title shows a single day.
     */
    public void initDate() {
        startDate = Utils.getYesterday();
        endDate = startDate;
        tvTitle.setText(startDate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration covers only the started span, so events posted while the activity is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSelectEvent(DateSelectEvent dateSelectEvent) {
        startDate = dateSelectEvent.getStartDate();
        endDate = dateSelectEvent.getEndDate();
        detailDataRefresh = true;
        setHomeTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelectEvent(DeviceSelectEvent deviceSelectEvent) {
        selectDeviceListHome = deviceSelectEvent.getSelectedList();
        detailDataRefresh = true;
    }

    /**
     * Equal ends are shown as they are. Otherwise each '-' becomes '.' and the two ends are
     * joined, so "a-b" and "c-d" give "a.b — c.d". The title stays enabled so a tap opens the date
     * picker, and the device icon is shown.
     */
    private void setHomeTitle() {
        ivLeft.setImageResource(R.mipmap.ic_menu);
        String selectDate;
        if (startDate.equals(endDate)) {
            selectDate = startDate;
        } else {
            String newStartTime = startDate.replace("-", ".");
            String newEndTime = endDate.replace("-", ".");
            selectDate = newStartTime + " — " + newEndTime;
        }
        tvTitle.setEnabled(true);
        tvTitle.setText(selectDate);
        ivDeviceChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same date text as home, but disables the title so a tap does not reach onClick. The
     * device icon is hidden but keeps its space.
     */
    private void setDetailTitle() {
        ivLeft.setImageResource(R.mipmap.back);
        String selectDate;
        if (startDate.equals(endDate)) {
            selectDate = startDate;
        } else {
            String newStartTime = startDate.replace("-", ".");
            String newEndTime = endDate.replace("-", ".");
            selectDate = newStartTime + " — " + newEndTime;
        }
        tvTitle.setEnabled(false);
        tvTitle.setText(selectDate);
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the address as the title; setSelected(true) is called only here and is not undone by
     * the other title methods.
     */
    private void setMapTitle(String mapTitle) {
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setSelected(true);
        tvTitle.setEnabled(false);
        tvTitle.setText(mapTitle);
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    private void setModifyPasswordTitle() {
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setEnabled(false);
        tvTitle.setText("更多");
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    /**
     * On home, the left icon opens the password page; on the other pages it steps back exactly as
     * onBackPressed does.
     */
    @OnClick({R.id.ivLeft, R.id.tvTitle, R.id.ivDeviceChoose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                if (currentFragment == HOMEFRAGMENT) {
                    openFragment(MODIFYPASSWORDFRAGMENT);
                } else if (currentFragment == MODIFYPASSWORDFRAGMENT) {
                    // Hides the soft keyboard only when the input method is active and a focused
                    // view with a window token exists, so leaving the password page does not leave
                    // the keyboard open.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        if (getCurrentFocus() != null) {

                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    openFragment(HOMEFRAGMENT);
                } else if (currentFragment == DETAILFRAGMENT) {
                    openFragment(HOMEFRAGMENT);
                } else if (currentFragment == MAPFRAGMENT) {
                    openFragment(DETAILFRAGMENT);
                }
                break;
            case R.id.tvTitle:
                DialogManager.getInstance().showDatePicker(this);
                break;
            case R.id.ivDeviceChoose:
                DialogManager.getInstance().showAgentDeviceList(this, selectDeviceListHome);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 关闭本页打开的弹窗，单例不再持有已销毁的页面
        DialogManager.getInstance().dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the left-icon navigation. Only the home page, or no recorded page, reaches the
        // exit branch.
        if (currentFragment == MODIFYPASSWORDFRAGMENT) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (getCurrentFocus() != null) {

                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            openFragment(HOMEFRAGMENT);
        } else if (currentFragment == DETAILFRAGMENT) {
            openFragment(HOMEFRAGMENT);
        } else if (currentFragment == MAPFRAGMENT) {
            openFragment(DETAILFRAGMENT);
        } else {
            if (isBackPress) {
                finish();
            } else {
                ToastUtil.showToast("再按一次退出应用");
                isBackPress = true;
                // Example: a press at 0 ms shows the toast and sets the flag. A press at 1500 ms
                // then finishes the activity, while a press at 2500 ms only shows the toast again.
                ThreadAndHandlerUtil.runOnBackGround(new Runnable() {
                    @Override
                    public void run() {
                        isBackPress = false;
                    }
                }, 2000);
            }
        }

    }

}
