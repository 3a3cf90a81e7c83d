package com.student.artwork.bean;

/**
 * Has no fields, so an instance carries no data.
 */
public class EnrollListBean {
}
