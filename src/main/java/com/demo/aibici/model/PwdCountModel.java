/*
 * Holds a status code, an info string and a Data object of ints named RemainingTime, PassErrors,
 * ErrorsLimit, RemainderCounts and ErrorsCd, plus LastPassError text and an int CanPay. No value
 * is computed from the others; each is stored and returned exactly as given.
 */
package com.demo.aibici.model;

public class PwdCountModel {

    private DataBean Data;
    private String Info;
    private int StatusCode;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean {

        private int RemainingTime;
        /**
         * PassErrors, ErrorsLimit and RemainderCounts are independent ints; nothing here derives
         * one from another or keeps them consistent.
         */
        private int PassErrors;
        private int ErrorsLimit;
        private int RemainderCounts;
        private int ErrorsCd;
        /**
         * Kept as text and not parsed here.
         */
        private String LastPassError;
        /**
         * CanPay is an int rather than a boolean, so callers compare it against a value; an unset
         * field reads 0.
         */
        private int CanPay;

        public int getRemainingTime() {
            return RemainingTime;
        }

        public void setRemainingTime(int RemainingTime) {
            this.RemainingTime = RemainingTime;
        }

        public int getPassErrors() {
            return PassErrors;
        }

        public void setPassErrors(int PassErrors) {
            this.PassErrors = PassErrors;
        }

        public int getErrorsLimit() {
            return ErrorsLimit;
        }

        public void setErrorsLimit(int ErrorsLimit) {
            this.ErrorsLimit = ErrorsLimit;
        }

        public int getRemainderCounts() {
            return RemainderCounts;
        }

        public void setRemainderCounts(int RemainderCounts) {
            this.RemainderCounts = RemainderCounts;
        }

        public int getErrorsCd() {
            return ErrorsCd;
        }

        public void setErrorsCd(int ErrorsCd) {
            this.ErrorsCd = ErrorsCd;
        }

        public String getLastPassError() {
            return LastPassError;
        }

        public void setLastPassError(String LastPassError) {
            this.LastPassError = LastPassError;
        }

        public int getCanPay() {
            return CanPay;
        }

        public void setCanPay(int CanPay) {
            this.CanPay = CanPay;
        }
    }
}
