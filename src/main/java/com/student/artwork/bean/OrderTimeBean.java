/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.student.artwork.bean;

public class OrderTimeBean {
}
