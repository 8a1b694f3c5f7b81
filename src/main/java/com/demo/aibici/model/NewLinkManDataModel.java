/*
 * Holds a status (code and description strings) and a list of person entries. Each entry has an
 * id, a name, a mobile number, a certificate type and a certificate id, all strings. Only the
 * entry class is Serializable, so single entries can be serialized while the outer model and its
 * StatusBean cannot.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class NewLinkManDataModel {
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
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping members changes it, and earlier serialized entries then fail to read
     * back. Every field is a String, which keeps default serialization working.
     */
    public static class ResultBean implements Serializable {
        private String customerFamilyMemberId;
        private String realName;
        private String mobile;
        /**
         * The leading underscore carries into the accessor names get_certificateType and
         * set_certificateType.
         */
        private String _certificateType;
        private String certificateId;

        public String getCustomerFamilyMemberId() {
            return customerFamilyMemberId;
        }

        public void setCustomerFamilyMemberId(String customerFamilyMemberId) {
            this.customerFamilyMemberId = customerFamilyMemberId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String get_certificateType() {
            return _certificateType;
        }

        public void set_certificateType(String _certificateType) {
            this._certificateType = _certificateType;
        }

        public String getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(String certificateId) {
            this.certificateId = certificateId;
        }
    }
}
