/*
 * Holds one DataBean with an order id, an encoded id, a paid amount and paid points. Values are
 * stored and returned unchanged, and nothing is computed here.
 */
package com.demo.aibici.model;

public class CreateRealOrderModel {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String orderid;
        private String encodeId;

        public int getPayedpoints() {
            return payedpoints;
        }

        public void setPayedpoints(int payedpoints) {
            this.payedpoints = payedpoints;
        }

        public double getTpayedamounts() {
            return tpayedamounts;
        }

        public void setTpayedamounts(double tpayedamounts) {
            this.tpayedamounts = tpayedamounts;
        }

        /**
         * tpayedamounts defaults to 0.0 and payedpoints to 0, so unset values read as zero rather
         * than null.
         */
        private  double tpayedamounts;



        private int payedpoints;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getEncodeId() {
            return encodeId;
        }

        public void setEncodeId(String encodeId) {
            this.encodeId = encodeId;
        }


    }
}
