/*
 * Holds one member's id, name, phone, pic and join time as strings, each read and written as is
 * through its getter and setter with no checks.
 */
package com.demo.aibici.model;

public class FamilyMemberInfoItem {
    private String mId;
    private String mName;
    private String mPhone;
    private String mPic;
    /**
     * Kept as a plain String with no parsing or format check, so any date handling falls to the
     * caller.
     */
    private String joinTime;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmPic() {
        return mPic;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
