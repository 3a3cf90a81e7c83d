/*
 * A full-screen text-input dialog that hands typed text to a registered send listener and then
 * closes. Tapping the surrounding area closes it without sending. Each opening through setShowType
 * starts with an empty field.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.UItils;

import java.util.List;

public class DynamicInputTextMsgDialog extends Dialog {
    private TextView tvSend;
    private LinearLayout rlOutsideView;
    private EditText etInputMessage;

    private OnSendClickListener onSendClickListener;

    public DynamicInputTextMsgDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_dynamic_input);
        // 全屏显示
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvSend = findViewById(R.id.tv_send);
        rlOutsideView = findViewById(R.id.rl_outside_view);
        etInputMessage = findViewById(R.id.et_input_message);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the send button does nothing at all, not even the empty-text
                // check or the dismiss.
                if (onSendClickListener != null) {
                    // For empty input the field's hint text is shown as a toast, and the dialog
                    // and keyboard stay open.
                    if (TextUtils.isEmpty(etInputMessage.getText().toString())){
                        UItils.showToastSafe(etInputMessage.getHint().toString());
                        return;
                    }
                    // The text is passed untrimmed, so input made only of spaces counts as
                    // non-empty and is sent.
                    onSendClickListener.onSendClick(etInputMessage.getText().toString());
                    // The keyboard is hidden before dismiss so it does not stay up over the screen
                    // underneath.
                    KeyboardUtils.hideKeyBoard(getContext(), v);
                    dismiss();
                }
            }
        });
        rlOutsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyBoard(getContext(),v);
                DynamicInputTextMsgDialog.this.dismiss();
            }
        });
    }

    /**
     * Requests the keyboard for whichever view has focus, then clears any earlier text before
     * showing, so leftover input is never displayed.
     */
    public void setShowType(){
        KeyboardUtils.showKeyBoard(getContext(),getCurrentFocus());
        etInputMessage.setText("");
        show();
    }

    private List<String> img;
    private RecyclerView rvImg;
    private View vXian;

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public enum TYPE {
        NO_IMG, IMG
    }

    /**
     * 发送按钮点击动作
     */
    public interface OnSendClickListener {
        void onSendClick(String message);
    }
}
