package com.student.artwork.bean;

/**
 * Answer of ali/aliWithdrawal: code "10000" on success.
 */
public class ZFBBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
