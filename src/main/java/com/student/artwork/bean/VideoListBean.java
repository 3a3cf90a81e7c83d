/*
 * Holds one work entry as plain data: counts, ids, links and int flags, a list of
 * CarouselProductModelBean items, and extra fields (isKan, progress, IsLook, oneTan, twoTan,
 * playNum) kept beside them. Each accessor reads or writes one field with no checks or conversion,
 * so int flags stay raw ints and values given as text stay text. Unset booleans read false, ints 0
 * and references null.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable as a whole only if the list given to setCarouselProductModel is of a serializable
 * class such as ArrayList, since Java serialization writes the list object itself; its elements
 * are CarouselProductModelBean, which also implements Serializable.
 */
public class VideoListBean implements Serializable {


    /**
     * CreateDate : 创建时间
     * IsFocus : 是否关注（大于0为已关注）
     * IsLike : 是否喜欢（大于0为已喜欢）
     * IsLive : 是否直播（数字0、1）
     * Woek_LikeNumber : 点赞数量
     * Work_ForwardNumber : 转发数量
     * Work_Id : 作品id
     * Work_Image : 作品封面图片
     * Work_RemarkNumber : 评论数量
     * Work_Title : 作品标题
     * Work_UserInfoId : 发布人id
     * Work_UserInfoImage : 发布人头像
     * Work_UserInfoName : 发布人姓名
     * Work_Vidoe : 视频链接地址
     */
    private boolean isKan;

    /**
     * Any int is kept; nothing here limits progress to a range.
     */
    private int progress;
    private int IsLook;
    /**
     * oneTan and twoTan are independent booleans, both false until set; nothing here stops both
     * being true at once.
     */
    private boolean oneTan;
    private boolean twoTan;


    // 播放次数
    public String playNum;

    public boolean getOneTan() {
        return oneTan;
    }

    public void setOneTan(boolean oneTan) {
        this.oneTan = oneTan;
    }

    public boolean getTwoTan() {
        return twoTan;
    }

    public void setTwoTan(boolean twoTan) {
        this.twoTan = twoTan;
    }


    public boolean getIsKan() {
        return isKan    ;
    }

    public void setIsKan(boolean isKan) {
        this.isKan = isKan;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIsLook() {
        return IsLook;
    }

    /**
     * The parameter differs from the field only in case, so this bare assignment writes the field;
     * naming the parameter IsLook would make it assign to itself and leave the field unchanged.
     */
    public void setIsLook(int isLook) {
        IsLook = isLook;
    }

    /**
     * These fields are declared after the accessors above; member order in a Java class does not
     * limit where a field can be used.
     */
    private String CreateDate;
    private int IsFocus;
    private int IsLike;
    /**
     * Kept as any int; the accessors below neither restrict it to 0 and 1 nor convert it to
     * boolean.
     */
    private int IsLive;
    private int Woek_LikeNumber;
    private int Work_ForwardNumber;
    private String Work_Id;
    private String Work_Image;
    private int Work_RemarkNumber;
    private String Work_Title;
    private String Work_UserInfoId;
    private String Work_UserInfoImage;
    private String Work_UserInfoName;
    private String Work_Vidoe;
    /**
     * Stored and returned as the same list reference without copying; null until
     * setCarouselProductModel is called.
     */
    private List<CarouselProductModelBean> CarouselProductModel;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * Returns the raw int with no boolean helper, so callers compare it to 0 themselves.
     */
    public int getIsFocus() {
        return IsFocus;
    }

    public void setIsFocus(int IsFocus) {
        this.IsFocus = IsFocus;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int IsLike) {
        this.IsLike = IsLike;
    }

    public int getIsLive() {
        return IsLive;
    }

    public void setIsLive(int IsLive) {
        this.IsLive = IsLive;
    }

    public int getWoek_LikeNumber() {
        return Woek_LikeNumber;
    }

    public void setWoek_LikeNumber(int Woek_LikeNumber) {
        this.Woek_LikeNumber = Woek_LikeNumber;
    }

    public int getWork_ForwardNumber() {
        return Work_ForwardNumber;
    }

    public void setWork_ForwardNumber(int Work_ForwardNumber) {
        this.Work_ForwardNumber = Work_ForwardNumber;
    }

    public String getWork_Id() {
        return Work_Id;
    }

    public void setWork_Id(String Work_Id) {
        this.Work_Id = Work_Id;
    }

    public String getWork_Image() {
        return Work_Image;
    }

    public void setWork_Image(String Work_Image) {
        this.Work_Image = Work_Image;
    }

    public int getWork_RemarkNumber() {
        return Work_RemarkNumber;
    }

    public void setWork_RemarkNumber(int Work_RemarkNumber) {
        this.Work_RemarkNumber = Work_RemarkNumber;
    }

    public String getWork_Title() {
        return Work_Title;
    }

    public void setWork_Title(String Work_Title) {
        this.Work_Title = Work_Title;
    }

    public String getWork_UserInfoId() {
        return Work_UserInfoId;
    }

    public void setWork_UserInfoId(String Work_UserInfoId) {
        this.Work_UserInfoId = Work_UserInfoId;
    }

    public String getWork_UserInfoImage() {
        return Work_UserInfoImage;
    }

    public void setWork_UserInfoImage(String Work_UserInfoImage) {
        this.Work_UserInfoImage = Work_UserInfoImage;
    }

    public String getWork_UserInfoName() {
        return Work_UserInfoName;
    }

    public void setWork_UserInfoName(String Work_UserInfoName) {
        this.Work_UserInfoName = Work_UserInfoName;
    }

    public String getWork_Vidoe() {
        return Work_Vidoe;
    }

    public void setWork_Vidoe(String Work_Vidoe) {
        this.Work_Vidoe = Work_Vidoe;
    }

    public List<CarouselProductModelBean> getCarouselProductModel() {
        return CarouselProductModel;
    }

    public void setCarouselProductModel(List<CarouselProductModelBean> CarouselProductModel) {
        this.CarouselProductModel = CarouselProductModel;
    }

    public static class CarouselProductModelBean implements Serializable {

        private String Img;
        private String Id;
        private String Name;
        /**
         * Price is a String, so it is shown exactly as supplied and must be parsed before any
         * arithmetic.
         */
        private String Price;

        public String getId() {
            return Id;
        }

        /**
         * As with setIsLook, the lowercase parameter name is what lets the bare assignment reach
         * the field Id.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }
    }
}
