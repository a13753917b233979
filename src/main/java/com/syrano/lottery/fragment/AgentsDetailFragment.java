/*
 * Shows a paged list of rows, each an id, a time and an address, for either activation or renewal,
 * as chosen by the indicator in AgentsHomeFragment, and reloads it when that choice or the
 * activity's refresh flag changes. Requests go through HttpRequest with query values read from
 * AgentsHomeActivity's static fields. The callback parses the JSON with Gson, collects rows into
 * detailInfoList and posts a message to handler, which fills the adapter, shows toasts and ends
 * the pull-to-refresh or load-more state. Tapping a row's location stores its values in
 * AgentsHomeActivity and opens the fragment identified by MAPFRAGMENT there.
 */
package com.syrano.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.bean.AgentsDetailBean;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;
import com.syrano.lottery.view.BallPulseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售地址查询详细信息Fragment
 */
public class AgentsDetailFragment extends Fragment {

    @BindView(R.id.lvDetail)
    ListView lvDetail;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Holds "1" for activation and "2" for renewal; it starts null, so the first call with either
     * indicator sets it and marks the data for refresh.
     */
    private String type;
    /**
     * The HTTP callback appends rows here. loadData() empties it before a first-page request,
     * while a next-page request adds to it, so the adapter is refilled from every row loaded so
     * far.
     */
    private List<DetailInfo> detailInfoList = new ArrayList<>();
    private DetailAdapter detailAdapter;

    // 翻页
    private int loadPage = 1;
    /**
     * loadPage is the page a load-more asks for: it resets to 1 on a first-page request and rises
     * by one on each success, so after page 1 loads it is 2. loadNext records which gesture is
     * running, so handler can end the matching one.
     */
    private boolean loadNext;
    /**
     * Works once per request: loadData consumes a false value and sets it back to true, so later
     * requests show the dialog unless a gesture clears it again.
     */
    private boolean needLoadingDialog = true;   // 下拉刷新时不需要显示加载框

