/*
 * Shows a confirm/cancel dialog from dialog_commom whose look is chosen by an int type and whose
 * buttons report to one of two optional listeners. Constructors and the chained setters only store
 * values, and onCreate applies them. This means setPositiveButton and setNegativeButton must be
 * called before the first show, and their text replaces any label the type picks. Type 3 shows an
 * input field and sends submit to OnCloseListener2 with the trimmed text, while every other type
 * uses OnCloseListener. Cancel always dismisses the dialog, but submit never does, so the listener
 * must close it.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.student.artwork.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView submitTxt; //确定
    private TextView cancelTxt; //取消

    /**
     * This is set by every constructor that takes an OnCloseListener, and it is the only listener
     * the cancel button consults.
     */
    private OnCloseListener listener; //事件监听器
    /**
     * This is set only by the OnCloseListener2 constructor, and it is used only for submit when
     * type is 3.
     */
    private OnCloseListener2 listener2; //事件监听器
    private String content;
    private String title;
    private TextView contentTxt;
    private String positiveName;
    private String negativeName;
    private EditText etInput;
    private String trim;
    /**
     * Type selects the variant: 1 hides cancel, 2, 4 and 5 relabel both buttons, and 3 reveals the
     * input. Type 0 and any other value keep the layout's own labels.
     */
    private int type;

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CommonDialog(Context context, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
    }

    public CommonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;

    }
    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
        setCanceledOnTouchOutside(true);

    }

    public CommonDialog(Context context, int themeResId, int type, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.type = type;
        this.listener = listener;
        setCanceledOnTouchOutside(true);

    }

    public CommonDialog(Context context, int themeResId,  int type,String content, OnCloseListener2 listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.type = type;
        this.listener2 = listener;
        setCanceledOnTouchOutside(true);

    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_commom);
        // This runs on first show, after every constructor, so it overrides the outside-tap
        // setting some constructors enable. Outside taps then do not cancel the dialog unless a
        // caller changes this afterwards.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        etInput = findViewById(R.id.et_input);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        if (type == 1) { //不需要取消按钮
            cancelTxt.setVisibility(View.GONE);
        } else if (type == 2) { //有左右按钮
            submitTxt.setText("接受");
            cancelTxt.setText("拒绝");
        } else if (type == 3) { //输入框
            etInput.setVisibility(View.VISIBLE);
            contentTxt.setTextColor(getContext().getResources().getColor(R.color.color_blue));
        } else if (type == 4) {
            submitTxt.setText("立即发布");
            cancelTxt.setText("考虑一下");
        }  else if (type == 5) {
            submitTxt.setText("保存一下");
            cancelTxt.setText("任性离开");
        }
        contentTxt.setText(content);

        // Custom labels are applied last, so setPositiveButton("OK") replaces, for example, the
        // type 4 submit label.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

    }

    //关闭接口
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                dismiss();
                break;
            case R.id.submit:
                // For type 3, submit reads only listener2, so if the dialog was built with an
                // OnCloseListener instead, the tap has no effect.
                if (type == 3) { //特殊case
                    if (listener2 != null){
                        // The text is trimmed, so "  123 " arrives as "123" and whitespace-only
                        // input arrives as an empty string.
                        trim = etInput.getText().toString().trim();
                        listener2.onClick(this, trim, true);
                    }
                }else{
                    if (listener != null)
                        listener.onClick(this, true);
                }

                break;
        }
    }

    //确定与解除按钮的监听事件
    public interface OnCloseListener {

        void onClick(Dialog dialog, boolean confirm);
    }

    //带有输入框的Listener
    public interface OnCloseListener2 {
        /**
         * Implementations receive the trimmed input text, and confirm is always true.
         */
        void onClick(Dialog dialog, String login_mobile,boolean confirm);
    }
}
