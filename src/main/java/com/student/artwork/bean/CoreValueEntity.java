/*
 * Pairs an int value with a checked flag. The no-argument constructor leaves them at 0 and false.
 */
package com.student.artwork.bean;

public class CoreValueEntity {
	private int core;
	private boolean isCheck;

	public int getCore() {
		return core;
	}

	public void setCore(int core) {
		this.core = core;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public CoreValueEntity() {

	}

	public CoreValueEntity(int core, boolean ischeck) {
		this.core = core;
		this.isCheck = ischeck;
	}

}
