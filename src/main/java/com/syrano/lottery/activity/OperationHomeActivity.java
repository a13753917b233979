/*
 * Hosts a navigation drawer and swaps five content fragments in one container, creating each
 * fragment on first use and afterwards only hiding and showing it. A drawer pick is recorded when
 * tapped but acted on only once the drawer has finished closing, which then calls openFragment
 * with the matching constant. openFragment records the visible screen in currentFragment and sets
 * the toolbar title. The home title shows the static startDate/endDate range, which date events
 * from the event bus update. The device icon opens a device-list dialog using a selection list
 * kept per screen, and device events write back into the list for the current screen.
 */
package com.syrano.lottery.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrano.lottery.R;
import com.syrano.lottery.event.DateSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.fragment.LocationFragment;
import com.syrano.lottery.fragment.OperationCardDataFragment;
import com.syrano.lottery.fragment.OperationCardDetailFragment;
import com.syrano.lottery.fragment.OperationHomeFragment;
import com.syrano.lottery.fragment.RandomFragment;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.utils.ThreadAndHandlerUtil;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperationHomeActivity extends AppCompatActivity {

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDeviceChoose)
    ImageView ivDeviceChoose;

    /**
     * Menu id of the last drawer pick, read only in onDrawerClosed and only while isSelectedItem
     * is true.
     */
    private int selectedItemId;
    /**
     * Set by the item listener and cleared on close, so closing the drawer without picking
     * anything (a swipe or outside tap) leaves the current screen as it is.
     */
    private boolean isSelectedItem;
    /**
     * Screen ids passed to openFragment and stored in currentFragment; any value outside 1 to 5
     * matches no case.
     */
    public static final int HOMEFRAGMENT = 1;
    public static final int CARDDATAFRAGMENT = 2;
    public static final int CARDDETAILFRAGMENT = 3;
    public static final int RANDOMFRAGMENT = 4;
    public static final int LOCATIONFRAGMENT = 5;
    /**
     * Each stays null until its screen is first opened; after that the same instance is hidden and
     * shown, so its state survives switching.
     */
    private Fragment homeFragment, cardDataFragment, cardDetailFragment, randomFragment, locationFragment;
    /**
     * Read by onClick and onDeviceSelectEvent to decide which device list applies; it is static,
     * so every instance shares it.
     */
    public static int currentFragment;
    private Context context;
    /**
     * Both start as today's value in initDate; when they are equal the title shows a single day
     * instead of a range.
     */
    public static String startDate, endDate;
    /**
     * Home and card data keep separate device selections, and each event replaces the whole list
     * for the screen showing at that time.
     */
    private ArrayList<String> selectDeviceListHome = new ArrayList<>();
    private ArrayList<String> selectDeviceListCardData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复旧的Fragment，下面会重新添加，否则新旧Fragment叠在一起
        super.onCreate(null);
        context = this;
        setContentView(R.layout.activity_operation_home);
        // Must follow setContentView so the bound views exist before the toolbar and title are
        // used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The two zero arguments are the open and close description string resources, so no
        // description text is supplied.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Switching only after the close finishes means a fragment transaction never runs
                // while the drawer is still on screen; signOut finishes the activity instead of
                // opening a screen.
                if (isSelectedItem) {
                    isSelectedItem = false;
                    switch (selectedItemId) {
                        case R.id.homePage:
                            openFragment(HOMEFRAGMENT);
                            break;
                        case R.id.cardDataSearch:
                            openFragment(CARDDATAFRAGMENT);
                            break;
                        case R.id.cardDetailSearch:
                            openFragment(CARDDETAILFRAGMENT);
                            break;
                        case R.id.random:
                            openFragment(RANDOMFRAGMENT);
                            break;
                        case R.id.location:
                            openFragment(LOCATIONFRAGMENT);
                            break;
                        case R.id.signOut: {
                            finish();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The card detail fragment's static ballGrid view is removed from its parent and
                // the reference dropped whenever the drawer opens; the null check skips this when
                // no grid is held.
                if (OperationCardDetailFragment.ballGrid != null) {
                    ((ViewGroup) OperationCardDetailFragment.ballGrid.getParent()).removeView(OperationCardDetailFragment.ballGrid);
                    OperationCardDetailFragment.ballGrid = null;
                }
                // 强制关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can return null when no view has focus, and hiding the keyboard
                // needs that view's window token, so both are checked first.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
        //选中抽屉中条目
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only records the pick and starts closing the drawer; returning true lets the
                // NavigationView mark the item as checked.
                selectedItemId = item.getItemId();
                isSelectedItem = true;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                return true;
            }
        });
        // Has to run before openFragment(HOMEFRAGMENT), because setDateTitle calls
        // startDate.equals and would throw on a null startDate.
        initDate();
        navigationView.setCheckedItem(R.id.homePage);
        openFragment(HOMEFRAGMENT);
    }

    /**
     * Hides every fragment created so far, then adds or shows the requested one, all in one
     * transaction. For an unknown id everything ends up hidden and nothing is shown, while
     * currentFragment and the title stay unchanged.
     */
    public void openFragment(int fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideFragments(transaction);
        switch (fragment) {
            case HOMEFRAGMENT:
                currentFragment = HOMEFRAGMENT;
                setDateTitle();
                // First visit: a new instance is added to flContent. Later visits only show the
                // existing one, so it is never added twice.
                if (homeFragment == null) {
                    homeFragment = new OperationHomeFragment();
                    //将Fragment添加到顶容器
                    transaction.add(R.id.flContent, homeFragment);
                } else {
                    //再显示该Fragment
                    transaction.show(homeFragment);
                }
                break;
            case CARDDATAFRAGMENT:
                currentFragment = CARDDATAFRAGMENT;
                setCardDataTitle();
                if (cardDataFragment == null) {
                    cardDataFragment = new OperationCardDataFragment();
                    transaction.add(R.id.flContent, cardDataFragment);
                } else {
                    transaction.show(cardDataFragment);
                }
                break;
            case CARDDETAILFRAGMENT:
                currentFragment = CARDDETAILFRAGMENT;
                setCardInfoTitle();
                if (cardDetailFragment == null) {
                    cardDetailFragment = new OperationCardDetailFragment();
                    transaction.add(R.id.flContent, cardDetailFragment);
                } else {
                    transaction.show(cardDetailFragment);
                }
                break;
            case RANDOMFRAGMENT:
                currentFragment = RANDOMFRAGMENT;
                setDoubleBallTitle();
                if (randomFragment == null) {
                    randomFragment = new RandomFragment();
                    transaction.add(R.id.flContent, randomFragment);
                } else {
                    transaction.show(randomFragment);
                }
                break;
            case LOCATIONFRAGMENT:
                currentFragment = LOCATIONFRAGMENT;
                setLocationTitle();
                if (locationFragment == null) {
                    locationFragment = new LocationFragment();
                    transaction.add(R.id.flContent, locationFragment);
                } else {
                    transaction.show(locationFragment);
                }
                break;
        }
        // One commit applies the hides and the add or show together, so two fragments are never
        // visible at once.
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (cardDataFragment != null) {
            transaction.hide(cardDataFragment);
        }
        if (cardDetailFragment != null) {
            transaction.hide(cardDetailFragment);
        }
        if (randomFragment != null) {
            transaction.hide(randomFragment);
        }
        if (locationFragment != null) {
            transaction.hide(locationFragment);
        }
    }

    private void initDate() {
        // Sets both ends to today, giving a one-day range, and writes it straight to the title.
        startDate = Utils.getToday();
        endDate = startDate;
        tvTitle.setText(startDate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the date and device handlers
        // receive events only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //日期选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSelectEvent(DateSelectEvent dateSelectEvent) {
        startDate = dateSelectEvent.getStartDate();
        endDate = dateSelectEvent.getEndDate();
        setDateTitle();
    }

    //机台选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelectEvent(DeviceSelectEvent deviceSelectEvent) {
        // On any screen other than home or card data the selection is ignored.
        if (currentFragment == HOMEFRAGMENT) {
            selectDeviceListHome = deviceSelectEvent.getSelectedList();
        } else if (currentFragment == CARDDATAFRAGMENT) {
            selectDeviceListCardData = deviceSelectEvent.getSelectedList();
        }
    }

    private void setDateTitle() {
        String selectDate;
        // With equal ends the start string is shown unchanged. Otherwise each "-" becomes "." and
        // the two ends are joined by " — ", so start "a-b" and end "c-d" give "a.b — c.d".
        if (startDate.equals(endDate)) {
            selectDate = startDate;
        } else {
            selectDate = startDate.replace("-", ".") + " — " + endDate.replace("-", ".");
        }
        // Only the home title is enabled. The other title setters disable it, so a tap on their
        // titles does not open the date picker.
        tvTitle.setEnabled(true);
        tvTitle.setText(selectDate);
        ivDeviceChoose.setVisibility(View.VISIBLE);
    }

    private void setCardDataTitle() {
        // Disabling the title and hiding the device icon keeps both click targets inactive on this
        // screen.
        tvTitle.setEnabled(false);
        tvTitle.setText(getString(R.string.card_data_search));
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    private void setCardInfoTitle() {
        tvTitle.setEnabled(false);
        tvTitle.setText(getString(R.string.card_detail_search));
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    private void setDoubleBallTitle() {
        tvTitle.setEnabled(false);
        tvTitle.setText(getString(R.string.double_ball));
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    private void setLocationTitle() {
        tvTitle.setEnabled(false);
        tvTitle.setText(getString(R.string.location));
        ivDeviceChoose.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.tvTitle, R.id.ivDeviceChoose})
    public void onClick(View view) {
        // The title opens the date picker. The device icon passes the current screen's own
        // selection list to the dialog, and on any other screen it shows nothing.
        switch (view.getId()) {
            case R.id.tvTitle:
                DialogManager.getInstance().showDatePicker(this);
                break;
            case R.id.ivDeviceChoose:
                if (currentFragment == HOMEFRAGMENT) {
                    DialogManager.getInstance().showDeviceList(OperationHomeActivity.this, selectDeviceListHome);
                } else if (currentFragment == CARDDATAFRAGMENT) {
                    DialogManager.getInstance().showDeviceList(OperationHomeActivity.this, selectDeviceListCardData);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 关闭本页打开的弹窗，单例不再持有已销毁的页面
        DialogManager.getInstance().dismiss();
        super.onDestroy();
    }

    /**
     * True during the window after a first back press; a second press in that window finishes the
     * activity.
     */
    private boolean isBackPress;

    @Override
    public void onBackPressed() {
        if (isBackPress) {
            finish();
        } else {
            ToastUtil.showToast("再按一次退出应用");
            isBackPress = true;
            // Clears the flag after a 2000 delay, so a first press that is not followed in time
            // has to be repeated.
            ThreadAndHandlerUtil.runOnBackGround(new Runnable() {
                @Override
                public void run() {
                    isBackPress = false;
                }
            }, 2000);
        }
    }
}
