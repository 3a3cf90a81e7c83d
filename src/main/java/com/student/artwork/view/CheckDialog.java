/*
 * Shows a two-button dialog built from dialog_check with a content string, and reports each button
 * to an optional OnCloseListener before dismissing. The constructors only store the context, text,
 * theme and listener; the views are looked up and wired in onCreate. Because of that, content must
 * come through a constructor before the dialog is first shown. Cancel goes to onClick and submit
 * goes to onClick2, and both pass false as confirm.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.student.artwork.R;

public class CheckDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView submitTxt;
    private TextView cancelTxt;
    private OnCloseListener listener;
    private String content;
    private String title;
    private TextView contentTxt;
    private String positiveName;
    private String negativeName;
    private EditText etInput;
    private String trim;
    private int type;

    public CheckDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CheckDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CheckDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;

    }
    public CheckDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        // Among the constructors, only the two themed ones that take a listener let an outside tap
        // close the dialog.
        setCanceledOnTouchOutside(true);

    }

    public CheckDialog(Context context, int themeResId, int type, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.type = type;
        this.listener = listener;
        setCanceledOnTouchOutside(true);

    }

    protected CheckDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public CheckDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CheckDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public CheckDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_check);
        initView();

    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        // Content is null when a constructor without a content argument was used, and the TextView
        // then shows empty text.
        contentTxt.setText(content);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The listener runs before dismiss, so it receives the dialog while it is still
                // showing.
                if (listener != null)
                listener.onClick(this, false);
                dismiss();
                break;
            case R.id.submit:
                // Submit reports through onClick2 rather than onClick and, like cancel, passes
                // false. Callers must therefore tell the buttons apart by which method is called,
                // not by the flag.
                if (listener != null)
                listener.onClick2(this, false);
                dismiss();
                break;
        }
    }

    /**
     * Implementations must provide both methods: onClick is called for cancel and onClick2 for
     * submit.
     */
    public interface OnCloseListener {

        void onClick(Dialog dialog, boolean confirm);

        void onClick2(Dialog dialog, boolean confirm);
    }

}
