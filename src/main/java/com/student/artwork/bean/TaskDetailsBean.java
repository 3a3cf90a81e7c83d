package com.student.artwork.bean;

/**
 * The details of one task: the same shape as TaskBean, under the name the detail screens use.
 */
public class TaskDetailsBean extends TaskBean {
}
