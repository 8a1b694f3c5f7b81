/*
 * Holds a list of DataBean entries, each pairing an item name and value with counts and amounts;
 * the outer class only wraps that list. Neither class implements Serializable, so unlike several
 * sibling models these objects cannot go through Java serialization as they are.
 */
package com.demo.aibici.model;

import java.util.List;

public class ExpressInfoModel {


    /**
     * Null until set; the getter returns the stored list itself.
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
         * Numeric fields are primitives, so an unset value reads as 0 or 0.0 rather than null, and
         * callers cannot tell a missing value from a real zero.
         */
        private int CustomerPoint;
        private String ItemName;
        private String ItemValue;
        private int ProCount;
        private double TPayedAmounts;
        private double YPayedAmounts;
        private double firstFee;

        public int getCustomerPoint() {
            return CustomerPoint;
        }

        public void setCustomerPoint(int CustomerPoint) {
            this.CustomerPoint = CustomerPoint;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public void setItemValue(String ItemValue) {
            this.ItemValue = ItemValue;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int ProCount) {
            this.ProCount = ProCount;
        }

        public double getTPayedAmounts() {
            return TPayedAmounts;
        }

        public void setTPayedAmounts(double TPayedAmounts) {
            this.TPayedAmounts = TPayedAmounts;
        }

        public double getYPayedAmounts() {
            return YPayedAmounts;
        }

        public void setYPayedAmounts(double YPayedAmounts) {
            this.YPayedAmounts = YPayedAmounts;
        }

        public double getFirstFee() {
            return firstFee;
        }

        public void setFirstFee(double firstFee) {
            this.firstFee = firstFee;
        }
    }
}
