/*
 * Pairs an id and a title with a check flag that starts false and changes only through setCheck;
 * isCheck follows the boolean getter naming.
 */
package com.demo.aibici.model;

public class FollowConditionItem {
    private int id;
    private String title;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
