/*
 * Pairs a name with an int icon value. Both must be passed to the only constructor.
 */
package com.student.artwork.bean;

public class HeaderViewBean {
    public String name;
    public int iconRes;

    public HeaderViewBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
