/*
 * Holds a test paper check result: integer score, total, scoreH, time, status and type, plus a
 * nested TestPaperBean naming the paper's six label levels and its tiku. The outer fields are
 * plain ints with getters and setters. The nested class pairs each int label id with a String name
 * and keeps tikuId and tikuDescribe as Strings.
 */
package com.student.artwork.bean;

public class CheckTestPaperEntity {

    /**
     * score : 50
     * total : 100
     * scoreH : 200
     * time : 5400
     * status : 2
     * data : {"labelOne":76761,"labelSix":0,"labelTwo":1,"labelThere":2,"labelFour":3,"labelFive":4,"tikuId":1}
     * type : 1
     */

    private int score;
    /**
     * score and total are ints, so a ratio needs floating point: 50 / 100 is 0 in int arithmetic,
     * while 50 * 1.0 / 100 is 0.5.
     */
    private int total;
    private int scoreH;
    /**
     * Stored as a bare int with no unit attached; this class does no conversion.
     */
    private int time;
    private int status;
    /**
     * Null until set, so check it before reading label fields from it.
     */
    private TestPaperBean data;
    private int type;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getScoreH() {
        return scoreH;
    }

    public void setScoreH(int scoreH) {
        this.scoreH = scoreH;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TestPaperBean getData() {
        return data;
    }

    public void setData(TestPaperBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every label id is an int that reads 0 when never set, the same value labelSix has in the
     * sample, so 0 cannot be told apart from a missing value.
     */
    public static class TestPaperBean {
        /**
         * labelOne : 76761
         * labelSix : 0
         * labelTwo : 1
         * labelThere : 2
         * labelFour : 3
         * labelFive : 4
         * tikuId : 1
         */

        private int labelOne;
        /**
         * The spelling labelThere is shared by its field, getter and setter, so renaming one alone
         * breaks the pairing.
         */
        private int labelTwo;
        private int labelThere;
        private int labelFour;
        private int labelFive;
        private int labelSix;
        /**
         * A String, although the sample shows the id as the bare number 1.
         */
        private String tikuId;
        /**
         * The name fields have no sample value and stay null until set.
         */
        private String labelFiveName;
        private String labelFourName;
        private String labelThereName;
        private String tikuDescribe;
        private String labelTwoName;
        private String labelSixName;
        private String labelOneName;

        public String getLabelOneName() {
            return labelOneName;
        }

        public void setLabelOneName(String labelOneName) {
            this.labelOneName = labelOneName;
        }

        public String getLabelSixName() {
            return labelSixName;
        }

        public void setLabelSixName(String labelSixName) {
            this.labelSixName = labelSixName;
        }

        public String getLabelTwoName() {
            return labelTwoName;
        }

        public void setLabelTwoName(String labelTwoName) {
            this.labelTwoName = labelTwoName;
        }

        public String getTikuDescribe() {
            return tikuDescribe;
        }

        public void setTikuDescribe(String tikuDescribe) {
            this.tikuDescribe = tikuDescribe;
        }

        public String getLabelThereName() {
            return labelThereName;
        }

        public void setLabelThereName(String labelThereName) {
            this.labelThereName = labelThereName;
        }

        public String getLabelFourName() {
            return labelFourName;
        }

        public void setLabelFourName(String labelFourName) {
            this.labelFourName = labelFourName;
        }

        public int getLabelOne() {
            return labelOne;
        }

        public void setLabelOne(int labelOne) {
            this.labelOne = labelOne;
        }

        public int getLabelTwo() {
            return labelTwo;
        }

        public void setLabelTwo(int labelTwo) {
            this.labelTwo = labelTwo;
        }

        public int getLabelThere() {
            return labelThere;
        }

        public void setLabelThere(int labelThere) {
            this.labelThere = labelThere;
        }

        public int getLabelFour() {
            return labelFour;
        }

        public void setLabelFour(int labelFour) {
            this.labelFour = labelFour;
        }

        public int getLabelFive() {
            return labelFive;
        }

        public void setLabelFive(int labelFive) {
            this.labelFive = labelFive;
        }

        public int getLabelSix() {
            return labelSix;
        }

        public void setLabelSix(int labelSix) {
            this.labelSix = labelSix;
        }

        /**
         * Returns the String as stored; compare it with equals rather than ==.
         */
        public String getTikuId() {
            return tikuId;
        }

        public void setTikuId(String tikuId) {
            this.tikuId = tikuId;
        }

        public String getLabelFiveName() {
            return labelFiveName;
        }

        public void setLabelFiveName(String labelFiveName) {
            this.labelFiveName = labelFiveName;
        }
    }
}
