/*
 * Holds two public String fields, code and data, read and written directly with no accessors.
 */
package com.student.artwork.bean;

public class UploadBean {

    public String code;
    public String data;
}
