/*
 * Shows a bottom menu of up to five entries, each reporting a fixed index from 0 to 4 to a
 * registered listener before the dialog closes. setType must be called before show(), because
 * show() reads the type to decide whether the task and zb entries are visible. The layout itself
 * is built once in the constructor at full display width.
 */
package com.student.artwork.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;
import com.student.artwork.utils.LogUtil;

public class PublishDialog extends BaseDialog implements View.OnClickListener {
    private final DisplayMetrics dm = new DisplayMetrics();
    private LinearLayout llZb;
    private LinearLayout llTask;
    private OnItemOnclickListener onItemOnclickListener;
    /**
     * Defaults to 0, which shows every entry; any other value hides ll_zb and ll_task.
     */
    private int type;

    public PublishDialog(@NonNull Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fabu, null, false);
        LinearLayout llImg = view.findViewById(R.id.ll_img);
        LinearLayout llVedio = view.findViewById(R.id.ll_vedio);
        llZb = view.findViewById(R.id.ll_zb);
        llTask = view.findViewById(R.id.ll_task);
        LinearLayout llClose = view.findViewById(R.id.ll_close);

        llImg.setOnClickListener(this);
        llVedio.setOnClickListener(this);
        llZb.setOnClickListener(this);
        llTask.setOnClickListener(this);
        llClose.setOnClickListener(this);

        // Width is the display width in pixels measured just above, for example 1080 on a
        // 1080-pixel-wide screen; height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView(view, layoutParams);
        animType(4);
        gravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Visibility is applied on each show, so changing the type between shows takes effect the
        // next time.
        setLayout();
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    private void setLayout() {
        // Only 0 keeps both optional entries; values such as 1, 2 or -1 hide them together.
        if (type == 0) {
            llTask.setVisibility(View.VISIBLE);
            llZb.setVisibility(View.VISIBLE);
        } else {
            llTask.setVisibility(View.GONE);
            llZb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Indexes follow the id: ll_img 0, ll_vedio 1, ll_zb 2, ll_task 3, ll_close 4, so the
        // close entry also reaches the listener.
        switch (view.getId()) {
            case R.id.ll_img:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(0);
                }
                break;
            case R.id.ll_vedio:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(1);
                }
                break;
            case R.id.ll_zb:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(2);
                }
                break;
            case R.id.ll_task:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(3);
                }
                break;
            case R.id.ll_close:
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.onItemClick(4);
                }
                break;
        }
        // Every entry, close included, dismisses after its callback, even when no listener is set.
        dismiss();
    }

    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }

    public interface OnItemOnclickListener {
        void onItemClick(int position);
    }
}
