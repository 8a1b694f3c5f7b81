/*
 * Wraps a list of flat service records. The outer object holds only the list, and each DataBean
 * carries one record's text and integer fields behind plain getter and setter pairs. No accessor
 * validates, converts or copies, so whatever a caller stores is returned as is, including null.
 * Only the nested DataBean implements Serializable and the wrapper does not, so a single record
 * can go through Java serialization but the whole response cannot.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class SearchServiceModel {

    /**
     * Stays null until setData is called. getData returns the same list reference, so changes made
     * through it are seen by every holder of this model.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Field names keep a leading capital while accessors use bean naming. A binder working on
     * fields sees Child or Clicks, and one working on accessors sees child or clicks.
     */
    public static class DataBean implements Serializable {

        /**
         * Held as a String here, while the record in SecondLevelServerModel keeps Child as a List.
         * Values cannot move between the two types without conversion.
         */
        private String Child;
        private int Clicks;
        private String Description;
        private String FixUrl;
        private String FullName;
        /**
         * Typed as String, unlike the int fields IsFix and IsDirectAppoint, so callers compare it
         * as text rather than as a number.
         */
        private String IsFavorite;
        private int IsFix;
        private String Keywords;
        private int Layer;
        private String ParentId;
        private String Pic;
        private String RequireTemplate;
        private String ServiceId;
        private String ShortName;
        private int IsDirectAppoint;
        private String Story;

        public String getChild() {
            return Child;
        }

        public void setChild(String Child) {
            this.Child = Child;
        }

        public int getClicks() {
            return Clicks;
        }

        public void setClicks(int Clicks) {
            this.Clicks = Clicks;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getFixUrl() {
            return FixUrl;
        }

        public void setFixUrl(String FixUrl) {
            this.FixUrl = FixUrl;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(String IsFavorite) {
            this.IsFavorite = IsFavorite;
        }

        public int getIsFix() {
            return IsFix;
        }

        public void setIsFix(int IsFix) {
            this.IsFix = IsFix;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
        }

        public int getLayer() {
            return Layer;
        }

        public void setLayer(int Layer) {
            this.Layer = Layer;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public String getRequireTemplate() {
            return RequireTemplate;
        }

        public void setRequireTemplate(String RequireTemplate) {
            this.RequireTemplate = RequireTemplate;
        }

        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String ServiceId) {
            this.ServiceId = ServiceId;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public int getIsDirectAppoint() {
            return IsDirectAppoint;
        }

        public void setIsDirectAppoint(int IsDirectAppoint) {
            this.IsDirectAppoint = IsDirectAppoint;
        }

        public String getStory() {
            return Story;
        }

        public void setStory(String Story) {
            this.Story = Story;
        }
    }
}
