/*
 * Shows a bottom sheet with two actions: one reports position 0 to a registered listener and
 * closes, the other only closes. The layout is inflated and wired once in the constructor, after
 * the display metrics are read. The caller attaches the listener afterwards with
 * setOnItemOnclickListener.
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

import androidx.annotation.NonNull;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;

public class MoreDialog extends BaseDialog implements View.OnClickListener {
    private final DisplayMetrics dm = new DisplayMetrics();
    private OnItemOnclickListener onItemOnclickListener;

    public MoreDialog(@NonNull Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_more, null, false);
        TextView tvSave = view.findViewById(R.id.tv_del);
        TextView tvCannel = view.findViewById(R.id.tv_cannel);
        tvSave.setOnClickListener(this);
        tvCannel.setOnClickListener(this);

        // The sheet spans the full screen width and is only as tall as the inflated content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView(view, params);
        animType(4);
        gravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        // Only tv_del produces a callback, always with position 0; a click on tv_cannel goes
        // straight to the dismiss below.
        if (view.getId() == R.id.tv_del) {
            if (onItemOnclickListener != null) {
                onItemOnclickListener.onItemClick(0);
            }
        }
        // Runs for both views, so the dialog closes whether or not a listener was set.
        dismiss();
    }

    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }

    public interface OnItemOnclickListener {
        void onItemClick(int position);
    }
}
