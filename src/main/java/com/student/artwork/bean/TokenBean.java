/*
 * Holds a token string and a domain string plus four Object-typed values, each with a getter and
 * setter that read or replace the field without checks.
 */
package com.student.artwork.bean;

public class TokenBean {

    private String token;
    private String domain;
    /**
     * key, newKey, transcode and runBackRound are typed Object and start as null, so callers must
     * check for null and for the runtime type before casting.
     */
    private Object key;
    private Object newKey;
    private Object transcode;
    private Object runBackRound;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getNewKey() {
        return newKey;
    }

    public void setNewKey(Object newKey) {
        this.newKey = newKey;
    }

    public Object getTranscode() {
        return transcode;
    }

    public void setTranscode(Object transcode) {
        this.transcode = transcode;
    }

    public Object getRunBackRound() {
        return runBackRound;
    }

    public void setRunBackRound(Object runBackRound) {
        this.runBackRound = runBackRound;
    }
}
