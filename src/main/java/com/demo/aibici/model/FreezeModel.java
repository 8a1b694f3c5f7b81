/*
 * Holds an integer status code, an info string and a list of DataBean wallet-log entries. The
 * DataBean fields are all strings, including ids, the change value and the creation date, so any
 * numeric or date handling falls to callers. Neither class implements Serializable, and neither
 * validates nor copies what it is given.
 */
package com.demo.aibici.model;

import java.util.List;

public class FreezeModel {

    /**
     * A primitive int, so it reads 0 when never set; a caller that treats 0 specially cannot
     * distinguish it from an unset value.
     */
    private int StatusCode;
    private String Info;
    /**
     * Null until setData is called, not an empty list.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String CustomerWalletLogId;
        private String WalletChangeTypeId;
        private String WalletChangeTypeName;
        private String CustomerId;
        private String OrderEnCode;
        /**
         * Kept as text, so its sign and scale are whatever the stored string says; nothing here
         * parses it.
         */
        private String ChangeFrozen;
        private String CreateDate;

        public String getCustomerWalletLogId() {
            return CustomerWalletLogId;
        }

        public void setCustomerWalletLogId(String CustomerWalletLogId) {
            this.CustomerWalletLogId = CustomerWalletLogId;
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

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getOrderEnCode() {
            return OrderEnCode;
        }

        public void setOrderEnCode(String OrderEnCode) {
            this.OrderEnCode = OrderEnCode;
        }

        public String getChangeFrozen() {
            return ChangeFrozen;
        }

        public void setChangeFrozen(String ChangeFrozen) {
            this.ChangeFrozen = ChangeFrozen;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
