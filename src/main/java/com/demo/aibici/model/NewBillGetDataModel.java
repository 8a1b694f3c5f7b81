/*
 * Holds a status of code and description strings plus a list of invoice-detail entries. Each entry
 * has a title type, personal and company titles, and the company's tax number, telephone, address,
 * bank and account as strings, plus an int default mark. Setters store values unchanged and
 * getters return them, and no link between the fields is enforced here.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewBillGetDataModel {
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

    /**
     * Only this nested type implements Serializable; the outer model and StatusBean do not, so
     * default Java serialization can write an entry on its own but not the whole model. All its
     * fields are Strings or an int, which need nothing extra to serialize.
     */
    public static class ResultBean implements Serializable {
        private String customerInvoiceInfoId;
        /**
         * Stored as a String, and nothing here ties its value to whether personalTitle or the
         * company fields are filled, so callers decide which set of fields applies.
         */
        private String titleType;
        private String personalTitle;
        private String companyTitle;
        private String companyTax;
        private String telephone;
        private String companyAddress;
        private String companyBank;
        private String companyAccount;
        /**
         * Defaults to 0 until set. No rule here keeps only one entry in a list marked, so several
         * entries can hold the same value.
         */
        private int defaultMark;

        public String getCustomerInvoiceInfoId() {
            return customerInvoiceInfoId;
        }

        public void setCustomerInvoiceInfoId(String customerInvoiceInfoId) {
            this.customerInvoiceInfoId = customerInvoiceInfoId;
        }

        public String getTitleType() {
            return titleType;
        }

        public void setTitleType(String titleType) {
            this.titleType = titleType;
        }

        public String getPersonalTitle() {
            return personalTitle;
        }

        public void setPersonalTitle(String personalTitle) {
            this.personalTitle = personalTitle;
        }

        public String getCompanyTitle() {
            return companyTitle;
        }

        public void setCompanyTitle(String companyTitle) {
            this.companyTitle = companyTitle;
        }

        public String getCompanyTax() {
            return companyTax;
        }

        public void setCompanyTax(String companyTax) {
            this.companyTax = companyTax;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyBank() {
            return companyBank;
        }

        public void setCompanyBank(String companyBank) {
            this.companyBank = companyBank;
        }

        public String getCompanyAccount() {
            return companyAccount;
        }

        public void setCompanyAccount(String companyAccount) {
            this.companyAccount = companyAccount;
        }

        public int getDefaultMark() {
            return defaultMark;
        }

        public void setDefaultMark(int defaultMark) {
            this.defaultMark = defaultMark;
        }
    }
}
