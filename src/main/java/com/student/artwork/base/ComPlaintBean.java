package com.student.artwork.base;

/**
 * One report reason of the complaint screen (reportList); checked marks the reasons the user ticked.
 */
public class ComPlaintBean {

    private int reportId;
    private String reportName;
    private boolean checked;

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
