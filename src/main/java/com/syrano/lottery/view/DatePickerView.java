/*
 * Lets the user pick a start and end date inside the DialogManager dialog and publishes the range
 * over EventBus. The constructor picks a theme and layout from the stored login permission and
 * binds the views. The picker is configured when the view is attached to its window. The first
 * tapped date becomes the start; every later tap sets the end if it is not before the start.
 * Confirm posts a DateSelectEvent and closes the dialog, reset shows a fresh picker in the same
 * dialog, and close simply dismisses.
 */
package com.syrano.lottery.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.socks.library.KLog;
import com.syrano.lottery.R;
import com.syrano.lottery.event.DateSelectEvent;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.utils.PrefHelper;
import com.syrano.lottery.utils.ToastUtil;
import com.syrano.lottery.utils.Utils;

import java.text.ParseException;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DatePickerView extends RelativeLayout {

    private Context context;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    /**
     * Starts true and is only set to false, so after the first tap every tap edits the end date
     * until reset builds a new view.
     */
    private boolean isStartDateSelect = true;
    private String startDate;
    private String endDate;

    public DatePickerView(Context context) {
        super(context);
        this.context = context;
        // Permission 3 gets the blue theme and layout; any other value, including -1 when none is
        // stored, gets the default pair.
        if (PrefHelper.getInstance().getLoginJurisdiction() == 3) {
            DPTManager.getInstance().initCalendar(new DPCustomTheme_Blue());
            inflate(context, R.layout.view_date_picker_blue, this);
        } else {
            DPTManager.getInstance().initCalendar(new DPCustomTheme());
            inflate(context, R.layout.view_date_picker, this);
        }
        // Binding must follow inflation, because the bound views only exist once the layout has
        // been inflated into this view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        datePicker.setFestivalDisplay(false);
        datePicker.setHolidayDisplay(false);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the current month index 2 is passed as 3.
        datePicker.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        datePicker.setMode(DPMode.SINGLE);
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // If reformatting fails, the picker's original string is kept and used below.
                try {
                    date = Utils.changeFormat(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                KLog.e("OnDatePicked : " + date);
                if (isStartDateSelect) {
                    tvStartDate.setText(date);
                    startDate = date;
                    isStartDateSelect = false;
                } else {
                    try {
                        // A gap of 0 (the same day) is accepted; a negative gap shows a toast and
                        // leaves any earlier end date unchanged. A ParseException also leaves the
                        // end date unchanged, with no message.
                        int gap = Utils.getDateGapCount(startDate, date);
                        if (gap >= 0) {
                            tvEndDate.setText(date);
                            endDate = date;
                        } else {
                            ToastUtil.showToast("结束日期不能小于起始日期");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivClose, R.id.tvReset, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                DialogManager.getInstance().dismiss();
                break;
            case R.id.tvReset:
                // The dialog is still open, so init reuses it and only its content is replaced by
                // a new picker, which clears both dates and the start/end toggle.
                DialogManager.getInstance().showDatePicker(context);
                break;
            case R.id.bt_confirm:
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtil.showToast("请选择开始日期");
                } else {
                    // With only a start date chosen, the event describes a single-day range.
                    if (TextUtils.isEmpty(endDate)) {//endDate为空时使用startDate
                        endDate = startDate;
                    }
                    DateSelectEvent event = new DateSelectEvent();
                    event.setStartDate(startDate);
                    event.setEndDate(endDate);
                    EventBus.getDefault().post(event);
                    // Dismissing afterwards also triggers DialogManager's dismiss listener, which
                    // clears its dialog so the next show builds a new one.
                    DialogManager.getInstance().dismiss();
                }
                break;
        }
    }
}
