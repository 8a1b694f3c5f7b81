/*
 * Holds a flat response of an int StatusCode, an Info text and a Data string with no nested types;
 * unlike NewGetInMoneyActivityModel, Data here is a single String rather than a list.
 */
package com.demo.aibici.model;

public class NewPayAllModel {

    private int StatusCode;
    private String Info;
    private String Data;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
