/*
 * Layout contract for the contact screen, extending ILayout so callers can reach its
 * ContactListView.
 */
package com.student.artwork.adapter.contact.interfaces;

import com.student.artwork.adapter.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.base.ILayout;

/**
 * 通讯录界面布局，包括通讯录列表
 */
public interface IContactLayout extends ILayout {
    ContactListView getContactListView();
}
