/*
 * Generic response envelope holding data of type T with a message, a code and a server time.
 */
package com.student.artwork.bean;

public class BaseBean<T> {
    /**
     * tips :
     * data : {"generateOrderId":"312689710991163392","backData":""}
     * code : 200
     */

    private T data;
    private String message;
    private String code;
    private String ServerTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    /**
     * Returns the code field; the sample shows code 200 and the field is a String, so compare with
     * equals("200").
     */
    public String getStatus() {
        return code;
    }

    public void setStatus(String Status) {
        this.code = Status;
    }

    /**
     * Returns the data field, typed T.
     */
    public T getResult() {
        return data;
    }

    public void setResult(T Result) {
        this.data = Result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }
}
