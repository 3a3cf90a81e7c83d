/*
 * Holds one detail record made of String fields and a list of Strings, with getter/setter pairs
 * and no logic. Every field is null until its setter runs.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Examiner qualification details (BiexaminerSO/detail).
 */
public class BiexaminerSODetailBean {

    private String name;
    private String idCard;
    private String major;
    private String education;
    /**
     * certificateFile and certificate are separate Strings. Either one can be set without the
     * other, and nothing keeps them consistent.
     */
    private String certificateFile;
    private String certificate;
    /**
     * This list is kept by reference. The getter hands back the same object, so changes made
     * through it show in this bean.
     */
    private List<String> educationAchievements;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCertificateFile() {
        return certificateFile;
    }

    public void setCertificateFile(String certificateFile) {
        this.certificateFile = certificateFile;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public List<String> getEducationAchievements() {
        return educationAchievements;
    }

    /**
     * Stores the given reference, null included. Callers should check for null before iterating
     * the list.
     */
    public void setEducationAchievements(List<String> educationAchievements) {
        this.educationAchievements = educationAchievements;
    }
}
