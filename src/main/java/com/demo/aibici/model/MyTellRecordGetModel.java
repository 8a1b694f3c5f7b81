/*
 * Carries recordTime and recordUrl as public strings with no accessors.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class MyTellRecordGetModel implements Serializable {

    public String recordTime;
    public String recordUrl;

}
