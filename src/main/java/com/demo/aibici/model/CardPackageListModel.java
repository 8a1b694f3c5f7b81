/*
 * Holds a list of DataBean bag records, each with customer, sort, mark and audit fields, and each
 * owning a list of FileListBean records for the files in that bag. FileListBean repeats several
 * bag-level fields (CertificateBagId, CustomerId and the create and modify fields) next to
 * document details such as holder name, code, address, validity dates, file location and share
 * data. All three classes are plain holders: setters store values and references unchanged and
 * getters return them. Nothing checks that a file's CertificateBagId matches the bag whose list
 * contains it.
 */
package com.demo.aibici.model;

import java.util.List;

/**
 * Neither this class nor its nested classes implement Serializable, so Java serialization of them
 * throws NotSerializableException.
 */
public class CardPackageListModel {

    /**
     * Data is null until setData is called. An empty list and a null list are different states for
     * readers.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One bag record: identity and name, owning customer, ordering, delete and enabled marks,
     * create and modify audit data, and its files.
     */
    public static class DataBean {

        private String CertificateBagId;
        private String CertificateBagName;
        private String CustomerId;
        private String CustomerName;
        /**
         * FileClass is an int here but a String in FileListBean. The same class value therefore
         * compares as the number 1 on a bag and as the text "1" on a file.
         */
        private int FileClass;
        /**
         * SortCode is text here and in FileListBean. A plain text sort puts "10" before "9", so
         * numeric ordering needs parsing first.
         */
        private String SortCode;
        /**
         * DeleteMark and EnabledMark are ints that read 0 when never set. No meaning is attached
         * to any value in this class.
         */
        private int DeleteMark;
        private int EnabledMark;
        /**
         * CreateDate and ModifyDate are stored as text in whatever format was supplied, with no
         * parsing here.
         */
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String ModifyDate;
        private String ModifyUserId;
        private String ModifyUserName;

        /**
         * Unlike the other fields, fileList begins in lower case; its accessors are still
         * getFileList and setFileList. It is null until set, and the setter keeps the given list
         * reference.
         */
        private List<FileListBean> fileList;

        public String getCertificateBagId() {
            return CertificateBagId;
        }

        public void setCertificateBagId(String CertificateBagId) {
            this.CertificateBagId = CertificateBagId;
        }

        public String getCertificateBagName() {
            return CertificateBagName;
        }

