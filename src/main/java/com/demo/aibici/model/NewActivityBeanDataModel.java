/*
 * Holds a StatusBean of code and desc and a list of ResultBean activity entries. Each entry has an
 * id, name, short description, thumbnail, price, buyer count, progress state, begin and end
 * stamps, and an item type. ResultBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapter calls getItemType to pick each entry's
 * layout. The list is returned by reference, so changes made through it alter this model.
 */
package com.demo.aibici.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NewActivityBeanDataModel {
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

    /**
     * An entry whose itemType is never set reports 0, so the adapter treats it as type 0.
     */
    public static class ResultBean implements MultiItemEntity {
        private String businessActivityId;
        private String fullName;
        private String shortDesc;
        private String thumbUrl;
        /**
         * A String here, unlike the double activityPrice of
         * NewActivityBeanBasicInfoModel.ResultBean, so any price arithmetic needs parsing first.
         */
        private String activityPrice;
        private int buyersCount;
        /**
         * An int code starting at 0; this class neither defines nor checks its values.
         */
        private int progressState;
        /**
         * Both stamps are Strings, so converting them to numbers or dates, and comparing begin
         * with end, is left to callers.
         */
        private String beginDateTimeStamp;
        private String endDateTimeStamp;
        private int itemType;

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

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getBuyersCount() {
            return buyersCount;
        }

        public void setBuyersCount(int buyersCount) {
            this.buyersCount = buyersCount;
        }

        public int getProgressState() {
            return progressState;
        }

        public void setProgressState(int progressState) {
            this.progressState = progressState;
        }

        public String getBeginDateTimeStamp() {
            return beginDateTimeStamp;
        }

        public void setBeginDateTimeStamp(String beginDateTimeStamp) {
            this.beginDateTimeStamp = beginDateTimeStamp;
        }

        public String getEndDateTimeStamp() {
            return endDateTimeStamp;
        }

        public void setEndDateTimeStamp(String endDateTimeStamp) {
            this.endDateTimeStamp = endDateTimeStamp;
        }

        /**
         * Overrides the interface method and returns the stored itemType, so the adapter's layout
         * choice follows whatever setItemType last stored.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
