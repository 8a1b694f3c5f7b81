/*
 * Title and content text pair with plain getters and setters, both null until set.
 */
package com.demo.aibici.model;

public class CardInfoModel {
    private String infoTitle;
    private String infoContent;

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }
}
