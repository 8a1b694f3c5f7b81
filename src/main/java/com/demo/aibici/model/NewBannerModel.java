/*
 * Carries a status of code and description strings and a list of result entries. Each entry has an
 * identifier, a picture URL string, an int login-limit field and a nested jump-config object
 * holding an int code and a trade value string. Values go in only through setters and come out
 * through getters with no checks, so every String and object field reads null and every int reads
 * 0 until set.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewBannerModel {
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
        private String businessAdvertiseId;
        private String pictureUrl;
        /**
         * Kept as an int, not a boolean; this class gives no meaning to its values, so how they
         * are read is left to callers.
         */
        private int hasLoginLimit;
        /**
         * Null until setAppJumpConfig is called, so callers reaching getCode or getTradeValue
         * through it must handle that case.
         */
        private AppJumpConfigBean appJumpConfig;

        public String getBusinessAdvertiseId() {
            return businessAdvertiseId;
        }

        public void setBusinessAdvertiseId(String businessAdvertiseId) {
            this.businessAdvertiseId = businessAdvertiseId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public int getHasLoginLimit() {
            return hasLoginLimit;
        }

        public void setHasLoginLimit(int hasLoginLimit) {
            this.hasLoginLimit = hasLoginLimit;
        }

        public AppJumpConfigBean getAppJumpConfig() {
            return appJumpConfig;
        }

        public void setAppJumpConfig(AppJumpConfigBean appJumpConfig) {
            this.appJumpConfig = appJumpConfig;
        }

        public static class AppJumpConfigBean {
            /**
             * An int here, unlike the String code in StatusBean, so the two codes cannot be
             * compared without converting one of them.
             */
            private int code;
            private String tradeValue;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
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
