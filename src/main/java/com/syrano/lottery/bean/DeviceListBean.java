/*
 * Mutable holder for a list result: a status code, a message, a count in mun and a List of
 * DataBean records. Each DataBean pairs an int id with coordinates stored as doubles, several
 * untyped Object fields, and model, sales_model and note strings. The list and its records are
 * stored and returned by reference, and none are created here, so data is null until setData is
 * called.
 */
package com.syrano.lottery.bean;

import java.util.List;

public class DeviceListBean {

    private int status;
    private String msg;
    /**
     * A separate int that is not tied to data.size(); nothing in this class keeps the two equal.
     */
    private int mun;
    /**
     * Holds the caller's list as given; getData returns that same list, so edits through either
     * reference affect both.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMun() {
        return mun;
    }

    public void setMun(int mun) {
        this.mun = mun;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private Object imei;
        private Object imsi;
        private Object sim;
        /**
         * Coordinates are primitive doubles, so an unset record reads 0.0 for both, which cannot
         * be told apart from a real reading at 0, 0.
         */
        private double ongitude_x;
        private double atitude_y;
        private Object area;
        /**
         * Object here but long in CardDetailBean's ControlCarBean, so values moved between the two
         * need a cast or conversion.
         */
        private Object the_activation_time;
        private String model;
        private Object user_id;
        private String sales_model;
        private String note;
        private Object turnover_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImei() {
            return imei;
        }

        public void setImei(Object imei) {
            this.imei = imei;
        }

        public Object getImsi() {
            return imsi;
        }

        public void setImsi(Object imsi) {
            this.imsi = imsi;
        }

        public Object getSim() {
            return sim;
        }

        public void setSim(Object sim) {
            this.sim = sim;
        }

        public double getOngitude_x() {
            return ongitude_x;
        }

        public void setOngitude_x(double ongitude_x) {
            this.ongitude_x = ongitude_x;
        }

        public double getAtitude_y() {
            return atitude_y;
        }

        public void setAtitude_y(double atitude_y) {
            this.atitude_y = atitude_y;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getThe_activation_time() {
            return the_activation_time;
        }

        public void setThe_activation_time(Object the_activation_time) {
            this.the_activation_time = the_activation_time;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public String getSales_model() {
            return sales_model;
        }

        public void setSales_model(String sales_model) {
            this.sales_model = sales_model;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Object getTurnover_time() {
            return turnover_time;
        }

        public void setTurnover_time(Object turnover_time) {
            this.turnover_time = turnover_time;
        }
    }
}
