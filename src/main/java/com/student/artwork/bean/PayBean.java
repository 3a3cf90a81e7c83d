package com.student.artwork.bean;

/**
 * Alipay order string returned by the app-pay endpoints.
 */
public class PayBean {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
