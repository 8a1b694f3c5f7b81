/*
 * Pairs an int id and a title with an int count. The count starts at 0, and the setter accepts any
 * int, including negative values.
 */
package com.demo.aibici.model;

public class ServiceCountItem {
    private int id;
    private String title;
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
