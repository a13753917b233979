/*
 * Holds a response with a status and message. Its data is a list of device records, each with an
 * imei, an activation time and an address as strings, plus a numeric create_time.
 */
package com.syrano.lottery.bean;

import java.util.List;

public class AgentsDetailBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imei;
        private String activation_time;
        private String activate_the_address;
        /**
         * 续费时间(毫秒)
         */
        private long create_time;

        public String getImei() {
            return imei;
        }

        public String getActivation_time() {
            return activation_time;
        }

        public String getActivate_the_address() {
            return activate_the_address;
        }

        /**
         * Returns raw milliseconds; Utils.formatDate can turn such a value into a yyyy-MM-dd
         * HH:mm:ss string.
         */
        public long getCreate_time() {
            return create_time;
        }
    }
}
