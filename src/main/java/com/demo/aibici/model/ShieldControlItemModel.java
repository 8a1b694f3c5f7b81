/*
 * Bare record of three public String fields, with no accessors or checks.
 */
package com.demo.aibici.model;

public class ShieldControlItemModel {
    public String avatar;
    public String fullName;
    public String maskedUid;//屏蔽唯一标识UID
}
