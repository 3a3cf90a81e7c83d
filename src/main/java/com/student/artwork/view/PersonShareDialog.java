/*
 * Shows a bottom share sheet with a head image, a QR-code bitmap and a one-row grid of share
 * targets. Callers pass the images through one of the setData overloads before show(). show() then
 * binds them, rebuilds the target list from two parallel resource arrays, and stretches the window
 * to the full display size measured in the constructor. Picking a target forwards its position to
 * the registered listener and closes the dialog; the back icon only closes it.
 */
package com.student.artwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;
import com.student.artwork.adapter.IconAdapter;
import com.student.artwork.bean.IconEntity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonShareDialog extends BaseDialog implements View.OnClickListener {
    private final DisplayMetrics dm = new DisplayMetrics();
    private RecyclerView recyclerView;
    private ImageView ivHead;
    private ImageView ivQrCode;
    private OnItemOnclickListener onItemOnclickListener;
    private String url;
    private Bitmap qrcode;
    /**
     * 0 stands for no resource, so setLayout leaves the head image alone unless a nonzero id was
     * passed.
     */
    private int idRes;

    public PersonShareDialog(@NonNull Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        setContentView();
    }

    public void setData(String url, Bitmap qrcode) {
        this.url = url;
        this.qrcode = qrcode;
    }

    public void setData(int idRes, Bitmap qrcode) {
        this.idRes = idRes;
        this.qrcode = qrcode;
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_person, null, false);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivHead = view.findViewById(R.id.iv_head);
        ivQrCode = view.findViewById(R.id.iv_qr_code);
        recyclerView = view.findViewById(R.id.recycler_view);
        ivBack.setOnClickListener(this);

        contentView(view);
        animType(4);
        gravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Binding happens on every show, so data set with setData between shows is picked up the
        // next time.
        setLayout();
        try {
            super.show();
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // dm was filled in the constructor, so the window takes the display width and height
            // measured at that point.
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    private void setLayout() {
        if (url != null) {
            GlideUtil.loadImage(mContext, url, ivHead);
        }
        // If both a URL and an id were given, the id is applied right after the Glide load is
        // started.
        if (idRes != 0) {
            ivHead.setImageResource(idRes);
        }
        if (qrcode != null) {
            ivQrCode.setImageBitmap(qrcode);
        }
        String[] shareTag = mContext.getResources().getStringArray(R.array.share_tag);
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.icon_tag);
        List<IconEntity> icons = new ArrayList<>();
        // The span count equals the number of tags, so every target sits in a single row; four
        // tags, for example, give four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, shareTag.length));
        for (int i = 0; i < shareTag.length; i++) {
            IconEntity iconEntity = new IconEntity();
            iconEntity.setName(shareTag[i]);
            // Tags and icons are matched by index; an icon_tag entry that is not a resource yields
            // 0.
            iconEntity.setIdRes(ta.getResourceId(i, 0));
            icons.add(iconEntity);
        }
        // A TypedArray must be recycled once it has been read, and it cannot be used after this
        // call.
        ta.recycle();
        IconAdapter iconAdapter = new IconAdapter(icons);
        recyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (onItemOnclickListener != null) {
                onItemOnclickListener.onItemClick(position);
            }
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        // The iv_back case does nothing of its own; every click handled here falls through to
        // dismiss.
        switch (view.getId()) {
            case R.id.iv_back:
                break;
        }
        dismiss();
    }

    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }

    public interface OnItemOnclickListener {
        void onItemClick(int position);
    }
}
