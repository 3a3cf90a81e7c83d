package com.student.artwork.bean;

/**
 * Answer of file/upload.
 */
public class UploadEntity {
}
