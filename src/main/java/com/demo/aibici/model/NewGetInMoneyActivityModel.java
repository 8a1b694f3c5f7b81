/*
 * Models a response with an Info text, an int StatusCode and a list of entries. Each entry pairs
 * an EntyBean of amounts and ids with begin and end dates as text, an int isActivity, a remaining
 * count and a check flag. All classes are plain mutable holders with no validation. They implement
 * Serializable so the whole graph can pass through Java serialization.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewGetInMoneyActivityModel implements Serializable{

    /**
     * Fields are capitalized while getters are not, so reflection on fields sees Info, StatusCode
     * and Data, but JavaBeans introspection sees info, statusCode and data; any mapping by name
     * must match the one it uses.
     */
    private String Info;
    private int StatusCode;
    private List<DataBean> Data;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable{

        private EntyBean enty;
        private int isActivity;
        /**
         * Dates stay as unparsed strings; no format is assumed or checked here.
         */
        private String begindate;
        private String enddate;
        /**
         * Primitive int, 0 when never set, so a missing count and a count of zero look the same.
         */
        private int remainderCounts;
        /**
         * Not filled from any other field; it starts false and is changed only through setCheck,
         * so callers can keep their own state beside the received values.
         */
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getBegindate() {
            return begindate;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public EntyBean getEnty() {
            return enty;
        }

        public void setEnty(EntyBean enty) {
            this.enty = enty;
        }

        public int getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(int isActivity) {
            this.isActivity = isActivity;
        }

        public int getRemainderCounts() {
            return remainderCounts;
        }

        public void setRemainderCounts(int remainderCounts) {
            this.remainderCounts = remainderCounts;
        }

        public static class EntyBean implements Serializable{

            /**
             * Amounts are held as double, so totals built from them need rounding before display;
             * for example, 0.1 + 0.2 evaluates to 0.30000000000000004.
             */
            private double ChargeBalance;
            private int ChargeLimit;
            private String CustomerWalletChargeEntryId;
            private double DonateRedPacket;
            private String SortCode;

            public double getChargeBalance() {
                return ChargeBalance;
            }

            public void setChargeBalance(double chargeBalance) {
                // No this is needed here because the parameter is lowercase and the field
                // capitalized, so the names do not clash.
                ChargeBalance = chargeBalance;
            }

            public int getChargeLimit() {
                return ChargeLimit;
            }

            public void setChargeLimit(int chargeLimit) {
                ChargeLimit = chargeLimit;
            }

            public String getCustomerWalletChargeEntryId() {
                return CustomerWalletChargeEntryId;
            }

            public void setCustomerWalletChargeEntryId(String customerWalletChargeEntryId) {
                CustomerWalletChargeEntryId = customerWalletChargeEntryId;
            }

            public double getDonateRedPacket() {
                return DonateRedPacket;
            }

            public void setDonateRedPacket(double donateRedPacket) {
                DonateRedPacket = donateRedPacket;
            }

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String sortCode) {
                SortCode = sortCode;
            }
        }
    }
}
