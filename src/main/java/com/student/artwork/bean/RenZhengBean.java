/*
 * Holds one organization's verification record as a mutable data holder. Every field is private
 * and reached only through its getter and setter, with no checks or conversion. Several fields are
 * typed Object, so callers get back exactly what was stored and must test its type before casting.
 */
package com.student.artwork.bean;

public class RenZhengBean {

    /**
     * orgId : 1536060824384
     * orgUserId : 1536060824386
     * orgName : null
     * juridicalPersonName : null
     * unitCreditCode : null
     * idcardOppsitetView : null
     * businessLicense : null
     * handHeldPhotos : null
     * instructionBrief : 放到案发点发发达发达
     * address : null
     * isAudit : 0
     * notAdoptReason : null
     * createTime : 1536060824000
     * updateTime : null
     */

    private long orgId;
    /**
     * orgId and orgUserId are primitive long, so they cannot hold null and read as 0 when never
     * set.
     */
    private long orgUserId;
    /**
     * Object-typed fields accept any value through their setters. A cast to String on read throws
     * ClassCastException if something else was stored, and null passes through unchanged.
     */
    private Object orgName;
    private Object juridicalPersonName;
    /**
     * juridicalPersonTel and idcardFrontView are String while neighbouring fields are Object, so
     * their setters refuse non-String arguments at compile time.
     */
    private String juridicalPersonTel;
    private Object unitCreditCode;
    private String idcardFrontView;
    private String idcardOppsitetView;
    private String businessLicense;
    private String handHeldPhotos;
    /**
     * instructionBrief and address are also typed Object, so text written into them comes back as
     * Object and needs toString or a cast.
     */
    private Object instructionBrief;
    private Object address;
    /**
     * isAudit is a String, so compare it with equals rather than ==, and expect null when it was
     * never set.
     */
    private String isAudit;
    private Object notAdoptReason;
    /**
     * createTime is a primitive long and reads as 0 when unset, while updateTime is an Object and
     * reads as null. Callers need separate empty checks for the two.
     */
    private long createTime;
    private Object updateTime;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getOrgUserId() {
        return orgUserId;
    }

    public void setOrgUserId(long orgUserId) {
        this.orgUserId = orgUserId;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }

    public Object getJuridicalPersonName() {
        return juridicalPersonName;
    }

    public void setJuridicalPersonName(Object juridicalPersonName) {
        this.juridicalPersonName = juridicalPersonName;
    }

    public String getJuridicalPersonTel() {
        return juridicalPersonTel;
    }

    public void setJuridicalPersonTel(String juridicalPersonTel) {
        this.juridicalPersonTel = juridicalPersonTel;
    }

    public Object getUnitCreditCode() {
        return unitCreditCode;
    }

    public void setUnitCreditCode(Object unitCreditCode) {
        this.unitCreditCode = unitCreditCode;
    }

    public String getIdcardFrontView() {
        return idcardFrontView;
    }

    public void setIdcardFrontView(String idcardFrontView) {
        this.idcardFrontView = idcardFrontView;
    }

    public String getIdcardOppsitetView() {
        return idcardOppsitetView;
    }

    public void setIdcardOppsitetView(String idcardOppsitetView) {
        this.idcardOppsitetView = idcardOppsitetView;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getHandHeldPhotos() {
        return handHeldPhotos;
    }

    public void setHandHeldPhotos(String handHeldPhotos) {
        this.handHeldPhotos = handHeldPhotos;
    }

    public Object getInstructionBrief() {
        return instructionBrief;
    }

    public void setInstructionBrief(Object instructionBrief) {
        this.instructionBrief = instructionBrief;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(String isAudit) {
        this.isAudit = isAudit;
    }

    public Object getNotAdoptReason() {
        return notAdoptReason;
    }

    public void setNotAdoptReason(Object notAdoptReason) {
        this.notAdoptReason = notAdoptReason;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
