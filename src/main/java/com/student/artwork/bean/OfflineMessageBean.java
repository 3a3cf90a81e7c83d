package com.student.artwork.bean;

/**
 * An offline push message, carried by OfflineMessageContainerBean.
 */
public class OfflineMessageBean {
}
