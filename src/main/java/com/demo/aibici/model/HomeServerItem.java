/*
 * Holds one entry's id, title, type id and type name, source name, content, image, year and time
 * strings, a state code with its name, an evaluation level and two more text fields. It implements
 * Serializable with a fixed serialVersionUID. Instances can therefore be written and read back by
 * Java object serialization while the declared class version matches.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class HomeServerItem implements Serializable {
    /**
     * Fixed at 1L, so adding or removing fields does not by itself change the declared version.
     * When an older stream is read, fields it lacks take their defaults of null or 0.
     */
    private static final long serialVersionUID = 1L;
    private int sId;
    private String sTitle;
    private int sTypeId;
    private String sTypeName;
    private String sFromName;
    private String sContent;
    private String sImage;
    private String sYear;
    private String sTime;
    /**
     * The numeric state and sStateName are set separately, and nothing here keeps them consistent
     * with each other.
     */
    private int sState;
    private String sStateName;
    private int sEvaluationLevel;
    private String sHkFeelback;
    /**
     * Unlike the other fields this one is public, so it can be read or written directly as well as
     * through getsTellRecord and setsTellRecord.
     */
    public String sTellRecord;

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getsTypeId() {
        return sTypeId;
    }

    public void setsTypeId(int sTypeId) {
        this.sTypeId = sTypeId;
    }

    public String getsTypeName() {
        return sTypeName;
    }

    public void setsTypeName(String sTypeName) {
        this.sTypeName = sTypeName;
    }

    public String getsFromName() {
        return sFromName;
    }

    public void setsFromName(String sFromName) {
        this.sFromName = sFromName;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsYear() {
        return sYear;
    }

    public void setsYear(String sYear) {
        this.sYear = sYear;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public int getsState() {
        return sState;
    }

    public void setsState(int sState) {
        this.sState = sState;
    }

    public String getsStateName() {
        return sStateName;
    }

    public void setsStateName(String sStateName) {
        this.sStateName = sStateName;
    }

    public int getsEvaluationLevel() {
        return sEvaluationLevel;
    }

    public void setsEvaluationLevel(int sEvaluationLevel) {
        this.sEvaluationLevel = sEvaluationLevel;
    }

    public String getsHkFeelback() {
        return sHkFeelback;
    }

    public void setsHkFeelback(String sHkFeelback) {
        this.sHkFeelback = sHkFeelback;
    }

    public String getsTellRecord() {
        return sTellRecord;
    }

    public void setsTellRecord(String sTellRecord) {
        this.sTellRecord = sTellRecord;
    }
}
