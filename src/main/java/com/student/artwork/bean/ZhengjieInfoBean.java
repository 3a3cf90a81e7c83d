/*
 * Holds as plain data a set of names, ids, two counts, two URL strings, a level and several time
 * values. It does not implement Serializable, unlike the beans beside it, so standard Java
 * serialization rejects it with NotSerializableException. Every method reads or writes a single
 * field without checks.
 */
package com.student.artwork.bean;

public class ZhengjieInfoBean {


    /**
     * kechengLastTime : 课程当前章节播放完毕的时间
     * kechengCurrentTime : 当前章节上次播放的时间（单位秒）
     * ketchengName : 课程名字
     * userId : 用戶id
     * zhangjieMovieUrl : 课程视频连接
     * zhangjieMovieTime : 视频时间
     */

    private String kechengLastTime;
    /**
     * An int, while kechengLastTime above is a String, so the two time values cannot be compared
     * without converting one; any int, including a negative one, is kept.
     */
    private int kechengCurrentTime;
    private String ketchengName;
    private int userId;
    /**
     * kechengWatchNum and kechengDownloadNum are stored as set and read 0 until then.
     */
    private int kechengWatchNum;
    private int kechengDownloadNum;
    private String zhangjieName;
    private String zhangjieMovieUrl;
    private String zhangjieDataUrl;
    /**
     * Nothing here relates this to kechengCurrentTime; a caller finding the time left does the
     * subtraction itself, for example 300 minus 90 gives 210, and that only holds if both values
     * use the same unit.
     */
    private int zhangjieMovieTime;
    /**
     * Held as text, so ordering levels as Strings puts "10" before "9".
     */
    private String zhangjieLevel;

    public String getKetchengName() {
        return ketchengName;
    }

    public void setKetchengName(String ketchengName) {
        this.ketchengName = ketchengName;
    }

    public String getZhangjieName() {
        return zhangjieName;
    }

    public void setZhangjieName(String zhangjieName) {
        this.zhangjieName = zhangjieName;
    }

    public String getZhangjieMovieUrl() {
        return zhangjieMovieUrl;
    }

    public void setZhangjieMovieUrl(String zhangjieMovieUrl) {
        this.zhangjieMovieUrl = zhangjieMovieUrl;
    }

    public String getZhangjieDataUrl() {
        return zhangjieDataUrl;
    }

    public void setZhangjieDataUrl(String zhangjieDataUrl) {
        this.zhangjieDataUrl = zhangjieDataUrl;
    }

    public int getZhangjieMovieTime() {
        return zhangjieMovieTime;
    }

    public void setZhangjieMovieTime(int zhangjieMovieTime) {
        this.zhangjieMovieTime = zhangjieMovieTime;
    }

    public String getZhangjieLevel() {
        return zhangjieLevel;
    }

    public void setZhangjieLevel(String zhangjieLevel) {
        this.zhangjieLevel = zhangjieLevel;
    }

    public int getKechengWatchNum() {
        return kechengWatchNum;
    }

    public void setKechengWatchNum(int kechengWatchNum) {
        this.kechengWatchNum = kechengWatchNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getKechengDownloadNum() {
        return kechengDownloadNum;
    }

    public void setKechengDownloadNum(int kechengDownloadNum) {
        this.kechengDownloadNum = kechengDownloadNum;
    }

    public String getKechengLastTime() {
        return kechengLastTime;
    }

    public void setKechengLastTime(String kechengLastTime) {
        this.kechengLastTime = kechengLastTime;
    }

    public int getKechengCurrentTime() {
        return kechengCurrentTime;
    }

    public void setKechengCurrentTime(int kechengCurrentTime) {
        this.kechengCurrentTime = kechengCurrentTime;
    }
}
