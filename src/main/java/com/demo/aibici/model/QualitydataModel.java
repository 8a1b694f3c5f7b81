/*
 * Describes a status-plus-result response: a StatusBean with a code and a description, and a list
 * of groups, each with a name, an item type and a list of services. Every service carries an id, a
 * name, keywords, a picture, an int requirements value and a list of tag values. ResultBean
 * implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-type adapter
 * can read each group's itemType to pick a layout for it.
 */
package com.demo.aibici.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class QualitydataModel {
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

    public static class ResultBean implements MultiItemEntity {
        private String fullName;
        private List<ServiceListBean> serviceList;
        /**
         * This is 0 until setItemType is called, so every group maps to the same view type unless
         * whoever builds the list sets it.
         */
        private int itemType;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        /**
         * Returns the stored itemType unchanged. The multi-item adapter calls this for each
         * position and looks up the layout by this value.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static class ServiceListBean {
            private String serviceId;
            private String fullName;
            private String keywords;
            private String picture;
            /**
             * Stored as an int, so a value that was never set reads as 0.
             */
            private int requirements;
            private List<TagsBean> tags;

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getRequirements() {
                return requirements;
            }

            public void setRequirements(int requirements) {
                this.requirements = requirements;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            /**
             * Wraps a single string for each tag. A service's tags are a list of these objects
             * rather than plain strings, so callers read getAttributeValue on each entry.
             */
            public static class TagsBean {
                private String attributeValue;

                public String getAttributeValue() {
                    return attributeValue;
                }

                public void setAttributeValue(String attributeValue) {
                    this.attributeValue = attributeValue;
                }
            }
        }
    }
}
