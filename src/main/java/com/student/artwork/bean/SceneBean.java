/*
 * Holds one posted work for display: its text and counters, the poster's profile, and three kinds
 * of nested data, namely labels, pictures and a situation record. Each nested type is a static
 * class with its own fields behind getters and setters, and the outer bean only stores references
 * to them. Nothing is computed or validated. Unset numbers read as 0, and unset strings, lists and
 * the nested situation read as null, so callers must check before dereferencing.
 */
package com.student.artwork.bean;

import java.util.List;

public class SceneBean {

    private String workTheme;
    private String workDescribe;
    private String createTime;
    /**
     * watchNum and workLikeNum are primitive int counters, so an absent value reads as 0, not
     * null.
     */
    private int watchNum;
    /**
     * isLike is kept as a String rather than a boolean, so code that branches on it compares
     * strings with equals and must handle null.
     */
    private String isLike;
    /**
     * situationLikeNme is an int counter separate from workLikeNum, and neither updates the other.
     */
    private int situationLikeNme;
    private String levelLogo;
    /**
     * labelId is a single String here, apart from labelList. The LabelListBean entries keep their
     * own labelId typed as Object, so matching the two needs a conversion.
     */
    private String labelId;
    private String avatar;
    private String nickName;

    private String autograph;

    public String getWorkTheme() {
        return workTheme;
    }

    public void setWorkTheme(String workTheme) {
        this.workTheme = workTheme;
    }

    public String getWorkDescribe() {
        return workDescribe;
    }

