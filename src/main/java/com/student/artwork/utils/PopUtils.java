package com.student.artwork.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The new-version notice: a dialog with the message and a confirm button. Confirming tells the
 * listener (commitClick) and leaves the notice up until dissmiss() is called (after the download);
 * cancelling closes it and tells the listener (dissmiss).
 */
public class PopUtils {
    private static AlertDialog sDialog;

    public static void showVersionNotify(Activity activity, String content, String commitText, NormalNotifyPopListener listener) {
        dissmiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(commitText, null)
                .setNegativeButton("取消", (d, which) -> {
                    sDialog = null;
                    if (listener != null) {
                        listener.dissmiss();
                    }
                })
                .create();
        sDialog = dialog;
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.commitClick();
            }
        });
    }

    public static void dissmiss() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity is already gone
            }
            sDialog = null;
        }
    }

    public interface NormalNotifyPopListener {
        void commitClick();

        void dissmiss();
    }
}
