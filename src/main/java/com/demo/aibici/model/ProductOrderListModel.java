/*
 * Models a list of orders. The outer object wraps a DataBeanX holding an int total and a List of
 * DataBean orders. Each order has amounts, a state code, an item count and a list of
 * OrderEntryEntityBean line items. Every accessor only reads or overwrites its field. Unlike the
 * detail model, DataBeanX here implements Serializable, and the order level lacks the receiver and
 * address fields.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data is null until setData runs, so check getData() before reading the list.
 */
public class ProductOrderListModel {

    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public static class DataBeanX implements Serializable{

        /**
         * total is stored apart from data, and nothing relates it to data.size(). Loops should be
         * bounded by the list, which is itself null when never set.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Declares Serializable without a serialVersionUID, so the JVM computes one from the
         * members, and any member change breaks reading earlier serialized copies.
         */
        public static class DataBean implements Serializable{

            /**
             * Money as double carries binary rounding: adding 0.1 ten times gives
             * 0.9999999999999999, not 1.0, so format or round before display.
             */
            private double TPayedAmounts;
            private double YPayedAmounts;
            private double DiscountSum;
            /**
             * OrderCount is an independent int; no code compares it with the size of
             * orderEntryEntity.
             */
            private int OrderCount;
            private int BillState;
            private int PayedPoints;
            private String OrderId;
            private String EnCode;
            private String BillStateName;
            /**
             * Spelled with a lowercase f, unlike ExpressFee in the detail model. The accessors are
             * therefore getExpressfee and setExpressfee, and copying between the two models must
             * map this field by hand.
             */
            private double Expressfee;
            private List<OrderEntryEntityBean> orderEntryEntity;

            public int getBillState() {
                return BillState;
            }

            /**
             * this is needed because the parameter has the field's exact name.
             */
            public void setBillState(int BillState) {
                this.BillState = BillState;
            }

            public double getDiscountSum() {
                return DiscountSum;
            }

            public void setDiscountSum(double DiscountSum) {
                this.DiscountSum = DiscountSum;
            }

            public String getEnCode() {
                return EnCode;
            }

            public void setEnCode(String EnCode) {
                this.EnCode = EnCode;
            }

            public int getOrderCount() {
                return OrderCount;
            }

            public void setOrderCount(int OrderCount) {
                this.OrderCount = OrderCount;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String OrderId) {
                this.OrderId = OrderId;
            }

            public int getPayedPoints() {
                return PayedPoints;
            }

            public void setPayedPoints(int PayedPoints) {
                this.PayedPoints = PayedPoints;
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

            public String getBillStateName() {
                return BillStateName;
            }

            public void setBillStateName(String BillStateName) {
                this.BillStateName = BillStateName;
            }

            public double getExpressfee() {
                return Expressfee;
            }

            public void setExpressfee(double Expressfee) {
                this.Expressfee = Expressfee;
            }

            public List<OrderEntryEntityBean> getOrderEntryEntity() {
                return orderEntryEntity;
            }

            public void setOrderEntryEntity(List<OrderEntryEntityBean> orderEntryEntity) {
                this.orderEntryEntity = orderEntryEntity;
            }

            /**
             * Same members as the detail model's line item, in a separate type. Price is a double
             * and Qty is text, so multiplying them requires parsing Qty first; for example, 8.0
             * with "2" gives 16.0.
             */
            public static class OrderEntryEntityBean implements Serializable{

                private String OrderEntryId;
                private int Point;
                private double Price;
                private String ProductId;
                private String ProductName;
                private String Qty;
                private String UnitId;
                private String pic;

                public String getOrderEntryId() {
                    return OrderEntryId;
                }

                public void setOrderEntryId(String OrderEntryId) {
                    this.OrderEntryId = OrderEntryId;
                }

                public int getPoint() {
                    return Point;
                }

                public void setPoint(int Point) {
                    this.Point = Point;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public String getProductId() {
                    return ProductId;
                }

                public void setProductId(String ProductId) {
                    this.ProductId = ProductId;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public String getQty() {
                    return Qty;
                }

                public void setQty(String Qty) {
                    this.Qty = Qty;
                }

                public String getUnitId() {
                    return UnitId;
                }

                public void setUnitId(String UnitId) {
                    this.UnitId = UnitId;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }
}