    public void setWorkDescribe(String workDescribe) {
        this.workDescribe = workDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getSituationLikeNme() {
        return situationLikeNme;
    }

    public void setSituationLikeNme(int situationLikeNme) {
        this.situationLikeNme = situationLikeNme;
    }

    /**
     * levelLogo is stored as given; the bean does no loading or formatting of it.
     */
    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    /**
     * workId is a long here while PictureListBean.workId is a String, so relating a picture to its
     * work means converting one side, for example Long.parseLong on the picture's value or
     * String.valueOf on this one.
     */
    private long workId;
    /**
     * The two lists and tsituation are stored by reference, and the getters hand back the same
     * objects, so changes made through them show in this bean.
     */
    private List<LabelListBean> labelList;
    private List<PictureListBean> pictureList;
    private TsituationBean tsituation;
    /**
     * userId is an int here but a String in TsituationBean, so comparing the work's owner with the
     * situation's user needs a conversion.
     */
    private int userId;
    private int workLikeNum;

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Returns null until setTsituation is called, so chained calls such as
     * getTsituation().getSituationName() need a null check first.
     */
    public TsituationBean getTsituation() {
        return tsituation;
    }

    public void setTsituation(TsituationBean tsituation) {
        this.tsituation = tsituation;
    }

    /**
     * avatar, nickName and autograph are plain strings with no link to userId; setting userId does
     * not fill them.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }


    public int getWorkLikeNum() {
        return workLikeNum;
    }

    public void setWorkLikeNum(int workLikeNum) {
        this.workLikeNum = workLikeNum;
    }


    /**
     * LabelListBean keeps every field as Object except labelName, so only the name can be read as
     * text without a cast; the other getters return whatever was stored.
     */
    public static class LabelListBean {

        private Object labelId;
        private Object labelCode;
        private Object labelLevel;
        private Object labelParentId;
        private String labelName;
        private Object labelIcon;
        private Object labelIconGrey;
        private Object labelMemo;
        private Object labelStatus;
        private Object creator;
        /**
         * createTime and updateTime are Object here but String in PictureListBean and
         * TsituationBean, so time values cannot be handled the same way across the three nested
         * types without checking their type.
         */
        private Object createTime;
        private Object updator;
        private Object updateTime;

        public Object getLabelId() {
            return labelId;
        }

        public void setLabelId(Object labelId) {
            this.labelId = labelId;
        }

        public Object getLabelCode() {
            return labelCode;
        }

        public void setLabelCode(Object labelCode) {
            this.labelCode = labelCode;
        }

        public Object getLabelLevel() {
            return labelLevel;
        }

        public void setLabelLevel(Object labelLevel) {
            this.labelLevel = labelLevel;
        }

        public Object getLabelParentId() {
            return labelParentId;
        }

        public void setLabelParentId(Object labelParentId) {
            this.labelParentId = labelParentId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public Object getLabelIcon() {
            return labelIcon;
        }

        public void setLabelIcon(Object labelIcon) {
            this.labelIcon = labelIcon;
        }

        public Object getLabelIconGrey() {
            return labelIconGrey;
        }

        public void setLabelIconGrey(Object labelIconGrey) {
            this.labelIconGrey = labelIconGrey;
        }

        public Object getLabelMemo() {
            return labelMemo;
        }

        public void setLabelMemo(Object labelMemo) {
            this.labelMemo = labelMemo;
        }

        public Object getLabelStatus() {
            return labelStatus;
        }

        public void setLabelStatus(Object labelStatus) {
            this.labelStatus = labelStatus;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdator() {
            return updator;
        }

        public void setUpdator(Object updator) {
            this.updator = updator;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * PictureListBean stores every field as a String, including the ids and the delete flag, so
     * numeric or flag checks on them are string comparisons or explicit parses.
     */
    public static class PictureListBean {
        /**
         * pictureManageId : 1529467432802
         * workId : 1529467365988
         * workVideo : null
         * isDelete : 0
         * createTime : 2018-06-20
         */

        private String pictureManageId;
        private String workId;
        /**
         * workPicture and workVideo are independent fields, and either can be null while the other
         * is set.
         */
        private String workPicture;
        private String workVideo;
        /**
         * isDelete is text, so compare it with equals; Java's == would compare references, not
         * contents.
         */
        private String isDelete;
        private String createTime;

        public String getPictureManageId() {
            return pictureManageId;
        }

        public void setPictureManageId(String pictureManageId) {
            this.pictureManageId = pictureManageId;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getWorkPicture() {
            return workPicture;
        }

        public void setWorkPicture(String workPicture) {
            this.workPicture = workPicture;
        }

        public String getWorkVideo() {
            return workVideo;
        }

        public void setWorkVideo(String workVideo) {
            this.workVideo = workVideo;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * TsituationBean holds the record attached through tsituation. Only situationId is a primitive
     * int; every other field, including counters and flags, is a String.
     */
    public static class TsituationBean {
        /**
         * situationId : 1529467365973
         * userId : 1529467365967
         * situationName : dcnkxds3531354539265
         * situationDescribe : sdkvjsd-2601418757574
         * createTime : 2018-06-20
         * updateTime : 2018-06-20
         * isDelete : 0
         * authorityState : 1
         * situationUserId : 1529467365967
         * groupsId : null
         * isPublic : 0
         * isReleased : 0
         * pnum : null
         * rnum : 1
         * fnum : 0
         */

        private int situationId;
        /**
         * userId and situationUserId are separate String fields, and setting one leaves the other
         * as it was.
         */
        private String userId;
        private String situationName;
        private String situationDescribe;
        /**
         * pictureUrl and backgroundPictureUrl are separate image references, and both start null.
         */
        private String pictureUrl;
        private String backgroundPictureUrl;
        private String createTime;
        private String updateTime;
        /**
         * isDelete, authorityState, isPublic and isReleased are flags held as String. Branching on
         * them means equals comparisons and a null check, since each starts null.
         */
        private String isDelete;
        private String authorityState;
        private String situationUserId;
        private String groupsId;
        private String isPublic;
        private String isReleased;
        /**
         * pnum, rnum and fnum are held as String, so numeric use needs a parse such as
         * Integer.parseInt, which throws NumberFormatException on non-numeric text and on null.
         */
        private String pnum;
        private String rnum;
        private String fnum;

        /**
         * Returns a primitive int that is 0 when never set, so 0 cannot be told apart from an
         * absent id.
         */
        public int getSituationId() {
            return situationId;
        }

        public void setSituationId(int situationId) {
            this.situationId = situationId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSituationName() {
            return situationName;
        }

        public void setSituationName(String situationName) {
            this.situationName = situationName;
        }

        public String getSituationDescribe() {
            return situationDescribe;
        }

        public void setSituationDescribe(String situationDescribe) {
            this.situationDescribe = situationDescribe;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getBackgroundPictureUrl() {
            return backgroundPictureUrl;
        }

        public void setBackgroundPictureUrl(String backgroundPictureUrl) {
            this.backgroundPictureUrl = backgroundPictureUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getAuthorityState() {
            return authorityState;
        }

        public void setAuthorityState(String authorityState) {
            this.authorityState = authorityState;
        }

        public String getSituationUserId() {
            return situationUserId;
        }

        public void setSituationUserId(String situationUserId) {
            this.situationUserId = situationUserId;
        }

        public String getGroupsId() {
            return groupsId;
        }

        public void setGroupsId(String groupsId) {
            this.groupsId = groupsId;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public String getIsReleased() {
            return isReleased;
        }

        public void setIsReleased(String isReleased) {
            this.isReleased = isReleased;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public String getRnum() {
            return rnum;
        }

        public void setRnum(String rnum) {
            this.rnum = rnum;
        }

        public String getFnum() {
            return fnum;
        }

        public void setFnum(String fnum) {
            this.fnum = fnum;
        }
    }
}
