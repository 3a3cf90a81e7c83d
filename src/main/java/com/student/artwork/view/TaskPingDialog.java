/*
 * Builds a dialog that shows the dialog_ping_jia layout and cannot be cancelled by back press. The
 * nested Builder creates the dialog in its constructor, so build() returns that same instance each
 * time.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.student.artwork.R;

//任务评论
public class TaskPingDialog extends Dialog {
    private ImageView ivClose;
    private TextView tvConfirmSend;
    private EditText etGlodCount;
    private EditText etGlodNum;

    public TaskPingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_ping_jia);
        // setCancelable(false) also stops the dialog from closing when the user touches outside
        // it.
        setCancelable(false);
    }

    public void clear() {
    }

    public static class Builder {
        private TaskPingDialog taskPingDialog;

        public Builder(Context mContext) {
            taskPingDialog = new TaskPingDialog(mContext);
        }

        public Builder setConfirmSendClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        /**
         * Repeated calls return one shared dialog, not fresh copies.
         */
        public TaskPingDialog build() {
            return taskPingDialog;
        }
    }
}
