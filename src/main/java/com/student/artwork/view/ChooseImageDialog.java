/*
 * Shows a bottom-anchored sheet built from dialog_choose_image that spans the full screen width,
 * and turns each of its four rows into an index for an optional listener. The type field, read on
 * show, decides the layout: 0 shows the camera and tv_phone rows, and any other value hides them,
 * leaving only save and cancel. Every tap dismisses the sheet after the listener runs.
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
import com.student.artwork.utils.LogUtil;

public class ChooseImageDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvSave, tvCannel, tvCamera, tvPhone;
    private final DisplayMetrics dm;
    private OnItemOnclickListener onItemOnclickListener; //选择的按钮
    /**
     * The default of 0 shows all four rows, and changes take effect on the next show.
     */
    private int type;
    public ChooseImageDialog(Context context) {
        super(context);

        dm = new DisplayMetrics();
        //获取屏幕宽高、密度等
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    public void setType(int type){
        this.type = type;
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_image, null, false);
        tvSave = view.findViewById(R.id.tv_save);
        tvCannel = view.findViewById(R.id.tv_cannel);
        tvCamera = view.findViewById(R.id.tv_camera);
        tvPhone = view.findViewById(R.id.tv_phone);

        tvSave.setOnClickListener(this);
        tvCannel.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPhone.setOnClickListener(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params = new ViewGroup.LayoutParams(params);
        // This replaces the MATCH_PARENT width with the measured screen width in pixels, so the
        // sheet spans the display.
        params.width = dm.widthPixels;
        contentView(view, params);
        animType(4);
        gravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Visibility is applied on every show, so changing type between shows takes effect on the
        // next one.
        setLayout();
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    private void setLayout() {
        if(type == 0){
            tvCamera.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
        }else{
            tvCamera.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The indices passed are camera 0, tv_phone 1, save 2 and cancel 3, so cancel also reaches
        // the listener before the sheet closes.
        switch (view.getId()) {
            case R.id.tv_camera:
                if (onItemOnclickListener != null) onItemOnclickListener.onItemClick(0);
                break;
            case R.id.tv_phone:
                if (onItemOnclickListener != null) onItemOnclickListener.onItemClick(1);
                break;
            case R.id.tv_save:
                if (onItemOnclickListener != null) onItemOnclickListener.onItemClick(2);
                break;
            case R.id.tv_cannel:
                if (onItemOnclickListener != null) onItemOnclickListener.onItemClick(3);
                break;
        }
        // This runs after any listener call, including for clicks whose id matches no case.
        dismiss();
    }

    public interface OnItemOnclickListener {
        /*
         * item点击事件
         * */
        void onItemClick(int selectPosition);
    }

    /**
     * 用于dialog内部子项的点击事件
     *
     * @param onItemOnclickListener
     */
    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        // The listener is read at click time, so it may be set after show.
        this.onItemOnclickListener = onItemOnclickListener;
    }

}
