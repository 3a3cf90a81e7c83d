/*
 * Holds one custom message in public fields with no methods or checks; the string constants give
 * fixed values that can be stored in businessID.
 */
package com.student.artwork.bean;

public class MessageCustom {
    public static final String BUSINESS_ID_LIVE_GROUP = "group_live";          //直播消息
    public static final String BUSINESS_ID_AV_CALL = "av_call";                //音视频通话消息
    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";
    public static final String REDPACKET_RECEIVE = "redpacket_receive";
    public String businessID;   //BUSINESS_ID定义
    /**
     * Defaults to 0 when a message is built without setting it.
     */
    public int version = 0; //协议版本号
    public int redType;
    public int code;
    public String owner;        //消息发出方的userId
    public String content;      //消息内容
    public String data;
    public String opUser;       //消息接收方的userId
    public String message;
}
