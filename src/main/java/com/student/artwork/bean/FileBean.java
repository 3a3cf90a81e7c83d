/*
 * Holds one public path string with no accessors. It starts null.
 */
package com.student.artwork.bean;

public class FileBean {

    public String path;
}
