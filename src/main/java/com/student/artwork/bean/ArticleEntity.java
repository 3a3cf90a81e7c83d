/*
 * Holds one article attachment record: path, file type, creation time and ids, all as Strings
 * except userCertificationNo, which is Object.
 */
package com.student.artwork.bean;

public class ArticleEntity {

    /**
     * type : null
     * attchementPath : /22/20200714/0c5419603f584ac4baFile1594643886951.mp4
     * createTime : 2020-07-13 17:51:26
     * userArticleId : 89481972883523584
     * fileType : 1
     * userArticleAttchementId : 89481972883523584
     * userCertificationNo : null
     */

    private String type;
    /**
     * The sample value is a relative path starting with a slash, not a full address.
     */
    private String attchementPath;
    /**
     * Stored as text in date-and-time form; no parsing is done here.
     */
    private String createTime;
    /**
     * As a String the id keeps every digit; the sample 89481972883523584 is above 2^53, so a
     * double would lose its last digits.
     */
    private String userArticleId;
    /**
     * A String, so compare with equals: the sample holds "1", not the number 1.
     */
    private String fileType;
    private String userArticleAttchementId;
    private Object userCertificationNo;

    public String getUserArticleAttchementId() {
        return userArticleAttchementId;
    }

    public void setUserArticleAttchementId(String userArticleAttchementId) {
        this.userArticleAttchementId = userArticleAttchementId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Object getUserCertificationNo() {
        return userCertificationNo;
    }

    public void setUserCertificationNo(Object userCertificationNo) {
        this.userCertificationNo = userCertificationNo;
    }

    public String getUserArticleId() {
        return userArticleId;
    }

    public void setUserArticleId(String userArticleId) {
        this.userArticleId = userArticleId;
    }

    public String getAttchementPath() {
        return attchementPath;
    }

    public void setAttchementPath(String attchementPath) {
        this.attchementPath = attchementPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
