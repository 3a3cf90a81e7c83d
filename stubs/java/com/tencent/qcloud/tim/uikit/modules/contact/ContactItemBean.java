package com.tencent.qcloud.tim.uikit.modules.contact;

/** Stand-in for the TUIKit ContactItemBean (the IM UI kit, not served): a contact list entry; the app only names it as a list type. */
public class ContactItemBean {
}
