/*
 * Holds one service information entry in public fields without accessors, so its counters start at
 * 0 and its strings start null until assigned.
 */
package com.demo.aibici.model;

import java.io.Serializable;

/**
 * 服务资讯
 */
public class ServerInformationModel implements Serializable{
    public int id;
    public int appId;
    public String title;
    public String appName;
    public String pic;
    public int readCounts;
    public String contentUrl;
    public String createName;
    public int createUid;
    public int favortiteCounts;
    public String informationContent;
    public int operatorId;
    public String operatorName;
    public String createTime;
    public int isFavortite;
}
