/*
 * Models one order's full detail as a nested tree. The outer object wraps a DataBeanX, which pairs
 * an int total with a single DataBean order. That order carries receiver and address text, money
 * amounts, a state code and a list of OrderEntryEntityBean line items. Nothing here computes or
 * validates: every getter returns its field as stored and every setter overwrites it, so an unset
 * field reads as null or 0. Only the order and line-item levels implement Serializable; the outer
 * model and DataBeanX do not.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Data stays null until setData runs, so a reader must null-check getData()
 * before walking down to the order.
 */
public class ProductOrderDetailModel {

    /**
     * Capital D here, while DataBeanX's own field is lowercase data. The two levels differ only by
     * case, so keep them apart when renaming.
     */
    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public static class DataBeanX {

        private int total;
        /**
         * Here data is one DataBean, not a List as in the list model, so total is tied to no
         * collection size; no code in this class sets or checks it.
         */
        private DataBean data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * No serialVersionUID is declared, so Java derives one from the class's members. Adding,
         * removing or retyping a member changes that value, and streams written before the change
         * then fail to deserialize.
         */
        public static class DataBean implements Serializable{

            /**
             * Amounts are doubles, which hold most decimal fractions only approximately: 0.1 + 0.2
             * yields 0.30000000000000004, so round before showing or comparing money.
             */
            private double TPayedAmounts;
            private double YPayedAmounts;
            private String ReceiverMobile;
            private String ReceiverName;
            private String ReceiverAddress;
            private double DiscountSum;
            private String CreateDate;
            /**
             * Area_, City_ and Province_ keep their trailing underscore, and so do their getters
             * and setters.
             */
            private String Area_;
            /**
             * BillState and BillStateName are stored independently; nothing here keeps the code
             * and its text in step.
             */
            private int BillState;
            private String LeaveWord;
            private int PayedPoints;
            private String City_;
            private String CustomerName;
            private String EnCode;
            private String Province_;
            private String BillStateName;
            private double ExpressFee;
            private double UseAccount;
            private String OrderId;
            /**
             * Null until set. getOrderEntryEntity returns this same list reference, so changes
             * made through it alter the bean.
             */
            private List<OrderEntryEntityBean> orderEntryEntity;

            public String getArea_() {
                return Area_;
            }

            /**
             * No this is needed because Java names are case-sensitive, so area_ does not shadow
             * Area_. Renaming the parameter to Area_ would make this line assign the parameter to
             * itself and leave the field null.
             */
            public void setArea_(String area_) {
                Area_ = area_;
            }

            public int getBillState() {
                return BillState;
            }

            public void setBillState(int billState) {
                BillState = billState;
            }

            public String getCity_() {
                return City_;
            }

            public void setCity_(String city_) {
                City_ = city_;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String customerName) {
                CustomerName = customerName;
            }

            public double getDiscountSum() {
                return DiscountSum;
            }

            public void setDiscountSum(double discountSum) {
                DiscountSum = discountSum;
            }

            public String getEnCode() {
                return EnCode;
            }

            public void setEnCode(String enCode) {
                EnCode = enCode;
            }

            public double getExpressFee() {
                return ExpressFee;
            }

            public void setExpressFee(double expressFee) {
                ExpressFee = expressFee;
            }

            public String getLeaveWord() {
                return LeaveWord;
            }

            public void setLeaveWord(String leaveWord) {
                LeaveWord = leaveWord;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String orderId) {
                OrderId = orderId;
            }

            public int getPayedPoints() {
                return PayedPoints;
            }

            public void setPayedPoints(int payedPoints) {
                PayedPoints = payedPoints;
            }

            public String getProvince_() {
                return Province_;
            }

            public void setProvince_(String province_) {
                Province_ = province_;
            }

            public String getReceiverAddress() {
                return ReceiverAddress;
            }

            public void setReceiverAddress(String receiverAddress) {
                ReceiverAddress = receiverAddress;
            }

            public String getReceiverMobile() {
                return ReceiverMobile;
            }

            public void setReceiverMobile(String receiverMobile) {
                ReceiverMobile = receiverMobile;
            }

            public String getReceiverName() {
                return ReceiverName;
            }

            public void setReceiverName(String receiverName) {
                ReceiverName = receiverName;
            }

            public double getTPayedAmounts() {
                return TPayedAmounts;
            }

            /**
             * Here this is required, since the parameter has the field's exact name and would
             * otherwise shadow it.
             */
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

            public void setBillStateName(String billStateName) {
                BillStateName = billStateName;
            }

            public double getUseAccount() {
                return UseAccount;
            }

            public void setUseAccount(double UseAccount) {
                this.UseAccount = UseAccount;
            }

            public List<OrderEntryEntityBean> getOrderEntryEntity() {
                return orderEntryEntity;
            }

            public void setOrderEntryEntity(List<OrderEntryEntityBean> orderEntryEntity) {
                this.orderEntryEntity = orderEntryEntity;
            }

            /**
             * A line item with the same members as ProductOrderListModel's OrderEntryEntityBean
             * but a separate type, so an instance of one cannot be passed where the other is
             * expected.
             */
            public static class OrderEntryEntityBean implements Serializable{

                private String OrderEntryId;
                private int Point;
                private double Price;
                private String ProductId;
                private String ProductName;
                /**
                 * Quantity is text, so arithmetic needs parsing first. Price 12.5 with Qty "3"
                 * gives 37.5 only after the string becomes the number 3, and a non-numeric Qty
                 * makes Integer.parseInt throw NumberFormatException.
                 */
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
