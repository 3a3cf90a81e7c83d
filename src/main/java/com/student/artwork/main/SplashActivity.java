/*
 * Startup screen that first requires the privacy dialog to be accepted, then routes the user. With
 * a saved session it logs into IM again with the stored userId and userSig and opens home on
 * success. Otherwise it waits SPLASH_TIME and opens the login screen. Every route ends in
 * finish(), so this screen never stays on the back stack.
 */
package com.student.artwork.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.student.artwork.R;
import com.student.artwork.utils.LogUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.PrivacyDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class SplashActivity extends Activity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before the login screen when no session is saved; automatic login
     * skips it.
     */
    private static final int SPLASH_TIME = 1500; // 1.5s
    private int mType;
    private View mFlashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        mFlashView = findViewById(R.id.flash_view);
        // A "t" value of empty or "0" means the policy is not accepted. Declining stores "0" and
        // exits the process, so the dialog returns next launch; accepting stores "1" and
        // continues.
        if (SPUtil.getString("t").equals("0") ||
                SPUtil.getString("t").equals("")) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this, new PrivacyDialog.MyListener() {
                @Override
                public void onClickTC(View view, String data) {
                    SPUtil.put("t", "0");
                    System.exit(0);
                }

                @Override
                public void onClickTY(View view, String data) {
                    SPUtil.put("t", "1");
                    handleData();
                }
            });
            privacyDialog.show();
        } else {
            handleData();
        }

    }

    private void handleData() {
        LogUtil.i("handleData");
        // SettingTagActivity sets "login" after registration succeeds.
        if (SPUtil.getBoolean("login")) {
            login();
        } else {
            // postDelayed on the view runs startLogin on the main thread after 1500 ms.
            mFlashView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLogin();
                }
            }, SPLASH_TIME);
        }

    }

    private void login() {
        // Without a network, a toast is shown and the user goes straight to the login screen with
        // no delay and no IM attempt.
        if (!UItils.isNetWorkConnected()) {
            UItils.showToastSafe("网络已断开,请检查网络连接");
            startLogin();
            return;
        }
        TUIKit.login(SPUtil.getString("userId"), SPUtil.getString("userSig"), new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                startMain();
            }

            @Override
            public void onError(String module, final int code, final String desc) {
                // Any IM login error leads to the login screen; code 9519 also shows a
                // disconnected-network toast first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("" + code);
                        if (code == 9519) {
                            ToastUtil.toastLongMessage("网络已断开,请检查网络连接");
                            startLogin();
                        } else {
                            startLogin();
                        }
                    }
                });

            }

        });

    }

    private void startMain() {
        Intent intent = new Intent(SplashActivity.this, MainHomeActivtiy2.class);
        startActivity(intent);
        finish();
    }

    private void startLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
