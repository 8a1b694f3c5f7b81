/*
 * Holds a two-part result: a StatusBean with a code and a description string, plus a list of
 * ResultBean records, each a flat set of service-order attributes. Every member is a plain field
 * with a getter and setter that store or return the value as given, with no checks, conversions or
 * links between fields. The outer class and both nested classes implement Serializable. A whole
 * instance, list included, can therefore be written with Java serialization, provided every value
 * placed in its Object-typed and List fields is itself serializable.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping any field here or in the nested classes changes that number, and instances
 * serialized before the change then fail to deserialize.
 */
public class NewServiceOrderModel implements Serializable{


    /**
     * Null until setStatus is called, so a chain such as getStatus().getCode() needs a null check
     * first.
     */
    private StatusBean status;
    /**
     * Null until set. The list is kept and handed out by reference, so changes to the list a
     * caller passed in or got back are seen here too. An empty list stays empty and is not
     * replaced.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored StatusBean itself, so setting its code or desc through the returned
     * object changes this instance.
     */
    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Accepts null or any List implementation. Serializing this object then also needs that
     * implementation to be serializable, which ArrayList is.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Pairs a code with its description, both as Strings. Comparing code to an expected value
     * needs equals rather than ==, and a numeric code must be parsed by the caller.
     */
    public static class StatusBean implements Serializable {

        /**
         * ResultBean has its own field named code; the two are separate, and setting one leaves
         * the other unchanged.
         */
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
     * One record of the result list. Each field stands alone, and no setter updates a related
     * field: setting cancelDate leaves cancelDateStr unchanged, and the reverse holds too. Fields
     * typed Object accept any value and return it as stored. Callers must test with instanceof and
     * cast before using them as numbers, strings or collections.
     */
    public static class ResultBean implements Serializable {
        private String id;
        /**
         * Object-typed, like userType, serviceOrderId, previousId and the others below: it
         * defaults to null. Java serialization of the record throws NotSerializableException if
         * the value stored here is not Serializable.
         */
        private Object processId;
        private String customerId;
        private Object userType;
        private String customerName;
        private String serviceId;
        private Object serviceOrderId;
        private String serviceTypeName;
        private String serviceTypeId;
        private String serviceName;
        /**
         * serviceMember is a String and memberNumber an int; nothing here keeps the two consistent
         * with each other.
         */
        private String serviceMember;
        /**
         * The int fields, memberNumber and the state and flag values below, default to 0. An unset
         * value therefore cannot be told apart from an explicit 0.
         */
        private int memberNumber;
        private String code;
        private String customName;
        private String activityId;
        /**
         * activityType is an int while activityId and activityName are Strings; all three are set
         * separately and none is checked against the others.
         */
        private int activityType;
        private String activityName;
        private Object activitySkipTerm;
        private Object previousId;
        private String processSchemeId;
        private String schemeType;
        private int frmType;
        private int enabledMark;
        /**
         * createDate and createDateStr are two independent Strings. Setting one does not fill in
         * or reformat the other, so a reader must know which one the producer filled.
         */
        private String createDate;
        private String createUserId;
        private String createUserName;
        private int wfLevel;
        private int zyLevel;
        private Object description;
        /**
         * isFinish is an int rather than a boolean, so any int can be stored. Code that reads it
         * as a flag decides for itself how a value such as 2 or -1 is treated.
         */
        private int isFinish;
        private Object makerList;
        private Object isSend;
        private String notify;
        private int labeled;
        private int schedule;
        /**
         * auditState and processState are stored and returned as given, with no range check; any
         * int, including negatives, is accepted.
         */
        private int auditState;
        private int processState;
        private Object prescribedTime;
        private Object solutionAuditTime;
        /**
         * cancelDate is typed Object, while cancelDateStr further down is a String holding a
         * separate value. Neither setter touches the other.
         */
        private Object cancelDate;
        private Object solutionCreateMark;
        private Object createSource;
        private String solutionId;
        private Object servicePic;
        /**
         * totalPrice is an Object, not a number. Arithmetic on it needs an instanceof check and a
         * cast: a Double must be unboxed and a String parsed first.
         */
        private Object totalPrice;
        private String orderEnCode;
        /**
         * expiredTimeStamp is an Object as well, so a caller that needs a long must check its
         * runtime type, for example Long versus String, before converting.
         */
        private Object expiredTimeStamp;
        private String keyWords;
        private String requirementId;
        private String billStateName;
        private Object billStateNameDetail;
        /**
         * data holds any Object. getData returns exactly what was stored, with no copying, so a
         * nested structure put here can be changed through the returned reference.
         */
        private Object data;
        private String createDateStr;
        private String cancelDateStr;
        /**
         * solutionTime is a String while solutionAuditTime is an Object; they are independent
         * fields, and neither is derived from the other.
         */
        private String solutionTime;
        /**
         * solutionType defaults to 0 like the other int fields, so reading 0 does not show whether
         * it was ever set.
         */
        private int solutionType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The return type is Object, so the compiler gives no hint of the value's type; check with
         * instanceof before casting, since a wrong cast throws ClassCastException.
         */
        public Object getProcessId() {
            return processId;
        }

