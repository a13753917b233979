/*
 * Shows an agent's activation and renewal totals and a per-city ranking for one of them, reloading
 * from the server when the tab, date range, device selection or swipe refresh changes. loadData
 * sends the activity's static authority and site with the dates and the static device list. Its
 * callback parses the JSON into two RankInfo lists sorted by descending count and hands them to
 * the handler in a SparseArray keyed by GETACTIVE and GETRENEW. The handler writes both totals,
 * fills RankAdapter with the selected tab's list, and ends the spinner and loading dialog.
 * selectIndicator and selectDeviceList are static, so onCreateView resets them, and date and
 * device events arrive only between onStart and onStop.
 */
package com.syrano.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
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
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.bean.AgentsActiveAndRenewBean;
import com.syrano.lottery.event.DateSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentsHomeFragment extends Fragment {

    @BindView(R.id.tvActiveCounts)
    TextView tvActiveCounts;
    @BindView(R.id.tvRenewCounts)
    TextView tvRenewCounts;
    @BindView(R.id.ivActiveSelect)
    ImageView ivActiveSelect;
    @BindView(R.id.ivRenewSelect)
    ImageView ivRenewSelect;
    @BindView(R.id.tvRankTitle)
    TextView tvRankTitle;
    @BindView(R.id.lvRank)
    ListView lvRank;
    @BindView(R.id.refreshLayout)
    MyRefreshLayout refreshLayout;
    /**
     * Shared progress-bar maximum for every row, set in refreshRankView from the largest count;
     * getView reads it, so it must be set before the adapter is filled.
     */
    private int totolProgress;//最值
    /**
     * Static, so the selected tab is shared across instances; the handler reads it when an answer
     * arrives to choose which list to show.
     */
    public static SelectIndicator selectIndicator = SelectIndicator.ACTIVE;
    /**
     * A swipe refresh sets this false so the next loadData skips the dialog; loadData then sets it
     * back to true, so only that one load goes without it.
     */
    private boolean needLoadingDialog = true;

    /**
     * GETSUCCESS and GETFAILUE are msg.what codes; GETACTIVE and GETRENEW are keys into the
     * SparseArray carried by a success message.
     */
    private int GETSUCCESS = 1;
    private int GETFAILUE = 2;
    private int GETACTIVE = 3;
    private int GETRENEW = 4;

    /**
     * Built with the no-arg Handler, so it runs on the looper of the thread that creates the
     * fragment; HTTP callbacks post here so view updates happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == GETSUCCESS) {
                SparseArray<List<RankInfo>> sparseArray = (SparseArray<List<RankInfo>>) msg.obj;
                List<RankInfo> activeRankInfoList = sparseArray.get(GETACTIVE);
                List<RankInfo> renewRankInfoList = sparseArray.get(GETRENEW);

                // Both totals are written on every success, although only the selected tab's list
                // is shown below.
                setIndicatorValue(tvActiveCounts, activeRankInfoList);

                setIndicatorValue(tvRenewCounts, renewRankInfoList);


                if (selectIndicator == SelectIndicator.ACTIVE) {
                    // An empty list only shows a toast; loadData already cleared the adapter, so
                    // the list stays blank.
                    if (activeRankInfoList.size() == 0) {
                        ToastUtil.showToast("暂无激活数据");
                    } else {
                        refreshRankView(activeRankInfoList);
                    }

                } else if (selectIndicator == SelectIndicator.RENEW) {
                    if (renewRankInfoList.size() == 0) {
                        ToastUtil.showToast("暂无续费数据");
                    } else {
                        refreshRankView(renewRankInfoList);
                    }

                }

            } else if (what == GETFAILUE) {
                // obj holds either the server's msg or the transport error string; both totals
                // drop to 0 because setIndicatorValue counts null as no items.
                String info = msg.obj.toString();
                //清空
                setIndicatorValue(tvActiveCounts, null);
                setIndicatorValue(tvRenewCounts, null);
                ToastUtil.showToast("获取数据失败 : " + info);
            }
            // Runs for both outcomes, ending the swipe spinner and cancelling the loading dialog
            // whether or not it was shown.
            refreshLayout.setRefreshing(false);
            LoadingDialog.make(getContext()).cancelDialog();
        }

        // Sums getCounts over the list; null or empty gives 0. Example: counts 5, 3 and 2 display
        // as "10".
        private void setIndicatorValue(TextView tvIndicator, List<RankInfo> rankInfolist) {
            int totolCounts = 0;
            if (rankInfolist != null) {
                if (rankInfolist.size() > 0) {
                    for (int i = 0; i < rankInfolist.size(); i++) {
                        totolCounts = totolCounts + rankInfolist.get(i).getCounts();
                    }
                }

            }
            tvIndicator.setText(totolCounts + "");
        }

        private void refreshRankView(List<RankInfo> rankInfolist) {
            // The list is sorted descending, so index 0 holds the largest count, and dividing by
            // 0.8 makes that bar 80% full. Example: a top count of 80 gives a maximum of 100, and
            // a city with 40 fills 40%; a top count of 5 gives 6.25, truncated to 6.
            totolProgress = (int) (rankInfolist.get(0).getCounts() / 0.8);
            rankAdapter.clear();
            rankAdapter.addAll(rankInfolist);
        }
    };

    private RankAdapter rankAdapter;
    /**
     * Static device filter sent with every request; replaced by initDeviceList and by device
     * events.
     */
    public static ArrayList<String> selectDeviceList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agents_home, container, false);
        ButterKnife.bind(this, view);

        // The device list and tab must be reset before initRankLv, which creates the adapter and
        // immediately loads with them.
        initDeviceList();

        initIndicator();

        initRankLv();

        initRefresh();

        return view;
    }

    /**
     * Tapping the tab already selected does nothing; otherwise the marker images, static tab and
     * title change before reloading, since the handler reads selectIndicator when the answer
     * arrives.
     */
    @OnClick({R.id.llActive, R.id.llRenew, R.id.tvSeeDetails})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llActive:
                if (selectIndicator != SelectIndicator.ACTIVE) {
                    switchIndicator(SelectIndicator.ACTIVE);
                    selectIndicator = SelectIndicator.ACTIVE;
                    tvRankTitle.setText("各地市激活排行");
                    refreshData();
                }
                break;
            case R.id.llRenew:
                if (selectIndicator != SelectIndicator.RENEW) {
                    switchIndicator(SelectIndicator.RENEW);
                    selectIndicator = SelectIndicator.RENEW;
                    tvRankTitle.setText("各地市续费排行");
                    refreshData();
                }
                break;
            // Assumes the host activity is AgentsHomeActivity; the cast fails under any other
            // host.
            case R.id.tvSeeDetails:
                ((AgentsHomeActivity) getActivity()).openFragment(AgentsHomeActivity.DETAILFRAGMENT);
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so events posted while the fragment is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initDeviceList() {
        // Splits the comma-separated agentModels of the logged-in agent into a new static device
        // list, which serves as the default selection.
        selectDeviceList = new ArrayList<>();
        String[] devices = AgentsHomeActivity.agentModels.split(",");
        for (int i = 0; i < devices.length; i++) {
            selectDeviceList.add(devices[i]);
        }
    }

    private void initIndicator() {
        selectIndicator = SelectIndicator.ACTIVE;
    }

    private void initRankLv() {
        rankAdapter = new RankAdapter(getContext(), R.layout.item_rank);
        lvRank.setAdapter(rankAdapter);

        // Loads with the activity's static dates and the device list set just before in
        // onCreateView.
        loadData(AgentsHomeActivity.startDate, AgentsHomeActivity.endDate, selectDeviceList);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.colorBlue);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This refresh shows the swipe spinner instead of the loading dialog.
                needLoadingDialog = false;
                refreshData();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelectEvent(DeviceSelectEvent deviceSelectEvent) {
        // The event's list replaces the static one, so later tab switches and refreshes keep using
        // it.
        selectDeviceList = deviceSelectEvent.getSelectedList();
        loadData(AgentsHomeActivity.startDate, AgentsHomeActivity.endDate, selectDeviceList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSelectEvent(DateSelectEvent dateSelectEvent) {
        String startDate = dateSelectEvent.getStartDate();
        String endDate = dateSelectEvent.getEndDate();
        // The event's dates are used for this load only; refreshData and tab switches still read
        // AgentsHomeActivity.startDate and endDate.
        loadData(startDate, endDate, selectDeviceList);
    }


    private void refreshData() {
        loadData(AgentsHomeActivity.startDate, AgentsHomeActivity.endDate, selectDeviceList);
    }


    private void loadData(String startDate, String endDate, ArrayList<String> selectDeviceList) {
        // Without an agency authority or site nothing is requested; only the spinner is stopped
        // and a toast shown.
        if (AgentsHomeActivity.agencyAuthority != null && AgentsHomeActivity.site != null) {
            if (needLoadingDialog) {
                LoadingDialog.make(getContext()).setMessage("正在查询......").show();
            } else {
                needLoadingDialog = true;
            }
            // Clearing first means a failed or empty answer leaves the list blank instead of
            // showing the previous range.
            rankAdapter.clear();//清空
            HttpRequest.getInstance().getAgentsRank(AgentsHomeActivity.agencyAuthority, AgentsHomeActivity.site, startDate, endDate, selectDeviceList, new HttpRequest.HttpCallBack() {
                @Override
                public void onResponse(String response) {

                    KLog.i("loadData : " + response);

                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        AgentsActiveAndRenewBean agentsActiveAndRenewBean = gson.fromJson(response, AgentsActiveAndRenewBean.class);

                        // Status 0 counts as success; any other status sends its msg to the
                        // handler as a failure.
                        if (agentsActiveAndRenewBean.getStatus() == 0) {
                            List<AgentsActiveAndRenewBean.DataBean.ActivateBean> activateBeanList;
                            List<AgentsActiveAndRenewBean.DataBean.RenewalBean> renewalBeanList;

                            AgentsActiveAndRenewBean.DataBean data = agentsActiveAndRenewBean.getData();
                            activateBeanList = data.getActivate();
                            renewalBeanList = data.getRenewal();

                            List<RankInfo> activeRankInfolist = new ArrayList<>();//激活集合
                            List<RankInfo> renewRankInfolist = new ArrayList<>();//续费集合

                            // Entries with an empty city are dropped, and the list is re-sorted
                            // after every add, so it ends in descending count order.
                            if (activateBeanList.size() > 0) {
                                for (int i = 0; i < activateBeanList.size(); i++) {
                                    String citys = activateBeanList.get(i).getCity();
                                    int counts = activateBeanList.get(i).getCounts();
                                    if (!TextUtils.isEmpty(citys)) {
                                        activeRankInfolist.add(new RankInfo(citys, counts));
                                        Collections.sort(activeRankInfolist);//排序
                                    }
                                }
                            }

                            if (renewalBeanList.size() > 0) {
                                for (int i = 0; i < renewalBeanList.size(); i++) {
                                    String citys = renewalBeanList.get(i).getCity();
                                    int counts = renewalBeanList.get(i).getCounts();
                                    if (!TextUtils.isEmpty(citys)) {
                                        renewRankInfolist.add(new RankInfo(citys, counts));
                                        Collections.sort(renewRankInfolist);//排序
                                    }
                                }
                            }

                            // Both lists travel together under the same keys the handler reads
                            // back.
                            SparseArray<List<RankInfo>> sparseArray = new SparseArray<>();
                            sparseArray.put(GETACTIVE, activeRankInfolist);
                            sparseArray.put(GETRENEW, renewRankInfolist);

                            Message successMessage = Message.obtain();
                            successMessage.what = GETSUCCESS;
                            successMessage.obj = sparseArray;
                            handler.sendMessage(successMessage);

                        } else {
                            Message message = Message.obtain();
                            message.what = GETFAILUE;
                            message.obj = agentsActiveAndRenewBean.getMsg();
                            handler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void onFailue(String error) {
                    KLog.e("loadData : " + error);
                    Message message = Message.obtain();
                    message.what = GETFAILUE;
                    message.obj = error;
                    handler.sendMessage(message);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
            ToastUtil.showToast("获取代理权限与代理区域失败！");
        }
    }


    /**
     * The parameter shadows the static field, so this only swaps which marker image is visible;
     * callers update selectIndicator themselves.
     */
    private void switchIndicator(Enum<SelectIndicator> selectIndicator) {
        if (selectIndicator == SelectIndicator.ACTIVE) {
            ivActiveSelect.setVisibility(View.VISIBLE);
            ivRenewSelect.setVisibility(View.INVISIBLE);
        } else if (selectIndicator == SelectIndicator.RENEW) {
            ivActiveSelect.setVisibility(View.INVISIBLE);
            ivRenewSelect.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One ranked entry; province holds the city string from the response.
     */
    class RankInfo implements Comparable<RankInfo> {

        String province = "";
        int counts = 0;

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
        public int compareTo(RankInfo another) {
            // Larger counts sort first, so Collections.sort yields descending order.
            return this.getCounts() < another.getCounts() ? 1 : -1;
        }
    }


    /**
     * Caches the three views of an item_rank row, filled by ButterKnife from the row view.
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
     * Holds the RankInfo rows of the selected tab; loadData and the handler change it only through
     * clear and addAll.
     */
    class RankAdapter extends ArrayAdapter<RankInfo> {

        private int mResourceId;

        public RankAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }


        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so items are neither clickable nor selectable.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RankInfo rankInfo = getItem(position);
            AgentsHomeFragment.ViewHolder vhHold;
            View view;
            // New rows are inflated and tagged with their holder; recycled rows reuse the tag,
            // avoiding repeated view lookups.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
                vhHold = new AgentsHomeFragment.ViewHolder(view);
                view.setTag(vhHold);
            } else {
                view = convertView;
                vhHold = (AgentsHomeFragment.ViewHolder) view.getTag();
            }

            vhHold.tvRankProvince.setText(rankInfo.getProvince());

            vhHold.pbRankCounts.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue));
            // setMax comes before setProgress, so each count is measured against the shared
            // maximum from refreshRankView.
            vhHold.pbRankCounts.setMax(totolProgress);
            vhHold.pbRankCounts.setProgress(rankInfo.getCounts());
            vhHold.tvRankCounts.setText(rankInfo.getCounts() + "");

            return view;
        }
    }

    public enum SelectIndicator {
        ACTIVE, RENEW
    }

}
