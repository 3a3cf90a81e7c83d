/*
 * Builds a dialog from the popwindow_certification layout, sized to 80% of the screen width. Its
 * close icon only dismisses, while its confirm button notifies an optional listener and then
 * dismisses. The constructor reads the display metrics before building the view because the width
 * depends on them. The listener is read at tap time, so it can be set any time before the user
 * taps.
 */
package com.student.artwork.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;
import com.student.artwork.utils.LogUtil;

/**
 * 功能：审查是否认证
 *
 */
public class CheckCertificationDialog extends BaseDialog {

    /**
     * This is filled once in the constructor, and only widthPixels is read, to size the dialog.
     */
    private final DisplayMetrics dm;
    private OnDialogItemOnclickListener mOnDialogItemOnclickListener; //dialog里面的点击接口

    public CheckCertificationDialog(Context context) {
        super(context);

        dm = new DisplayMetrics();
        //获取屏幕宽高、密度等
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // This must run before setContentView, which computes the width from dm.widthPixels.
        manager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_certification, null);
        TextView tvDeterMine = view.findViewById(R.id.determine);

        ImageView ivClose = view.findViewById(R.id.close);
        ivClose.setOnClickListener(v -> dismiss());

        tvDeterMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the button only dismisses the dialog.
                if (mOnDialogItemOnclickListener != null) {
                    mOnDialogItemOnclickListener.onDialogItemOnclick();
                }
                dismiss();
            }
        });


        contentView(view);
        // On a screen 1080 pixels wide this gives 864 pixels, and the height wraps the content.
        int width = (int) (dm.widthPixels * 0.8);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params = new ViewGroup.LayoutParams(params);
        contentView(view, params);
    }

    @Override
    public void show() {
        try {
            // Any exception thrown while showing is printed and logged instead of reaching the
            // caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    /**
     * dialog里面的按钮
     */
    public interface OnDialogItemOnclickListener {
        void onDialogItemOnclick();
    }

    /**
     * 用于dialog内部子项的点击事件
     *
     * @param mOnDialogItemOnclickListener
     */
    public void setOnDialogItemOnclickListener(OnDialogItemOnclickListener mOnDialogItemOnclickListener) {
        // The listener is read at click time, so it can be set after construction or even after
        // show.
        this.mOnDialogItemOnclickListener = mOnDialogItemOnclickListener;
    }

}
