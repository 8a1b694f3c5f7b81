/*
 * Holds order counts under Data as two lists, one of service-order rows and one of order rows.
 * Each row carries a bill state, a count and a type. The two row classes have identical int fields
 * but are separate types, so a list of one cannot be assigned to the other. The accessors are
 * plain reads and writes.
 */
package com.demo.aibici.model;

import java.util.List;

public class ProductOrderCountModel {


    /**
     * Null until setData is called, so getData().getOrderState() needs a null check first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Both lists are null until set and are kept by reference. The accessors appear in a
         * different order from the fields, which has no effect.
         */
        private List<OrderServceStateBean> orderServceState;
        private List<OrderStateBean> orderState;

        public List<OrderStateBean> getOrderState() {
            return orderState;
        }

        public void setOrderState(List<OrderStateBean> orderState) {
            this.orderState = orderState;
        }

        public List<OrderServceStateBean> getOrderServceState() {
            return orderServceState;
        }

        public void setOrderServceState(List<OrderServceStateBean> orderServceState) {
            this.orderServceState = orderServceState;
        }

        public static class OrderServceStateBean {

            /**
             * The ints default to 0, so a row whose Counts was never set reads as a count of 0.
             */
            private int BillState;
            private int Counts;
            private int Type;

            public int getBillState() {
                return BillState;
            }

            public void setBillState(int BillState) {
                this.BillState = BillState;
            }

            public int getCounts() {
                return Counts;
            }

            public void setCounts(int Counts) {
                this.Counts = Counts;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }

        /**
         * Same fields as OrderServceStateBean, but a distinct type: code that handles one needs a
         * separate overload or a field-by-field copy for the other.
         */
        public static class OrderStateBean {

            private int BillState;
            private int Counts;
            private int Type;

            public int getBillState() {
                return BillState;
            }

            public void setBillState(int BillState) {
                this.BillState = BillState;
            }

            public int getCounts() {
                return Counts;
            }

            public void setCounts(int Counts) {
                this.Counts = Counts;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
