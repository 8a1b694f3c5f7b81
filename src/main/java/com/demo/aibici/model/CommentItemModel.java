/*
 * Holds one comment reply's ids, names, content, time and avatar as public String fields, with no
 * accessors or checks.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class CommentItemModel implements Serializable{
    public String id;
    public String replyName;
    public String replyUid;
    public String shareId;
    public String commentContent;
    public String replyTime;
    public String toReplyUid;
    public String toReplyName;
    public String avatar;
}
