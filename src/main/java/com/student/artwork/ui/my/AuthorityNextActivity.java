/*
 * Completes enterprise verification: it checks the phone number, requests an SMS code, uploads the
 * business-license files passed from AuthorityActivity, then submits every field. Submission has
 * two phases: addOrgByUserId validates and uploads, and only its success callback calls renZheng,
 * which builds the request from the intent extras and the uploaded URLs. On a successful submit it
 * opens AuthorityWaitActivity, posts "approve" so AuthorityActivity finishes, and finishes itself.
 */
package com.student.artwork.ui.my;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.CodeTimeUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 官方认证 第二步
 *
 * @package com.student.artwork.ui.my
 */
public class AuthorityNextActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Scratch buffer for the comma-joined license URLs; renZheng resets it before each join.
     */
    private String urls = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_authority_next);
        setTitle("企业官方认证");
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.btn_next, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                addOrgByUserId();
                break;


            case R.id.tv_code:
                // A code is only requested for a number that passes UItils.isPhoneNumber.
                boolean phoneNumber = UItils.isPhoneNumber(etPhone.getText().toString().trim());
                if (!phoneNumber) {
                    UItils.showToastSafe("请输入正确的手机号码");
                    return;
                }
                getCode();
                break;
        }
    }

    private void getCode() {
        // The countdown on tvCode starts before the request is sent, whatever its outcome; the
        // success callback does nothing.
        CodeTimeUtils.countDowns(tvCode);
        Map<String, Object> params = new HashMap<>();
        params.put("loginCheck", true);
        params.put("mobileNo", etPhone.getText().toString().trim());
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/openApis/sendSMS", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {


            }
        });

    }

    private void addOrgByUserId() {
        // The phone and code checks run before any upload, so invalid input never starts the
        // license upload.
        boolean phoneNumber = UItils.isPhoneNumber(etPhone.getText().toString().trim());
        if (!phoneNumber) {
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showLong("请输入验证码");
            return;
        }
        // These are the local compressed paths collected in AuthorityActivity.next(); each becomes
        // a File for the batch upload.
        ArrayList<String> businessLicense = (ArrayList<String>) getIntent().getSerializableExtra("businessLicense");
        List<File> files = new ArrayList<>();
        for (String url : businessLicense) {
            File file = new File(url);
            files.add(file);
        }
        Log.e("zw",files.size() + "----files1");
        // renZheng runs only from the success callback, so the form is sent only once the license
        // upload has returned its URL list. On failure nothing is submitted.
        QnUploadHelper.uploadImageArray(this, files, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url, ArrayList<String> urls) {
               renZheng(urls);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                UItils.showToastSafe("图片上传失败，请重试");
            }
        });
    }

    private void renZheng(ArrayList<String> urls) {
        Map<String, Object> params = new HashMap<>();
        // The identity photo URLs come from the intent extras set by AuthorityActivity; orgUserId
        // is the stored current user id.
        params.put("juridicalPersonTel", etPhone.getText().toString().trim());
        params.put("checkCode", etCode.getText().toString().trim());
        params.put("orgUserId", SPUtil.getString("userId"));
        params.put("idcardFrontView", getIntent().getStringExtra("frontUrl"));
        params.put("idcardOppsitetView", getIntent().getStringExtra("backUrl"));
        params.put("handHeldPhotos", getIntent().getStringExtra("frontHandleUrl"));
        // Joins the URLs with commas and strips the trailing one. Example: [u1, u2] builds
        // "u1,u2," and substring gives "u1,u2". An empty list sends an empty string instead, so
        // substring never runs on an empty buffer.
        if (urls.size() > 0) {
            this.urls = "";
            for (String id : urls) {
                this.urls = this.urls + id + ",";
            }
            String businessLicense = this.urls.substring(0, this.urls.length() - 1);
            params.put("businessLicense", businessLicense);
        } else {
            params.put("businessLicense", "");
        }


        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/tOrganization/addOrgByUserId", params, new CallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // Opens the waiting screen; the "approve" event then closes AuthorityActivity and
                // finish() closes this step, leaving AuthorityWaitActivity on top.
                UItils.startActivity(AuthorityWaitActivity.class);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("approve");
                EventBus.getDefault().post(messageEvent);
                finish();

            }
        });
    }
}
