/*
 * A bottom-anchored two-button dialog built on BaseDialog. Its layout is inflated, set as
 * full-width, wrap-height content and given a bottom gravity. Tapping either button reports a
 * numeric flag to the optional listener and then dismisses the dialog.
 */
package com.student.artwork.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;

public class FunctionDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvSave, tvCannel;
    private final DisplayMetrics dm = new DisplayMetrics();
    private OnItemOnclickListener onItemOnclickListener;

    public FunctionDialog(Context context) {
        super(context);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    private void setContentView() {
        // 内容view
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_function, null, false);
        // 初始化控件
        tvSave = inflate.findViewById(R.id.tv_save);
        tvCannel = inflate.findViewById(R.id.tv_cannel);
        tvSave.setOnClickListener(this);
        tvCannel.setOnClickListener(this);
        // Full width and wrap-content height, so the sheet spans the screen and is only as tall as
        // its buttons.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView(inflate, layoutParams);
        animType(4);
        gravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Save reports flag 1 and cancel reports flag 2. Both buttons dismiss the dialog even when
        // no listener is set.
        switch (v.getId()) {
            case R.id.tv_save:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(1);
                }
                dismiss();
                break;
            case R.id.tv_cannel:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(2);
                }
                dismiss();
            default:
                break;
        }
    }

    /**
     * Optional. When it is null the buttons still close the dialog but report nothing.
     */
    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }

    public interface OnItemOnclickListener {
        void onItemClick(int flag);
    }
}
