/*
 * Pins the date helpers: changeFormat pads month and day, and getDateGapCount counts days from the
 * first date to the second, negative when the second is earlier.
 */
package com.syrano.lottery;

import com.syrano.lottery.utils.Utils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The date rules that the picker and the chart rest on.
 */
public class UtilsTest {

    @Test
    public void dateRules() throws Exception {
        assertEquals("2017-06-05", Utils.changeFormat("2017-6-5"));
        assertEquals(31, Utils.getDateGapCount("2017-03-01", "2017-04-01"));
        assertEquals(-1, Utils.getDateGapCount("2017-01-01", "2016-12-31"));
        assertEquals(0, Utils.getDateGapCount("2017-06-05", "2017-06-05"));
        List<String> days = Utils.getLastSeven();
        assertEquals(7, days.size());
        assertEquals(Utils.getToday(), days.get(6));
        assertEquals(Utils.getYesterday(), days.get(5));
        // Seven days ending today with six days between first and last means getLastSeven lists
        // consecutive days, oldest first.
        assertEquals(6, Utils.getDateGapCount(days.get(0), days.get(6)));
    }
}
