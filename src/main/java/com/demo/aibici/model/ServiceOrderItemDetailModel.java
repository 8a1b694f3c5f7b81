/*
 * Holds one service order's full record as a two-level bean: the outer object wraps a single
 * DataBeanX reached through getData and setData, and DataBeanX carries the order's flat fields
 * with one getter and setter each. No method validates, converts or derives anything, so every
 * value reads back exactly as it was stored. Unset fields keep Java defaults: null for String and
 * Object, 0 for int, 0.0 for double. Dates and times are kept as unparsed strings, so their format
 * is whatever the caller supplied. Neither class is Serializable, unlike the list and cart models
 * beside it.
 */
package com.demo.aibici.model;

public class ServiceOrderItemDetailModel {


    /**
     * Single order record; null until setData is called, so callers must check it before reading
     * any order field. Its capitalized name is distinct from DataBeanX's own lowercase data field,
     * which is a separate value.
     */
    private DataBeanX Data;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    /**
     * Every field is independent: no setter updates a related field. Pairs such as BillState and
     * BillStateName, or PayEndTime and PayRemainingTime, stay consistent only if whoever fills the
     * object sets both.
     */
    public static class DataBeanX {

        /**
         * Dates such as BillDate, CreateDate and ModifyDate are plain strings. Comparing or
         * sorting them as strings matches time order only when every value uses the same
         * fixed-width format.
         */
        private String BillDate;
        /**
         * The state code is an int here, while the order list model keeps BillState as a String,
         * so code moving values between the two must convert. An absent value reads as 0, which
         * cannot be told apart from a real state 0.
         */
        private int BillState;
        private String BillStateName;
        private String ContractCode;
        private String ContractFile;
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String CustomerId;
        private String CustomerName;
        /**
         * DeleteMark and EnabledMark are plain ints with no range check; any integer is accepted,
         * and an unset mark reads as 0.
         */
        private int DeleteMark;
        private String Description;
        /**
         * Money amounts in this class are double, so arithmetic on them is binary floating point:
         * for example 0.1 + 0.2 gives 0.30000000000000004. Round sums before display or
         * comparison.
         */
        private double DiscountSum;
        private String EnCode;
        private int EnabledMark;
        private String EvaluateTime;
        private String Keywords;
        private String ModifyDate;
        private String ModifyUserId;
        private String ModifyUserName;
        private String OWCreateDate;
        /**
         * OrderServiceId, ServiceId, RequirementId and SolutionId are separate string identifiers,
         * with no check that they refer to each other.
         */
        private String OrderServiceId;
        private String PayEndTime;
        /**
         * Remaining time is an int while PayEndTime is a string. Neither is computed from the
         * other or from the clock, so the value is a snapshot from when it was set and does not
         * count down.
         */
        private int PayRemainingTime;
        private String PaymentDate;
        private String PaymentMode;
        private int PaymentState;
        private String RequirementEnCode;
        private String RequirementId;
        /**
         * SPayedAmounts, TPayedAmounts and YPayedAmounts are three separately stored amounts; the
         * class computes no total or difference between them.
         */
        private double SPayedAmounts;
        private String SellerName;
        private String ServiceId;
        private String ServiceName;
        private String Solution;
        private String SolutionConfirmTime;
        private String SolutionId;
        private String SolutionTime;
        private String SolutionUrl;
        private int SortCode;
        private double TPayedAmounts;
        /**
         * UseAccount and UseMoney are double amounts while UsePoint is an int count. Mixing them
         * in one calculation needs an explicit conversion rule, which this class does not provide.
         */
        private double UseAccount;
        private double UseMoney;
        private int UsePoint;
        private double YPayedAmounts;
        /**
         * Untyped payload: any object may be stored. Readers must check its runtime type with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object data;
        private String pic;
        private String ShareUrl;
        /**
         * LimitPoint, FreezeAmounts and UseFreezeAmounts are stored as given. Nothing here ties
         * UseFreezeAmounts to FreezeAmounts or UsePoint to LimitPoint.
         */
        private int LimitPoint;
        private double FreezeAmounts;
        private double UseFreezeAmounts;

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String BillDate) {
            this.BillDate = BillDate;
        }

        public int getBillState() {
            return BillState;
        }

        public void setBillState(int BillState) {
            this.BillState = BillState;
        }

        public String getBillStateName() {
            return BillStateName;
        }

        public void setBillStateName(String BillStateName) {
            this.BillStateName = BillStateName;
        }

        public String getContractCode() {
            return ContractCode;
        }

        public void setContractCode(String ContractCode) {
            this.ContractCode = ContractCode;
        }

        public String getContractFile() {
            return ContractFile;
        }

