package com.student.artwork.helper.interfaces;

/**
 * The group chat kit under the app's own name: createGroupChat(GroupInfo, IUIKitCallBack) is the
 * UI kit's, which creates the group with its members through the IM SDK.
 */
public class GroupChatManagerKit extends com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit {
}
