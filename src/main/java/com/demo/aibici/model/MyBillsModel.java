/*
 * Holds billing data split into period entries. Each DataBean carries a Year and Month, that
 * period's summed amounts, and a LogList of individual wallet changes. All members are plain
 * stored values. The sums are not computed from LogList here, so nothing keeps the totals and the
 * entries in step. Unset numbers read as 0 and unset objects as null.
 */
package com.demo.aibici.model;

import java.util.List;

public class MyBillsModel {
    /**
     * Stays null until setData runs, and the getter returns this list itself rather than a copy.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Month and Year are separate ints with no range check, so values such as 0 or 13 are
         * stored exactly as given.
         */
        private int Month;
        /**
         * The Sum fields are doubles. A caller who adds them can see results such as 0.1 + 0.2
         * giving 0.30000000000000004, so rounding for display is left to whoever reads them.
         */
        private double SumBalance;
        private double SumPayedAmouts;
        private double SumRecharge;
        private int Year;

        /**
         * Stays null until set. An empty list and a missing one are different states, and callers
         * must handle both.
         */
        private List<LogListBean> LogList;

        /**
         * SumRedpacket and SumRedpacketRecharge default to 0.0 like the other sums, so a period
         * without them reads as zero rather than as absent.
         */
        private double SumRedpacket;
        private double SumRedpacketRecharge;

        public double getSumRedpacket() {
            return SumRedpacket;
        }

        public void setSumRedpacket(double sumRedpacket) {
            SumRedpacket = sumRedpacket;
        }

        public double getSumRedpacketRecharge() {
            return SumRedpacketRecharge;
        }

        public void setSumRedpacketRecharge(double sumRedpacketRecharge) {
            SumRedpacketRecharge = sumRedpacketRecharge;
        }

        public int getMonth() {
            return Month;
        }

        public void setMonth(int Month) {
            this.Month = Month;
        }

        public double getSumBalance() {
            return SumBalance;
        }

        public void setSumBalance(double SumBalance) {
            this.SumBalance = SumBalance;
        }

        public double getSumPayedAmouts() {
            return SumPayedAmouts;
        }

        public void setSumPayedAmouts(double SumPayedAmouts) {
            this.SumPayedAmouts = SumPayedAmouts;
        }

        public double getSumRecharge() {
            return SumRecharge;
        }

        public void setSumRecharge(double SumRecharge) {
            this.SumRecharge = SumRecharge;
        }

        public int getYear() {
            return Year;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public List<LogListBean> getLogList() {
            return LogList;
        }

        public void setLogList(List<LogListBean> LogList) {
            this.LogList = LogList;
        }

        /**
         * Describes one wallet change. It is static so it can be created without a DataBean
         * instance.
         */
        public static class LogListBean {
            /**
             * changepoint and createdate start lower-case while the other fields start upper-case.
             * Each accessor name follows its field, so renaming either field changes the property
             * name.
             */
            private int changepoint;
            private String createdate;
            private String OrderId;
            private String OrderType;
            /**
             * ChangeRedPacket is a Double object, unlike the primitive doubles beside it, so it
             * stays null when unset. Assigning getChangeRedPacket() to a plain double unboxes it
             * and throws NullPointerException when it is null.
             */
            private Double ChangeRedPacket;
            private String OrderEnCode;
            private double ChangeBalance;
            private double PayedAmouts;
            private String WalletChangeTypeId;
            private String WalletChangeTypeName;

            public Double getChangeRedPacket() {
                return ChangeRedPacket;
            }

            public void setChangeRedPacket(Double changeRedPacket) {
                ChangeRedPacket = changeRedPacket;
            }

            public double getChangeBalance() {
                return ChangeBalance;
            }

            public void setChangeBalance(double changeBalance) {
                ChangeBalance = changeBalance;
            }

            public double getPayedAmouts() {
                return PayedAmouts;
            }

            public void setPayedAmouts(double PayedAmouts) {
                this.PayedAmouts = PayedAmouts;
            }

            public String getWalletChangeTypeId() {
                return WalletChangeTypeId;
            }

            public void setWalletChangeTypeId(String WalletChangeTypeId) {
                this.WalletChangeTypeId = WalletChangeTypeId;
            }

            public String getWalletChangeTypeName() {
                return WalletChangeTypeName;
            }

            public void setWalletChangeTypeName(String WalletChangeTypeName) {
                this.WalletChangeTypeName = WalletChangeTypeName;
            }

            public int getChangepoint() {
                return changepoint;
            }

            public void setChangepoint(int changepoint) {
                this.changepoint = changepoint;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getOrderEnCode() {
                return OrderEnCode;
            }

            public void setOrderEnCode(String OrderEnCode) {
                this.OrderEnCode = OrderEnCode;
            }

            public String getOrderId() {
                return OrderId;
            }


            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }


            public String getOrderType() {
                return OrderType;
            }

            public void setOrderType(String OrderType) {
                this.OrderType = OrderType;
            }


        }
    }
}
