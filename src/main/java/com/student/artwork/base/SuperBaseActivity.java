/*
 * Registers an IMEventListener with TUIKit in onCreate and removes it in onDestroy. When the
 * account is forced offline, the listener shows a toast and calls logout, which clears the stored
 * login state, restarts at LoginActivity in a fresh task and uninitialises TUIKit. onDestroy also
 * cancels HTTP requests passed this activity.
 */
package com.student.artwork.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.student.artwork.http.HttpClient;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.utils.SPUtil;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class SuperBaseActivity extends AppCompatActivity {
    private IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            logout(SuperBaseActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TUIKit.addIMEventListener(mIMEventListener);
        setbarColor();
    }

    public void setbarColor() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void logout(Context context) {
        SPUtil.put("login", false);
        SPUtil.put("Token", "");

        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the existing task, so back does not
        // return to logged-in screens; NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        TUIKit.unInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TUIKit.removeIMEventListener(mIMEventListener);
        HttpClient.cancelRequest(this);
    }

    /**
     * 判断颜色是否为亮色
     *
     * @param color
     * @return
     */
    private boolean isLightColor(int color) {
        // Uses relative luminance: white gives 1.0 and counts as light, while mid-grey 0x808080
        // gives about 0.22 and counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
}
