/*
 * Wraps a list of refund-detail entries under dataStr. Each entry holds four strings: the
 * operator, the operator type, a message and the time of the operation, all stored exactly as set.
 */
package com.demo.aibici.model;

import java.util.List;

public class ServerRefundDetailInfo {
    private List<ServerRefundDetailModle> dataStr;

    public List<ServerRefundDetailModle> getDataStr() {
        return dataStr;
    }

    public void setDataStr(List<ServerRefundDetailModle> dataStr) {
        this.dataStr = dataStr;
    }

    public static class ServerRefundDetailModle {
        /**
         * This field is spelled operaterInfo while the next one is operatorType, and the getter
         * and setter names follow each spelling. Any mapping by property name has to use them as
         * written.
         */
        private String operaterInfo;
        private String operatorType;
        private String msg;
        private String operateTime;

        public String getOperaterInfo() {
            return operaterInfo;
        }

        public void setOperaterInfo(String operaterInfo) {
            this.operaterInfo = operaterInfo;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
