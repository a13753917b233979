/*
 * Mutable holder for one card-detail result: a status code, a message, a count kept in mun and a
 * single DataBean record. DataBean carries identifier strings, dates, package and traffic values,
 * plus a nested ControlCarBean and an untyped t_order list. Reading goes from the outer object to
 * getData() and then to getControlCar(), and any level may be null because nothing here creates
 * the nested objects. Each setter simply stores the value or reference it is given, with no checks
 * or copies.
 */
package com.syrano.lottery.bean;

import java.util.List;

public class CardDetailBean {

    /**
     * Primitive, so it reads 0 until setStatus is called; a 0 here cannot be told apart from a
     * status that was never set.
     */
    private int status;
    private String msg;
    /**
     * Single nested record, null until setData is called; callers must null-check before chaining
     * getData().getControlCar() or any other getter on it.
     */
    private DataBean data;
    /**
     * Also a primitive int that defaults to 0; the same field name and type appear in
     * DeviceListBean.
     */
    private int mun;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getMun() {
        return mun;
    }

    public void setMun(int mun) {
        this.mun = mun;
    }

    /**
     * Static nested, so it can be built with new CardDetailBean.DataBean() without an outer
     * CardDetailBean instance; the fields typed Object hand back whatever was stored, so callers
     * must cast or check with instanceof before using them as a number or string.
     */
    public static class DataBean {

        /**
         * The Object fields accept any value, so equality between two ids depends on the runtime
         * types stored: Integer 5 and String "5" are not equal, even though both print as 5.
         */
        private Object id;
        private Object page;
        private String imsi;
        private String iccid;
        private String msisdn;
        private String supplier;
        private Object the_agent;
        /**
         * Dates and times in this record are plain strings, except delivery_time and downtime,
         * which are Object, so no parsing or format check happens here and comparing them means
         * parsing first.
         */
        private String storage_time;
        private Object delivery_time;
        private String activation_time;
        private String state;
        private String current_package;
        private String effective_date;
        private String as_of_the_date;
        /**
         * Traffic amounts and the remaining-days count below are strings too, so arithmetic on
         * them needs parsing, and Integer.parseInt on an empty or non-numeric value throws
         * NumberFormatException.
         */
        private String remaining_traffic;
        private String real_name_date;
        private Object downtime;
        private String activate_the_address;
        private Object province;
        private Object user_id;
        private String traffic;
        /**
         * Holds the one nested ControlCarBean; it stays null unless a caller sets it.
         */
        private ControlCarBean controlCar;
        private String the_remaining_days;
        /**
         * Wildcard element type: elements read back only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> t_order;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public Object getThe_agent() {
            return the_agent;
        }

        public void setThe_agent(Object the_agent) {
            this.the_agent = the_agent;
        }

        public String getStorage_time() {
            return storage_time;
        }

        public void setStorage_time(String storage_time) {
            this.storage_time = storage_time;
        }

        public Object getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(Object delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getActivation_time() {
            return activation_time;
        }

        public void setActivation_time(String activation_time) {
            this.activation_time = activation_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCurrent_package() {
            return current_package;
        }

        public void setCurrent_package(String current_package) {
            this.current_package = current_package;
        }

        public String getEffective_date() {
            return effective_date;
        }

        public void setEffective_date(String effective_date) {
            this.effective_date = effective_date;
        }

        public String getAs_of_the_date() {
            return as_of_the_date;
        }

        public void setAs_of_the_date(String as_of_the_date) {
            this.as_of_the_date = as_of_the_date;
        }

        public String getRemaining_traffic() {
            return remaining_traffic;
        }

        public void setRemaining_traffic(String remaining_traffic) {
            this.remaining_traffic = remaining_traffic;
        }

        public String getReal_name_date() {
            return real_name_date;
        }

        public void setReal_name_date(String real_name_date) {
            this.real_name_date = real_name_date;
        }

        public Object getDowntime() {
            return downtime;
        }

        public void setDowntime(Object downtime) {
            this.downtime = downtime;
        }

        public String getActivate_the_address() {
            return activate_the_address;
        }

        public void setActivate_the_address(String activate_the_address) {
            this.activate_the_address = activate_the_address;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public String getTraffic() {
            return traffic;
        }

        public void setTraffic(String traffic) {
            this.traffic = traffic;
        }

        public ControlCarBean getControlCar() {
            return controlCar;
        }

        public void setControlCar(ControlCarBean controlCar) {
            this.controlCar = controlCar;
        }

        public String getThe_remaining_days() {
            return the_remaining_days;
        }

        public void setThe_remaining_days(String the_remaining_days) {
            this.the_remaining_days = the_remaining_days;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<?> getT_order() {
            return t_order;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are seen here; null is
         * accepted.
         */
        public void setT_order(List<?> t_order) {
            this.t_order = t_order;
        }

        /**
         * Static nested inside DataBean, so it can be created without a DataBean instance; its id
         * and user_id are int here, while DataBean types both as Object, so values at the two
         * levels cannot be compared without conversion.
         */
        public static class ControlCarBean {

            private int id;
            private Object page;
            private String imsi;
            private String imei;
            private String sim;
            private String vin;
            private String model;
            private int user_id;
            private Object engine_no;
            private String car_brand;
            /**
             * Unlike the string dates in DataBean, the two time fields here are long and default
             * to 0 when never set; this class does not fix what unit the number counts.
             */
            private long the_activation_time;
            private String software_version;
            private Object update_time;
            private Object termNum;
            private String home_address;
            private String the_company_address;
            private long associated_time;
            private String sales_model;
            private String username;
            /**
             * Typed Object, so whatever was stored comes back unchanged from getCard and must be
             * cast by the caller.
             */
            private Object card;

            public Object getPage() {
                return page;
            }

            public void setPage(Object page) {
                this.page = page;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImsi() {
                return imsi;
            }

            public void setImsi(String imsi) {
                this.imsi = imsi;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getSim() {
                return sim;
            }

            public void setSim(String sim) {
                this.sim = sim;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public Object getEngine_no() {
                return engine_no;
            }

            public void setEngine_no(Object engine_no) {
                this.engine_no = engine_no;
            }

            public String getCar_brand() {
                return car_brand;
            }

            public void setCar_brand(String car_brand) {
                this.car_brand = car_brand;
            }

            /**
             * Gives 0 when the value was never set, so a 0 result cannot be told apart from an
             * unset field.
             */
            public long getThe_activation_time() {
                return the_activation_time;
            }

            public void setThe_activation_time(long the_activation_time) {
                this.the_activation_time = the_activation_time;
            }

            public String getSoftware_version() {
                return software_version;
            }

            public void setSoftware_version(String software_version) {
                this.software_version = software_version;
            }

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public Object getTermNum() {
                return termNum;
            }

            public void setTermNum(Object termNum) {
                this.termNum = termNum;
            }

            public String getHome_address() {
                return home_address;
            }

            public void setHome_address(String home_address) {
                this.home_address = home_address;
            }

            public String getThe_company_address() {
                return the_company_address;
            }

            public void setThe_company_address(String the_company_address) {
                this.the_company_address = the_company_address;
            }

            public long getAssociated_time() {
                return associated_time;
            }

            public void setAssociated_time(long associated_time) {
                this.associated_time = associated_time;
            }

            public String getSales_model() {
                return sales_model;
            }

            public void setSales_model(String sales_model) {
                this.sales_model = sales_model;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getCard() {
                return card;
            }

            public void setCard(Object card) {
                this.card = card;
            }
        }
    }
}
