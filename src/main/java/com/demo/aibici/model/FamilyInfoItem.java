/*
 * Groups a family's id, name and creation time with the master's id, name, phone and pic, a VIP
 * level and a list of FamilyMemberInfoItem entries. Values go in and come out unchanged through
 * the setters and getters. Nothing checks them or ties the member list to the master fields.
 */
package com.demo.aibici.model;

import java.util.List;

public class FamilyInfoItem {
    private String fId;
    private String fName;
    private String fCreateTime;
    private String masterId;
    private String masterName;
    private String masterPhone;
    private String masterPic;
    /**
     * An int field, so it reads as 0 until setFamilyVipLevel is called.
     */
    private int familyVipLevel;
    private List<FamilyMemberInfoItem> mlistMembers;

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterPhone() {
        return masterPhone;
    }

    public void setMasterPhone(String masterPhone) {
        this.masterPhone = masterPhone;
    }

    public String getMasterPic() {
        return masterPic;
    }

    public void setMasterPic(String masterPic) {
        this.masterPic = masterPic;
    }

    public int getFamilyVipLevel() {
        return familyVipLevel;
    }

    public void setFamilyVipLevel(int familyVipLevel) {
        this.familyVipLevel = familyVipLevel;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's members; it is null until setMlistMembers runs.
     */
    public List<FamilyMemberInfoItem> getMlistMembers() {
        return mlistMembers;
    }

    public void setMlistMembers(List<FamilyMemberInfoItem> mlistMembers) {
        this.mlistMembers = mlistMembers;
    }
}
