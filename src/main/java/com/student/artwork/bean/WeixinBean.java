/*
 * Carries the WeChat pay parameters as seven strings, each with a getter and a setter, ready to
 * hand to the pay call. Nothing here builds or checks them.
 */
package com.student.artwork.bean;

/**
 * WeChat pay request parameters returned by the WeChat pay endpoints.
 */
public class WeixinBean {

    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * timeStamp is kept as a String, so no unit or number conversion happens here.
     */
    private String timeStamp;
    private String pakage;
    private String sign;
    /**
     * outTradeNo is public as well as having accessors, so writes through the field and through
     * setOutTradeNo reach the same value.
     */
    public String outTradeNo;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
