/*
 * Alternate date picker colours used when the login permission is 3. Only the title background and
 * today colour differ from DPCustomTheme.
 */
package com.syrano.lottery.view;

import android.graphics.Color;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

public class DPCustomTheme_Blue extends DPTheme {
    @Override
    public int colorBG() {
        return Color.WHITE;
    }

    @Override
    public int colorBGCircle() {
        return 0x44000000;
    }

    @Override
    public int colorTitleBG() {
        // Fully opaque 0x2485FC; colorToday uses the same RGB with alpha 0x88.
        return 0XFF2485FC;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    @Override
    public int colorToday() {
        return 0x882485FC;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }
}
