/*
 * Models a detail response: Data holds one DataBean, which carries a list of evaluation entries of
 * unspecified element type and a list of ServiceInfoBean records. Each record holds text and
 * integer fields reached through plain getter and setter pairs that store and return values
 * unchanged. Only the nested classes implement Serializable, so a DataBean or a ServiceInfoBean
 * can go through Java serialization but the outer wrapper cannot. Nothing computes one field from
 * another, so calls may come in any order.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ServerDetailModel {

    /**
     * A single object rather than a list, unlike the search and second-level models. It stays null
     * until setData is called.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Wildcard-typed, so its elements can be read only as Object, and setServiceEvaluate takes
         * a list of any element type.
         */
        private List<?> serviceEvaluate;
        /**
         * May be null if never set. The getter returns the stored list itself, not a copy.
         */
        private List<ServiceInfoBean> serviceInfo;

        public List<?> getServiceEvaluate() {
            return serviceEvaluate;
        }

        public void setServiceEvaluate(List<?> serviceEvaluate) {
            this.serviceEvaluate = serviceEvaluate;
        }

        public List<ServiceInfoBean> getServiceInfo() {
            return serviceInfo;
        }

        public void setServiceInfo(List<ServiceInfoBean> serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        /**
         * Uses the same field style as the search DataBean, with extra fields such as InfoUrl,
         * ShareUrl, IsRecommend and EnabledMark. Child is again a String here.
         */
        public static class ServiceInfoBean implements Serializable  {

            private String ServiceId;
            private String ShortName;
            private String Child;
            private String FullName;
            private String Pic;
            private String IsFavorite;
            private String RequireTemplate;
            private String InfoUrl;
            private String Description;
            private String Story;
            private String Keywords;
            private String ParentId;
            private int IsRecommend;
            private int IsFix;
            private int Layer;
            private int Clicks;
            private int EnabledMark;
            private String FixUrl;

            public String getChild() {
                return Child;
            }

            /**
             * Setters here drop this because each parameter is lowercase. Java names are
             * case-sensitive, so the parameter never shadows the capitalised field.
             */
            public void setChild(String child) {
                Child = child;
            }


            public int getClicks() {
                return Clicks;
            }

            public void setClicks(int clicks) {
                Clicks = clicks;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public int getEnabledMark() {
                return EnabledMark;
            }

            public void setEnabledMark(int enabledMark) {
                EnabledMark = enabledMark;
            }

            public String getFixUrl() {
                return FixUrl;
            }

            public void setFixUrl(String fixUrl) {
                FixUrl = fixUrl;
            }

            public String getFullName() {
                return FullName;
            }

            public void setFullName(String fullName) {
                FullName = fullName;
            }

            public String getInfoUrl() {
                return InfoUrl;
            }

            public void setInfoUrl(String infoUrl) {
                InfoUrl = infoUrl;
            }

            /**
             * Reads IsDirectAppoint, which is declared further down after the accessors. Java
             * allows a method to refer to a field declared later in the class.
             */
            public int getIsDirectAppoint() {
                return IsDirectAppoint;
            }

            public void setIsDirectAppoint(int isDirectAppoint) {
                IsDirectAppoint = isDirectAppoint;
            }

            public String getIsFavorite() {
                return IsFavorite;
            }

            public void setIsFavorite(String isFavorite) {
                IsFavorite = isFavorite;
            }

            public int getIsFix() {
                return IsFix;
            }

            public void setIsFix(int isFix) {
                IsFix = isFix;
            }

            public int getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                IsRecommend = isRecommend;
            }

            public String getKeywords() {
                return Keywords;
            }

            public void setKeywords(String keywords) {
                Keywords = keywords;
            }

            public int getLayer() {
                return Layer;
            }

            public void setLayer(int layer) {
                Layer = layer;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String parentId) {
                ParentId = parentId;
            }

            public String getPic() {
                return Pic;
            }

            public void setPic(String pic) {
                Pic = pic;
            }

            public String getRequireTemplate() {
                return RequireTemplate;
            }

            public void setRequireTemplate(String requireTemplate) {
                RequireTemplate = requireTemplate;
            }

            public String getServiceId() {
                return ServiceId;
            }

            public void setServiceId(String serviceId) {
                ServiceId = serviceId;
            }

            public String getShortName() {
                return ShortName;
            }

            public void setShortName(String shortName) {
                ShortName = shortName;
            }

            public String getStory() {
                return Story;
            }

            public void setStory(String story) {
                Story = story;
            }

            /**
             * ShareUrl is also declared below this accessor. Where a field sits in the class body
             * does not affect its use in methods.
             */
            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String shareUrl) {
                ShareUrl = shareUrl;
            }

            /**
             * Declared after the accessors but still set up with the other fields when the object
             * is created. ShareUrl starts null and IsDirectAppoint starts at 0.
             */
            private String ShareUrl;
            private int IsDirectAppoint;
        }
    }
}
