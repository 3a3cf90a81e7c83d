/*
 * Declares a single accessor that sortable types implement to expose their ordering key.
 */
package com.student.artwork.bean;

/**
 * 排序比较规则
 */
public interface ComparatorEntity {
    public String getFirstlatter();
}
