/*
 * Shows an AlertDialog listing two caller-given labels plus a cancel button and routes the tapped
 * item to a callback.
 */
package com.student.artwork.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Choice between two ways (e.g. "支付宝" and "微信"): show(callBack) opens it, a pick calls onZFBClick
 * for the first and onWXClick for the second.
 */
public class PicturePickerDialog {
    private final Context mContext;
    private final String mFirst;
    private final String mSecond;
    private AlertDialog mDialog;

    public PicturePickerDialog(Context context, String first, String second) {
        mContext = context;
        mFirst = first;
        mSecond = second;
    }

    /**
     * Builds a new dialog on each call and keeps only the latest in mDialog, so dismiss() closes
     * that one.
     */
    public void show(PicturePickerCallBack callBack) {
        mDialog = new AlertDialog.Builder(mContext)
                .setItems(new String[]{mFirst, mSecond}, (dialog, which) -> {
                    if (callBack == null) {
                        return;
                    }
                    // which is the item index: 0, the first label, calls onZFBClick and 1, the
                    // second, calls onWXClick; with a null callback taps only close the dialog.
                    if (which == 0) {
                        callBack.onZFBClick();
                    } else {
                        callBack.onWXClick();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface PicturePickerCallBack {
        void onWXClick();

        void onZFBClick();
    }
}
