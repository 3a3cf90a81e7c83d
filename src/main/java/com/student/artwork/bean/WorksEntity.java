/*
 * Holds one work entry with its list of ArticleEntity attachments and, by overriding getVideo from
 * BasePlayerEntity, exposes the first attachment's path as a video link when it names an .mp4
 * file. All other members only read or write one field each.
 */
package com.student.artwork.bean;

import java.util.List;

public class WorksEntity extends BasePlayerEntity{
    private int userArticleId;
    private String userId;
    private String articleSkillName;
    private String articleLevel;
    private String articleLabelId;
    private String articleRecom;
    private String isRecom;
    private String createTime;
    private String createTimeStr;

    /**
     * Null until set; getVideo reads only index 0, so the order of this list decides which
     * attachment can become the video.
     */
    private List<ArticleEntity> userArtiAttchList;

    public int getUserArticleId() {
        return userArticleId;
    }

    public void setUserArticleId(int userArticleId) {
        this.userArticleId = userArticleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleSkillName() {
        return articleSkillName;
    }

    public void setArticleSkillName(String articleSkillName) {
        this.articleSkillName = articleSkillName;
    }

    public String getArticleLevel() {
        return articleLevel;
    }

    public void setArticleLevel(String articleLevel) {
        this.articleLevel = articleLevel;
    }

    public String getArticleLabelId() {
        return articleLabelId;
    }

    public void setArticleLabelId(String articleLabelId) {
        this.articleLabelId = articleLabelId;
    }

    public String getArticleRecom() {
        return articleRecom;
    }

    public void setArticleRecom(String articleRecom) {
        this.articleRecom = articleRecom;
    }

    public String getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(String isRecom) {
        this.isRecom = isRecom;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<ArticleEntity> getUserArtiAttchList() {
        return userArtiAttchList;
    }

    public void setUserArtiAttchList(List<ArticleEntity> userArtiAttchList) {
        this.userArtiAttchList = userArtiAttchList;
    }

    /**
     * Returns an empty string, never null, when the list is null or empty or when the first path
     * does not contain .mp4; the first path must be non-null, since contains is called on it
     * directly.
     */
    @Override
    public String getVideo() {
        // The check is a case-sensitive substring match on the first item only: a first path
        // x/clip.mp4 is returned as is, x/clip.MP4 gives an empty string, and an .mp4 path at
        // index 1 is ignored.
        return null != userArtiAttchList && !userArtiAttchList.isEmpty() && userArtiAttchList.get(0).getAttchementPath().contains(".mp4") ? userArtiAttchList.get(0).getAttchementPath() : "";
    }

}