        public void setProcessId(Object processId) {
            this.processId = processId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public Object getServiceOrderId() {
            return serviceOrderId;
        }

        public void setServiceOrderId(Object serviceOrderId) {
            this.serviceOrderId = serviceOrderId;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public String getServiceTypeId() {
            return serviceTypeId;
        }

        public void setServiceTypeId(String serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceMember() {
            return serviceMember;
        }

        public void setServiceMember(String serviceMember) {
            this.serviceMember = serviceMember;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public Object getActivitySkipTerm() {
            return activitySkipTerm;
        }

        public void setActivitySkipTerm(Object activitySkipTerm) {
            this.activitySkipTerm = activitySkipTerm;
        }

        public Object getPreviousId() {
            return previousId;
        }

        public void setPreviousId(Object previousId) {
            this.previousId = previousId;
        }

        public String getProcessSchemeId() {
            return processSchemeId;
        }

        public void setProcessSchemeId(String processSchemeId) {
            this.processSchemeId = processSchemeId;
        }

        public String getSchemeType() {
            return schemeType;
        }

        public void setSchemeType(String schemeType) {
            this.schemeType = schemeType;
        }

        public int getFrmType() {
            return frmType;
        }

        public void setFrmType(int frmType) {
            this.frmType = frmType;
        }

        public int getEnabledMark() {
            return enabledMark;
        }

        public void setEnabledMark(int enabledMark) {
            this.enabledMark = enabledMark;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public int getWfLevel() {
            return wfLevel;
        }

        public void setWfLevel(int wfLevel) {
            this.wfLevel = wfLevel;
        }

        public int getZyLevel() {
            return zyLevel;
        }

        public void setZyLevel(int zyLevel) {
            this.zyLevel = zyLevel;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public Object getMakerList() {
            return makerList;
        }

        public void setMakerList(Object makerList) {
            this.makerList = makerList;
        }

        public Object getIsSend() {
            return isSend;
        }

        public void setIsSend(Object isSend) {
            this.isSend = isSend;
        }

        public String getNotify() {
            return notify;
        }

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public int getLabeled() {
            return labeled;
        }

        public void setLabeled(int labeled) {
            this.labeled = labeled;
        }

        public int getSchedule() {
            return schedule;
        }

        public void setSchedule(int schedule) {
            this.schedule = schedule;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public int getProcessState() {
            return processState;
        }

        public void setProcessState(int processState) {
            this.processState = processState;
        }

        public Object getPrescribedTime() {
            return prescribedTime;
        }

        public void setPrescribedTime(Object prescribedTime) {
            this.prescribedTime = prescribedTime;
        }

        public Object getSolutionAuditTime() {
            return solutionAuditTime;
        }

        public void setSolutionAuditTime(Object solutionAuditTime) {
            this.solutionAuditTime = solutionAuditTime;
        }

        public Object getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(Object cancelDate) {
            this.cancelDate = cancelDate;
        }

        public Object getSolutionCreateMark() {
            return solutionCreateMark;
        }

        public void setSolutionCreateMark(Object solutionCreateMark) {
            this.solutionCreateMark = solutionCreateMark;
        }

        public Object getCreateSource() {
            return createSource;
        }

        public void setCreateSource(Object createSource) {
            this.createSource = createSource;
        }

        public String getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(String solutionId) {
            this.solutionId = solutionId;
        }

        public Object getServicePic() {
            return servicePic;
        }

        public void setServicePic(Object servicePic) {
            this.servicePic = servicePic;
        }

        public Object getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Object totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getOrderEnCode() {
            return orderEnCode;
        }

        public void setOrderEnCode(String orderEnCode) {
            this.orderEnCode = orderEnCode;
        }

        public Object getExpiredTimeStamp() {
            return expiredTimeStamp;
        }

        public void setExpiredTimeStamp(Object expiredTimeStamp) {
            this.expiredTimeStamp = expiredTimeStamp;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public String getRequirementId() {
            return requirementId;
        }

        public void setRequirementId(String requirementId) {
            this.requirementId = requirementId;
        }

        public String getBillStateName() {
            return billStateName;
        }

        public void setBillStateName(String billStateName) {
            this.billStateName = billStateName;
        }

        public Object getBillStateNameDetail() {
            return billStateNameDetail;
        }

        public void setBillStateNameDetail(Object billStateNameDetail) {
            this.billStateNameDetail = billStateNameDetail;
        }

        public Object getData() {
            return data;
        }

        /**
         * Stores the reference as given. Later changes the caller makes to that object are visible
         * through getData, and null clears the field.
         */
        public void setData(Object data) {
            this.data = data;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getCancelDateStr() {
            return cancelDateStr;
        }

        public void setCancelDateStr(String cancelDateStr) {
            this.cancelDateStr = cancelDateStr;
        }

        public String getSolutionTime() {
            return solutionTime;
        }

        public void setSolutionTime(String solutionTime) {
            this.solutionTime = solutionTime;
        }

        public int getSolutionType() {
            return solutionType;
        }

        /**
         * Any int is accepted, including 0, which is also the value an unset field reads as.
         */
        public void setSolutionType(int solutionType) {
            this.solutionType = solutionType;
        }
    }
}
