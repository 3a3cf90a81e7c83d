/*
 * Carries a share title and content in two public fields, with no accessors.
 */
package com.student.artwork.bean;

public class ShareBean {

    public String shareTitle;
    public String shareContent;
}
