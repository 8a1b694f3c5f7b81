/*
 * Holds a two-level tree of service entries. A top list of DataBean items each carries a typed
 * list of ChildBean items, and each ChildBean's own Child list is left untyped as List<?>. Both
 * levels share the same fourteen descriptive fields, and ChildBean adds IsDirectAppoint. Every
 * class is a plain holder: setters store what they are given, and getters return it unchanged, so
 * callers fill the tree top-down and read it back in the same shape. Every class implements
 * Serializable, so the tree can go through Java serialization as long as every list and element
 * inside it is serializable too.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and streams written before the change then fail to read with
 * InvalidClassException.
 */
public class AllClassNewModel implements Serializable{

    /**
     * Data is null until setData is called, so readers need a null check before iterating. An
     * empty list and a null list are different states.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * The caller's list reference is kept, not copied, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One top-level entry, whose Child list holds the typed second level.
     */
    public static class DataBean implements Serializable {
        private String ServiceId;
        private String ParentId;
        private String ShortName;
        private String FullName;
        private String Keywords;
        private String Description;
        private String Story;
        /**
         * Clicks, Layer and IsFix are ints and read as 0 when never set, so an unset value cannot
         * be told apart from a real 0.
         */
        private int Clicks;
        private String RequireTemplate;
        private int Layer;
        /**
         * IsFix is an int while IsFavorite is a String, so checks differ by type: IsFix is
         * compared as a number (IsFix == 1), but IsFavorite needs text comparison
         * ("1".equals(IsFavorite)).
         */
        private int IsFix;
        private String FixUrl;
        private String IsFavorite;
        private String Pic;
        /**
         * Child is null until setChild is called. The setter keeps the given list reference.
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

        public void setChild(List<ChildBean> Child) {
            this.Child = Child;
        }

        /**
         * Mirrors DataBean's fields with the same names and types, adds IsDirectAppoint, and
         * leaves its own children untyped.
         */
        public static class ChildBean implements Serializable{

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
             * IsDirectAppoint exists only on ChildBean, not on DataBean. As an int, it reads 0
             * when never set.
             */
            private int IsDirectAppoint;

            public int getIsDirectAppoint() {
                return IsDirectAppoint;
            }

            /**
             * The parameter name differs from the field, so the bare assignment reaches the field
             * without needing this.
             */
            public void setIsDirectAppoint(int directAppoint) {
                IsDirectAppoint = directAppoint;
            }

            /**
             * Elements of this wildcard list come back as Object and need a cast by the reader.
             * Under Java serialization each element must itself be Serializable, or writing throws
             * NotSerializableException.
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

            /**
             * Through a List<?> reference, callers cannot add any element except null. To change
             * the children, pass a new list to setChild.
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
