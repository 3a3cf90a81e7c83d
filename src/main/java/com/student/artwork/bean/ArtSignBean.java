/*
 * A mutable holder for one sign-up form, with one getter/setter pair per field and no validation
 * or logic. String fields start as null and int fields start as 0, so an id of 0 cannot be told
 * apart from one that was never set.
 */
package com.student.artwork.bean;

/**
 * Sign-up form of step one, handed to step two through Constants.ARTSIGNBEAN.
 */
public class ArtSignBean {

    /**
     * The personal fields are stored exactly as passed to their setters. Nothing trims or checks
     * idCard, telephone or gender.
     */
    private String name;
    private String gender;
    private String nation;
    private String idCard;
    private String telephone;
    private String school;
    /**
     * provience, city, district and address are four independent Strings. No link between them is
     * enforced, so a city can be set with no province.
     */
    private String provience;
    private String city;
    private String district;
    private String address;
    /**
     * examineePic holds a String reference, not image data. Whatever value the caller sets is kept
     * unchanged.
     */
    private String examineePic;
    private String major;
    private String category;
    /**
     * courseStr is a single String with no list structure of its own.
     */
    private String courseStr;
    /**
     * These four ints default to 0 until set, and nothing here rejects 0 or negative values.
     */
    private int evaluateSubjectCategoryId;
    private int evaluateSubjectId;
    private int evaluateMajorId;
    private int evaluateChannel;
    /**
     * evaluateId is a String while the other evaluate ids are ints, so it must be compared with
     * equals rather than ==.
     */
    private String evaluateId;
    /**
     * kaoshengTypeId and evaluateTypeId also default to 0 until set.
     */
    private int kaoshengTypeId;
    private int evaluateTypeId;
    /**
     * examLevel is a String, so any ordering by it is textual. For example, "10" sorts before "9".
     */
    private String examLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Every setter in this class simply replaces the stored value, null included.
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getProvience() {
        return provience;
    }

    public void setProvience(String provience) {
        this.provience = provience;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExamineePic() {
        return examineePic;
    }

    public void setExamineePic(String examineePic) {
        this.examineePic = examineePic;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCourseStr() {
        return courseStr;
    }

    public void setCourseStr(String courseStr) {
        this.courseStr = courseStr;
    }

    public int getEvaluateSubjectCategoryId() {
        return evaluateSubjectCategoryId;
    }

    public void setEvaluateSubjectCategoryId(int evaluateSubjectCategoryId) {
        this.evaluateSubjectCategoryId = evaluateSubjectCategoryId;
    }

    public int getEvaluateSubjectId() {
        return evaluateSubjectId;
    }

    public void setEvaluateSubjectId(int evaluateSubjectId) {
        this.evaluateSubjectId = evaluateSubjectId;
    }

    public int getEvaluateMajorId() {
        return evaluateMajorId;
    }

    public void setEvaluateMajorId(int evaluateMajorId) {
        this.evaluateMajorId = evaluateMajorId;
    }

    public int getEvaluateChannel() {
        return evaluateChannel;
    }

    public void setEvaluateChannel(int evaluateChannel) {
        this.evaluateChannel = evaluateChannel;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        // Stores the String as given. No conversion to or from the int ids happens here.
        this.evaluateId = evaluateId;
    }

    public int getKaoshengTypeId() {
        return kaoshengTypeId;
    }

    public void setKaoshengTypeId(int kaoshengTypeId) {
        this.kaoshengTypeId = kaoshengTypeId;
    }

    public int getEvaluateTypeId() {
        return evaluateTypeId;
    }

    public void setEvaluateTypeId(int evaluateTypeId) {
        this.evaluateTypeId = evaluateTypeId;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        // The form's final field. Setters may run in any order, because no field depends on
        // another.
        this.examLevel = examLevel;
    }
}
