/*
 * Wraps a wallet result: an int StatusCode and Info text sit beside a DataBean holding the
 * amounts. All members are plain get/set pairs with no checks. Data stays null until set, so
 * callers must confirm getData() is non-null before reading it.
 */
package com.demo.aibici.model;

public class MyWalletDataModel {

    private int StatusCode;
    private String Info;
    private DataBean Data;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Balance, Frozen and RedPacket are doubles while Point is an int, so points hold whole
         * numbers only and default to 0.
         */
        private double Balance;
        private int Point;
        private double Frozen;
        private double RedPacket;

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public double getFrozen() {
            return Frozen;
        }

        public void setFrozen(double Frozen) {
            this.Frozen = Frozen;
        }

        public double getRedPacket() {
            return RedPacket;
        }

        public void setRedPacket(double RedPacket) {
            this.RedPacket = RedPacket;
        }
    }
}
