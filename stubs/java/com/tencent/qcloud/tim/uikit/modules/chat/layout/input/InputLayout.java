package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for the TUIKit InputLayout (the IM UI kit, not served): an EditText and a send button,
 * built in code, that hand the typed text to the message handler. The voice switch is there and
 * hidden (no voice messages). The views take the app's ids send_btn, chat_message_input and
 * voice_input_switch where the app defines them.
 */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private MessageHandler handler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ImageView voice = new ImageView(context);
        voice.setId(appId(context, "voice_input_switch"));
        voice.setVisibility(GONE);
        addView(voice);
        input = new EditText(context);
        input.setId(appId(context, "chat_message_input"));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(appId(context, "send_btn"));
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && handler != null) {
                handler.sendMessage(MessageInfo.buildTextMessage(text));
                input.setText("");
            }
        });
        addView(send);
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public EditText getInputText() {
        return input;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }
}