    // handler类型
    private int GETSUCCESS = 1;
    /**
     * Message codes for handler; each non-empty response body posts exactly one of them.
     */
    private int GETFAILUE  = 2;
    private int GETOVER    = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agents_detail, container, false);
        // Binding has to come before the init calls, since they use lvDetail, tvTime, tvAddress
        // and refreshLayout.
        ButterKnife.bind(this, rootView);

        // The adapter must exist before initTypeAndRefreshData, because loadData clears it.
        initDetailLv();
        initTypeAndRefreshData();
        initRefresh();

        return rootView;
    }

    // 初始化type(激活时间或续费时间)和刷新数据
    private void initTypeAndRefreshData() {
        // Switching between activation and renewal resets type, updates the column headers and
        // forces a reload. Reselecting the same indicator keeps the current rows unless
        // detailDataRefresh was already set elsewhere.
        if (AgentsHomeFragment.selectIndicator == AgentsHomeFragment.SelectIndicator.ACTIVE) {        // 激活
            if (TextUtils.isEmpty(type) || type.equals("2")) {
                type = "1";
                tvTime.setText("激活时间");
                tvAddress.setText("激活地址");

                // 切换时需要刷新数据
                AgentsHomeActivity.detailDataRefresh = true;
            }
        } else if (AgentsHomeFragment.selectIndicator == AgentsHomeFragment.SelectIndicator.RENEW) {  // 续费
            if (TextUtils.isEmpty(type) || type.equals("1")) {
                type = "2";
                tvTime.setText("续费时间");
                tvAddress.setText("激活地址");

                // 切换时需要刷新数据
                AgentsHomeActivity.detailDataRefresh = true;
            }
        }

        // The flag is static, so other screens can set it too. It is cleared as soon as the
        // request has been started, not when the response arrives.
        if (AgentsHomeActivity.detailDataRefresh) {
            loadData();

            // 刷新完重置
            AgentsHomeActivity.detailDataRefresh = false;
        }

        KLog.i("initType : " + type);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 从隐藏到展示时
        if (!hidden) {
            // onHiddenChanged fires only for show and hide transactions, so showing the fragment
            // again re-checks the indicator and the refresh flag.
            initTypeAndRefreshData();
        }
    }

    private void initDetailLv() {
        detailAdapter = new DetailAdapter(getContext(),R.layout.item_detail);
        lvDetail.setAdapter(detailAdapter);
    }

    private void initRefresh() {

        // The progress header shows during pull-to-refresh and the ball view during load-more,
        // both in the blue colour.
        ProgressLayout progressLayout = new ProgressLayout(getContext());
        progressLayout.setColorSchemeResources(R.color.colorBlue);
        refreshLayout.setHeaderView(progressLayout);

        BallPulseView ballPulseView = new BallPulseView(getContext());
        ballPulseView.setAnimatingColor(getResources().getColor(R.color.colorBlue));
        refreshLayout.setBottomView(ballPulseView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each gesture disables the opposite one, so a refresh and a load-more never run
                // at once. handler, or the early return in loadData, turns it back on.
                refreshLayout.setEnableLoadmore(false);
                needLoadingDialog = false;
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.setEnableRefresh(false);
                needLoadingDialog = false;
                loadDataNext();
            }
        });
    }

    // 获取第一页数据
    private void loadData() {
        // 清空旧数据
        detailInfoList.clear();
        // The backing list and the adapter are both emptied, so old rows disappear while the first
        // page loads.
        detailAdapter.clear();

        loadNext = false;

        // Page "1" also resets loadPage inside loadData(String).
        loadData("1");
    }

    // 获取下一页
    private void loadDataNext() {
        loadNext = true;

        // Requests loadPage as a string; after a successful first page this is "2".
        loadData("" + loadPage);
    }

    private void loadData(String page) {
        // Without authority and site no request is sent, so the running indicator is closed here
        // and the direction that its listener disabled is enabled again.
        if (AgentsHomeActivity.agencyAuthority == null || AgentsHomeActivity.site == null) {
            if (!loadNext) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);

            ToastUtil.showToast("获取代理权限与代理区域失败！");
            return;
        }

        // Only loads that no gesture started show the dialog, such as those from onCreateView or
        // onHiddenChanged.
        if (needLoadingDialog) {
            LoadingDialog.make(getContext()).setMessage("正在查询......").show();
        } else {
            needLoadingDialog = true;
        }

        if (page.equals("1")) loadPage = 1;
        // The query uses type, the page string, the activity's static authority, site and date
        // range, and selectDeviceList from AgentsHomeFragment. Results go to handler rather than
        // touching views here, so adapter and toast work runs on the handler's thread.
        HttpRequest.getInstance().getAgentsDetails(type, page, AgentsHomeActivity.agencyAuthority,
                AgentsHomeActivity.site, AgentsHomeActivity.startDate, AgentsHomeActivity.endDate,
                AgentsHomeFragment.selectDeviceList, new HttpRequest.HttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        KLog.i("loadData : " + response);
                        // An empty body posts no message.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            AgentsDetailBean agentsDetailBean = gson.fromJson(response, AgentsDetailBean.class);
                            // Status 0 means success; any other status posts the server's msg as a
                            // failure.
                            if (agentsDetailBean.getStatus() == 0) {
                                List<AgentsDetailBean.DataBean> dataBeanList = agentsDetailBean.getData();
                                // An empty data list means no more rows. On page 1 the toast says
                                // there is no data, and on later pages it says everything has
                                // loaded.
                                if (dataBeanList.size() > 0) {
                                    for (int i = 0; i < dataBeanList.size(); i++) {
                                        String imei = dataBeanList.get(i).getImei();
                                        String activation_time = dataBeanList.get(i).getActivation_time();
                                        String activate_the_address = dataBeanList.get(i).getActivate_the_address();
                                        long create_time = dataBeanList.get(i).getCreate_time();

                                        // Rows without an id are skipped. Activation rows need a
                                        // non-empty activation_time and use it as is; renewal rows
                                        // need a non-zero create_time, formatted by
                                        // Utils.formatDate. A page whose rows are all skipped
                                        // still counts as a success, so loadPage still advances.
                                        if (!TextUtils.isEmpty(imei)) {
                                            if (type.equals("1") && !TextUtils.isEmpty(activation_time)) {
                                                detailInfoList.add(new DetailInfo(imei, activation_time, activate_the_address));
                                            } else if (type.equals("2") && create_time != 0) {
                                                detailInfoList.add(new DetailInfo(imei, Utils.formatDate(create_time), activate_the_address));
                                            }
                                        }
                                    }

                                    Message message1 = Message.obtain();
                                    message1.what = GETSUCCESS;
                                    // Sends the whole accumulated list, not only the rows from
                                    // this page.
                                    message1.obj = detailInfoList;
                                    handler.sendMessage(message1);
                                } else {
                                    Message message = Message.obtain();
                                    message.what = GETOVER;

                                    if (loadPage == 1) {
                                        message.obj = "暂无数据";
                                    } else {
                                        message.obj = "已加载所有数据";
                                    }
                                    handler.sendMessage(message);
                                }
                            } else {
                                Message message = Message.obtain();
                                message.what = GETFAILUE;
                                message.obj = agentsDetailBean.getMsg();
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
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment, and every message is handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == GETSUCCESS) {
                // obj is the same list object as detailInfoList, so the adapter is cleared and
                // refilled with every row collected so far, then loadPage moves to the next page
                // number.
                detailInfoList = (List<DetailInfo>) msg.obj;
                detailAdapter.clear();
                detailAdapter.addAll(detailInfoList);
                loadPage++;
            } else if (what == GETFAILUE) {
                String info = msg.obj.toString();
                ToastUtil.showToast("获取数据失败 : " + info);
            } else if (what == GETOVER) {
                String info = msg.obj.toString();
                ToastUtil.showToast(info);
            }

            // Whatever the message, the running gesture is finished and the direction it disabled
            // is enabled again, then LoadingDialog is asked to cancel its dialog.
            if (loadNext) {
                refreshLayout.finishLoadmore();
                refreshLayout.setEnableRefresh(true);   // 刷新完成恢复
            } else {
                refreshLayout.finishRefreshing();
                refreshLayout.setEnableLoadmore(true);  // 刷新完成恢复
            }

            LoadingDialog.make(getContext()).cancelDialog();
        }
    };

    // 设置listView不可点击
    class DetailAdapter extends ArrayAdapter<DetailInfo> {

        /**
         * The layout inflated for each new row; it also goes to ArrayAdapter, but getView inflates
         * rows itself.
         */
        private int mResourceId;

        public DetailAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }

        @Override
        public boolean isEnabled(int position) {
            // Whole rows cannot be selected or clicked; only the location view reacts to taps.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DetailInfo detailInfo = getItem(position);
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder kept in their tag, so ButterKnife binding runs
            // once for each inflated row.
            if (convertView == null) {
                // With a null parent, the layout params of the row's root view are not applied.
                convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);

                //缓存的作用是为了提高加载的速度
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {

                //缓存的作用是为了提高加载的速度
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvImei.setText(detailInfo.getImei());
            viewHolder.tvActiveTime.setText(detailInfo.getActiveTime());

            // A new listener is set on every getView call, so a recycled row opens the item it
            // shows now, not the one it showed before.
            viewHolder.tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values reach the activity through its static fields before the fragment is
                    // opened. The literal "[]" is removed from the address; a row without one
                    // passes an empty address.
                    AgentsHomeActivity.address = TextUtils.isEmpty(detailInfo.getAddress()) ? "" : detailInfo.getAddress().replace("[]", "");
                    AgentsHomeActivity.imei = detailInfo.getImei();
                    AgentsHomeActivity.time = detailInfo.getActiveTime();

                    ((AgentsHomeActivity) getActivity()).openFragment(AgentsHomeActivity.MAPFRAGMENT);
            }
            });

            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the fragment; the ViewBinding class fills and clears its
     * fields.
     */
    static class ViewHolder {
        @BindView(R.id.tvImei)
        TextView tvImei;
        @BindView(R.id.tvActiveTime)
        TextView tvActiveTime;
        @BindView(R.id.tvLocation)
        TextView tvLocation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One list row: the id, the time text shown (raw activation_time, or create_time formatted)
     * and the raw address, which may be null and is treated as empty by the location click.
     */
    class DetailInfo {
        String imei = "";
        String activeTime = "";
        String address = "";

        private DetailInfo(String imei, String activeTime, String address) {
            this.imei = imei;
            this.activeTime = activeTime;
            this.address = address;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

}
