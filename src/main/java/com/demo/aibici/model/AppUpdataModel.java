/*
 * Holds one DataBean describing an app upgrade entry: an id, a platform string, old and new
 * version strings, a link, a description and the Forced flag. Every value is stored and returned
 * exactly as given. No version comparison or upgrade decision is made here.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class AppUpdataModel implements Serializable{

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        // 用户安卓强制更新 0 否 1 是
        private  int Forced;

        /**
         * Forced is an int, so it reads 0 when never set.
         */
        public int getForced() {
            return Forced;
        }

        public void setForced(int forced) {
            Forced = forced;
        }

        private String AppUpgradeId;
        /**
         * AndroidIOS is free text, and no value is checked or restricted here.
         */
        private String AndroidIOS;
        private String OldVersion;
        /**
         * Versions are kept as text. String.compareTo would order "1.10" before "1.9", so any
         * ordering has to split and parse the parts first.
         */
        private String NewVersion;
        private String LinkUrl;
        private String Description;

        public String getAppUpgradeId() {
            return AppUpgradeId;
        }

        public void setAppUpgradeId(String AppUpgradeId) {
            this.AppUpgradeId = AppUpgradeId;
        }

        public String getAndroidIOS() {
            return AndroidIOS;
        }

        public void setAndroidIOS(String AndroidIOS) {
            this.AndroidIOS = AndroidIOS;
        }

        public String getOldVersion() {
            return OldVersion;
        }

        public void setOldVersion(String OldVersion) {
            this.OldVersion = OldVersion;
        }

        public String getNewVersion() {
            return NewVersion;
        }

        public void setNewVersion(String NewVersion) {
            this.NewVersion = NewVersion;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
