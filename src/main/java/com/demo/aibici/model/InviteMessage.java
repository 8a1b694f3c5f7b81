/*
 * Records an invitation's id, the sender's uid, name, pic and phone, a reason, a time string, and
 * a status from the nested InviteMesageStatus enum. All values pass through setters and getters
 * unchecked.
 */
package com.demo.aibici.model;

public class InviteMessage {
    /**
     * Six constants whose ordinal() and values() order follows this declaration, so reordering
     * them changes any value derived from position.
     */
    public enum InviteMesageStatus {
        BEINVITEED, BEREFUSED, BEAGREED, BEAPPLYED, AGREED, REFUSED
    }

    private int id;
    private String fromUid;
    private String fromName;
    private String fromPic;
    private String fromPhone;
    private String reason;
    private String time;
    /**
     * Null until setStatus is called, so a switch on getStatus() throws NullPointerException for a
     * message whose status was never set.
     */
    private InviteMesageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromPic() {
        return fromPic;
    }

    public void setFromPic(String fromPic) {
        this.fromPic = fromPic;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }
}
