/*
 * Holds one order's summary: identifiers, state, money amounts, counts, contact and address text,
 * and a list of SureOrderListItem product rows. Every field starts at a non-null default of 0,
 * 0.0, "" or an empty ArrayList, so a new instance can be read without null checks until a setter
 * is given null. The getters and setters are plain reads and writes, with no validation and no
 * derived values.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单数据bean
 *
 */
public class OrdersTabItem implements Serializable {
    /**
     * Fixed at 1, so Java serialization still accepts streams written before fields were added or
     * removed. A change that makes old stored forms unusable needs this number changed by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * orderId, oEncode, oState and oStateName are public and also have getters and setters. Both
     * routes read and write the same field, so a direct assignment elsewhere skips the setter.
     */
    public int orderId = 0;        //订单id
    public String oEncode = "";  //订单no
    public int oState = 0;   //订单状态
    public String oStateName = "";    //订单状态名
    /**
     * Amounts are binary doubles, so adding 0.1 and 0.2 gives 0.30000000000000004. Round or format
     * the result before displaying or comparing it.
     */
    private double oTotalPrice = 0;     //订单总价
    /**
     * Kept separately from oProductList; nothing here recomputes it from the list, so the two can
     * disagree if only one is updated.
     */
    private int oSumCount = 0;       //购物总数量
    private double oExpressMoney = 0;    //快递费用
    private double oUseRedPacketMoney = 0;     //已使用红包金额
    private String oSendWay = ""; //出货方式
    private String oContactName = ""; //联系人
    private String oPhoneNumber = "";  //联系电话
    private String oProvince = ""; //省份
    private String oCity = "";  //城市
    private String oArea = "";  //地区
    private String oDeliveryAdr = "";  //地址
    private String oUserMsg = "";//备注信息
    private String oCreateTime = "";//订单生成时间
    /**
     * usePoint and useAccount hold amounts as Strings. A caller doing arithmetic must parse them,
     * and the default "" makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
     */
    private String usePoint = "";  //使用积分数
    private String useAccount = "";  //使用账户金额

    /**
     * Starts as an empty ArrayList, so getoProductList returns a usable list. The getter hands out
     * this same list, so a caller that adds to it changes the order itself. Serializing the order
     * also needs each SureOrderListItem to be serializable.
     */
    private List<SureOrderListItem> oProductList = new ArrayList<SureOrderListItem>();//订单产品列表

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getoEncode() {
        return oEncode;
    }

    public void setoEncode(String oEncode) {
        this.oEncode = oEncode;
    }

    public int getoState() {
        return oState;
    }

    public void setoState(int oState) {
        this.oState = oState;
    }

    public String getoStateName() {
        return oStateName;
    }

    public void setoStateName(String oStateName) {
        this.oStateName = oStateName;
    }

    public double getoTotalPrice() {
        return oTotalPrice;
    }

    public void setoTotalPrice(double oTotalPrice) {
        this.oTotalPrice = oTotalPrice;
    }

    public int getoSumCount() {
        return oSumCount;
    }

    public void setoSumCount(int oSumCount) {
        this.oSumCount = oSumCount;
    }

    public double getoExpressMoney() {
        return oExpressMoney;
    }

    public void setoExpressMoney(double oExpressMoney) {
        this.oExpressMoney = oExpressMoney;
    }

    public double getoUseRedPacketMoney() {
        return oUseRedPacketMoney;
    }

    public void setoUseRedPacketMoney(double oUseRedPacketMoney) {
        this.oUseRedPacketMoney = oUseRedPacketMoney;
    }

    public String getoSendWay() {
        return oSendWay;
    }

    public void setoSendWay(String oSendWay) {
        this.oSendWay = oSendWay;
    }

    public String getoContactName() {
        return oContactName;
    }

    public void setoContactName(String oContactName) {
        this.oContactName = oContactName;
    }

    public String getoProvince() {
        return oProvince;
    }

    public void setoProvince(String oProvince) {
        this.oProvince = oProvince;
    }

    public String getoCity() {
        return oCity;
    }

    public void setoCity(String oCity) {
        this.oCity = oCity;
    }

    public String getoArea() {
        return oArea;
    }

    public void setoArea(String oArea) {
        this.oArea = oArea;
    }

    public String getoPhoneNumber() {
        return oPhoneNumber;
    }

    public void setoPhoneNumber(String oPhoneNumber) {
        this.oPhoneNumber = oPhoneNumber;
    }

    public String getoDeliveryAdr() {
        return oDeliveryAdr;
    }

    public void setoDeliveryAdr(String oDeliveryAdr) {
        this.oDeliveryAdr = oDeliveryAdr;
    }

    public String getoUserMsg() {
        return oUserMsg;
    }

    public void setoUserMsg(String oUserMsg) {
        this.oUserMsg = oUserMsg;
    }

    public String getoCreateTime() {
        return oCreateTime;
    }

    public void setoCreateTime(String oCreateTime) {
        this.oCreateTime = oCreateTime;
    }

    public String getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(String usePoint) {
        this.usePoint = usePoint;
    }

    public String getUseAccount() {
        return useAccount;
    }

    public void setUseAccount(String useAccount) {
        this.useAccount = useAccount;
    }

    public List<SureOrderListItem> getoProductList() {
        return oProductList;
    }

    /**
     * Replaces the list reference. Passing null makes getoProductList return null from then on.
     */
    public void setoProductList(List<SureOrderListItem> oProductList) {
        this.oProductList = oProductList;
    }

    /**
     * Static accessor for the constant above; it returns 1L no matter the instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
