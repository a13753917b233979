// Stand-in for the aigestudio DatePicker (not served by any registry here): a month view in the
// colours of the theme given to DPTManager, with buttons to the previous and next month; in SINGLE
// mode a tap on a day reports it as "yyyy-M-d".
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

/**
 * Unlike the aigestudio library, whose month view draws its days on a canvas and changes month by
 * swiping, this stub builds the day cells and the "<" and ">" arrows as TextView children, so
 * tests can find and tap them by their text.
 */
public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView title;
    private final LinearLayout days;
    private int year;
    private int month;
    private DPMode mode = DPMode.NONE;
    private OnDatePickedListener listener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        DPTheme theme = DPTManager.getInstance().getTheme();
        setBackgroundColor(theme.colorBG());
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(theme.colorTitleBG());
        TextView previous = cell("<", theme.colorTitle());
        title = cell("", theme.colorTitle());
        TextView next = cell(">", theme.colorTitle());
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(year, month - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(year, month + 1);
            }
        });
        bar.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        bar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar);
        LinearLayout week = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            week.addView(cell(WEEK[i], i == 0 || i == 6 ? theme.colorWeekend() : theme.colorG()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    public void setFestivalDisplay(boolean display) {
        // the stand-in shows no festivals
    }

    public void setHolidayDisplay(boolean display) {
        // the stand-in shows no holidays
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given month, 1 to 12; other values roll into the year before or after.
     */
    public void setDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        title.setText(this.year + "-" + this.month);

        DPTheme theme = DPTManager.getInstance().getTheme();
        Calendar today = Calendar.getInstance();
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                days.addView(row);
            }
            final int day = i - offset + 1;
            TextView cell = cell(day >= 1 && day <= length ? String.valueOf(day) : "", i % 7 == 0 || i % 7 == 6 ? theme.colorWeekend() : theme.colorG());
            if (day >= 1 && day <= length) {
                if (this.year == today.get(Calendar.YEAR) && this.month == today.get(Calendar.MONTH) + 1 && day == today.get(Calendar.DAY_OF_MONTH)) {
                    cell.setBackgroundColor(theme.colorToday());
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mode == DPMode.SINGLE && listener != null) {
                            listener.onDatePicked(year + "-" + month + "-" + day);
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
