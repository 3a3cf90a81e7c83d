/*
 * Describes one media entry attached to a work: its own id, the work id it belongs to, picture and
 * video strings, a delete marker and a creation time. CollectEntity holds a list of these in its
 * pictureList.
 */
package com.student.artwork.bean;

public class DynamicResEntity {
	private String pictureManageId;
	private String workId;
	private String workPicture;
	private String workVideo;
	/**
	 * isDelete is a String, not a boolean, and no values are checked here, so callers compare the
	 * text themselves.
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
