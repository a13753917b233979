/*
 * Produces a random set of lottery numbers and shows them as title and content rows in a list.
 * Clicking the search text reads the entered value and stores it in the static localImsi. If the
 * value is non-empty, loadData draws five red numbers from 1 to 35 and two blue numbers from 1 to
 * 12, and posts them to handler after 500 ms. The handler refills the adapter and cancels the
 * loading dialog. The entered text only decides whether a draw happens and is not used in it, and
 * because localImsi is static, a recreated fragment refills the field and draws again through
 * initData.
 */
package com.syrano.lottery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.syrano.lottery.R;
import com.syrano.lottery.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 随机
 */
public class RandomFragment extends Fragment {


    @BindView(R.id.etImsi)
    EditText etImsi;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.lvCardDetail)
    ListView lvCardDetail;

    private CardDetailAdapter cardDetailAdapter;
    /**
     * Static, so it survives this fragment instance. An empty search sets it to "", which makes
     * initData skip the draw.
     */
    private static String localImsi;

    //获取数据卡信息成功
    private int GETSUCCESS = 0x1, GETFAILUE = 0x2;
    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == GETSUCCESS) {
                // obj is the list built in loadData; clear followed by addAll replaces every row.
                List<CardDetail> cardDetailList = (List<CardDetail>) msg.obj;
                cardDetailAdapter.clear();
                cardDetailAdapter.addAll(cardDetailList);
            } else if (what == GETFAILUE) {
                String info = msg.obj.toString();
                ToastUtil.showToast("获取数据卡详情失败 : " + info);
            }

            // Reached for both message kinds.
            LoadingDialog.make(getContext()).cancelDialog();
        }
    };

    /**
     * 新增实体
     */
    class CardDetail {
        String title;
        String content;

        /**
         * A null content is shown as "暂无" instead of an empty cell.
         */
        private CardDetail(String title, String content) {
            this.title = title;

            if (content == null) {
                this.content = "暂无";
            } else {
                this.content = content;
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


    /**
     * 新增viewHolder缓存类
     */
    static class ViewHolder {
        @BindView(R.id.tvItemTitle)
        TextView tvItemTitle;
        @BindView(R.id.tvItemContent)
        TextView tvItemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 新增适配器
     */
    class CardDetailAdapter extends ArrayAdapter<CardDetail> {

        private int mResourceId;

        /**
         * The resource id is both passed to ArrayAdapter and kept for the inflation in getView.
         */
        public CardDetailAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }


        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            ViewHolder viewHolder;
            CardDetail cardDetail = getItem(position);
            // Recycled rows reuse the ViewHolder stored in their tag, so the view lookups in
            // ViewHolder run once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.tvItemTitle.setText(cardDetail.getTitle());
            viewHolder.tvItemContent.setText(cardDetail.getContent());
            return convertView;
        }

        /**
         * Returning false for every position makes all rows non-clickable.
         */
        @Override
        public boolean isEnabled(int position) {
            //item不可选中
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_operation_card_detail, container, false);
        ButterKnife.bind(this, rootView);

        // Order matters: initCardDetailLv must create the adapter before initData, which may call
        // loadData and clear it.
        initEditText();

        initCardDetailLv();

        initData();


        return rootView;

    }

    @Override
    public void onDestroy() {
        // 离开时丢掉还没送到的延迟结果
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initEditText() {

        // The delete icon shows only while the field is focused and non-empty. Focus and text are
        // both watched because either one can change that condition.
        etImsi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etImsi.getText().length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.INVISIBLE);
                }
            }
        });
        etImsi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etImsi.hasFocus() && s.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    private void initData() {
        // Restores the last searched value and draws a new set of numbers, not the previous set.
        if (!TextUtils.isEmpty(localImsi)) {
            etImsi.setText(localImsi);
            loadData(localImsi);
        }
    }

    private void initCardDetailLv() {
        cardDetailAdapter = new CardDetailAdapter(getContext(), R.layout.item_simple);
        lvCardDetail.setAdapter(cardDetailAdapter);
    }

    @OnClick({R.id.ivDel, R.id.tvSearchInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDel:
                // Setting empty text triggers afterTextChanged, which hides the delete icon.
                etImsi.setText("");
                break;
            case R.id.tvSearchInfo:
                String imsi = etImsi.getText().toString();
                // Clearing focus also hides the delete icon through the focus listener.
                etImsi.clearFocus();

                // Stored before the emptiness check, so an empty search also empties localImsi.
                localImsi = imsi;

                if (TextUtils.isEmpty(imsi)) {
                    ToastUtil.showToast("请输入幸运数字");
                } else {
                    loadData(imsi);
                }

                break;

        }
    }

    private void loadData(String imsi) {
        // The dialog is shown here and cancelled in handler once the delayed message arrives.
        LoadingDialog.make(getContext()).setMessage("正在生成......").show();

        List<CardDetail> cardDetailList = new ArrayList<>();

        // Emptied right away, so old numbers disappear while the dialog shows; the new ones arrive
        // 500 ms later.
        cardDetailAdapter.clear();

        // Each number is drawn separately with getBall, and no value is excluded after it has been
        // drawn.
        cardDetailList.add(new CardDetail("红球1", "" + getBall(35)));
        cardDetailList.add(new CardDetail("红球2", "" + getBall(35)));
        cardDetailList.add(new CardDetail("红球3", "" + getBall(35)));
        cardDetailList.add(new CardDetail("红球4", "" + getBall(35)));
        cardDetailList.add(new CardDetail("红球5", "" + getBall(35)));
        cardDetailList.add(new CardDetail("蓝球1", "" + getBall(12)));
        cardDetailList.add(new CardDetail("蓝球2", "" + getBall(12)));

        Message message = Message.obtain();
        message.what = GETSUCCESS;
        message.obj = cardDetailList;
        // If the fragment is destroyed before the message arrives, onDestroy removes it.
        handler.sendMessageDelayed(message, 500);

    }

    /**
     * Returns 1 to x inclusive: for x = 35, nextInt gives 0 to 34, and adding 1 gives 1 to 35.
     */
    private int getBall(int x) {
        return new Random().nextInt(x) + 1;
    }
}
