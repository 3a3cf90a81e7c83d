package com.student.artwork.bean;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class TaskListBean {
}
