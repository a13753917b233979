/*
 * Carries a list of selected province entries. The setter keeps the caller's list reference rather
 * than a copy, so the sender and the receiver share one list.
 */
package com.syrano.lottery.event;

import java.util.ArrayList;

public class ProvinceSelectEvent {

    private ArrayList<String> selectedList;

    public ArrayList<String> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(ArrayList<String> selectedList) {
        this.selectedList = selectedList;
    }
}
