/*
 * Models a three-level area tree: a StatusBean of code and desc beside a list of ResultBean
 * top-level areas. Each top-level area holds SubBeanX children, and each of those holds SubBean
 * leaves. Every level carries an area code and name; the upper two levels add newName and
 * newSortLetters, and only the top level has an ischeck flag. Lists are stored and returned by
 * reference, and any level's sub list may be null.
 */
package com.demo.aibici.model;

import java.util.List;

public class NewAllProAndCityModel {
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
        private String areaCode;
        private String areaName;
        /**
         * Kept apart from areaName and set independently; nothing here derives it or
         * newSortLetters from areaName.
         */
        private String newName;
        private String newSortLetters;
        /**
         * Only top-level entries have this flag. It starts false and is read through isIscheck,
         * the boolean accessor form, which gives the bean property name ischeck.
         */
        private boolean ischeck;
        /**
         * Children of this area. Walking the full tree means iterating getSub() here and then
         * getSub() on each SubBeanX, checking each list for null.
         */
        private List<SubBeanX> sub;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getNewName() {
            return newName;
        }

        public void setNewName(String newName) {
            this.newName = newName;
        }

        public String getNewSortLetters() {
            return newSortLetters;
        }

        public void setNewSortLetters(String newSortLetters) {
            this.newSortLetters = newSortLetters;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        public void setSub(List<SubBeanX> sub) {
            this.sub = sub;
        }

        /**
         * Middle level: the same code, name and sorting fields as its parent but no check flag,
         * plus its own sub list of leaf SubBean entries.
         */
        public static class SubBeanX {
            private String areaCode;
            private String areaName;
            private String newName;
            private String newSortLetters;
            /**
             * Holds the leaves; like the top-level list, it is returned without copying.
             */
            private List<SubBean> sub;

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getNewName() {
                return newName;
            }

            public void setNewName(String newName) {
                this.newName = newName;
            }

            public String getNewSortLetters() {
                return newSortLetters;
            }

            public void setNewSortLetters(String newSortLetters) {
                this.newSortLetters = newSortLetters;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Leaf level with only areaCode and areaName and no children, so the tree stops here.
             */
            public static class SubBean {
                private String areaCode;
                private String areaName;

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }
    }
}
