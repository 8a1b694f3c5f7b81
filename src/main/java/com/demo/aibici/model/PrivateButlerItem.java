/*
 * Holds one profile record as a set of strings: an id, a display name, several contact fields
 * (email, qq, phone, weixin), two picture fields, a role name and a group of personal description
 * fields. Each field is read and written through its own getter and setter pair, with no checks or
 * conversions.
 */
package com.demo.aibici.model;

import java.io.Serializable;

public class PrivateButlerItem implements Serializable {
    /**
     * The serial version is fixed, so a serialized instance can still be read after fields are
     * added, as long as the change stays compatible under Java serialization rules. Without this
     * line the runtime would derive a value from the class shape instead.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The identifier is kept under the spelling butletId, and the getter and setter use the same
     * spelling. Any code that maps data by property name must use that spelling exactly.
     */
    private String butletId;
    /**
     * Every field starts as null until its setter runs, and the setters accept null or empty
     * strings without complaint.
     */
    private String name;
    private String email;
    private String qq;
    private String phone;
    private String weixin;
    private String pic;
    private String miniPic;
    private String roleName;
    private String zodiac;
    private String constellation;
    private String education;
    private String origin;
    private String specialty;
    private String declaration;

    public String getButletId() {
        return butletId;
    }

    public void setButletId(String butletId) {
        this.butletId = butletId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMiniPic() {
        return miniPic;
    }

    public void setMiniPic(String miniPic) {
        this.miniPic = miniPic;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }
}
