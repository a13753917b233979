/*
 * Builds a lottery number picker on top of the activity content: 33 orange and 16 blue check boxes
 * laid out seven per row, plus a confirm button that clears every checked box and then checks six
 * different orange boxes and one blue box at random. initCheckBox creates the grid and fills
 * checkBoxListOrange and checkBoxListBlue with the numbered boxes. Each of those boxes gets a
 * listener that keeps checkedCountsOrange or checkedCountsBlue in step with its state. The confirm
 * handler reads those counts and lists, so it needs initCheckBox to have run first. onCreateView
 * and onHiddenChanged both rebuild the grid and set the handler, and the static ballGrid lets each
 * rebuild detach the previous grid first.
 */
package com.syrano.lottery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syrano.lottery.R;
import com.syrano.lottery.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * 操作卡详细界面
 */
public class OperationCardDetailFragment extends Fragment {
    /**
     * Static, so it outlives a single fragment instance; initCheckBox uses it to find and detach
     * the grid it added last time before adding a fresh one.
     */
    public static LinearLayout ballGrid;
    /**
     * Holds only the numbered boxes in number order: index 0 is "1" and index 32 is "33".
     * Invisible placeholder boxes are never added to either list.
     */
    private ArrayList<CheckBox> checkBoxListOrange = new ArrayList<>();
    private ArrayList<CheckBox> checkBoxListBlue = new ArrayList<>();
    /**
     * Number of currently checked boxes per colour, kept by the listeners set in getOrangeCheckBox
     * and getBlueCheckBox; the confirm handler uses them only to skip the clearing loop when
     * nothing is checked.
     */
    private int checkedCountsOrange;
    private int checkedCountsBlue;
    /**
     * Kept so onHiddenChanged can find bt_confirm again after onCreateView has returned.
     */
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before the button can be clicked, because the handler indexes into the lists
        // this call fills.
        initCheckBox();

        rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空被随机前选中的框框；
                if (checkedCountsOrange > 0) {
                    // Unchecking a checked box fires its listener, which decrements the counter,
                    // so after this loop both counters are back to zero; boxes already unchecked
                    // fire nothing.
                    for (int i = 0; i < checkBoxListOrange.size(); i++) {
                        checkBoxListOrange.get(i).setChecked(false);
                    }
                }
                if (checkedCountsBlue > 0) {
                    for (int i = 0; i < checkBoxListBlue.size(); i++) {
                        checkBoxListBlue.get(i).setChecked(false);
                    }
                }
                //开始帮用户选中框框

