/*
 * Holds a response with a status and message. Its data carries two per-city count lists, one for
 * activations and one for renewals; each entry pairs a city name with a count.
 */
package com.syrano.lottery.bean;

import java.util.List;

public class AgentsActiveAndRenewBean {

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

    /**
     * ActivateBean and RenewalBean have the same shape but are separate types. Either list stays
     * null if it is never set, since nothing here initializes it.
     */
    public static class DataBean {

        private List<ActivateBean> activate;
        private List<RenewalBean> renewal;

        public List<ActivateBean> getActivate() {
            return activate;
        }

        public List<RenewalBean> getRenewal() {
            return renewal;
        }

        public static class ActivateBean {

            private String city;
            private int counts;

            public String getCity() {
                return city;
            }

            public int getCounts() {
                return counts;
            }
        }

        public static class RenewalBean {

            private String city;
            private int counts;

            public String getCity() {
                return city;
            }

            public int getCounts() {
                return counts;
            }
        }
    }
}
