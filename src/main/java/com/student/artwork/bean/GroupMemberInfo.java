package com.student.artwork.bean;

/**
 * A member of a situation group; SitautionSettingActivity only keeps a list of them.
 */
public class GroupMemberInfo {
}
