package com.student.artwork.bean;

/**
 * Answer of examinee/getMoney.
 */
public class MoneyBean {
}
