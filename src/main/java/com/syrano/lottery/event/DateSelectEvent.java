/*
 * Carries a chosen date range as two strings. Nothing here checks their format, or that the start
 * comes before the end, or that either is non-null.
 */
package com.syrano.lottery.event;

public class DateSelectEvent {

    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
