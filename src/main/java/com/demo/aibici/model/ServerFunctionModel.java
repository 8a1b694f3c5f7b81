/*
 * Holds one service content entry in public fields without accessors.
 */
package com.demo.aibici.model;

import java.io.Serializable;

/**
 * 服务内容
 */
public class ServerFunctionModel implements Serializable{

     /**
      * Only isDirectOrder and price get defaults, so these two start non-null on a new object
      * while every other string field starts null.
      */
     public String isDirectOrder="";
     public String contentUrlPart1;
     public String contentUrlPart2;
     public String contentUrlPart3;
     public String imageId;
     public String imageUrl;
     public int id;
     public int serviceType;
     public String name;
     public String createTime;
     public String updateTime;
     public int updateUid;
     public int  templateId;
     public String tag1;
     public String tag2;
     public String title;
     public String price="0.00";
     public String htmlContent;
     public int state;

}
