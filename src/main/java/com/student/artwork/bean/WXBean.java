package com.student.artwork.bean;

/**
 * Answer of wxPay/weixinTransfers.
 */
public class WXBean {
}
