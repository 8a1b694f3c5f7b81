/*
 * Models a response whose Data list holds full service records. Each DataBean mixes descriptive
 * text, counters, integer flags, template references, date strings and audit fields with a nested
 * Child list. Every member is reached through a plain getter and setter pair that stores and
 * returns the value unchanged, with no validation, defaulting or copying. Nothing reads one field
 * to compute another, so no call order is required. A freshly built record holds null in every
 * reference field and zero in every int field until its setters run.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class SecondLevelServerModel {

    /**
     * Null until setData runs. The list is stored and returned by reference, so edits made through
     * getData reach every holder of this model.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable without a declared serialVersionUID, so Java derives the id from the class
     * shape. Any added, removed or retyped field changes that id, and records serialized before
     * the change then fail to read back.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep a leading capital while accessor names follow bean style. Tools reading
         * fields see EnCode, and tools reading accessors see enCode.
         */
        private String EnCode;
        private String ShortName;
        private String FullName;
        private String CityList;
        private String Keywords;
        private String CustLevelId;
        private String ServiceId;
        private String ParentId;
        private String Description;
        private String Story;
        /**
         * Fee, points and duration are whole ints here, so no fraction survives. An unset value
         * reads as 0, which looks the same as a real zero.
         */
        private int ServiceFee;
        private int ServicePoint;
        private int HowLong;
        private int Point;
        /**
         * Counters such as Clicks, Shares and OrderCount are plain ints with no bounds check, so
         * negative values are stored exactly as given.
         */
        private int Clicks;
        private int Shares;
        private int Favorates;
        private int RequirementCount;
        private int SolutionCount;
        private int OrderCount;
        private int OrderAmount;
        private String Pic;
        /**
         * The Is and Mark fields are ints rather than booleans, so any integer can be stored. Code
         * that tests them decides for itself what counts as set, and 0 is also the default.
         */
        private int IsGenerateOrder;
        private int IsShowApp;
        private int IsRecommend;
        private int IsShow;
        /**
         * Dates stay as raw strings. Nothing here parses or validates them, so their format is
         * whatever the source supplied.
         */
        private String ShowDate;
        /**
         * Each template is kept as two independent strings, the template and its name, and setting
         * one never touches the other.
         */
        private String RequireTemplate;
        private String RequireTemplateName;
        private String SolutionTemplate;
        private String SolutionTemplateName;
        private int Layer;
        private int IsFix;
        private String FixUrl;
        /**
         * Only stored here; this class never orders records by it.
         */
        private int SortCode;
        private int DeleteMark;
        private int EnabledMark;
        /**
         * Creation and modification details are separate strings, so setting a date does not set
         * the matching user fields, and setting a user field does not set the date.
         */
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String ModifyDate;
        private String ModifyUserId;
        private String ModifyUserName;
        private int IsDirectAppoint;
        /**
         * Typed with a wildcard, so its elements come back only as Object and setChild accepts a
         * list of any element type. SearchServiceModel holds a field of the same name as a String
         * instead.
         */
        private List<?> Child;

        /**
         * Accessors are grouped in a different order from the fields, with ServiceId and ParentId
         * first. The order has no effect on behavior.
         */
        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String ServiceId) {
            this.ServiceId = ServiceId;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getCityList() {
            return CityList;
        }

        public void setCityList(String CityList) {
            this.CityList = CityList;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
        }

        public String getCustLevelId() {
            return CustLevelId;
        }

        public void setCustLevelId(String CustLevelId) {
            this.CustLevelId = CustLevelId;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getStory() {
            return Story;
        }

        public void setStory(String Story) {
            this.Story = Story;
        }

        public int getServiceFee() {
            return ServiceFee;
        }

        public void setServiceFee(int ServiceFee) {
            this.ServiceFee = ServiceFee;
        }

        public int getServicePoint() {
            return ServicePoint;
        }

        public void setServicePoint(int ServicePoint) {
            this.ServicePoint = ServicePoint;
        }

        public int getHowLong() {
            return HowLong;
        }

        public void setHowLong(int HowLong) {
            this.HowLong = HowLong;
        }

        public int getPoint() {
            return Point;
        }

        public void setPoint(int Point) {
            this.Point = Point;
        }

        public int getClicks() {
            return Clicks;
        }

        public void setClicks(int Clicks) {
            this.Clicks = Clicks;
        }

        public int getShares() {
            return Shares;
        }

        public void setShares(int Shares) {
            this.Shares = Shares;
        }

        public int getFavorates() {
            return Favorates;
        }

        public void setFavorates(int Favorates) {
            this.Favorates = Favorates;
        }

        public int getRequirementCount() {
            return RequirementCount;
        }

        public void setRequirementCount(int RequirementCount) {
            this.RequirementCount = RequirementCount;
        }

        public int getSolutionCount() {
            return SolutionCount;
        }

        public void setSolutionCount(int SolutionCount) {
            this.SolutionCount = SolutionCount;
        }

        public int getOrderCount() {
            return OrderCount;
        }

        public void setOrderCount(int OrderCount) {
            this.OrderCount = OrderCount;
        }

        public int getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(int OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public int getIsGenerateOrder() {
            return IsGenerateOrder;
        }

        public void setIsGenerateOrder(int IsGenerateOrder) {
            this.IsGenerateOrder = IsGenerateOrder;
        }

        public int getIsShowApp() {
            return IsShowApp;
        }

        public void setIsShowApp(int IsShowApp) {
            this.IsShowApp = IsShowApp;
        }

        public int getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(int IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public String getShowDate() {
            return ShowDate;
        }

        public void setShowDate(String ShowDate) {
            this.ShowDate = ShowDate;
        }

        public String getRequireTemplate() {
            return RequireTemplate;
        }

        public void setRequireTemplate(String RequireTemplate) {
            this.RequireTemplate = RequireTemplate;
        }

        public String getRequireTemplateName() {
            return RequireTemplateName;
        }

        public void setRequireTemplateName(String RequireTemplateName) {
            this.RequireTemplateName = RequireTemplateName;
        }

        public String getSolutionTemplate() {
            return SolutionTemplate;
        }

        public void setSolutionTemplate(String SolutionTemplate) {
            this.SolutionTemplate = SolutionTemplate;
        }

        public String getSolutionTemplateName() {
            return SolutionTemplateName;
        }

        public void setSolutionTemplateName(String SolutionTemplateName) {
            this.SolutionTemplateName = SolutionTemplateName;
        }

        public int getLayer() {
            return Layer;
        }

        public void setLayer(int Layer) {
            this.Layer = Layer;
        }

        public int getIsFix() {
            return IsFix;
        }

        public void setIsFix(int IsFix) {
            this.IsFix = IsFix;
        }

        public String getFixUrl() {
            return FixUrl;
        }

        public void setFixUrl(String FixUrl) {
            this.FixUrl = FixUrl;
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

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        public void setModifyUserId(String ModifyUserId) {
            this.ModifyUserId = ModifyUserId;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String ModifyUserName) {
            this.ModifyUserName = ModifyUserName;
        }

        public String getPic() {
            return Pic;
        }

        /**
         * Assigns without this because the parameter is the lowercase pic. Java names are
         * case-sensitive, so the parameter does not shadow the field Pic.
         */
        public void setPic(String pic) {
            Pic = pic;
        }

        public int getIsDirectAppoint() {
            return IsDirectAppoint;
        }

        public void setIsDirectAppoint(int IsDirectAppoint) {
            this.IsDirectAppoint = IsDirectAppoint;
        }

        /**
         * Returns the stored list itself, or null if setChild never ran, so check for null before
         * iterating.
         */
        public List<?> getChild() {
            return Child;
        }

        /**
         * Replaces the list reference rather than copying its elements, so later changes to the
         * caller's list show up here.
         */
        public void setChild(List<?> Child) {
            this.Child = Child;
        }
    }
}
