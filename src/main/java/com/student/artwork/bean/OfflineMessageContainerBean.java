/*
 * Wraps one OfflineMessageBean in the public field entity, null until assigned.
 */
package com.student.artwork.bean;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
