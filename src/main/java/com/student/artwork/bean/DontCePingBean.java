package com.student.artwork.bean;

/**
 * No fields or methods; an instance carries no data.
 */
public class AnsweBean {
}
