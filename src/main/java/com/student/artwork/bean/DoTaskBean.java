/*
 * Serializable holder for an id, a head image string and a checked flag, each with a getter and
 * setter.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class DoTaskBean implements Serializable{

    private String empId;
    private String headImage;

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public  String getEmpId() {
        return empId;
    }

    public String getHeadImage() {
        return headImage;
    }

    /**
     * The flag is not transient, so the checked state is written out with the rest of the object
     * when serialized. It starts false.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
