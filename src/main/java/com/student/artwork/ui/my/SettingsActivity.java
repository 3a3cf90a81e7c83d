/*
 * Settings screen that sends taps on its rows to other screens, dialogs, a phone call or logout.
 * Two requests fill cached state: findUserById stores the user's real name, approval flag and two
 * privacy flags, and getByUserId stores the organization audit status in isAudit. Click handling
 * reads only that cached state, so a tap before a response arrives sees empty values and either
 * does nothing or takes the not-yet-verified path. EventBus messages and onResume re-run the
 * requests so the cache follows changes made on other screens.
 */
package com.student.artwork.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.RenZhengBean;
import com.student.artwork.bean.UserBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.LoginActivity;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.evaluation.QualificationCertificationActivity;
import com.student.artwork.ui.live.UserApproveActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    /**
     * These four are filled only by findUserById's success callback and stay null until then; the
     * two privacy flags are passed as-is to SpacePrivacyActivity.
     */
    private String isRealName;
    private String userRealName;
    private String articleIsOpen;
    private String archivesIsOpen;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        // The isRegistered check stops a second loadViewLayout call from registering the same
        // subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread. "approve" rereads the organization audit status and
     * "peopleApprove" rereads the user info; a null key or any other key does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() == null) {
            return;
        } else {
            if (event.getMessageKey().equals("approve")) {
                getByUserId();
            } else if (event.getMessageKey().equals("peopleApprove")) {
                findUserById();
            }
        }
    }

    @Override
    protected void loadData() {
        getByUserId();
        findUserById();
        SPUtil.getBoolean("LiveStatus");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the user info each time the screen comes to the front, so approval or privacy
        // changes made on screens opened from here are seen on the next tap.
        findUserById();
    }

    @OnClick({R.id.tv_about, R.id.tv_account, R.id.tv_kefu, R.id.tv_feedback, R.id.tv_authority, R.id.tv_service, R.id.tv_privacy_policy, R.id.tv_qualifications, R.id.tv_privacy, R.id.tv_logout, R.id.tv_share, R.id.tv_cache, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                UItils.startActivity(HelpActivity.class);
                break;
            case R.id.tv_about:
                UItils.startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_account:
                // With no real name on record the user is sent to approval. Otherwise isRealName
                // "N" shows a waiting-for-review toast and any other non-empty value shows an
                // approved toast; an empty isRealName, as before the response arrives, does
                // nothing.
                if (TextUtils.isEmpty(userRealName)) {
                    UItils.startActivity(UserApproveActivity.class);
                } else {
                    if (TextUtils.isEmpty(isRealName)) {
                        return;
                    }
                    if (isRealName.equals("N")) {
                        UItils.showToastSafe("已实名等待审核");
                    } else {
                        UItils.showToastSafe("已实名审核通过");
                    }
                }
                break;
            case R.id.tv_kefu:
                RxPermissions rxPermissions = new RxPermissions(this);
                // The call intent starts only if CALL_PHONE is granted when requested; a refusal
                // shows a toast instead.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "010-55550100");
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请开启读写权限");
                    }
                });
                break;
            case R.id.tv_feedback:
                UItils.startActivity(FeedBackActivity.class);
                break;
            case R.id.tv_authority:
                // isAudit starts as "" and a null server value also counts as empty, so in both
                // cases this tap does nothing. "0" shows a pending toast, "1" an approved toast,
                // and any other value opens the organization authority form.
                if (TextUtils.isEmpty(isAudit)) {
                    return;
                }
                if (isAudit.equals("0")) {
                    ToastUtil.toastLongMessage("企业信息待审核");
                } else if (isAudit.equals("1")) {
                    ToastUtil.toastLongMessage("企业信息已通过");
                } else {
                    UItils.startActivity(AuthorityActivity.class);
                }
                break;
            case R.id.tv_service:
                // WebViewActivity picks its page from the "type" extra: 0 for this row, 1 for the
                // privacy policy row.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_qualifications:
                QualificationCertificationActivity.newIntent(this, "0", "");
                break;
            case R.id.tv_privacy:
                // Passes the cached privacy flags, which are null if findUserById has not yet
                // succeeded.
                startActivity(new Intent(this, SpacePrivacyActivity.class).putExtra("articleIsOpen", articleIsOpen).putExtra("archivesIsOpen", archivesIsOpen));
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_cache:
                UItils.showToastSafe("清理成功");
                break;
            default:
        }
    }


    private void findUserById() {
        final Map<String, Object> params = new HashMap<>();
        // The user id travels in the path, so the params map is sent empty.
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/findUserById/" + SPUtil.getString("userId"), params, new CallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                userRealName = userBean.getUserRealName();
                isRealName = userBean.getIsRealName();
                articleIsOpen = userBean.getArticleIsOpen();
                archivesIsOpen = userBean.getArchivesIsOpen();
            }
        });
    }

    private String isAudit = "";

    private void getByUserId() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgUserId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tOrganization/getByUserId", params, new CallBack<RenZhengBean>() {
            @Override
            public void onSuccess(RenZhengBean renZhengBean) {
                // A null body leaves isAudit at its earlier value.
                if (renZhengBean == null) return;
                isAudit = renZhengBean.getIsAudit();
            }
        });
    }


    private void logout() {
        String message = "确定退出登录吗?";
        new CommonDialog(this, R.style.dialog, message,
                (dialog, confirm) -> {
                    if (confirm) {
                        // Clears the stored login flag and token before leaving.
                        SPUtil.put("login", false);
                        SPUtil.put("Token", "");
                        final Intent intent = new Intent(this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so Back
                        // from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);
                        // The IM logout starts after the login screen is launched, and both of its
                        // callbacks ignore the result.
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                    // Runs on both confirm and cancel, so the dialog always closes.
                    dialog.dismiss();
                }).show();
    }


    /**
     * Builds a full-width bottom sheet from dialog_zhuang_fan; each of its three option rows
     * closes the sheet when tapped.
     */
    private void share() {
        Dialog dialogHead = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_zhuang_fan, null);
        inflate.findViewById(R.id.ll_wei).setOnClickListener(v -> dialogHead.dismiss());
        inflate.findViewById(R.id.ll_zhi).setOnClickListener(v -> dialogHead.dismiss());
        inflate.findViewById(R.id.ll_qq).setOnClickListener(v -> dialogHead.dismiss());

        dialogHead.setContentView(inflate);
        Window window = dialogHead.getWindow();
        // Without a window the sheet is never shown.
        if (window == null) return;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogHead.setCanceledOnTouchOutside(true);
        dialogHead.show();
        // Gravity is set after show(); writing the same attributes back afterwards pushes the
        // current layout params to the window.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }


}
