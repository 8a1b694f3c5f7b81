/*
 * Contact entry that can be sorted into an index. Its first letter is either given or derived from
 * the name, and compareTo orders entries by that letter, then by name.
 */
package com.demo.aibici.model;

import com.demo.aibici.activity.newlocationabout.PinyinConverter;

public class ContactUserInfoBean implements Comparable<ContactUserInfoBean> {
    private String useName;
    private String userNumber;
    private String iconUrl;
    private String firstLetter;

    /**
     * firstLetter, when empty, is worked out from the first character of useName: its pinyin
     * initial in upper case, or "#" when that is not a letter A to Z.
     */
    public ContactUserInfoBean(String useName, String userNumber, String iconUrl, String firstLetter) {
        this.useName = useName;
        this.userNumber = userNumber;
        this.iconUrl = iconUrl;
        this.firstLetter = (firstLetter == null || firstLetter.length() == 0) ? letterOf(useName) : firstLetter;
    }

    private static String letterOf(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char first = name.charAt(0);
        String head = String.valueOf(first);
        // Only Han characters go through PinyinConverter; any other first character is used as is,
        // so "bob" gives "B" and "3x" gives "#".
        if (Character.UnicodeScript.of(first) == Character.UnicodeScript.HAN) {
            String pinyin = new PinyinConverter().getCharPinyin(first);
            head = (pinyin == null || pinyin.length() == 0) ? "#" : pinyin.substring(0, 1);
        }
        // Upper-casing before the range check lets lowercase Latin initials through, while an
        // accented letter such as "é" becomes "É", falls outside A to Z, and gives "#".
        head = head.toUpperCase();
        return (head.charAt(0) >= 'A' && head.charAt(0) <= 'Z') ? head : "#";
    }

    /**
     * Orders by first letter with "#" after A to Z, then by name.
     */
    @Override
    public int compareTo(ContactUserInfoBean other) {
        boolean hash = "#".equals(firstLetter);
        boolean otherHash = "#".equals(other.firstLetter);
        if (hash != otherHash) {
            return hash ? 1 : -1;
        }
        // Compared as raw strings; a given letter is stored unchanged, so an explicit "b" sorts
        // after "Z".
        int byLetter = firstLetter.compareTo(other.firstLetter);
        if (byLetter != 0) {
            return byLetter;
        }
        // A null name counts as "", so within one letter it sorts before any named entry.
        String name = useName == null ? "" : useName;
        return name.compareTo(other.useName == null ? "" : other.useName);
    }

    public String getUseName() {
        return useName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
