/*
 * Builds a non-cancelable dialog from the same dialog_ping_jia layout, through a Builder that
 * constructs it up front and returns that single instance from build().
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.student.artwork.R;

public class TaskReplyDialog extends Dialog {


    public TaskReplyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_ping_jia);
        setCancelable(false);
    }

    public static class Builder {
        private TaskReplyDialog taskPingDialog;

        public Builder(Context mContext) {
            taskPingDialog = new TaskReplyDialog(mContext);
        }

        /**
         * Returns the same builder so calls can be chained.
         */
        public Builder setConfirmSendClickListener(View.OnClickListener onClickListener) {
            return this;
        }

        public TaskReplyDialog build() {
            return taskPingDialog;
        }
    }
}
