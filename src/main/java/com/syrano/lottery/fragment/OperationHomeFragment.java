/*
 * Shows a dashboard with three indicator totals, a line chart of three fixed series over seven
 * labelled days, and a ranked province list for the selected indicator. onCreateView binds the
 * views and sets up the device list, which builds the list adapter and pull-to-refresh and starts
 * the first load. Each load builds a sorted province list and posts it to the handler after 500
 * ms. The handler updates that indicator's total, and refills the rank list only for the selected
 * indicator. Device and date events reload all three indicators, while a tap or pull-to-refresh
 * reloads only the selected one.
 */
package com.syrano.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.OperationHomeActivity;
import com.syrano.lottery.event.DateSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;
import com.syrano.lottery.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperationHomeFragment extends Fragment {
    /**
     * Static, so shared by every instance. Holds the comma-separated device string that the
     * device-list setup splits and saves.
     */
    public static String operationModels = "";
    /**
     * Static and read by the handler to decide whether an arrived result refills the rank list.
     * onClick changes it, and initIndicator resets it to ACTIVE for each new view.
     */
    public static SelectIndicator selectIndicator = SelectIndicator.ACTIVE;

    @BindView(R.id.tvActiveCounts)
    TextView tvActiveCounts;
    @BindView(R.id.tvRenewCounts)
    TextView tvRenewCounts;
    @BindView(R.id.tvDownCounts)
    TextView tvDownCounts;

    @BindView(R.id.ivActiveSelect)
    ImageView ivActiveSelect;
    @BindView(R.id.ivRenewSelect)
    ImageView ivRenewSelect;
    @BindView(R.id.ivDownSelect)
    ImageView ivDownSelect;

    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.tvRankTitle)
    TextView tvRankTitle;
    @BindView(R.id.lvRank)
    ListView lvRank;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;

    private RankAdapter rankAdapter;

    /**
     * When false, the next loadData skips the loading dialog and sets this back to true, so only
     * one load per pull-to-refresh runs without the dialog.
     */
    private boolean needLoadingDialog = true;

    /**
     * Message codes for the handler. GETSUCCESS, GETFAILUE and the device-list codes go in what;
     * GETACTIVE, GETRENEW and GETDOWN go in arg1 to name the indicator. Values must stay distinct
     * within each slot.
     */
    private int GETSUCCESS = 1;
    private int GETFAILUE = 2;
    private int GETACTIVE = 3;
    private int GETRENEW = 4;
    private int GETDOWN = 5;
    private int GETDEVICELISTSUCCESS = 6;
    private int GETDEVICELISTFAILUE = 7;

    /**
     * Static. initDeviceList starts it anew for each view, and a DeviceSelectEvent replaces it.
     */
    private static ArrayList<String> selectDeviceList = new ArrayList<>();

    /**
     * Y values for the three chart series; entry i becomes the point at x = i.
     */
    private ArrayList<Float> activeData = new ArrayList<>();
    private ArrayList<Float> renewData = new ArrayList<>();
    private ArrayList<Float> downData = new ArrayList<>();

    private List<Entry> activeEntries = new ArrayList<>();
    private List<Entry> renewEntries = new ArrayList<>();
    private List<Entry> downEntries = new ArrayList<>();

    /**
     * Stays null when the matching entry list is empty, and initLineChart then leaves that series
     * out of the chart data.
     */
    private LineDataSet activeLineDataSet;
    private LineDataSet renewLineDataSet;
    private LineDataSet downLineDataSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_operation_home, container, false);
        // Binding must come first, since every init step below touches bound views.
        ButterKnife.bind(this, rootView);

        // initDeviceList may start the first loads, and the handler reads selectIndicator only
        // when their delayed results arrive. By then initIndicator, which runs right after, has
        // already set it.
        initDeviceList();
        initIndicator();
        initLineChart();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // 离开时丢掉还没送到的延迟结果
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop, and on the main thread as the
        // subscriber annotations ask.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each branch acts only when a different indicator is tapped. It moves the marker, stores the
     * new selection, retitles the rank list and reloads just that indicator. Tapping the current
     * indicator does nothing.
     */
    @OnClick({R.id.llActive, R.id.llRenew, R.id.llDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llActive:
                if (selectIndicator != SelectIndicator.ACTIVE) {
                    switchIndicator(SelectIndicator.ACTIVE);
                    selectIndicator = SelectIndicator.ACTIVE;
                    tvRankTitle.setText("各省时时彩中奖数量");
                    refreshData();
                }
                break;
            case R.id.llRenew:
                if (selectIndicator != SelectIndicator.RENEW) {
                    switchIndicator(SelectIndicator.RENEW);
                    selectIndicator = SelectIndicator.RENEW;
                    tvRankTitle.setText("各省体彩中奖数量");
                    refreshData();
                }
                break;
            case R.id.llDown:
                if (selectIndicator != SelectIndicator.DOWN) {
                    switchIndicator(SelectIndicator.DOWN);
                    selectIndicator = SelectIndicator.DOWN;
                    tvRankTitle.setText("各省足彩中奖数量");
                    refreshData();
                }
                break;
        }
    }

    /**
     * The parameter shadows the static field of the same name. This method only shows the marker
     * image for the value passed in and hides the other two; it does not change the stored
     * selection.
     */
    private void switchIndicator(Enum<SelectIndicator> selectIndicator) {
        if (selectIndicator == SelectIndicator.ACTIVE) {
            ivActiveSelect.setVisibility(View.VISIBLE);
            ivRenewSelect.setVisibility(View.INVISIBLE);
            ivDownSelect.setVisibility(View.INVISIBLE);
        } else if (selectIndicator == SelectIndicator.RENEW) {
            ivActiveSelect.setVisibility(View.INVISIBLE);
            ivRenewSelect.setVisibility(View.VISIBLE);
            ivDownSelect.setVisibility(View.INVISIBLE);
        } else if (selectIndicator == SelectIndicator.DOWN) {
            ivActiveSelect.setVisibility(View.INVISIBLE);
            ivRenewSelect.setVisibility(View.INVISIBLE);
            ivDownSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A saved comma-separated list is split into a new static selectDeviceList. Otherwise a
     * default is set and the same setup runs later from the handler.
     */
    private void initDeviceList() {
        // A fresh list each time, so entries from an earlier view are not carried over before the
        // split below fills it.
        selectDeviceList = new ArrayList<>();
        String deviceList = PrefHelper.getInstance().getDeviceList();
        // With nothing saved, the default path defers the adapter and refresh setup to the
        // handler, so those run after onCreateView returns.
        if (TextUtils.isEmpty(deviceList)) {
            initDeviceListData();
        } else {
            operationModels = deviceList;
            String[] devices = deviceList.split(",");
            for (int i = 0; i < devices.length; i++) {
                selectDeviceList.add(devices[i]);
            }
            // initRankLv must run before any loadData call, because loadData clears rankAdapter.
            initRankLv();
            initRefresh();
        }
    }

    private void initDeviceListData() {
        // Example: when the handler runs, this default splits into the two entries D930 and K3.
        operationModels = "D930,K3";
        // Sent with no delay but still handled on a later loop turn. There the handler saves
        // operationModels, fills selectDeviceList and builds the list and refresh setup.
        handler.sendEmptyMessage(GETDEVICELISTSUCCESS);
    }

    private void initIndicator() {
        selectIndicator = SelectIndicator.ACTIVE;
    }

    /**
     * Tick labels come from the value passed in: x value i (0..6) gives the index i + 1, and the
     * index mod 7 picks entry i of lastSevenList, with its first five characters dropped.
     * lastSevenList needs at least seven entries of six or more characters.
     */
    private void initLineChart() {
        // Taken once per call; the formatter below keeps this list, so its tick labels never
        // change afterwards.
        final ArrayList<String> lastSevenList = Utils.getLastSeven();

        final XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String result = "";
                // Example: value 3.0 gives index 4, and 4 % 7 is 4, so entry 3 is shown. Value 6.0
                // gives 7, and 7 % 7 is 0, so entry 6 is shown. A value of 7 would wrap back to
                // entry 0.
                int xAxisIndex = (int) value + 1;
                if (xAxisIndex % 7 == 1) {
                    result = lastSevenList.get(0).substring(5);
                } else if (xAxisIndex % 7 == 2) {
                    result = lastSevenList.get(1).substring(5);
                } else if (xAxisIndex % 7 == 3) {
                    result = lastSevenList.get(2).substring(5);
                } else if (xAxisIndex % 7 == 4) {
                    result = lastSevenList.get(3).substring(5);
                } else if (xAxisIndex % 7 == 5) {
                    result = lastSevenList.get(4).substring(5);
                } else if (xAxisIndex % 7 == 6) {
                    result = lastSevenList.get(5).substring(5);
                } else if (xAxisIndex % 7 == 0) {
                    result = lastSevenList.get(6).substring(5);
                }
                return result;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // Fixing the minimum at 0 keeps the axis from starting at the smallest plotted value.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        lineChart.setDescription(null);

        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);

        lineChart.setDragEnabled(false);//是否可以拖拽
        lineChart.setScaleEnabled(false);//是否可以缩放

        // Seven points per series, one for each of the seven tick labels.
        activeData.add(222f);
        activeData.add(123f);
        activeData.add(162f);
        activeData.add(110f);
        activeData.add(100f);
        activeData.add(302f);
        activeData.add(219f);

        renewData.add(150f);
        renewData.add(330f);
        renewData.add(306f);
        renewData.add(422f);
        renewData.add(205f);
        renewData.add(99f);
        renewData.add(190f);

        downData.add(198f);
        downData.add(222f);
        downData.add(374f);
        downData.add(280f);
        downData.add(150f);
        downData.add(406f);
        downData.add(413f);

        // Each value gets x equal to its index, so points 0 to 6 line up with the formatter's
        // indexes 1 to 7.
        if (activeData.size() > 0) {
            for (int i = 0; i < activeData.size(); i++) {
                activeEntries.add(new Entry(i, activeData.get(i)));
            }
        }
        if (renewData.size() > 0) {
            for (int i = 0; i < renewData.size(); i++) {
                renewEntries.add(new Entry(i, renewData.get(i)));
            }
        }
        if (downData.size() > 0) {
            for (int i = 0; i < downData.size(); i++) {
                downEntries.add(new Entry(i, downData.get(i)));
            }
        }

        // The data sets below read colours through getResources, which needs the fragment
        // attached. When it is not attached, the chart is left without data.
        if (!isAdded()) {
            return;
        }
        if (activeEntries.size() > 0) {
            activeLineDataSet = new LineDataSet(activeEntries, "激活");
            activeLineDataSet.setColor(getResources().getColor(R.color.colorActive));
            activeLineDataSet.setValueTextColor(getResources().getColor(R.color.colorActive));
            activeLineDataSet.setDrawCircles(false);
            activeLineDataSet.setHighlightEnabled(false);
        }
        if (renewEntries.size() > 0) {
            renewLineDataSet = new LineDataSet(renewEntries, "续费");
            renewLineDataSet.setColor(getResources().getColor(R.color.colorRenew));
            renewLineDataSet.setValueTextColor(getResources().getColor(R.color.colorRenew));
            renewLineDataSet.setDrawCircles(false);
            renewLineDataSet.setHighlightEnabled(false);
        }
        if (downEntries.size() > 0) {
            downLineDataSet = new LineDataSet(downEntries, "停机");
            downLineDataSet.setColor(getResources().getColor(R.color.colorDown));
            downLineDataSet.setValueTextColor(getResources().getColor(R.color.colorDown));
            downLineDataSet.setDrawCircles(false);
            downLineDataSet.setHighlightEnabled(false);
        }

        // Series are added in the order active, renew, down, and any series whose data set is null
        // is skipped.
        LineData lineData = new LineData();

        if (activeLineDataSet != null) {
            KLog.i("activeLineDataSet");
            lineData.addDataSet(activeLineDataSet);
        }
        if (renewLineDataSet != null) {
            KLog.i("renewLineDataSet");
            lineData.addDataSet(renewLineDataSet);
        }
        if (downLineDataSet != null) {
            KLog.i("downLineDataSet");
            lineData.addDataSet(downLineDataSet);
        }

        lineData.setDrawValues(true);
        lineChart.setData(lineData);

        // The redraw is posted to the main looper, so it runs after this setup and the rest of
        // onCreateView finish.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                lineChart.invalidate();
            }
        });
    }

    private void initRankLv() {
        rankAdapter = new RankAdapter(getContext(), R.layout.item_rank);
        lvRank.setAdapter(rankAdapter);
        // Loads all three indicators so every total is filled, not just the selected one.
        loadDataAll(OperationHomeActivity.startDate, OperationHomeActivity.endDate, selectDeviceList);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorOrange);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout already shows its own refreshing spinner, so the dialog is
                // skipped for this one reload.
                needLoadingDialog = false;
                refreshData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelectEvent(DeviceSelectEvent deviceSelectEvent) {
        // Replaces the static list with the event's list, so later refreshes also use this
        // selection.
        selectDeviceList = deviceSelectEvent.getSelectedList();
        loadDataAll(OperationHomeActivity.startDate, OperationHomeActivity.endDate, selectDeviceList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSelectEvent(DateSelectEvent dateSelectEvent) {
        String startDate = dateSelectEvent.getStartDate();
        String endDate = dateSelectEvent.getEndDate();
        // The event's dates are used for this load only. refreshData and device events still read
        // the dates held in OperationHomeActivity.
        loadDataAll(startDate, endDate, selectDeviceList);
    }

    /**
     * Maximum for every progress bar in the rank list, set from the top entry whenever the list is
     * refilled.
     */
    private int totolProgress;
    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the fragment. Every message is handled on that thread, one at a time.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            int arg1 = msg.arg1;

            // Every success updates its indicator's total. Only the result for the selected
            // indicator refills the rank list, so results for the other two never overwrite it.
            if (what == GETSUCCESS) {//成功
                List<RankInfo> rankInfolist = (List<RankInfo>) msg.obj;
                if (arg1 == GETACTIVE) {
                    setIndicatorValue(tvActiveCounts, rankInfolist);
                    if (selectIndicator == SelectIndicator.ACTIVE) {
                        refreshRankView(rankInfolist);
                    }
                } else if (arg1 == GETRENEW) {
                    setIndicatorValue(tvRenewCounts, rankInfolist);
                    if (selectIndicator == SelectIndicator.RENEW) {
                        refreshRankView(rankInfolist);
                    }
                } else if (arg1 == GETDOWN) {
                    setIndicatorValue(tvDownCounts, rankInfolist);
                    if (selectIndicator == SelectIndicator.DOWN) {
                        refreshRankView(rankInfolist);
                    }
                }
                // Each result, success or failure, stops the refresh spinner and cancels the
                // loading dialog. So the first of the three results from loadDataAll already ends
                // both.
                refreshLayout.setRefreshing(false);
                LoadingDialog.make(getContext()).cancelDialog();
            } else if (what == GETFAILUE) {//失败
                // On failure obj holds the reason text. The total shows 0, because
                // setIndicatorValue treats a null list as empty.
                String info = msg.obj.toString();
                if (arg1 == GETACTIVE) {
                    setIndicatorValue(tvActiveCounts, null);
                    ToastUtil.showToast("获取激活数据失败 : " + info);
                } else if (arg1 == GETRENEW) {
                    setIndicatorValue(tvRenewCounts, null);
                    ToastUtil.showToast("获取续费数据失败 : " + info);
                } else if (arg1 == GETDOWN) {
                    setIndicatorValue(tvDownCounts, null);
                    ToastUtil.showToast("获取停机数据失败 : " + info);
                }
                refreshLayout.setRefreshing(false);
                LoadingDialog.make(getContext()).cancelDialog();
            } else if (what == GETDEVICELISTSUCCESS) {
                // Saves the devices so the next view takes the saved path in initDeviceList, then
                // does the same split and setup as that path.
                PrefHelper.getInstance().setDeviceList(operationModels);
                String[] devices = operationModels.split(",");
                for (int i = 0; i < devices.length; i++) {
                    selectDeviceList.add(devices[i]);
                }
                initRankLv();
                initRefresh();
            } else if (what == GETDEVICELISTFAILUE) {
                ToastUtil.showToast("获取设备列表失败");
            }
        }

        // Sums the counts of all entries, and a null or empty list gives 0. Example: counts 50, 30
        // and 20 show 100.
        private void setIndicatorValue(TextView tvIndicator, List<RankInfo> rankInfolist) {
            int totolCounts = 0;
            if (rankInfolist != null && rankInfolist.size() > 0) {
                for (int i = 0; i < rankInfolist.size(); i++) {
                    totolCounts += rankInfolist.get(i).getCounts();
                }
            }
            tvIndicator.setText("" + totolCounts);
        }

        private void refreshRankView(List<RankInfo> rankInfolist) {
            // Expects a non-empty list sorted largest first. The top count divided by 0.8 becomes
            // the bar maximum, so the top bar fills to about 80%. Example: a top count of 80 gives
            // a max of 100, and a row with 40 fills 40%.
            totolProgress = (int) (rankInfolist.get(0).getCounts() / 0.8);
            rankAdapter.clear();
            rankAdapter.addAll(rankInfolist);
        }
    };

    private void refreshData() {
        loadData(selectIndicator, OperationHomeActivity.startDate, OperationHomeActivity.endDate, selectDeviceList);
    }

    /**
     * Issues three loads, one per indicator, and each posts its own delayed result to the handler.
     */
    private void loadDataAll(String startDate, String endDate, ArrayList<String> selectDeviceList) {
        loadData(SelectIndicator.ACTIVE, startDate, endDate, selectDeviceList);
        loadData(SelectIndicator.RENEW, startDate, endDate, selectDeviceList);
        loadData(SelectIndicator.DOWN, startDate, endDate, selectDeviceList);
    }

    /**
     * Builds the province list for the given indicator with counts from getRandomCounts. It sorts
     * the list largest first and posts it as a GETSUCCESS message. Requires rankAdapter to exist.
     */
    private void loadData(final Enum<SelectIndicator> selectIndicator, final String startDate, final String endDate, final ArrayList<String> selectDeviceList) {
        if (needLoadingDialog) {
            LoadingDialog.make(getContext())
                    .setMessage("正在查询......")
                    .show();
        } else {
            needLoadingDialog = true;
        }
        final List<RankInfo> rankInfolist = new ArrayList<>();
        // Empties the visible list at once; it stays empty until the selected indicator's result
        // arrives.
        rankAdapter.clear();
        if (selectIndicator == SelectIndicator.ACTIVE) {
            rankInfolist.add(new RankInfo("湖南省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("甘肃省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("上海市", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("湖北省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("陕西省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("四川省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("青海省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("广东省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("河南省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("吉林省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("辽宁省", getRandomCounts(2, 100)));
            rankInfolist.add(new RankInfo("福建省", getRandomCounts(2, 100)));

            // Sorted by RankInfo.compareTo with the largest count first, which refreshRankView
            // relies on for the bar maximum.
            Collections.sort(rankInfolist);
        } else if (selectIndicator == SelectIndicator.RENEW) {
            rankInfolist.add(new RankInfo("湖南省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("甘肃省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("上海市", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("山西省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("安徽省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("四川省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("浙江省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("广东省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("河南省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("吉林省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("天津市", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("福建省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("贵州省", getRandomCounts(3, 50)));
            rankInfolist.add(new RankInfo("江西省", getRandomCounts(3, 50)));

            Collections.sort(rankInfolist);
        } else if (selectIndicator == SelectIndicator.DOWN) {
            rankInfolist.add(new RankInfo("湖南省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("海南省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("云南省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("湖北省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("黑龙江省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("青海省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("广东省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("河北省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("吉林省", getRandomCounts(1, 200)));
            rankInfolist.add(new RankInfo("福建省", getRandomCounts(1, 200)));

            Collections.sort(rankInfolist);
        }

        // arg1 names the indicator so the handler knows which total to update. An indicator
        // outside the three would give -1 and match no branch.
        Message message = Message.obtain();
        message.what = GETSUCCESS;
        message.arg1 = getArg1(selectIndicator);
        message.obj = rankInfolist;
        // The 500 ms delay means the result is handled only after the current call chain returns.
        handler.sendMessageDelayed(message, 500);
    }

    private int getRandomCounts(int x, int y) {
        // The characters of startDate from index 8 on must parse as an int, or this throws. The
        // result is that number times x, plus 1 to y, since nextInt(y) gives 0 to y-1. Example: a
        // suffix of 15 with x 2 and y 100 gives 31 to 130.
        return Integer.parseInt(OperationHomeActivity.startDate.substring(8)) * x + new Random().nextInt(y) + 1;
    }

    private int getArg1(Enum<SelectIndicator> selectIndicator) {
        // Stays -1 for any value other than the three, which the handler then ignores.
        int arg1 = -1;
        if (selectIndicator == SelectIndicator.ACTIVE) {
            arg1 = GETACTIVE;
        } else if (selectIndicator == SelectIndicator.RENEW) {
            arg1 = GETRENEW;
        } else if (selectIndicator == SelectIndicator.DOWN) {
            arg1 = GETDOWN;
        }
        return arg1;
    }

    public enum SelectIndicator {
        ACTIVE, RENEW, DOWN
    }

    /**
     * isEnabled returns false for every position, so rows cannot be clicked or selected.
     */
    class RankAdapter extends ArrayAdapter<RankInfo> {

        private int mResourceId;

        public RankAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            RankInfo rankInfo = getItem(position);
            // A recycled row reuses the holder stored in its tag, so views are looked up only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvRankProvince.setText(rankInfo.getProvince());
            // The maximum is set before the progress, since a progress above the old maximum would
            // be clamped to it.
            viewHolder.pbRankCounts.setMax(totolProgress);
            viewHolder.pbRankCounts.setProgress(rankInfo.getCounts());
            viewHolder.tvRankCounts.setText("" + rankInfo.getCounts());
            return convertView;
        }
    }

    /**
     * Its three fields are filled by the generated binding class when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.tvRankProvince)
        TextView tvRankProvince;
        @BindView(R.id.pbRankCounts)
        ProgressBar pbRankCounts;
        @BindView(R.id.tvRankCounts)
        TextView tvRankCounts;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One province and its count for the rank list.
     */
    class RankInfo implements Comparable<RankInfo> {
        String province = "";
        int counts;

        private RankInfo(String province, int counts) {
            this.province = province;
            this.counts = counts;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        @Override
        public int compareTo(RankInfo rankInfo) {
            // Returns 1 when this count is smaller, so sorting puts larger counts first; equal
            // counts give -1.
            return this.getCounts() < rankInfo.getCounts() ? 1 : -1;
        }
    }
}
