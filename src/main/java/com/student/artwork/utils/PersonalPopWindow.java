/*
 * Shows a full-screen side menu for the signed-in user and sends each tap to the matching screen.
 * showPWindow inflates the item_personal layout into a PopupWindow and fills the header from
 * values stored in SPUtil. It then wires every menu row to start its activity and dismiss the
 * popup. The logout row instead goes through logout, which asks for confirmation before it clears
 * the stored login state, starts LoginActivity in a fresh task and signs out of the Tencent IM
 * SDK. The popup is local to each call, so every call builds and shows a new window.
 */
package com.student.artwork.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fancy.androidutils.widget.CircleImageView;
import com.student.artwork.R;
import com.student.artwork.bean.CodeBean;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.ui.evaluation.AuditScoringActivity;
import com.student.artwork.ui.evaluation.QualificationCertificationActivity;
import com.student.artwork.ui.evaluation.TrainingStudyActivity2;
import com.student.artwork.ui.evaluation.order.AllOrderActivity;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.ui.home.RankExplainActivity;
import com.student.artwork.ui.my.MyMedalActivity;
import com.student.artwork.ui.my.MySkillActivity;
import com.student.artwork.ui.my.SettingsActivity;
import com.student.artwork.view.CommonDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class PersonalPopWindow {

    /**
     * Header values are read from SPUtil keys ("userAvatar", "userNickName", "userId",
     * "userAutograph", "userLevel"). The passed CodeBean is not read by the code below.
     */
    public static void showPWindow(final Activity activity, CodeBean user) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_personal, null);
        //内容部分占全屏，而不是放在一个固定大小的小框里面
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);//获取焦点
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable, here an empty ColorDrawable, is what lets PopupWindow
        // react to outside touches and the back key on older platform versions, together with the
        // focusable and outside-touchable flags above.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimationLeftFade);
        // The R.id.view area closes the menu when tapped, so it works as the tap-away region of
        // the full-screen popup.
        contentView.findViewById(R.id.view).setOnClickListener(v -> mPopupWindow.dismiss());
        CircleImageView ivHeadImg = contentView.findViewById(R.id.iv_head_img);
        GlideUtil.loadImage(activity, SPUtil.getString("userAvatar"), ivHeadImg);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        tv_name.setText(SPUtil.getString("userNickName"));
        ImageView tv_level = contentView.findViewById(R.id.tv_level);
        TextView tv_number = contentView.findViewById(R.id.tv_number);
        tv_number.setText("光阶号：" + SPUtil.getString("userId"));
        TextView tv_desc = contentView.findViewById(R.id.tv_desc);
        tv_desc.setText(SPUtil.getString("userAutograph"));
        // A missing "userLevel" reads as 0. Only the value 1 sets the touxian_lv4 badge, and any
        // other value leaves the ImageView as the layout defines it.
        int userLevel = SPUtil.getInt("userLevel", 0);
        if (userLevel == 1) {
            tv_level.setBackgroundResource(R.mipmap.touxian_lv4);
        }
        // Every navigation row starts its screen and then dismisses the popup. The myLevel row
        // does the same two steps in the opposite order, within the same click.
        contentView.findViewById(R.id.trainingSchool).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, TrainingStudyActivity2.class));
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.qualifications).setOnClickListener(v -> {
            // This row navigates through QualificationCertificationActivity.newIntent with the
            // arguments "0" and "" instead of building an Intent here.
            QualificationCertificationActivity.newIntent(activity, "0", "");
            mPopupWindow.dismiss();
        });

        contentView.findViewById(R.id.auditScoring).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, AuditScoringActivity.class));
            mPopupWindow.dismiss();
        });

        contentView.findViewById(R.id.myAssessment).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, AllOrderActivity.class));
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.myWallet).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, MyWalletActivity.class));
            mPopupWindow.dismiss();
        });

        contentView.findViewById(R.id.myLevel).setOnClickListener(v -> {
            mPopupWindow.dismiss();
            Intent intent = new Intent(activity, RankExplainActivity.class);
            activity.startActivity(intent);
        });

        contentView.findViewById(R.id.myMedal).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, MyMedalActivity.class));
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.mySkills).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, MySkillActivity.class));
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.setUp).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            mPopupWindow.dismiss();
        });
        // Logout does not dismiss the popup. The confirmation dialog appears over it, and a
        // confirmed logout replaces the whole task anyway.
        contentView.findViewById(R.id.tv_logout).setOnClickListener(v -> {
            logout(activity);
        });
        // A freshly inflated activity_main view is passed as the parent argument. Gravity.LEFT
        // with zero offsets pins the popup to the left edge, which fits the AnimationLeftFade
        // style set above.
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopupWindow.showAtLocation(rootview, Gravity.LEFT, 0, 0);


    }

    /**
     * Shows a CommonDialog with a yes/no question. Its callback acts only when confirm is true,
     * and it closes the dialog in both cases.
     */
    static void logout(Activity activity) {
        String message = "确定退出登录吗?";
        CommonDialog deleDialog = new CommonDialog(activity, R.style.dialog, message, (dialog, confirm) -> {
            if (confirm) {
                // Clearing the "login" flag and the "Token" string comes before starting
                // LoginActivity, so the login screen starts with the stored session already
                // cleared.
                SPUtil.put("login", false);
                SPUtil.put("Token", "");
                Intent intent = new Intent(activity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes the existing activities in the task,
                // so Back from the login screen cannot return into the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // The IM SDK logout starts after the navigation. Both callbacks are empty, so a
                // failed IM logout is neither reported nor retried.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
            dialog.dismiss();
        });
        deleDialog.show();
    }


}
