/*
 * Holds a list of reward entries in Data. Each entry has an id, a title, a double RewardValue, two
 * picture strings, a description, sort and mark ints, and creation date and creator text.
 * Accessors only store and return values; nothing filters, sorts or converts.
 */
package com.demo.aibici.model;

import java.util.List;

public class RewardNewModel {

    /**
     * Null until setData runs. List order is whatever was set, not SortCode order.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String BusinessButlerRewardValueId;
        private String Title;
        /**
         * A double, so values such as 0.1 are approximate; round before display or equality tests.
         */
        private double RewardValue;
        private String Picture;
        /**
         * Picture and PictureSelected are two independent strings; nothing here chooses between
         * them.
         */
        private String PictureSelected;
        private String Description;
        private int SortCode;
        /**
         * DeleteMark and EnabledMark are ints, not booleans, and default to 0. Nothing here
         * filters entries by them, so callers must test the values themselves.
         */
        private int DeleteMark;
        private int EnabledMark;
        /**
         * Kept as text and never parsed here.
         */
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;

        public String getBusinessButlerRewardValueId() {
            return BusinessButlerRewardValueId;
        }

        /**
         * this is needed because the parameter has the field's exact name.
         */
        public void setBusinessButlerRewardValueId(String BusinessButlerRewardValueId) {
            this.BusinessButlerRewardValueId = BusinessButlerRewardValueId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getRewardValue() {
            return RewardValue;
        }

        public void setRewardValue(double RewardValue) {
            this.RewardValue = RewardValue;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getPictureSelected() {
            return PictureSelected;
        }

        public void setPictureSelected(String PictureSelected) {
            this.PictureSelected = PictureSelected;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }
    }
}
