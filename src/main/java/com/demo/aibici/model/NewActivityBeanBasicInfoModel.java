/*
 * Pairs a StatusBean of code and desc with a single ResultBean describing an activity. The
 * activity has an id, a full name, thumbnail and banner picture URLs, a price and an upper limit
 * amount. Both parts are null until set, and nothing here checks the price against the limit.
 */
package com.demo.aibici.model;

public class NewActivityBeanBasicInfoModel {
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

    /**
     * A nested type of its own, distinct from the other models' identically shaped StatusBean
     * classes, so instances are not interchangeable between them.
     */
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
        private String businessActivityId;
        private String fullName;
        private String thumbUrl;
        private String bannerPictureUrl;
        /**
         * Held as a double here, while NewActivityBeanDataModel.ResultBean keeps activityPrice as
         * a String, so moving a price between the two needs an explicit conversion.
         */
        private double activityPrice;
        /**
         * Defaults to 0.0 when unset, which a caller cannot tell apart from an explicit zero
         * limit.
         */
        private double upLimitAmount;

        public String getBusinessActivityId() {
            return businessActivityId;
        }

        public void setBusinessActivityId(String businessActivityId) {
            this.businessActivityId = businessActivityId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getBannerPictureUrl() {
            return bannerPictureUrl;
        }

        public void setBannerPictureUrl(String bannerPictureUrl) {
            this.bannerPictureUrl = bannerPictureUrl;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public double getUpLimitAmount() {
            return upLimitAmount;
        }

        public void setUpLimitAmount(double upLimitAmount) {
            this.upLimitAmount = upLimitAmount;
        }
    }
}
