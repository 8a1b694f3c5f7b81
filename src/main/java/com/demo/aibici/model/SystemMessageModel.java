/*
 * Holds one system message; id starts at 0 and every string starts null.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class SystemMessageModel implements Serializable {
    public int id;
    public String content;  //详细
    public String title;    //主题
    public String createTime;//创建时间
    public String msgType;   //类型
    public String state;     //状态
}
