/*
 * Holds a contact's name, mobile and two status strings, and derives a one-letter index from the
 * name's first character at construction, using PolyphoneUtil for characters it flags and the
 * Pinyin library otherwise. Not Parcelable; the no-argument constructor leaves index null.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zensabex.cdt.util.PolyphoneUtil;

public class ContactsModel {

    private String name;
    private String index;
    private String mobile;
    private String isCanActive;
    private String statusName;

    public ContactsModel() {
    }

    public ContactsModel(String name, String mobile, String isCanActive, String statusName) {
        this.index = getNameFrist(name);
        this.name = name;
        this.mobile = mobile;
        this.isCanActive = isCanActive;
        this.statusName = statusName;
    }

    // Index letter: polyphone table first, otherwise the pinyin initial of the first character
    private String getNameFrist(String name) {
        // name must be non-null and non-empty: charAt(0) throws NullPointerException or
        // StringIndexOutOfBoundsException otherwise.
        String str = "" + name.charAt(0);
        String string;
        if (PolyphoneUtil.IsPolyphone(str)) {
            string = PolyphoneUtil.getFirstChar(str);
        } else {
            // For a Chinese character toPinyin yields its pinyin spelling, so only the first
            // letter is kept; for example 张 gives ZHANG and the index Z.
            string = "" + Pinyin.toPinyin(str.charAt(0)).charAt(0);
        }
        return string;
    }

    public String getIndex() {
        return index;
    }

    public String getIsCanActive() {
        return isCanActive;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * setName does not recompute the index, so a renamed contact keeps its old index unless this
     * is called as well.
     */
    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsCanActive(String isCanActive) {
        this.isCanActive = isCanActive;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
