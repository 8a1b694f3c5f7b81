/*
 * Plain holder for one item's id, title, content, pic and time. The class declares no constructor,
 * so these values are filled only through the setters.
 */
package com.demo.aibici.model;

public class EvaluateItem {
    /**
     * An int, so an item whose id was never set reads as 0 rather than null; the string fields
     * read as null until set.
     */
    private int id;
    private String title;
    private String content;
    private String pic;
    private String time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
