/*
 * Holds a login response. Besides status and message, its data describes the account through two
 * integer codes (jurisdiction, agency_authority) and three strings (number, site, agent_model),
 * all exposed only through getters.
 */
package com.syrano.lottery.bean;

public class LoginBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int jurisdiction;
        private String number;
        private int agency_authority;
        private String site;
        private String agent_model;

        public int getJurisdiction() {
            return jurisdiction;
        }

        public String getNumber() {
            return number;
        }

        public int getAgency_authority() {
            return agency_authority;
        }

        public String getSite() {
            return site;
        }

        public String getAgent_model() {
            return agent_model;
        }
    }
}
