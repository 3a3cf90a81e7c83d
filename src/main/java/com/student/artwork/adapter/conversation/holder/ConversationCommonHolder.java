/*
 * Binds one row of the chat conversation list from a ConversationInfo. The row shows the title,
 * icon, last-message preview, time and unread badge, and marks pinned rows with a background.
 * First, a recalled last message gets replacement text; for group senders this text is built from
 * a nickname lookup. Tapping the row opens ChatActivity with a ChatInfo, and the delete button
 * asks ConversationManagerKit to remove the conversation. Sizes from mAdapter override text sizes,
 * and layoutVariableViews runs last so subclasses can adjust the row.
 */
package com.student.artwork.adapter.conversation.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.student.artwork.R;
import com.student.artwork.adapter.conversation.ConversationManagerKit;
import com.student.artwork.adapter.conversation.base.ConversationInfo;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话列表
 */
public class ConversationCommonHolder extends ConversationBaseHolder {

    protected LinearLayout leftItemLayout;


    public CircleImageView conversationIconView;
    protected TextView titleText;

    protected TextView qingText;
    protected TextView messageText;
    protected TextView timelineText;
    protected TextView unreadText;
    protected Button btnDelete;

    /**
     * Views come from rootView set by the base constructor, so super(itemView) must run before
     * these lookups.
     */
    public ConversationCommonHolder(View itemView) {
        super(itemView);

        leftItemLayout = rootView.findViewById(R.id.item_left);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        qingText = rootView.findViewById(R.id.tv_qing);
        messageText = rootView.findViewById(R.id.conversation_last_msg);
        timelineText = rootView.findViewById(R.id.conversation_time);
        unreadText = rootView.findViewById(R.id.conversation_unread);


        btnDelete=itemView.findViewById(R.id.btnDelete2);

    }

    @Override
    public void layoutViews(final ConversationInfo conversation, int position) {
        final MessageInfo lastMsg = conversation.getLastMessage();

        if (lastMsg != null){
            // 275: 撤回的消息
            if (lastMsg.getStatus() == 275){
                // For a recall the preview text is stored as the message's extra, which the text
                // step below renders.
                if (lastMsg.isSelf()){
                    lastMsg.setExtra("您撤回了一条消息");
                }
                else {
                    if (lastMsg.isGroup()) {
                        List<String> userIDList = new ArrayList<>();
                        userIDList.add(lastMsg.getFromUser());
                        // The sender's nickname is fetched through the IM SDK for a group recall.
                        // The extra is set only when onSuccess runs. If that happens after this
                        // method reaches the text step below, the new text appears on a later
                        // bind. onError leaves the extra unchanged.
                        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    // Only one user ID was requested, so the first result is
                                    // taken.
                                    String nickName = v2TIMUserFullInfos.get(0).getNickName();
                                    // The nickname is HTML-escaped, then wrapped in quotes and a
                                    // blue font tag. Html.fromHtml below shows it colored without
                                    // letting the name inject markup.
                                    String info = "\"" + "<font color=\"#5B95F8\">" + TextUtils.htmlEncode(nickName) + "</font>" + "\"" ;
                                    lastMsg.setExtra(info + "撤回了一条消息");
                            }
                        });
                    }
                    else {
                        lastMsg.setExtra("对方撤回了一条消息");
                    }

                }
            }


        }
        // Both branches set a color, so a recycled holder never keeps a pinned background from
        // another conversation.
        if (conversation.isTop()){
            leftItemLayout.setBackgroundColor(rootView.getResources().getColor(R.color.top_conversation_color));
        } else {
            leftItemLayout.setBackgroundColor(Color.WHITE);
        }

        leftItemLayout.setOnClickListener(v -> {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(conversation.isGroup()? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(conversation.getId());
            chatInfo.setChatName(conversation.getTitle());

            Intent intent = new Intent(UItils.getContext(), ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UItils.getContext().startActivity(intent);
        });

        // The first icon URL is used if present; otherwise a default drawable is shown, group or
        // one-to-one.
        if (conversation.isGroup()){
            if (conversation.getIconUrlList().size() > 0){
                ImageUtil.setImage(conversationIconView,conversation.getIconUrlList().get(0));
            } else {
                conversationIconView.setImageResource(R.drawable.conversation_group);
            }
            // The tv_qing label is shown only for group IDs containing "QJ"; INVISIBLE keeps its
            // space in the layout.
            if(conversation.getId().contains("QJ")){
                qingText.setVisibility(View.VISIBLE);
            }else {
                qingText.setVisibility(View.INVISIBLE);
            }
        } else {
            qingText.setVisibility(View.INVISIBLE);
            if (conversation.getIconUrlList().size() > 0){
                ImageUtil.setImage(conversationIconView,conversation.getIconUrlList().get(0));
            } else {
                conversationIconView.setImageResource(R.drawable.conversation_c2c);
            }
        }

        titleText.setText(conversation.getTitle());
        // Cleared first so a recycled row shows no stale preview or time when lastMsg or its extra
        // is null.
        messageText.setText("");
        timelineText.setText("");



        if (lastMsg != null){
            if (lastMsg.getExtra() != null) {
                // Any extra containing "自定义消息" is shown as "[红包]"; other extras are parsed as
                // HTML.
                if (lastMsg.getExtra().toString().contains("自定义消息")) {
                    messageText.setText("[红包]");
                }else {
                    messageText.setText(Html.fromHtml(lastMsg.getExtra().toString()));
                }

                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            // getMsgTime is in seconds. Multiplying by the long 1000L gives milliseconds for Date
            // without int overflow.
            timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(lastMsg.getMsgTime() * 1000L)));
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(conversation.isGroup()){
                    // The second argument tells ConversationManagerKit whether the ID is a group.
                    ConversationManagerKit.getInstance().deleteConversation(conversation.getId(), true);

                }else {
                    ConversationManagerKit.getInstance().deleteConversation(conversation.getId(), false);

                }
            }
        });


        // A count of 0 or less hides the badge with GONE, so it takes no space.
        if(conversation.getUnRead()>0){
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText( conversation.getUnRead() + "");
        }
        else {
            unreadText.setVisibility(View.GONE);
        }

        // A size of 0 means no override, and the layout's own text size stays.
        if (mAdapter.mDateTextSize != 0) {
            timelineText.setTextSize(mAdapter.mDateTextSize);
        }

        if (mAdapter.mBottomTextSize != 0) {
            messageText.setTextSize(mAdapter.mBottomTextSize);
        }

        if (mAdapter.mTopTextSize != 0) {
            titleText.setTextSize(mAdapter.mTopTextSize);
        }

        layoutVariableViews(conversation, position);
    }



    /**
     * Empty by default; subclasses override it to change the row after all common binding is done.
     */
    public void layoutVariableViews(ConversationInfo conversationInfo, int position) {

    }
}
