package com.student.artwork.bean;

//基础数据格式的实体
public class VoListBean {

    /**
     * userId : 用户id
     * type : 类型
     * attchementPath : 上传的图片或者视频的地址
     * workPicture : 视频第一帧的缩略图或者图片
     * workVideo : 视频对应的小视频
     */

    public String userId;
    public String type;
    public String attchementPath;
    public String workPicture;
    public String workVideo;

}
