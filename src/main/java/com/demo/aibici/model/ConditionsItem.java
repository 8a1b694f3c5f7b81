/*
 * Condition group with an id, a title and a list of follow conditions.
 */
package com.demo.aibici.model;

import java.util.ArrayList;
import java.util.List;

public class ConditionsItem {
    private int id;
    private String title;
    /**
     * Starts as an empty list, so getListCondition returns a list rather than null unless the
     * setter is given null.
     */
    private List<FollowConditionItem> listCondition = new ArrayList<FollowConditionItem>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FollowConditionItem> getListCondition() {
        return listCondition;
    }

    /**
     * Replaces the list with the caller's own object and does not copy it.
     */
    public void setListCondition(List<FollowConditionItem> listCondition) {
        this.listCondition = listCondition;
    }
}
