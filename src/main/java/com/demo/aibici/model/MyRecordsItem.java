/*
 * Holds one record's id, title, from and to names, amount, time string and an int type, all set
 * and read through plain accessors without checks.
 */
package com.demo.aibici.model;

public class MyRecordsItem {
    private int id;
    private String title;
    private String fromName;
    private String toName;
    /**
     * A double, so amounts carry binary floating-point rounding; for example, summing 0.1 and 0.2
     * from two records gives 0.30000000000000004.
     */
    private double money;
    private String time;
    /**
     * An int code defaulting to 0; this class defines no meaning for its values.
     */
    private int type;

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

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
