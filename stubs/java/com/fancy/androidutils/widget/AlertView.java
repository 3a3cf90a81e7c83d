// Stand-in for fancy androidutils' AlertView (com.fancy.androidutils.widget), which no registry
// serves: a message dialog (the platform's AlertDialog) with an optional title and up to two
// buttons; a tap on either closes it and then runs that button's listener, if any.
package com.fancy.androidutils.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertView {

    private final Context context;
    private String title;
    private String msg;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable = true;

    public AlertView(Context context) {
        this.context = context;
    }

    public AlertView setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertView setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public AlertView setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertView setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertView canceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /** false keeps the dialog up on the back key as well as on outside taps. */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, clickOf(positiveListener));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, clickOf(negativeListener));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.show();
    }

    private static DialogInterface.OnClickListener clickOf(View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
