/*
 * Public-field holder for an rt_code string and a Data record; Data is a non-static inner class,
 * so creating one needs a CheckBean instance.
 */
package com.syrano.lottery.bean;

public class CheckBean {
    public String rt_code;
    public Data data;

    public class Data {
        public String id;
        public String type;
        public String appid;
        public String url;
        public String show_url;
        public String comment;
        public String createAt;
        public String updateAt;
    }
}
