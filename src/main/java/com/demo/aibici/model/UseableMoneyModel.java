/*
 * Models a response made of an info text, a status code and a list of wallet change records. Each
 * DataBean is one change: balance, red-packet and paid amounts as doubles, order id, code and
 * type, a change-type id and name, an integer point change and a creation date string. Access is
 * plain get and set with no validation or derived values.
 */
package com.demo.aibici.model;

import java.util.List;

public class UseableMoneyModel {

    private String Info;
    /**
     * StatusCode is 0 if never set, and nothing here interprets it, so callers decide which codes
     * count as success.
     */
    private int StatusCode;
    /**
     * Data is null until set, and getData returns the same list object that was stored, so edits
     * made through either side affect both.
     */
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

    public static class DataBean {

        /**
         * The amounts default to 0.0 and are stored exactly as given; nothing here checks their
         * sign or adds them up.
         */
        private double ChangeBalance;
        private double ChangeRedPacket;
        private String OrderEnCode;
        private String OrderId;
        private String OrderType;
        private double PayedAmouts;
        private String WalletChangeTypeId;
        private String WalletChangeTypeName;
        /**
         * changepoint is an int, unlike the double amounts, so point changes are whole numbers;
         * its accessors follow its lowercase spelling.
         */
        private int changepoint;
        /**
         * The creation date is kept as raw text, with no parsing or format check.
         */
        private String createdate;

        public double getChangeBalance() {
            return ChangeBalance;
        }

        public void setChangeBalance(double ChangeBalance) {
            this.ChangeBalance = ChangeBalance;
        }

        public double getChangeRedPacket() {
            return ChangeRedPacket;
        }

        public void setChangeRedPacket(double ChangeRedPacket) {
            this.ChangeRedPacket = ChangeRedPacket;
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
    }
}
