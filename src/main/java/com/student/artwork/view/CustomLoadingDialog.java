/*
 * Keeps one app-wide loading dialog, built from dialog_loading with LoadingDialogStyle, in a
 * static field that the static show and dismiss calls share. show reuses the dialog if it is
 * already showing, and otherwise creates a new one for the given context. dismiss closes the
 * dialog and clears the field. Both calls skip work when the passed Activity is finishing. dismiss
 * also avoids closing a dialog whose own Activity is finishing and clears the reference instead.
 */
package com.student.artwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.student.artwork.R;

public class CustomLoadingDialog extends Dialog {
    public CustomLoadingDialog(Context context) {
        super(context);
        this.context = context;
    }
    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private Context context;
    /**
     * Every caller shares this field, and show replaces it with a dialog for a new context only
     * when nothing is showing.
     */
    public static CustomLoadingDialog customProgressDialog = null;

    public static CustomLoadingDialog createDialog(Context context) {
        customProgressDialog = new CustomLoadingDialog(context, R.style.LoadingDialogStyle);
        customProgressDialog.setContentView(R.layout.dialog_loading);
        return customProgressDialog;
    }

    public static void show(Context context) {
        show(context, null, false);
    }

    private static void show(Context context, String message, boolean isCancel) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog that is already visible keeps the same instance, so repeated show calls do not
        // stack dialogs.
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.show();
        } else {
            customProgressDialog = createDialog(context);
            customProgressDialog.show();
        }
    }
    public static void dismiss(Context context) {
        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                // When the caller's Activity is finishing, the dialog is closed if it is still
                // visible, and the reference is dropped either way.
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                customProgressDialog = null;
                return;
            }
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                Context context1 = customProgressDialog.getContext();
                // If the dialog's own Activity is finishing, dismissing is skipped and only the
                // shared reference is cleared.
                if ((context1 != null && context1 instanceof Activity && ((Activity) context1).isFinishing())) {
                    customProgressDialog = null;
                    return;
                }
                customProgressDialog.dismiss();
                customProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during dismissal still clears the field, so the next show builds a
            // fresh dialog.
            customProgressDialog = null;
        }
    }
    /**
     * This clears the shared static reference without dismissing whatever dialog it held.
     */
    public void onDestroy(){
        if (customProgressDialog!=null){
            customProgressDialog=null;
        }
    }
}
