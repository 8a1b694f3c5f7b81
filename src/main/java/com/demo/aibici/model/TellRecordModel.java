package com.demo.aibici.model;

import java.io.File;

/**
 * Neither field is initialized, so both are null until assigned. The class is not Serializable.
 */
public class TellRecordModel {
    public String recordTime;
    public File file;
}
