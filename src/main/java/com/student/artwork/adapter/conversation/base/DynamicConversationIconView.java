/*
 * Abstract DynamicLayoutView fixed to ConversationInfo data; it declares no members of its own.
 */
package com.student.artwork.adapter.conversation.base;

import com.tencent.qcloud.tim.uikit.component.gatherimage.DynamicLayoutView;

public abstract class DynamicConversationIconView extends DynamicLayoutView<ConversationInfo> {

}
