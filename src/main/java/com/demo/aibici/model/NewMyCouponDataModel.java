/*
 * Holds a status (code and description strings) and a list of coupon entries. Each entry carries
 * string fields, a double value, an int canUse, a boolean selection mark and a nested jump
 * configuration with an int code and a string. The entry and configuration classes implement
 * Serializable, so a whole entry can be serialized with its configuration. The outer model and its
 * StatusBean do not implement it.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewMyCouponDataModel {
    private StatusBean status;
    /**
     * Null until setResult runs and returned without copying, so editing the returned list edits
     * this model.
     */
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

    /**
     * Default serialization walks every non-transient field, so appJumpConfig must hold a
     * Serializable type; a non-serializable value there would throw NotSerializableException when
     * written. No serialVersionUID is declared, so changing the members changes the JVM-derived
     * one and breaks reading older serialized forms.
     */
    public static class ResultBean implements Serializable {
        private String userCouponId;
        private String couponName;
        private String description;
        private String endUseTime;
        private String category;
        private String state;
        private String useCondition;
        /**
         * A binary double: 0.1 + 0.2 yields 0.30000000000000004, so format or round before showing
         * or comparing.
         */
        private double value;
        /**
         * Primitive int, defaulting to 0 when never set; what other values mean is left to
         * callers.
         */
        private int canUse;
        /**
         * Defaults to false. The accessor pair follows the boolean pattern, so the getter is
         * isIsselected rather than getIsselected.
         */
        private boolean isselected;
        private AppJumpConfigBean appJumpConfig;

        public String getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(String userCouponId) {
            this.userCouponId = userCouponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndUseTime() {
            return endUseTime;
        }

        public void setEndUseTime(String endUseTime) {
            this.endUseTime = endUseTime;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(String useCondition) {
            this.useCondition = useCondition;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getCanUse() {
            return canUse;
        }

        public void setCanUse(int canUse) {
            this.canUse = canUse;
        }

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }

        public AppJumpConfigBean getAppJumpConfig() {
            return appJumpConfig;
        }

        public void setAppJumpConfig(AppJumpConfigBean appJumpConfig) {
            this.appJumpConfig = appJumpConfig;
        }

        public static class AppJumpConfigBean implements Serializable {
            /**
             * An int here, while StatusBean.code is a String, so the two are compared differently:
             * == works for this one, but the string needs equals.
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
