/*
 * Lists seven lottery types, each with a randomly generated count, under province, card dealer and
 * device selections kept in static lists. Taps on the two labels open selection dialogs through
 * DialogManager. Selection events arrive through EventBus while the fragment is started, and each
 * one replaces its static list, refreshes the matching label and calls lodaData. lodaData builds
 * and sorts the rows and posts them to handler with a 500 ms delay, and handleMessage fills the
 * adapter and closes the loading dialog. onDestroy drops any post that is still pending.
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
import butterknife.OnClick;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.syrano.lottery.R;
import com.syrano.lottery.event.CardDealerSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.event.ProvinceSelectEvent;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperationCardDataFragment extends Fragment{

    /**
     * These lists are static, so selections outlive a fragment instance and every instance shares
     * them; the event handlers swap in the event's list instead of changing these in place.
     */
    private static ArrayList<String> selectDeviceList = new ArrayList<>();
    private static ArrayList<String> selectProvinceList = new ArrayList<>();
    private static ArrayList<String> selectCardDealerList = new ArrayList<>();
    private CardDataAdapter cardDataAdapter;
    /**
     * lodaData only rebuilds when the province count differs from this value. Starting at -1 makes
     * the first load of each instance produce data, whatever the static province list holds. A
     * dealer or device change alone leaves the list as it is.
     */
    private int selectProvinceListSize = -1;

    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.lvCardData)
    ListView lvCardData;
    @BindView(R.id.tvCardDealer)
    TextView tvCardDealer;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_operation_card_data,container,false);
        ButterKnife.bind(this,rootView);
        // The labels are filled from the static lists, so a recreated fragment shows earlier
        // selections before any event arrives.
        refreshProvince();
        refreshCardDealer();
        initCardDataLv();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initCardDataLv() {
        cardDataAdapter = new CardDataAdapter(getContext(),R.layout.item_simple);
        lvCardData.setAdapter(cardDataAdapter);
        // This first call always builds data because selectProvinceListSize starts at -1.
        lodaData(selectProvinceList,selectCardDealerList,selectDeviceList);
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
        // Because of this registration and the matching call in onStop, the @Subscribe methods run
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tvProvince,R.id.tvCardDealer,R.id.tvSearch})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvProvince:
                DialogManager.getInstance().showProvinceList(getActivity(),selectProvinceList);
                break;
            case R.id.tvCardDealer:
                DialogManager.getInstance().showCardDealerList(getActivity(),selectCardDealerList);
                break;
            case R.id.tvSearch:
                // Search passes the same gate in lodaData, so it rebuilds only if the province
                // count changed since the last build.
                lodaData(selectProvinceList,selectCardDealerList,selectDeviceList);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelectEvent(DeviceSelectEvent deviceSelectEvent) {
        // The device list feeds only lodaData; no label shows it.
        selectDeviceList = deviceSelectEvent.getSelectedList();
        lodaData(selectProvinceList,selectCardDealerList,selectDeviceList);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceSelectEvent(ProvinceSelectEvent provinceSelectEvent) {
        selectProvinceList = provinceSelectEvent.getSelectedList();
        refreshProvince();
        lodaData(selectProvinceList,selectCardDealerList,selectDeviceList);
    }
    private void refreshProvince() {
        String selectProvince = "";
        // Joins the names with a trailing space, so [A, B] gives "A B "; an empty list leaves "",
        // and the placeholder label is shown instead.
        for (int i = 0; i < selectProvinceList.size(); i++) {
            selectProvince = selectProvince + selectProvinceList.get(i) + " ";
        }
        if (TextUtils.isEmpty(selectProvince)) {
            tvProvince.setText("省份");
        } else {
            tvProvince.setText(selectProvince);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardDealerSelectEvent(CardDealerSelectEvent cardDealerSelectEvent) {
        selectCardDealerList = cardDealerSelectEvent.getSelectedList();
        refreshCardDealer();
        lodaData(selectProvinceList,selectCardDealerList,selectDeviceList);
    }

    private void refreshCardDealer() {
        String selectCardDealer = "";
        for (int i = 0; i < selectCardDealerList.size(); i++) {
            selectCardDealer = selectCardDealer + selectCardDealerList.get(i) + " ";
        }
        if (TextUtils.isEmpty(selectCardDealer)) {
            tvCardDealer.setText("任何卡商");
        } else {
            tvCardDealer.setText(selectCardDealer);
        }
    }

    private int GETSUCCESS = 1;
    private int GETFAILUE = 2;
    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment; handleMessage touches the adapter and views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // On success the posted list replaces the adapter contents; whatever the code, the
            // loading dialog is cancelled afterwards.
            if (what == GETSUCCESS) {
                List<CardData> phoneCardDataList = (List<CardData>) msg.obj;
                cardDataAdapter.clear();
                cardDataAdapter.addAll(phoneCardDataList);
            } else if (what == GETFAILUE) {
                String info = msg.obj.toString();
                ToastUtil.showToast("获取数据卡数据失败 : " + info);
            }
            LoadingDialog.make(getContext()).cancelDialog();
        }


    };

    private void lodaData(ArrayList<String> selectProvinceList, ArrayList<String> selectCardDealerList, ArrayList<String> selectDeviceList){
        // Only the size is compared: replacing one selected province with another keeps the count
        // at 2 and nothing reloads, while going from 0 to 2 provinces rebuilds.
        if(selectProvinceListSize != selectProvinceList.size()){
            selectProvinceListSize = selectProvinceList.size();
            LoadingDialog.make(getContext()).setMessage("正在查询......").show();
            //生成随机数据
            List<CardData> cardDataList = new ArrayList<>();
            // The adapter is emptied at once, so the list stays blank until handler adds the new
            // rows 500 ms later.
            cardDataAdapter.clear();
            cardDataList.add(new CardData(0,getRandomCounts()));
            cardDataList.add(new CardData(1,getRandomCounts()));
            cardDataList.add(new CardData(2,getRandomCounts()));
            cardDataList.add(new CardData(3,getRandomCounts()));
            cardDataList.add(new CardData(4,getRandomCounts()));
            cardDataList.add(new CardData(5,getRandomCounts()));
            cardDataList.add(new CardData(6,getRandomCounts()));
            // The rows are added with titles 0 to 6 in order, and compareTo sorts by ascending
            // title, so the order stays 0 to 6.
            Collections.sort(cardDataList);
            //模拟延迟显示数据
            Message message = Message.obtain();
            message.what = GETSUCCESS;
            message.obj = cardDataList;
            // This message is delivered after 500 ms unless onDestroy removes it first.
            handler.sendMessageDelayed(message,500);

        }
    }
    private int getRandomCounts(){
        // Three separate draws of 0–49, 0–99 and 0–149, plus 10, give a count from 10 up to 307.
        return new Random().nextInt(50) + new Random().nextInt(100) + new Random().nextInt(150) + 10;
    }



    /**
     * One list row: title is a lottery type code that getRealState turns into a name, and counts
     * is the number shown beside it.
     */
    class CardData implements Comparable<CardData>{
        int title;
        int counts;

        private CardData(int title, int counts) {
            this.title = title;
            this.counts = counts;
        }

        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        @Override
        public int compareTo(CardData cardData) {
            // For distinct titles this returns 1 when this title is larger and -1 otherwise, so 3
            // against 5 gives -1.
            return title>cardData.getTitle()? 1 : -1 ;
        }
    }

    class CardDataAdapter extends ArrayAdapter<CardData>{

        private int mResourceId;
        public CardDataAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardData cardData = getItem(position);
            View view;
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the view tag, so the two text views are
            // looked up only when a row is first inflated.
            if (convertView==null){
                view = LayoutInflater.from(getContext()).inflate(mResourceId,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvItemTitle.setText(getRealState(""+cardData.getTitle()));
            viewHolder.tvItemContent.setText(""+cardData.getCounts());
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // 条目不可点击
            return false;
        }

        /**
         * Maps the codes "0" to "6" and "1000" to display names; any other string comes back
         * unchanged, so "7" stays "7".
         */
        private String getRealState(String state){
            switch (state){
                case "0" : state = "双色球";
                    break;
                case "1" : state = "大乐透";
                    break;
                case "2" : state = "福彩3D";
                    break;
                case "3" : state = "七星彩";
                    break;
                case "4" : state = "七乐彩";
                    break;
                case "5" : state = "竞彩足球";
                    break;
                case "6" : state = "竞彩篮球";
                    break;
                case "1000" : state = "已注销";
                    break;
            }
            return state;
        }
    }

    /**
     * ButterKnife.bind in the constructor fills both annotated fields from the row view.
     */
    static class ViewHolder{
        @BindView(R.id.tvItemTitle)TextView tvItemTitle;
        @BindView(R.id.tvItemContent)TextView tvItemContent;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
