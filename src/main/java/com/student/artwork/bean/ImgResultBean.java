/*
 * Holds the full path, short path and file name for one image.
 */
package com.student.artwork.bean;

public class ImgResultBean {

    public String fullPath;
    public String shortPath;
    public String fileName;
}