        public void setCertificateBagName(String CertificateBagName) {
            this.CertificateBagName = CertificateBagName;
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

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        /**
         * Returns 0 for a bag whose mark was never set.
         */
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

        public int getFileClass() {
            return FileClass;
        }

        public void setFileClass(int FileClass) {
            this.FileClass = FileClass;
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

        public String getSortCode() {
            return SortCode;
        }

        public void setSortCode(String SortCode) {
            this.SortCode = SortCode;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bag's file
         * list directly.
         */
        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * One file inside a bag. Every field is a String except DeleteMark and EnabledMark, which
         * are ints like the bag's own marks.
         */
        public static class FileListBean {
            /**
             * "AnnualInspectionDate":"年检有效期",
             * "AnnualInspectionRate":"有效年度",
             * "BeginExpiedDate":"有效期开始时间",
             * "CardSide":"证件正反面(0正面1反面)",
             * "CertificateBagId":"证件夹关联id",
             * "CreateDate":"创建时间",
             * "CreateUserId":"创建人关联id",
             * "CreateUserName":"创建人",
             * "CredAddress":"住址",
             * "CredCode":"编号",
             * "CredName":"姓名",
             * "CustomerFileId":"主键",
             * "CustomerId":"客户id",
             * "DeleteMark":"删除标识",
             * "Description":"结构及描述",
             * "DownloadCount":"下载的次数",
             * "EnabledMark":"有效标识",
             * "EndExpiedDate":"有效期结束时间",
             * "FileClass":"文件类别 (1=证件夹,2=附件)",
             * "FileExtensions":"扩展名",
             * "FileJson":"Json字段",
             * "FileName":"文件名称",
             * "FilePath":"文件路径",
             * "FileSize":"文件大小",
             * "FileType":"文件类型",
             * "FileUrl":"文件路径压缩",
             * "IsShare":"是否分享",
             * "IsTop":"置顶(1取消置顶0置顶)",
             * "ModifyDate":"修改时间",
             * "ModifyUserId":"修改人关联id",
             * "ModifyUserName":"修改人",
             * "ShareCode":"分享验证码",
             * "ShareLink":"分享链接",
             * "ShareTime":"分享过期时间",
             * "SortCode":"排序号"
             */

            private String AnnualInspectionDate;
            /**
             * AnnualInspectionRate and AnnualInspectionDate are free text, and nothing here checks
             * or parses them.
             */
            private String AnnualInspectionRate;
            /**
             * BeginExpiedDate and EndExpiedDate are plain text, so any check that a document is
             * still valid has to parse both first.
             */
            private String BeginExpiedDate;
            /**
             * CardSide is text, so side checks use equals against string codes, for example
             * "0".equals(getCardSide()), rather than a numeric comparison.
             */
            private String CardSide;
            /**
             * CertificateBagId is repeated on each file and set independently of the owning
             * DataBean, so the two values can disagree.
             */
            private String CertificateBagId;
            private String CreateDate;
            private String CreateUserId;
            private String CreateUserName;
            /**
             * CredAddress, CredCode and CredName hold the document's details as unvalidated text.
             */
            private String CredAddress;
            private String CredCode;
            private String CredName;
            private String CustomerFileId;
            private String CustomerId;
            /**
             * DeleteMark is an int that reads 0 when never set, matching the type used on the bag.
             */
            private int DeleteMark;
            private String Description;
            /**
             * DownloadCount is text, so counting needs a parse and reformat: "4" goes through
             * Integer.parseInt, plus one, back to "5". A null or non-numeric value makes parseInt
             * throw NumberFormatException.
             */
            private String DownloadCount;
            private int EnabledMark;
            private String EndExpiedDate;
            /**
             * FileClass is a String here even though the bag stores an int. The comparison below
             * uses text accordingly: "2".equals(getFileClass()).
             */
            private String FileClass;
            private String FileExtensions;
            /**
             * FileJson holds raw text, and nothing here parses or validates it.
             */
            private String FileJson;
            private String FileName;
            private String FilePath;
            /**
             * FileSize is text with no unit fixed in code, so arithmetic on sizes needs parsing
             * first.
             */
            private String FileSize;
            private String FileType;
            /**
             * FileUrl and FilePath are stored separately, and neither is derived from the other.
             */
            private String FileUrl;
            /**
             * IsShare and IsTop are text flags, so they have to be compared with equals. The ==
             * operator would compare string references, not content.
             */
            private String IsShare;
            private String IsTop;
            private String ModifyDate;
            private String ModifyUserId;
            private String ModifyUserName;
            /**
             * ShareCode, ShareLink and ShareTime are stored as given. The expiry in ShareTime is
             * not checked here.
             */
            private String ShareCode;
            private String ShareLink;
            private String ShareTime;
            private String SortCode;

            public String getAnnualInspectionDate() {
                return AnnualInspectionDate;
            }

            /**
             * The setters in this class assign without this because their lower-case parameter
             * names do not shadow the capitalised fields.
             */
            public void setAnnualInspectionDate(String annualInspectionDate) {
                AnnualInspectionDate = annualInspectionDate;
            }

            public String getAnnualInspectionRate() {
                return AnnualInspectionRate;
            }

            public void setAnnualInspectionRate(String annualInspectionRate) {
                AnnualInspectionRate = annualInspectionRate;
            }

            public String getBeginExpiedDate() {
                return BeginExpiedDate;
            }

            public void setBeginExpiedDate(String beginExpiedDate) {
                BeginExpiedDate = beginExpiedDate;
            }

            public String getCardSide() {
                return CardSide;
            }

            public void setCardSide(String cardSide) {
                CardSide = cardSide;
            }

            public String getCertificateBagId() {
                return CertificateBagId;
            }

            public void setCertificateBagId(String certificateBagId) {
                CertificateBagId = certificateBagId;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getCreateUserId() {
                return CreateUserId;
            }

            public void setCreateUserId(String createUserId) {
                CreateUserId = createUserId;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String createUserName) {
                CreateUserName = createUserName;
            }

            public String getCredAddress() {
                return CredAddress;
            }

            public void setCredAddress(String credAddress) {
                CredAddress = credAddress;
            }

            public String getCredCode() {
                return CredCode;
            }

            public void setCredCode(String credCode) {
                CredCode = credCode;
            }

            public String getCredName() {
                return CredName;
            }

            public void setCredName(String credName) {
                CredName = credName;
            }

            public String getCustomerFileId() {
                return CustomerFileId;
            }

            public void setCustomerFileId(String customerFileId) {
                CustomerFileId = customerFileId;
            }

            public String getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(String customerId) {
                CustomerId = customerId;
            }

            public int getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(int deleteMark) {
                DeleteMark = deleteMark;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String description) {
                Description = description;
            }

            public String getDownloadCount() {
                return DownloadCount;
            }

            public void setDownloadCount(String downloadCount) {
                DownloadCount = downloadCount;
            }

            public int getEnabledMark() {
                return EnabledMark;
            }

            public void setEnabledMark(int enabledMark) {
                EnabledMark = enabledMark;
            }

            public String getEndExpiedDate() {
                return EndExpiedDate;
            }

            public void setEndExpiedDate(String endExpiedDate) {
                EndExpiedDate = endExpiedDate;
            }

            public String getFileClass() {
                return FileClass;
            }

            public void setFileClass(String fileClass) {
                FileClass = fileClass;
            }

            public String getFileExtensions() {
                return FileExtensions;
            }

            public void setFileExtensions(String fileExtensions) {
                FileExtensions = fileExtensions;
            }

            public String getFileJson() {
                return FileJson;
            }

            public void setFileJson(String fileJson) {
                FileJson = fileJson;
            }

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String fileName) {
                FileName = fileName;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String filePath) {
                FilePath = filePath;
            }

            public String getFileSize() {
                return FileSize;
            }

            public void setFileSize(String fileSize) {
                FileSize = fileSize;
            }

            public String getFileType() {
                return FileType;
            }

            public void setFileType(String fileType) {
                FileType = fileType;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public void setFileUrl(String fileUrl) {
                FileUrl = fileUrl;
            }

            public String getIsShare() {
                return IsShare;
            }

            public void setIsShare(String isShare) {
                IsShare = isShare;
            }

            public String getIsTop() {
                return IsTop;
            }

            /**
             * Accepts any string, including values other than the documented codes and null.
             */
            public void setIsTop(String isTop) {
                IsTop = isTop;
            }

            public String getModifyDate() {
                return ModifyDate;
            }

            public void setModifyDate(String modifyDate) {
                ModifyDate = modifyDate;
            }

            public String getModifyUserId() {
                return ModifyUserId;
            }

            public void setModifyUserId(String modifyUserId) {
                ModifyUserId = modifyUserId;
            }

            public String getModifyUserName() {
                return ModifyUserName;
            }

            public void setModifyUserName(String modifyUserName) {
                ModifyUserName = modifyUserName;
            }

            public String getShareCode() {
                return ShareCode;
            }

            public void setShareCode(String shareCode) {
                ShareCode = shareCode;
            }

            public String getShareLink() {
                return ShareLink;
            }

            public void setShareLink(String shareLink) {
                ShareLink = shareLink;
            }

            public String getShareTime() {
                return ShareTime;
            }

            public void setShareTime(String shareTime) {
                ShareTime = shareTime;
            }

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String sortCode) {
                SortCode = sortCode;
            }
        }
    }


}
