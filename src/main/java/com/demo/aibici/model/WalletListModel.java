/*
 * Describes a status-plus-result response whose result is a list of wallet log records. Each
 * record carries an id, a change name and a change type, a creation date string, three double
 * amounts, an int pay type and a nested ConfigBean. ConfigBean holds an int code, an int
 * isActivity marker and a string trade value. The StatusBean code is a String while the ConfigBean
 * code is an int, so the two cannot be compared directly.
 */
package com.demo.aibici.model;

import java.util.List;

public class WalletListModel {
    private StatusBean status;
    private List<ResultBean> result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class StatusBean {
        private String code;
        private String desc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class ResultBean {
        private String customerLogWalletId;
        private String walletChangeName;
        private String walletChangeType;
        private String createDate;
        /**
         * The three amounts are doubles stored independently; nothing here derives endingBalance
         * from changedBalance or payAmouts.
         */
        private double changedBalance;
        /**
         * The property is spelled payAmouts, matching its getter and setter, so any mapping by
         * property name must use that spelling.
         */
        private double payAmouts;
        private int payType;
        private double endingBalance;
        /**
         * Null until setConfig runs, so check it before reading getConfig().getCode().
         */
        private ConfigBean config;

        public String getCustomerLogWalletId() {
            return customerLogWalletId;
        }

        public void setCustomerLogWalletId(String customerLogWalletId) {
            this.customerLogWalletId = customerLogWalletId;
        }

        public String getWalletChangeName() {
            return walletChangeName;
        }

        public void setWalletChangeName(String walletChangeName) {
            this.walletChangeName = walletChangeName;
        }

        public String getWalletChangeType() {
            return walletChangeType;
        }

        public void setWalletChangeType(String walletChangeType) {
            this.walletChangeType = walletChangeType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getChangedBalance() {
            return changedBalance;
        }

        public void setChangedBalance(double changedBalance) {
            this.changedBalance = changedBalance;
        }

        public double getPayAmouts() {
            return payAmouts;
        }

        public void setPayAmouts(double payAmouts) {
            this.payAmouts = payAmouts;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getEndingBalance() {
            return endingBalance;
        }

        public void setEndingBalance(double endingBalance) {
            this.endingBalance = endingBalance;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public static class ConfigBean {
            /**
             * An int, unlike the String code in StatusBean; a value that was never set reads as 0.
             */
            private int code;
            /**
             * An int marker rather than a boolean; it reads 0 when never set.
             */
            private int isActivity;
            /**
             * Kept as text, so any numeric use needs parsing.
             */
            private String tradeValue;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getIsActivity() {
                return isActivity;
            }

            public void setIsActivity(int isActivity) {
                this.isActivity = isActivity;
            }

            public String getTradeValue() {
                return tradeValue;
            }

            public void setTradeValue(String tradeValue) {
                this.tradeValue = tradeValue;
            }
        }
    }
}
