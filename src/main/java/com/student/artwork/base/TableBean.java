/*
 * Holds a top-level label (labelZeroId, zeroName) with a list of GetLevelRepVOBean entries, plus
 * public kechengId, ketchengName, tikuStatus, simulationNum and num fields that have no accessors.
 */
package com.student.artwork.base;

import java.util.List;

public class TableBean {

    /**
     * getLevelRepVO : [{"kechengId":"8b380ec7638c264160f04f34d34220c4","ketchengName":"二级","labelTwoId":76642,"twoName":""},{"kechengId":"8b380ec7638c264160f04f34d34220c4","ketchengName":"二级","labelTwoId":76842,"twoName":""},{"kechengId":"8b380ec7638c264160f04f34d34220c4","ketchengName":"二级","labelTwoId":76842,"twoName":"邓州"}]
     * labelZeroId : 76842
     * zeroName : 河南
     */

    private int labelZeroId;
    private String zeroName;
    /**
     * Null until set; the list keeps duplicates, as in the sample where labelTwoId 76842 appears
     * twice.
     */
    private List<GetLevelRepVOBean> getLevelRepVO;

    public int getLabelZeroId() {
        return labelZeroId;
    }

    public void setLabelZeroId(int labelZeroId) {
        this.labelZeroId = labelZeroId;
    }

    public String getZeroName() {
        return zeroName;
    }

    public void setZeroName(String zeroName) {
        this.zeroName = zeroName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<GetLevelRepVOBean> getGetLevelRepVO() {
        return getLevelRepVO;
    }

    public void setGetLevelRepVO(List<GetLevelRepVOBean> getLevelRepVO) {
        this.getLevelRepVO = getLevelRepVO;
    }

    /**
     * Its kechengId and ketchengName are public fields without accessors, while labelTwoId and
     * twoName are private with getters and setters.
     */
    public static class GetLevelRepVOBean {
        /**
         * kechengId : 8b380ec7638c264160f04f34d34220c4
         * ketchengName : 二级
         * labelTwoId : 76642
         * twoName :
         */

        public String kechengId;
        public String ketchengName;
        private int labelTwoId;
        private String twoName;

        public String getTwoName() {
            return twoName;
        }

        public void setTwoName(String twoName) {
            this.twoName = twoName;
        }

        public int getLabelTwoId() {
            return labelTwoId;
        }

        public void setLabelTwoId(int labelTwoId) {
            this.labelTwoId = labelTwoId;
        }
    }
    /**
     * These share names with the nested class's fields but are separate fields of TableBean
     * itself.
     */
    public String kechengId;
    public String ketchengName;
    public String tikuStatus;
    public int simulationNum;
    public int num;
}