        public void setContractFile(String ContractFile) {
            this.ContractFile = ContractFile;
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

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public double getDiscountSum() {
            return DiscountSum;
        }

        public void setDiscountSum(double DiscountSum) {
            this.DiscountSum = DiscountSum;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public String getEvaluateTime() {
            return EvaluateTime;
        }

        public void setEvaluateTime(String EvaluateTime) {
            this.EvaluateTime = EvaluateTime;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String Keywords) {
            this.Keywords = Keywords;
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

        public String getOWCreateDate() {
            return OWCreateDate;
        }

        public void setOWCreateDate(String OWCreateDate) {
            this.OWCreateDate = OWCreateDate;
        }

        public String getOrderServiceId() {
            return OrderServiceId;
        }

        public void setOrderServiceId(String OrderServiceId) {
            this.OrderServiceId = OrderServiceId;
        }

        public String getPayEndTime() {
            return PayEndTime;
        }

        public void setPayEndTime(String PayEndTime) {
            this.PayEndTime = PayEndTime;
        }

        public int getPayRemainingTime() {
            return PayRemainingTime;
        }

        public void setPayRemainingTime(int PayRemainingTime) {
            this.PayRemainingTime = PayRemainingTime;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String PaymentDate) {
            this.PaymentDate = PaymentDate;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String PaymentMode) {
            this.PaymentMode = PaymentMode;
        }

        public int getPaymentState() {
            return PaymentState;
        }

        public void setPaymentState(int PaymentState) {
            this.PaymentState = PaymentState;
        }

        public String getRequirementEnCode() {
            return RequirementEnCode;
        }

        public void setRequirementEnCode(String RequirementEnCode) {
            this.RequirementEnCode = RequirementEnCode;
        }

        public String getRequirementId() {
            return RequirementId;
        }

        public void setRequirementId(String RequirementId) {
            this.RequirementId = RequirementId;
        }

        public double getSPayedAmounts() {
            return SPayedAmounts;
        }

        public void setSPayedAmounts(double SPayedAmounts) {
            this.SPayedAmounts = SPayedAmounts;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public String getServiceId() {
            return ServiceId;
        }

        public void setServiceId(String ServiceId) {
            this.ServiceId = ServiceId;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getSolution() {
            return Solution;
        }

        public void setSolution(String Solution) {
            this.Solution = Solution;
        }

        public String getSolutionConfirmTime() {
            return SolutionConfirmTime;
        }

        public void setSolutionConfirmTime(String SolutionConfirmTime) {
            this.SolutionConfirmTime = SolutionConfirmTime;
        }

        public String getSolutionId() {
            return SolutionId;
        }

        public void setSolutionId(String SolutionId) {
            this.SolutionId = SolutionId;
        }

        public String getSolutionTime() {
            return SolutionTime;
        }

        public void setSolutionTime(String SolutionTime) {
            this.SolutionTime = SolutionTime;
        }

        public String getSolutionUrl() {
            return SolutionUrl;
        }

        public void setSolutionUrl(String SolutionUrl) {
            this.SolutionUrl = SolutionUrl;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public double getTPayedAmounts() {
            return TPayedAmounts;
        }

        public void setTPayedAmounts(double TPayedAmounts) {
            this.TPayedAmounts = TPayedAmounts;
        }

        public double getUseAccount() {
            return UseAccount;
        }

        public void setUseAccount(double UseAccount) {
            this.UseAccount = UseAccount;
        }

        public double getUseMoney() {
            return UseMoney;
        }

        public void setUseMoney(double UseMoney) {
            this.UseMoney = UseMoney;
        }

        public int getUsePoint() {
            return UsePoint;
        }

        public void setUsePoint(int UsePoint) {
            this.UsePoint = UsePoint;
        }

        public double getYPayedAmounts() {
            return YPayedAmounts;
        }

        public void setYPayedAmounts(double YPayedAmounts) {
            this.YPayedAmounts = YPayedAmounts;
        }

        /**
         * Returns the nested lowercase data payload, not the outer model's Data record. The two
         * getData methods share a name but belong to different classes and return different types.
         */
        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        /**
         * The parameter differs from the field only in case, so the unqualified assignment still
         * writes the field. Renaming the parameter to ShareUrl would make the assignment target
         * the parameter itself and leave the field unchanged.
         */
        public void setShareUrl(String shareUrl) {
            ShareUrl = shareUrl;
        }

        public int getLimitPoint() {
            return LimitPoint;
        }

        public void setLimitPoint(int limitPoint) {
            LimitPoint = limitPoint;
        }

        public double getFreezeAmounts() {
            return FreezeAmounts;
        }

        public void setFreezeAmounts(double freezeAmounts) {
            FreezeAmounts = freezeAmounts;
        }

        public double getUseFreezeAmounts() {
            return UseFreezeAmounts;
        }

        public void setUseFreezeAmounts(double useFreezeAmounts) {
            UseFreezeAmounts = useFreezeAmounts;
        }
    }
}
