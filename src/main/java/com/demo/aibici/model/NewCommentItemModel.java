/*
 * Holds one comment's seven public string fields, accessed directly with no getters, setters or
 * checks.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class NewCommentItemModel implements Serializable {

    public String shareId;
    public String replyUid;
    public String replyTime;
    public String id;
    public String fullName;
    public String avatar;
    public String commentContent;

}
