/*
 * Holds one group header as an int groupId and a String title. The class is Serializable with a
 * fixed serialVersionUID of 1, so its serialized form stays readable across compatible field
 * changes.
 */
package com.demo.aibici.model.footprint;

import java.io.Serializable;

public class FootPrintGroupItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int groupId;
    private String groupTitle;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
