/*
 * Holds a service catalogue as a tree with three typed levels: the outer object wraps a List of
 * DataBean, each DataBean has a Child list of ChildBeanX, and each ChildBeanX has a Child list of
 * ChildBean, whose own Child list is untyped. The three node classes repeat the same fields with
 * plain getters and setters, and ChildBean alone adds IsDirectAppoint. A node's only links to its
 * parent are its stored ParentId and the list it sits in, so walking the tree means descending
 * through getChild at each level. The node classes are Serializable but the outer wrapper is not.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class ServiceProductListModel {


    /**
     * Top-level nodes; null until set, so check before iterating.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Top tree level. The three node classes are separate types rather than one recursive class. A
     * field added to one level must be added to the others by hand, and a node cannot move between
     * levels without copying its fields.
     */
    public static class DataBean implements Serializable {

        /**
         * ServiceId identifies a node and ParentId its parent; nothing checks that an id is unique
         * within the tree.
         */
        private String ServiceId;
        private String ParentId;
        /**
         * ShortName and FullName are separate strings; neither is filled from the other when one
         * is missing.
         */
        private String ShortName;
        private String FullName;
        private String Keywords;
        private String Description;
        private String Story;
        /**
         * Clicks, Layer and IsFix are ints defaulting to 0, while IsFavorite is a String
         * defaulting to null, so a favourite test must handle null as well as its text values.
         */
        private int Clicks;
        /**
         * RequireTemplate is kept as an opaque string; this class neither parses nor validates it.
         */
        private String RequireTemplate;
        /**
         * Layer is stored, not derived from the node's position, so nothing guarantees it matches
         * the depth at which the node appears.
         */
        private int Layer;
        private int IsFix;
        /**
         * FixUrl sits beside the IsFix int, but nothing ties them: a URL may be present whatever
         * IsFix holds.
         */
        private String FixUrl;
        private String IsFavorite;
        private String Pic;
        /**
         * Second level of the tree. It may be null or empty when a top node has no children, and
         * callers must handle both cases.
         */
        private List<ChildBeanX> Child;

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

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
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

        public int getClicks() {
            return Clicks;
        }

        public void setClicks(int Clicks) {
            this.Clicks = Clicks;
        }

        public String getRequireTemplate() {
            return RequireTemplate;
        }

        public void setRequireTemplate(String RequireTemplate) {
            this.RequireTemplate = RequireTemplate;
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

        public String getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(String IsFavorite) {
            this.IsFavorite = IsFavorite;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        /**
         * Returns the stored list itself, so changes made through it are visible in this node.
         */
        public List<ChildBeanX> getChild() {
            return Child;
        }

        public void setChild(List<ChildBeanX> Child) {
            this.Child = Child;
        }

        /**
         * Being static, ChildBeanX holds no reference to the DataBean that contains it; the only
         * stored link upward is ParentId.
         */
        public static class ChildBeanX implements Serializable {

            private String ServiceId;
            private String ParentId;
            private String ShortName;
            private String FullName;
            private String Keywords;
            private String Description;
            private String Story;
            /**
             * Clicks is an int, so counts above Integer.MAX_VALUE (2147483647) cannot be stored,
             * and the setter accepts negative values too.
             */
            private int Clicks;
            private String RequireTemplate;
            private int Layer;
            private int IsFix;
            private String FixUrl;
            private String IsFavorite;
            private String Pic;
            /**
             * Third-level list, with the same null and empty cases as the list above it.
             */
            private List<ChildBean> Child;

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

            public String getKeywords() {
                return Keywords;
            }

            public void setKeywords(String Keywords) {
                this.Keywords = Keywords;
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

            public int getClicks() {
                return Clicks;
            }

            public void setClicks(int Clicks) {
                this.Clicks = Clicks;
            }

            public String getRequireTemplate() {
                return RequireTemplate;
            }

            public void setRequireTemplate(String RequireTemplate) {
                this.RequireTemplate = RequireTemplate;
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

            public String getIsFavorite() {
                return IsFavorite;
            }

            public void setIsFavorite(String IsFavorite) {
                this.IsFavorite = IsFavorite;
            }

            public String getPic() {
                return Pic;
            }

            public void setPic(String Pic) {
                this.Pic = Pic;
            }

            public List<ChildBean> getChild() {
                return Child;
            }

            /**
             * Stores the given list as is, so a later change the caller makes to that list shows
             * up in this node.
             */
            public void setChild(List<ChildBean> Child) {
                this.Child = Child;
            }

            /**
             * Lowest typed level. It adds IsDirectAppoint, which the upper levels lack, so code
             * that reads it must first know it is on this level.
             */
            public static class ChildBean implements Serializable {

                private String ServiceId;
                private String ParentId;
                private String ShortName;
                private String FullName;
                private String Keywords;
                private String Description;
                private String Story;
                private int Clicks;
                private String RequireTemplate;
                private int Layer;
                private int IsFix;
                private String FixUrl;
                private String IsFavorite;
                private String Pic;
                /**
                 * Plain int flag with no range check; it reads 0 when unset.
                 */
                private int IsDirectAppoint;
                /**
                 * Untyped children: the wildcard lets any list be stored, but elements come back
                 * as Object. Reading a fourth level therefore needs instanceof checks and casts,
                 * since no typed node class exists for it.
                 */
                private List<?> Child;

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

                public String getKeywords() {
                    return Keywords;
                }

                public void setKeywords(String Keywords) {
                    this.Keywords = Keywords;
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

                public int getClicks() {
                    return Clicks;
                }

                public void setClicks(int Clicks) {
                    this.Clicks = Clicks;
                }

                public String getRequireTemplate() {
                    return RequireTemplate;
                }

                public void setRequireTemplate(String RequireTemplate) {
                    this.RequireTemplate = RequireTemplate;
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

                public String getIsFavorite() {
                    return IsFavorite;
                }

                public void setIsFavorite(String IsFavorite) {
                    this.IsFavorite = IsFavorite;
                }

                public String getPic() {
                    return Pic;
                }

                public void setPic(String Pic) {
                    this.Pic = Pic;
                }

                public int getIsDirectAppoint() {
                    return IsDirectAppoint;
                }

                /**
                 * Parameter and field differ only by case, so the unqualified assignment writes
                 * the field.
                 */
                public void setIsDirectAppoint(int isDirectAppoint) {
                    IsDirectAppoint = isDirectAppoint;
                }

                /**
                 * Returns the untyped list as stored; because of the wildcard, callers cannot add
                 * any element through it except null.
                 */
                public List<?> getChild() {
                    return Child;
                }

                public void setChild(List<?> Child) {
                    this.Child = Child;
                }
            }
        }
    }


}
