/*
 * Serializable contact record of five strings (id, phone, nick name, full name, pic), each null
 * until set. The fixed serialVersionUID keeps earlier serialized objects readable while it is
 * unchanged.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class ChatContactsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String phone;
    private String nickName;
    private String fullName;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
