/*
 * Builds a multi-choice grid of checkboxes for picking device models, agent models, provinces or
 * card dealers, and reports the confirmed picks as an EventBus event. The constructor inflates a
 * themed layout. When the view is attached, the type picks a data source: a comma-separated static
 * string, a grouped province map, or an HTTP request whose result comes back through a Handler. A
 * builder then drains that data into rows of equal-width checkboxes inside a scroll view. Every
 * labelled checkbox is recorded in checkBoxList, and a listener keeps checkedCounts in step, which
 * the select-all toggle relies on. Confirming collects the checked labels in creation order, posts
 * the event that matches the type and dismisses the dialog.
 */
package com.syrano.lottery.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dyhdyh.widget.loading.bar.LoadingBar;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.bean.CardDealerBean;
import com.syrano.lottery.event.CardDealerSelectEvent;
import com.syrano.lottery.event.DeviceSelectEvent;
import com.syrano.lottery.event.ProvinceSelectEvent;
import com.syrano.lottery.fragment.OperationHomeFragment;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.net.HttpRequest;
import com.syrano.lottery.utils.DisplayUtil;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MultiSelectorView extends RelativeLayout {
    /**
     * Allowed values for type; any other value only shows a toast on attach and leaves the content
     * area empty.
     */
    public static final int MODEL = 1;//机型
    public static final int PROVINCE = 2;//省份
    public static final int CARDDEALER = 3;//卡商
    public static final int AGENTMODEL = 4;//代理机型
    @BindView(R.id.flContent)
    FrameLayout flContent;
    private Context context;
    private int type;
    private int screenHeight;
    /**
     * Recomputed from checkedCounts on every select-all tap, so its stored value does not carry
     * over between taps.
     */
    private boolean isSelectAll;
    /**
     * Labels chosen earlier, given by the caller and used only to pre-check boxes whose text
     * matches exactly; may be null, which every builder tests for.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Cells per row: device and card dealer grids use 4 large boxes, the province grid uses 5
     * small ones.
     */
    private int deviceListRowCounts = 4;//设备列表一行的数量
    private int provinceRowCounts = 5;//省份一行的数量
    private int cardDealerRowCounts = 4;//卡商列表一行的数量
    /**
     * Filled on attach and then emptied by initDeviceList, which polls items off the front row by
     * row.
     */
    private LinkedList<String> deviceList = new LinkedList<>();//机型集合
    /**
     * Holds unique non-empty supplier names from the reply until initCardDealer drains it the same
     * way.
     */
    private LinkedList<String> cardDealerList = new LinkedList<>();//卡商集合
    /**
     * Holds only boxes with text; invisible padding cells are left out, so its size is the number
     * of selectable items.
     */
    private ArrayList<CheckBox> checkBoxList = new ArrayList<>();//记录所有的checkbox
    /**
     * Raised and lowered by each box's change listener; CompoundButton fires only on a real state
     * change, so checking an already checked box leaves the count as it is.
     */
    private int checkedCounts;//被选中checkbox的数量
    /**
     * Message codes that the HTTP callback sends to handler.
     */
    private int GETCARDDEALERSUCCESS = 1;
    private int GETCARDDEALERFAILUE = 2;
    /**
     * Read once at construction; the value 3 switches the layout, text colors and checkbox
     * backgrounds to the blue variants.
     */
    int loginJurisdiction;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so
     * initCardDealer and the toast run there, whatever thread the HTTP callback uses. Either
     * outcome cancels the loading bar that initCardDealerData showed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GETCARDDEALERSUCCESS) {
                initCardDealer();
            } else if (msg.what == GETCARDDEALERFAILUE) {
                ToastUtil.showToast("获取卡商失败");
            }
            LoadingBar.make(flContent).cancel();
        }
    };

    public MultiSelectorView(Context context, ArrayList<String> selectList, int type) {
        super(context);
        this.context = context;
        this.type = type;
        this.selectList = selectList;
        // Only the y component is kept; every grid's scroll area takes 11/16 of this height.
        screenHeight = DisplayUtil.getScreenMetrics(context).y;
        loginJurisdiction = PrefHelper.getInstance().getLoginJurisdiction();
        if (loginJurisdiction == 3) {
            inflate(context, R.layout.view_multi_selector_blue, this);
        } else {
            inflate(context, R.layout.view_multi_selector, this);
        }
        // Binding after inflate resolves flContent and the click targets from whichever layout was
        // inflated, so both layouts must carry these ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Content is built here rather than in the constructor; each call appends a new grid to
        // flContent.
        super.onAttachedToWindow();
        if (type == MODEL) {
            if (TextUtils.isEmpty(OperationHomeFragment.operationModels)) {
                ToastUtil.showToast("获取机型失败");
            } else {
                // For example "A,B,C" yields three models in that order; the grid keeps this
                // order.
                String[] operationModel = OperationHomeFragment.operationModels.split(",");
                for (int i = 0; i < operationModel.length; i++) {
                    deviceList.add(operationModel[i]);
                }
                initDeviceList();//初始化机型列表
            }
        } else if (type == PROVINCE) {//省份
            initProvince();
        }else if(type == CARDDEALER){//卡商
            initCardDealerData();
        }else if(type == AGENTMODEL){//代理机型
            if (TextUtils.isEmpty(AgentsHomeActivity.agentModels)) {
                ToastUtil.showToast("获取代理机型失败");
            } else {
                String[] agentModel = AgentsHomeActivity.agentModels.split(",");
                for (int i = 0; i < agentModel.length; i++) {
                    deviceList.add(agentModel[i]);
                }
                initDeviceList();//初始化机型列表
            }
        } else {
            ToastUtil.showToast("请传入正确的类型");
        }
    }

    /**
     * 机型选择
     */
    private void initDeviceList() {
        // The grid consumes deviceList; after this method the list is empty and only checkBoxList
        // refers to the items.
        KLog.e("initDeviceList begin");
        if (deviceList.size() > 0) {//布局容器
            ScrollView scrollView = new ScrollView(context);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            // Row count is the ceiling of size over 4: 10 models give remainder 2 and 10/4 + 1 = 3
            // rows.
            int reminder = deviceList.size() % deviceListRowCounts;//余数
            int linearCounts = deviceList.size() / deviceListRowCounts + (reminder == 0 ? 0 : 1); //行数
            KLog.i("deviceList.size : " + deviceList.size() + " linearCounts : " + linearCounts);
            for (int i = 0; i < (linearCounts); i++) {//添加几行
                LinearLayout linearLayout = new LinearLayout(context);//水平布局（一行）
                // Row i gets id i + 2, so the BELOW rule for row i + 1, which points at i + 2,
                // places each later row under the one before it.
                linearLayout.setId(i + 2);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, DisplayUtil.dip2px(context, 20), 0, 0);
                int count = 0;//用来计算添加了几个checkbox
                // Items left when this row starts; with 10 models it reads 10, then 6, then 2, and
                // the inner loop stops after 4 polls.
                int size = deviceList.size();//本行开始时剩余的数量
                for (int j = 0; j < size; j++) {
                    linearLayout.addView(getLargeCheckBox(deviceList.poll()));
                    count++;
                    if (count == deviceListRowCounts) {//满一行则换行
                        break;
                    }
                }
                // Only the last, partial row is padded: with 2 left, 2 invisible cells keep the
                // real boxes at a quarter of the width each.
                if (size < deviceListRowCounts) {//填充剩下的空间
                    for (int j = 0; j < (deviceListRowCounts - size); j++) {
                        CheckBox checkBox = getLargeCheckBox("");
                        checkBox.setVisibility(View.INVISIBLE);
                        linearLayout.addView(checkBox);
                    }
                }
                layoutParams1.addRule(RelativeLayout.BELOW, i + 1);
                relativeLayout.addView(linearLayout, layoutParams1);
            }
            scrollView.addView(relativeLayout);
            // Integer division comes first: a screen 1920 high gives 120 * 11 = 1320 pixels of
            // scroll area.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (screenHeight / 16) * 11);
            flContent.addView(scrollView, layoutParams);
        }
        //存在已选中的项，且当前checkbox数量不小于已经被选中的数量
        if (selectList != null && selectList.size() > 0 && checkBoxList.size() >= selectList.size()) {
            for (int i = 0; i < selectList.size(); i++) {
                for (int j = 0; j < checkBoxList.size(); j++) {
                    if (checkBoxList.get(j).getText().toString().equals(selectList.get(i))) {
                        checkBoxList.get(j).setChecked(true);
                        break;
                    }
                }
            }
        }else{//否则默认全选
            for (int j = 0; j < checkBoxList.size(); j++) {
                checkBoxList.get(j).setChecked(true);
            }
        }
        KLog.e("initDeviceList end");
    }

    /**
     * 省份选择
     */
    private void initProvince() {
        KLog.e("initProvince begin");
        // Each key is a group label shown as a heading, and its value lists the province names
        // under it, in the map's insertion order.
        LinkedHashMap<String, LinkedList<String>> shortNameProvinceMap = Utils.getShortNameProvinceMap();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayoutParent = new LinearLayout(context);
        linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
        int j = 0;
        for (Map.Entry<String, LinkedList<String>> entry : shortNameProvinceMap.entrySet()) {
            String key = entry.getKey();
            LinkedList<String> provinceList = entry.getValue();
            KLog.e(key + provinceList);
            TextView textView = new TextView(context);//标签
            textView.setText(key);
            // The heading color follows the same blue switch as the checkboxes.
            textView.setTextColor(loginJurisdiction == 3 ? getResources().getColor(R.color.text_bg_blue) : getResources().getColor(R.color.text_bg));
            int topMargin = 0;
            // Only headings after the first get an 8dp top gap.
            if (j > 0) {
                topMargin = DisplayUtil.dip2px(context, 8);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dip2px(context, 5), topMargin, 0, 0);
            linearLayoutParent.addView(textView, layoutParams);
            // Five cells per row: 7 provinces give remainder 2 and 2 rows, and the second row
            // holds 2 real boxes plus 3 invisible ones.
            int reminder = provinceList.size() % provinceRowCounts;//余数
            int linearCounts = provinceList.size() / provinceRowCounts + (reminder == 0 ? 0 : 1); //行数
            KLog.i("provinceSize : " + provinceList.size() + " linearCounts : " + linearCounts);
            for (int i = 0; i < (linearCounts); i++) {//添加几行
                LinearLayout linearLayout = new LinearLayout(context);//水平布局（一行）
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DisplayUtil.dip2px(context, 5), 0, 0);
                int count = 0;//用来计算添加了几个checkbox
                int size = provinceList.size();//本行开始时剩余的数量
                for (int m = 0; m < size; m++) {
                    // poll drains each province list as its rows are built.
                    linearLayout.addView(getSmallCheckBox(provinceList.poll()));
                    count++;
                    if (count == provinceRowCounts) {//满一行则换行
                        break;
                    }
                }
                if (size < provinceRowCounts) {//填充剩下的空间
                    for (int m = 0; m < (provinceRowCounts - size); m++) {
                        CheckBox checkBox = getSmallCheckBox("");
                        checkBox.setVisibility(INVISIBLE);
                        linearLayout.addView(checkBox);
                    }
                }
                linearLayoutParent.addView(linearLayout, params);
            }
            j++;//非首个标签才加上边距
        }
        scrollView.addView(linearLayoutParent);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (screenHeight / 16) * 11);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10), 0);
        flContent.addView(scrollView, layoutParams);
        // Unlike the device grid, there is no select-all default: with no earlier labels every
        // province starts unchecked.
        if (selectList != null && selectList.size() > 0) {//存在已选中的项
            //当前存在的checkbox数量要不小于已经被选中的数量
            if (checkBoxList.size() >= selectList.size()) {
                for (int i = 0; i < selectList.size(); i++) {
                    for (int m = 0; m < checkBoxList.size(); m++) {
                        if (checkBoxList.get(m).getText().toString().equals(selectList.get(i))) {
                            checkBoxList.get(m).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        KLog.e("initProvince end");
    }
    /**
     * * 获取卡商列表
     */
    private void initCardDealerData() {
        // The loading bar covers flContent until handler receives one of the two messages.
        LoadingBar.make(flContent).show();
        HttpRequest.getInstance().getCardDealer(new HttpRequest.HttpCallBack() {
            @Override
            public void onResponse(String response) {
                KLog.i("initCardDealerData : " + response);
                // An empty response body sends neither message.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    // A status of 0 counts as success; any other status is reported through the
                    // failure message.
                    CardDealerBean cardDealerBean = gson.fromJson(response, CardDealerBean.class);
                    if (cardDealerBean.getStatus() == 0) {
                        CardDealerBean.DataBean data = cardDealerBean.getData();
                        List<String> suppliers = data.getSuppliers();
                        // A status-0 reply with no suppliers still sends the success message, so
                        // the loading bar ends on an empty grid.
                        if (suppliers.size() > 0) {//获取卡商数据成功
                            for (int i = 0; i < suppliers.size(); i++) {
                                String supplier = suppliers.get(i);
                                if(!TextUtils.isEmpty(supplier)){
                                    // contains keeps each supplier name once, in the order of the
                                    // reply; for example A, B, A gives A, B.
                                    if(!cardDealerList.contains(supplier)) {
                                        cardDealerList.add(supplier);
                                    }
                                }
                            }
                        }
                        handler.sendEmptyMessage(GETCARDDEALERSUCCESS);
                    }else{
                        handler.sendEmptyMessage(GETCARDDEALERFAILUE);
                    }
                }
            }

            @Override
            public void onFailue(String error) {
                KLog.e("initCardDealerData : " + error);
                // Network errors take the same failure path as a non-zero status: a toast, and the
                // loading bar is cancelled.
                handler.sendEmptyMessage(GETCARDDEALERFAILUE);
            }
        });
    }
    /**
     * 卡商选择
     */
    private void initCardDealer() {
        KLog.e("initCardDealer begin");
        // Same row layout as initDeviceList, four large boxes per row, and it drains
        // cardDealerList.
        if (cardDealerList.size() > 0) {//布局容器
            ScrollView scrollView = new ScrollView(context);
            RelativeLayout relativeLayout = new RelativeLayout(context);
            int reminder = cardDealerList.size() % cardDealerRowCounts;//余数
            int linearCounts = cardDealerList.size() / cardDealerRowCounts + (reminder == 0 ? 0 : 1); //行数
            KLog.i("deviceList.size : " + cardDealerList.size() + " linearCounts : " + linearCounts);
            for (int i = 0; i < (linearCounts); i++) {//添加几行
                LinearLayout linearLayout = new LinearLayout(context);//水平布局（一行）
                linearLayout.setId(i + 2);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, DisplayUtil.dip2px(context, 20), 0, 0);
                int count = 0;//用来计算添加了几个checkbox
                int size = cardDealerList.size();//本行开始时剩余的数量
                for (int j = 0; j < size; j++) {
                    linearLayout.addView(getLargeCheckBox(cardDealerList.poll()));
                    count++;
                    if (count == cardDealerRowCounts) {//满一行则换行
                        break;
                    }
                }
                if (size < cardDealerRowCounts) {//填充剩下的空间
                    for (int j = 0; j < (cardDealerRowCounts - size); j++) {
                        CheckBox checkBox = getLargeCheckBox("");
                        checkBox.setVisibility(View.INVISIBLE);
                        linearLayout.addView(checkBox);
                    }
                }
                layoutParams1.addRule(RelativeLayout.BELOW, i + 1);
                relativeLayout.addView(linearLayout, layoutParams1);
            }
            scrollView.addView(relativeLayout);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (screenHeight / 16) * 11);
            flContent.addView(scrollView, layoutParams);
        }
        // No select-all default here: with no earlier labels every card dealer starts unchecked.
        if (selectList != null && selectList.size() > 0) {//存在已选中的项，之前就已经选中的项
            //当前存在的checkbox数量要不小于已经被选中的数量
            if (checkBoxList.size() >= selectList.size()) {
                for (int i = 0; i < selectList.size(); i++) {
                    for (int j = 0; j < checkBoxList.size(); j++) {
                        if (checkBoxList.get(j).getText().toString().equals(selectList.get(i))) {
                            checkBoxList.get(j).setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
        KLog.e("initCardDealer end");
    }

    private CheckBox getSmallCheckBox(String text) {
        // Small cells for the five-per-row province grid: 8dp vertical padding and 5dp side
        // margins.
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(text);
        checkBox.setBackground(getResources().getDrawable(loginJurisdiction == 3 ? R.drawable.checkbox_bg_blue : R.drawable.checkbox_bg));//设置背景
        // A transparent button drawable hides the tick mark, so the checked state shows only
        // through the background and text color state lists.
        checkBox.setButtonDrawable(getResources().getDrawable(R.color.colorTrans));//去除默认的CheckBox图片
        checkBox.setTextColor(getResources().getColorStateList(loginJurisdiction == 3 ? R.color.text_bg_blue : R.color.text_bg));//字体颜色
        checkBox.setTextSize(12);//字体大小
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setPadding(0, DisplayUtil.dip2px(context, 8), 0, DisplayUtil.dip2px(context, 8));
        // Width 0 with weight 1 splits the row evenly among all its cells, placeholders included.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMarginStart(DisplayUtil.dip2px(context, 5));
        layoutParams.setMarginEnd(DisplayUtil.dip2px(context, 5));
        checkBox.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(text)) {//占位用的空CheckBox不计入
            checkBoxList.add(checkBox);
            // The listener is attached while the box is still unchecked, so every later setChecked
            // call, including pre-selection, is counted in checkedCounts.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedCounts++;
                    } else {
                        checkedCounts--;
                    }
                }
            });
        }
        return checkBox;
    }

    private CheckBox getLargeCheckBox(String text) {
        // Large cells differ from the small ones only by 10dp vertical padding and 10dp side
        // margins.
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(text);
        checkBox.setBackground(getResources().getDrawable(loginJurisdiction == 3 ? R.drawable.checkbox_bg_blue : R.drawable.checkbox_bg));//设置背景
        checkBox.setButtonDrawable(getResources().getDrawable(R.color.colorTrans));//去除默认的CheckBox图片
        checkBox.setTextColor(getResources().getColorStateList(loginJurisdiction == 3 ? R.color.text_bg_blue : R.color.text_bg));//字体颜色
        checkBox.setTextSize(12);//字体大小
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setPadding(0, DisplayUtil.dip2px(context, 10), 0, DisplayUtil.dip2px(context, 10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMarginStart(DisplayUtil.dip2px(context, 10));
        layoutParams.setMarginEnd(DisplayUtil.dip2px(context, 10));
        checkBox.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(text)) {//占位用的空CheckBox不计入
            checkBoxList.add(checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedCounts++;
                    } else {
                        checkedCounts--;
                    }
                }
            });
        }
        return checkBox;
    }

    /**
     * 获取选中的项
     */
    private ArrayList<String> getSelectList() {
        // Builds a new list on every call, in checkBoxList order, which is the grid's order row by
        // row.
        ArrayList<String> selectList = new ArrayList<>();
        if (checkBoxList.size() > 0) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                CheckBox checkBox = checkBoxList.get(i);
                if (checkBox.isChecked()) {
                    String text = checkBox.getText().toString();
                    // Since checkBoxList holds only labelled boxes, this check mainly guards
                    // against blank labels.
                    if (!TextUtils.isEmpty(text)) {
                        selectList.add(text);
                    }
                }
            }
        }
        return selectList;
    }

    @OnClick({R.id.tvSelectAll, R.id.bt_confirm, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                if (checkBoxList.size() > 0) {
                    // All boxes count as selected only when checkedCounts equals the number of
                    // boxes: with 6 boxes and 4 checked the tap checks all 6, and a second tap
                    // unchecks them all.
                    isSelectAll = checkedCounts == checkBoxList.size();
                    if (isSelectAll) {//都是选中状态，则反选
                        for (int i = 0; i < checkBoxList.size(); i++) {
                            checkBoxList.get(i).setChecked(false);
                        }
                        isSelectAll = false;
                    } else {
                        for (int i = 0; i < checkBoxList.size(); i++) {
                            checkBoxList.get(i).setChecked(true);
                        }
                        isSelectAll = true;
                    }
                }
                break;
            case R.id.bt_confirm:
                ArrayList<String> selectList = getSelectList();
                KLog.e(selectList);
                // Both model types post the same event and refuse to confirm with nothing
                // selected, which keeps the dialog open.
                if (type == MODEL || type == AGENTMODEL) {
                        if (selectList.size() == 0) {
                            ToastUtil.showToast("请选择机型");
                            return;
                        }
                        DeviceSelectEvent deviceSelectEvent = new DeviceSelectEvent();
                        deviceSelectEvent.setSelectedList(selectList);
                        EventBus.getDefault().post(deviceSelectEvent);

                } else if (type == PROVINCE) {
                    // Provinces may be confirmed with an empty selection; the empty list is posted
                    // as it is.
                    ProvinceSelectEvent provinceSelectEvent = new ProvinceSelectEvent();
                    provinceSelectEvent.setSelectedList(selectList);
                    EventBus.getDefault().post(provinceSelectEvent);

                }else if(type == CARDDEALER){
                    CardDealerSelectEvent cardDealerSelectEvent = new CardDealerSelectEvent();
                    cardDealerSelectEvent.setSelectedList(selectList);
                    EventBus.getDefault().post(cardDealerSelectEvent);
                }
                // The dialog closes only after the event is posted; an invalid type posts nothing
                // but still closes it.
                DialogManager.getInstance().dismiss();
                break;
            case R.id.ivClose://关闭
                // Closing discards the current checks without posting any event.
                DialogManager.getInstance().dismiss();
                break;
        }
    }

}