                //随机生成6个红框
                for (int i = 0, j = 6; i < j; i++) {
                    // j starts at 6 and grows by one on each collision, so the loop ends only
                    // after six distinct boxes are checked. For example, draws 4, 17, 4, 9, 30, 2,
                    // 25 take seven passes and check 4, 17, 9, 30, 2 and 25. nextInt(33) covers
                    // every list index.
                    int num = new Random().nextInt(33);//随机生成一个下标(0~32)
                    if (!checkBoxListOrange.get(num).isChecked()) {
                        checkBoxListOrange.get(num).setChecked(true);
                    } else {
                        //发现选中了被选中的框框，只能再随机一次啦
                        j++;
                    }

                }
                //随机生成1个蓝框
                int num = new Random().nextInt(16);//随机生成一个下标(0~15)
                // The clearing step above leaves no blue box checked, so this one is the only
                // checked blue box.
                checkBoxListBlue.get(num).setChecked(true);

            }
        });

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the grid is rebuilt through initCheckBox, which
        // detaches the old one, and the confirm handler is set again with the clear-then-draw
        // logic used in onCreateView.
        if (!hidden) {
            initCheckBox();

            rootView.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空被随机前选中的框框；
                    if (checkedCountsOrange > 0) {
                        for (int i = 0; i < checkBoxListOrange.size(); i++) {
                            checkBoxListOrange.get(i).setChecked(false);
                        }
                    }
                    if (checkedCountsBlue > 0) {
                        for (int i = 0; i < checkBoxListBlue.size(); i++) {
                            checkBoxListBlue.get(i).setChecked(false);
                        }
                    }
                    //开始帮用户选中框框

                    //随机生成6个红框
                    for (int i = 0, j = 6; i < j; i++) {
                        int num = new Random().nextInt(33);//随机生成一个下标(0~32)
                        if (!checkBoxListOrange.get(num).isChecked()) {
                            checkBoxListOrange.get(num).setChecked(true);
                        } else {
                            //发现选中了被选中的框框，只能再随机一次啦
                            j++;
                        }

                    }
                    //随机生成1个蓝框
                    int num = new Random().nextInt(16);//随机生成一个下标(0~15)
                    checkBoxListBlue.get(num).setChecked(true);

                }
            });
        }
    }

    /**
     * Builds the orange and blue grids, 7 cells per row, and adds them on top of the activity
     * content in place of the previous grid. The lists are cleared first so they reference only
     * the new boxes.
     */
    private void initCheckBox() {
        // 先移除上一次加在页面上的网格，免得新旧网格叠在一起
        if (ballGrid != null && ballGrid.getParent() != null) {
            ((ViewGroup) ballGrid.getParent()).removeView(ballGrid);
        }
        //清空数据
        checkBoxListOrange.clear();
        checkBoxListBlue.clear();

        ballGrid = new LinearLayout(getActivity());
        ballGrid.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rl = new RelativeLayout(getActivity());
        //红色
        //初始化
        LinkedList<String> redBoxList = new LinkedList<>();
        //添加红球号码到集合中
        for (int i = 0; i < 33; i++) {
            // Labels run from "1" to "33". The list is consumed from the front with poll(), so the
            // boxes appear in ascending order.
            redBoxList.add(i, i + 1 + "");
        }
        //一行7个
        //计算有多少行
        int linearCounts = redBoxList.size() % 7 == 0 ? redBoxList.size() / 7 : (redBoxList.size() / 7 + 1);
        // Ceiling division: 33 balls give 33 / 7 = 4 with remainder 5, so 5 rows.
        for (int i = 0; i < linearCounts; i++) {
            //定义一个LinearLayout
            LinearLayout linearLayout = new LinearLayout(getActivity());
            // Rows get ids 2, 3, ... and each is placed BELOW id i + 1, the row before it. The
            // rule is resolved among this RelativeLayout's children, so the blue block can reuse
            // the same ids.
            linearLayout.setId(i + 2);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DisplayUtil.dip2px(getActivity(), 20), 0, 0);
            //定义计数器，每7个view就换行
            int checkBoxCounts = 0;
            //LinearLayout添加view
            int ballsLeft = redBoxList.size();
            // ballsLeft is read before polling, so the loop stops after 7 boxes or when the list
            // runs out. Rows 1 to 4 take 7 balls each and row 5 takes the last 5.
            for (int j = 0; j < ballsLeft; j++) {
                linearLayout.addView(getOrangeCheckBox(redBoxList.poll()));
                //如果计数器到了7，就不再添加了
                ++checkBoxCounts;
                if (checkBoxCounts == 7) {
                    break;
                }
            }
            //如果ballsLeft<7，添加 7 - ballsLeft 个view
            if (ballsLeft < 7) {
                // Pads a short row to 7 cells so the weighted widths match the full rows; the last
                // orange row gets 7 - 5 = 2 invisible boxes. Their empty text keeps them out of
                // the list and without a listener.
                for (int j = 0; j < 7 - ballsLeft; j++) {
                    //占位置不显示出来
                    CheckBox checkBox = getOrangeCheckBox("");
                    checkBox.setVisibility(View.INVISIBLE);
                    linearLayout.addView(checkBox);
                }
            }
            //将这个添加LinearLayout(一行(层)view)添加至相对布局
            layoutParams.addRule(RelativeLayout.BELOW, i + 1);
            rl.addView(linearLayout, layoutParams);
        }
        ballGrid.addView(rl);


        RelativeLayout rl2 = new RelativeLayout(getActivity());
        //蓝色
        //初始化
        LinkedList<String> blueBoxList = new LinkedList<>();
        //添加蓝球号码到集合中
        for (int i = 0; i < 16; i++) {
            blueBoxList.add(i, i + 1 + "");
        }
        //一行7个
        //计算有多少行
        int linearCountsBlue = blueBoxList.size() % 7 == 0 ? blueBoxList.size() / 7 : (blueBoxList.size() / 7 + 1);
        // 16 balls give 16 / 7 = 2 with remainder 2, so 3 rows: 7, 7, then 2 numbered boxes and 5
        // placeholders.
        for (int i = 0; i < linearCountsBlue; i++) {
            //定义一个LinearLayout
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setId(i + 2);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DisplayUtil.dip2px(getActivity(), 20), 0, 0);
            //定义计数器，每7个view就换行
            int checkBoxCounts = 0;
            //LinearLayout添加view
            int ballsLeft = blueBoxList.size();
            for (int j = 0; j < ballsLeft; j++) {
                linearLayout.addView(getBlueCheckBox(blueBoxList.poll()));
                //如果计数器到了7，就不再添加了
                ++checkBoxCounts;
                if (checkBoxCounts == 7) {
                    break;
                }
            }
            //如果ballsLeft<7，添加 7 - ballsLeft 个view
            if (ballsLeft < 7) {
                for (int j = 0; j < 7 - ballsLeft; j++) {
                    //占位置不显示出来
                    CheckBox checkBox = getBlueCheckBox("");
                    checkBox.setVisibility(View.INVISIBLE);
                    linearLayout.addView(checkBox);
                }
            }
            //将这个添加LinearLayout(一行(层)view)添加至相对布局
            layoutParams.addRule(RelativeLayout.BELOW, i + 1);
            rl2.addView(linearLayout, layoutParams);
        }
        ballGrid.addView(rl2);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The 100 top margin is in raw pixels and is not converted through DisplayUtil.
        layoutParams.setMargins(0, 100, 0, 0);
        // The grid goes into the activity's content area, not into this fragment's rootView, and
        // is detached only by the next initCheckBox call.
        getActivity().addContentView(ballGrid, layoutParams);
    }

    /**
     * 新增view
     *
     * @param ball
     * @return view
     */
    private CheckBox getBlueCheckBox(final String ball) {

        CheckBox checkBox = new CheckBox(getActivity());
        checkBox.setText(ball);
        checkBox.setBackground(getResources().getDrawable(R.drawable.checkbox_bg_blue1));
        // The transparent button drawable hides the standard check mark, and the text colour comes
        // from a colour state list.
        checkBox.setButtonDrawable(getResources().getDrawable(R.color.colorTrans));
        checkBox.setTextColor(getResources().getColorStateList(R.color.text_bg_blue));
        checkBox.setTextSize(12);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setPadding(
                DisplayUtil.dip2px(getActivity(), 10),
                DisplayUtil.dip2px(getActivity(), 12),
                DisplayUtil.dip2px(getActivity(), 10),
                DisplayUtil.dip2px(getActivity(), 12));
        // Width 0 with weight 1 splits each row equally among its 7 cells.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params1.setMarginStart(DisplayUtil.dip2px(getActivity(), 5));
        params1.setMarginEnd(DisplayUtil.dip2px(getActivity(), 5));

        checkBox.setLayoutParams(params1);
        // Only numbered boxes join checkBoxListBlue and get the counting listener; placeholders
        // created with "" are skipped.
        if (!TextUtils.isEmpty(ball)) {
            checkBoxListBlue.add(checkBox);
            //监听选中
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedCountsBlue++;
                    } else {
                        checkedCountsBlue--;
                    }
                }
            });
        }

        return checkBox;
    }

    /**
     * Built the same way as getBlueCheckBox but with orange drawables, registering numbered boxes
     * in checkBoxListOrange and counting them in checkedCountsOrange.
     */
    private CheckBox getOrangeCheckBox(final String ball) {

        CheckBox checkBox = new CheckBox(getActivity());
        checkBox.setText(ball);
        checkBox.setBackground(getResources().getDrawable(R.drawable.checkbox_bg1));
        checkBox.setButtonDrawable(getResources().getDrawable(R.color.colorTrans));
        checkBox.setTextColor(getResources().getColorStateList(R.color.text_bg));
        checkBox.setTextSize(12);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setPadding(
                DisplayUtil.dip2px(getActivity(), 10),
                DisplayUtil.dip2px(getActivity(), 12),
                DisplayUtil.dip2px(getActivity(), 10),
                DisplayUtil.dip2px(getActivity(), 12));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params1.setMarginStart(DisplayUtil.dip2px(getActivity(), 5));
        params1.setMarginEnd(DisplayUtil.dip2px(getActivity(), 5));
        checkBox.setLayoutParams(params1);

        if (!TextUtils.isEmpty(ball)) {
            checkBoxListOrange.add(checkBox);

            //监听选中
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedCountsOrange++;
                    } else {
                        checkedCountsOrange--;
                    }
                }
            });
        }

        return checkBox;
    }


}
