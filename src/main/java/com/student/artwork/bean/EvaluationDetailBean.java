/*
 * Holds the detail of one review entry: identifiers, name, introduction, adoption flag, cover and
 * video paths, attachment data, secrecy level, organization, course and sign-up ids. Most fields
 * are private behind accessors. A group of display fields is public and also has accessors, so it
 * can be changed either way. Two members are typed Object, so the caller decides how to read them.
 */
package com.student.artwork.bean;

/**
 * 评审详情
 */

public class EvaluationDetailBean {

    /**
     *     "guid":"评审guid",
     "name":"评审名称",
     "articleIntroduce":"简介",
     "isAdopt":"是否采用 0 未采用 1已采用",
     "picPath":"封面",
     "videoPath":"视频",
     "attchementVOs":"文件路径列表fileTitle,secLevel",
     "fileTitle":"文件名称",
     "secLevel":"涉密等级",
     "orgId":"所属组织",
     "examLevel":"评审级别",
     "secLevelName":"密",
     "courseStr":"课程",
     "examineeOrderId":"评审-报名Id",
     "examineeId":"参选人-Id",
     */
    private String guid;//评审id
    private String name;//评审名称
    private String articleIntroduce;//简介
    private String isAdopt;//是否采用 0 未采用 1已采用
    private String picPath;//封面
    private String videoPath;//视频
    /**
     * Typed Object, so this class imposes no shape on the attachment data. Callers check its
     * runtime type before casting, and it may be null.
     */
    private Object attchementVOs;//文件路径列表fileTitle,secLevel,
    private String fileTitle;//文件名称"
    /**
     * The public fields start here. id has no accessor at all, while headline, subtitle, score,
     * status and num also have getters and setters that read and write these same fields. id and
     * guid are separate fields, so setting one leaves the other unchanged.
     */
    public String id;//评审id
    public String headline;//评审名称
    public String subtitle;
    /**
     * score is kept as text, not a number, so ordering or summing scores needs parsing first.
     */
    public String score;
    /**
     * status and num are ints that read 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    public int status;
    public int num;
    private String secLevel;//涉密等级"
    /**
     * Typed Object like attchementVOs, and any value including null is accepted.
     */
    private Object orgId;//所属组织
    private String secLevelName;//密级
    private String courseStr;//课程
    private String examineeId;//选手id
    private String examineeOrderId;//报名id
    public String getExamineeId() {
        return examineeId;
    }

    public void setExamineeId(String examineeId) {
        this.examineeId = examineeId;
    }

    public String getExamineeOrderId() {
        return examineeOrderId;
    }

    public void setExamineeOrderId(String examineeOrderId) {
        this.examineeOrderId = examineeOrderId;
    }


    /**
     * Declared among the methods but an ordinary field like the rest, starting null.
     */
    private String examLevel;//等级

    public String getCourseStr() {
        return courseStr;
    }

    public void setCourseStr(String courseStr) {
        this.courseStr = courseStr;
    }

    public String getSecLevel() {
        return secLevel;
    }

    public void setSecLevel(String secLevel) {
        this.secLevel = secLevel;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        this.examLevel = examLevel;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public Object getAttchementVOs() {
        return attchementVOs;
    }

    public void setAttchementVOs(Object attchementVOs) {
        this.attchementVOs = attchementVOs;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getIsAdopt() {
        return isAdopt;
    }

    public void setIsAdopt(String isAdopt) {
        this.isAdopt = isAdopt;
    }

    public String getArticleIntroduce() {
        return articleIntroduce;
    }

    public void setArticleIntroduce(String articleIntroduce) {
        this.articleIntroduce = articleIntroduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Stored as one String with no format check, and null until set.
     */
    private String uploadTimes;
    public String getUploadTimes() {
        return uploadTimes;
    }

    public void setUploadTimes(String uploadTimes) {
        this.uploadTimes = uploadTimes;
    }
    public String getSecLevelName() {
        return secLevelName;
    }

    public void setSecLevelName(String secLevelName) {
        this.secLevelName = secLevelName;
    }
}
