/*
 * Holds a single path string in a package-visible field with a getter and setter.
 */
package com.student.artwork.bean;

public class EducationBean {
	String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
