/*
 * Shows a centered privacy consent dialog whose two buttons hand the decision to a MyListener
 * passed to the constructor. Two links open WebViewActivity with a type extra of 0 or 1. Back
 * press and outside touches cannot close it. Dismissing it notifies an optional OnDismiss.
 */
package com.student.artwork.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.student.artwork.R;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.utils.CustomUtility;

public class PrivacyDialog extends Dialog {

    private Context activity;
    private LinearLayout llAllLayout;
    private TextView tvContentShow, fuwuxieyi, yinsizhengce;
    private Button tongyi, tuichu;
    private MyListener mMyListener;

    private OnDismiss onDismiss;

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public PrivacyDialog(@NonNull Context context, MyListener mMyListener) {

        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        activity = context;
        this.mMyListener = mMyListener;
        // A transparent window background lets the layout's own background and the sizing below
        // define what is seen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.privacy_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        int sw = CustomUtility.getWindowWidth(context);

        llAllLayout = findViewById(R.id.llAllLayout);
        ViewGroup.LayoutParams layoutParams = llAllLayout.getLayoutParams();
        getWindow().setGravity(Gravity.CENTER);
        // Integer division runs first. For sw = 1085, width is 108*8 = 864 while height is
        // 1085*4/5 = 868, so the box is not always square. The params object is changed in place
        // rather than reassigned.
        layoutParams.width = sw/10*8;
        layoutParams.height = sw*4/5;

        tvContentShow = findViewById(R.id.tvContentShow);
        tongyi = findViewById(R.id.tongyi);
        tuichu = findViewById(R.id.tuichu);

        fuwuxieyi = findViewById(R.id.fuwuxieyi);
        fuwuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(
                        new Intent(context, WebViewActivity.class)
                                .putExtra("type", 0));
            }
        });
        yinsizhengce = findViewById(R.id.yinsizhengce);
        yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(
                        new Intent(context, WebViewActivity.class)
                                .putExtra("type", 1));
            }
        });

        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons pass an empty string as the second argument, and the listener
                // decides what happens next, including whether to dismiss.
                mMyListener.onClickTC(view, "");
            }
        });

        // Lets tvContentShow scroll when its text is taller than the view.
        tvContentShow.setMovementMethod(ScrollingMovementMethod.getInstance());

        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyListener.onClickTY(view, "");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is removed, and only if an OnDismiss was set.
        if (onDismiss != null) {
            onDismiss.onDismiss();
        }
    }

    public interface MyListener {
        void onClickTY(View view, String date);

        void onClickTC(View view, String date);
    }

    public interface OnDismiss {
        void onDismiss();
    }
}
