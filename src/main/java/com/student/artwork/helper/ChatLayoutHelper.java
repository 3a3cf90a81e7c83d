package com.student.artwork.helper;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.student.artwork.ui.chat.SendRedPacketActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The app's extension of the chat: a red-packet action in the chat input, which opens
 * SendRedPacketActivity ("type" 1 in a C2C chat: one packet; 2 in a group: a number of them),
 * and the custom message that puts the sent packet into the chat.
 */
public class ChatLayoutHelper {

    public static void customizeChatLayout(final Context context, ChatLayout layout, final ChatInfo chatInfo) {
        InputLayout inputLayout = layout.getInputLayout();
        Button red = new Button(context);
        red.setText("红包");
        red.setOnClickListener(v -> context.startActivity(new Intent(context, SendRedPacketActivity.class)
                .putExtra("type", chatInfo.getType())));
        inputLayout.addView(red, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Sends {@code data} (the packet's "id-wish-kind") into the chat as a custom message. */
    public static void sendCusMessage(ChatLayout layout, String data, ChatInfo chatInfo) {
        layout.sendMessage(MessageInfo.buildCustomMessage(data), false);
    }
}
