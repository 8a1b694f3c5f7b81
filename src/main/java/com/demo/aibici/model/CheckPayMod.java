/*
 * Two status levels: an outer StatusCode with Info text, and a Data part with its own Code and
 * Msg.
 */
package com.demo.aibici.model;

public class CheckPayMod {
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
         * This inner code is separate from the outer StatusCode, so callers read both to learn
         * each level's result.
         */
        private int Code;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }
    }
}
