/*
 * Shows a one-button dialog from dialog_close whose submit tap passes the creating context and the
 * tapped view to an optional listener. The views are wired in onCreate, so the listener must be
 * given through a constructor. The tap does not dismiss the dialog, which leaves closing to the
 * listener, to the back key, or to an outside tap where the four-argument constructor enables it.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.student.artwork.R;

public class CloseDialog extends Dialog {

    private Context mContext;
    private TextView submitTxt;
    private OnCloseListener listener;
    private String content;

    public CloseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CloseDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CloseDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public CloseDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        // This is the only constructor that enables closing the dialog by tapping outside it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_close);
        initView();
    }

    void initView(){
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The tap calls the listener supplied through a constructor, if any.
                    // It passes the context the dialog was created with.
                    if (listener != null) {
                        listener.onClick2(mContext, view);
                    }
            }
        });
    }
    /**
     * Implementations receive the constructor's context and the tapped submit view, not the dialog
     * itself.
     */
    public interface OnCloseListener {
        void onClick2(Context context, View view);
    }
}
