/*
 * Shows a dialog with two options and a close icon, sized to 80% of the display width measured in
 * the constructor. Choosing an option reports 0 or 1 to a registered listener. Every click, close
 * included, then dismisses it.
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

public class ScoreTypeDialog extends BaseDialog implements View.OnClickListener {
    private final DisplayMetrics dm = new DisplayMetrics();
    private OnDialogItemOnclickListener mOnDialogItemOnclickListener;

    public ScoreTypeDialog(Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_score_type, null);
        TextView tvone = view.findViewById(R.id.tv_one);
        TextView tvTwo = view.findViewById(R.id.tv_two);
        ImageView close = view.findViewById(R.id.close);
        tvone.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        close.setOnClickListener(this);

        contentView(view);

        // The cast truncates: on a 1081-pixel display, 1081 * 0.8 = 864.8 becomes 864. Height
        // wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The second contentView call sets the same view with the sized params; the first call
        // passed none.
        contentView(view, new ViewGroup.LayoutParams(params));
    }

    @Override
    public void show() {
        // A failure while showing is caught and logged instead of propagating to the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    public void setOnDialogItemOnclickListener(OnDialogItemOnclickListener onDialogItemOnclickListener) {
        this.mOnDialogItemOnclickListener = onDialogItemOnclickListener;
    }

    @Override
    public void onClick(View view) {
        // The close icon has no case, so it only dismisses and never calls the listener.
        switch (view.getId()) {
            case R.id.tv_one:
                if (mOnDialogItemOnclickListener != null) {
                    mOnDialogItemOnclickListener.onDialogItemOnclick(0);
                }
                break;
            case R.id.tv_two:
                if (mOnDialogItemOnclickListener != null) {
                    mOnDialogItemOnclickListener.onDialogItemOnclick(1);
                }
                break;
        }
        // Runs for all three views, whether or not a listener was set.
        dismiss();
    }

    public interface OnDialogItemOnclickListener {
        /**
         * 点击选项之后的回调
         *
         * @param position 0：第一项，1：第二项
         */
        void onDialogItemOnclick(int position);
    }
}
