/*
 * Groups SubjectEntity lists under a long id, an int time value and a start-time string. Its
 * accessors hand out and replace the list references directly. The class and SubjectEntity are
 * both Serializable, so the whole set can be serialized together, as long as each stored List
 * implementation is serializable too.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

public class TikuEntity implements Serializable {
    private long tikuId;
    /**
     * Five lists share one declaration and shijuan is declared separately. All six start as null,
     * and nothing here stops one entity from appearing in more than one list.
     */
    private List<SubjectEntity> danxuan, duoxuan, tiankong, panduan,jianda;
    private List<SubjectEntity> shijuan;
    private int time;
    private String startTime;

    public long getTikuId() {
        return tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    public List<SubjectEntity> getDanxuan() {
        return danxuan;
    }

    public void setDanxuan(List<SubjectEntity> danxuan) {
        this.danxuan = danxuan;
    }

    public List<SubjectEntity> getDuoxuan() {
        return duoxuan;
    }

    public void setDuoxuan(List<SubjectEntity> duoxuan) {
        this.duoxuan = duoxuan;
    }

    public List<SubjectEntity> getTiankong() {
        return tiankong;
    }

    public void setTiankong(List<SubjectEntity> tiankong) {
        this.tiankong = tiankong;
    }

    public List<SubjectEntity> getPanduan() {
        return panduan;
    }

    public void setPanduan(List<SubjectEntity> panduan) {
        this.panduan = panduan;
    }

    public List<SubjectEntity> getJianda() {
        return jianda;
    }

    public void setJianda(List<SubjectEntity> jianda) {
        this.jianda = jianda;
    }


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<SubjectEntity> getShijuan() {
        return shijuan;
    }

    public void setShijuan(List<SubjectEntity> shijuan) {
        this.shijuan = shijuan;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
