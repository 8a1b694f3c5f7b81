/*
 * Combines a StatusBean with a code and desc and a ResultBean holding balance, frozen and total
 * balance as doubles, plus an int existPwd flag. The values are stored as given. No code here
 * derives totalBalance from balance and frozen or checks that they agree.
 */
package com.demo.aibici.model;

public class MyWalletModel {
    private StatusBean status;
    private ResultBean result;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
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
        private double balance;
        /**
         * An int, not a boolean, so callers compare it against specific numbers; it reads 0 when
         * unset.
         */
        private int existPwd;
        private double frozen;
        /**
         * Independent of the two fields above. For example, setting balance to 10.0 and frozen to
         * 5.0 leaves totalBalance at 0.0 until it is set itself.
         */
        private double totalBalance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getExistPwd() {
            return existPwd;
        }

        public void setExistPwd(int existPwd) {
            this.existPwd = existPwd;
        }

        public double getFrozen() {
            return frozen;
        }

        public void setFrozen(double frozen) {
            this.frozen = frozen;
        }

        public double getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(double totalBalance) {
            this.totalBalance = totalBalance;
        }
    }
}
