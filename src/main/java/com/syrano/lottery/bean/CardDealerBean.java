/*
 * Holds a response with a status code and a data object listing supplier names as plain strings.
 * Unlike the other response types here, it carries no message.
 */
package com.syrano.lottery.bean;

import java.util.List;

public class CardDealerBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> suppliers;

        public List<String> getSuppliers() {
            return suppliers;
        }
    }
}
