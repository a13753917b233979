/*
 * Static helpers: a network check through the application's ConnectivityManager, date strings from
 * the current calendar with day offsets, a date-format conversion, a day count between two
 * yyyy-MM-dd dates, and a fixed table of provinces by region. Each date helper builds its own
 * SimpleDateFormat per call, so no formatter is shared between threads.
 */
package com.syrano.lottery.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrano.lottery.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Utils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * 网络是否连接
     */
    public static boolean checkNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getToday() {
        return getDay(0);
    }

    public static String getYesterday() {
        return getDay(-1);
    }

    /**
     * 包括今天在内的最近七天，最早的在前
     */
    public static ArrayList<String> getLastSeven() {
        ArrayList<String> lastSeven = new ArrayList<>();
        // Offsets -6 through 0 give seven entries, oldest first and ending with today.
        for (int i = -6; i <= 0; i++) {
            lastSeven.add(getDay(i));
        }
        return lastSeven;
    }

    private static String getDay(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls across month and year boundaries, so an offset of -1 on the
        // first of a month gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 日历选择的 yyyy-M-d 转为 yyyy-MM-dd
     */
    public static String changeFormat(String date) throws ParseException {
        // Parsing with yyyy-M-d accepts one- or two-digit month and day. Re-formatting with DAY
        // pads them, so month 3 and day 5 come out as 03 and 05. Unparseable input throws
        // ParseException.
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
    }

    /**
     * 两个日期相差的天数，结束日期在前时为负数
     */
    public static int getDateGapCount(String startDate, String endDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        // Parsing both dates in UTC makes every day exactly 24 hours, so a daylight-saving shift
        // cannot leave the gap an hour short and lose a day when truncated.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long gap = format.parse(endDate).getTime() - format.parse(startDate).getTime();
        // Both values are UTC midnights, so the gap is a whole number of days: an end three days
        // after the start gives 3, and swapping them gives -3.
        return (int) TimeUnit.MILLISECONDS.toDays(gap);
    }

    /**
     * 按地区分组的省份简称
     */
    public static LinkedHashMap<String, LinkedList<String>> getShortNameProvinceMap() {
        // LinkedHashMap keeps regions in the order they are put. A fresh map and fresh lists are
        // built on every call, so a caller can modify the result without affecting other callers.
        LinkedHashMap<String, LinkedList<String>> map = new LinkedHashMap<>();
        map.put("华北", new LinkedList<>(Arrays.asList("京", "津", "冀", "晋", "蒙")));
        map.put("东北", new LinkedList<>(Arrays.asList("辽", "吉", "黑")));
        map.put("华东", new LinkedList<>(Arrays.asList("沪", "苏", "浙", "皖", "闽", "赣", "鲁")));
        map.put("华中", new LinkedList<>(Arrays.asList("豫", "鄂", "湘")));
        map.put("华南", new LinkedList<>(Arrays.asList("粤", "桂", "琼")));
        map.put("西南", new LinkedList<>(Arrays.asList("渝", "川", "贵", "云", "藏")));
        map.put("西北", new LinkedList<>(Arrays.asList("陕", "甘", "青", "宁", "新")));
        map.put("港澳台", new LinkedList<>(Arrays.asList("港", "澳", "台")));
        return map;
    }
}
