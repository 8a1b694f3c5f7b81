/*
 * Models a response whose only content is a Data record of butler ids and details (names, a
 * description, an area, a leader flag) plus a list of files with name, path, size and sort code.
 * Every value is text except the file list. Every class is a plain mutable holder implementing
 * Serializable, with no validation.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewHousekeeperModel implements Serializable {

    /**
     * Null until set; as the only field, it must be null-checked before any detail is read.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private String BusinessButlerId;
        private String ButlerId;
        private String ButlerLevelId;
        private String CustomerNumber;
        private String Description;
        /**
         * A String rather than a boolean, so a caller tests it by comparing text with equals; the
         * values it may take are not fixed here.
         */
        private String IsLeader;
        private String NickName;
        private String RealName;
        private String ResponsibleArea;
        /**
         * The one lowercase-named field among capitalized siblings; its accessors follow the same
         * pattern as the rest. It is null, not empty, when never set, so check for null before
         * iterating.
         */
        private List<FileListBean> fileList;

        public String getBusinessButlerId() {
            return BusinessButlerId;
        }

        public void setBusinessButlerId(String BusinessButlerId) {
            this.BusinessButlerId = BusinessButlerId;
        }

        public String getButlerId() {
            return ButlerId;
        }

        public void setButlerId(String ButlerId) {
            this.ButlerId = ButlerId;
        }

        public String getButlerLevelId() {
            return ButlerLevelId;
        }

        public void setButlerLevelId(String ButlerLevelId) {
            this.ButlerLevelId = ButlerLevelId;
        }

        public String getCustomerNumber() {
            return CustomerNumber;
        }

        public void setCustomerNumber(String CustomerNumber) {
            this.CustomerNumber = CustomerNumber;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getIsLeader() {
            return IsLeader;
        }

        public void setIsLeader(String IsLeader) {
            this.IsLeader = IsLeader;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getResponsibleArea() {
            return ResponsibleArea;
        }

        public void setResponsibleArea(String ResponsibleArea) {
            this.ResponsibleArea = ResponsibleArea;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * Each entry describes one file; FilePath is stored as given, with no check that it is a
         * URL or an existing path.
         */
        public static class FileListBean implements Serializable {

            private String BusinessButlerFileId;
            private String FileName;
            private String FilePath;
            /**
             * Size is kept as text, so sorting or summing sizes needs parsing first.
             */
            private String FileSize;
            /**
             * Sort order is text too; string comparison puts "10" before "9", so numeric ordering
             * needs parsing.
             */
            private String Sortcode;

            public String getBusinessButlerFileId() {
                return BusinessButlerFileId;
            }

            public void setBusinessButlerFileId(String BusinessButlerFileId) {
                this.BusinessButlerFileId = BusinessButlerFileId;
            }

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }

            public String getFileSize() {
                return FileSize;
            }

            public void setFileSize(String FileSize) {
                this.FileSize = FileSize;
            }

            public String getSortcode() {
                return Sortcode;
            }

            public void setSortcode(String Sortcode) {
                this.Sortcode = Sortcode;
            }
        }
    }
}
