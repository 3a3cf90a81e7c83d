package com.student.artwork.bean;

/**
 * Server paths of an uploaded picture or video, kept per LocalMedia by UploadImgVideoUtils.
 */
public class MediaBean {
}
