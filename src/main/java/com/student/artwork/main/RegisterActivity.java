/*
 * Registration screen: a click on the bound button posts the trimmed user name and password to the
 * createUser endpoint, and the screen closes once the call succeeds.
 */
package com.student.artwork.main;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
        setTitle("注册");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(2131298040)
    public void onViewClicked() {
        // No client-side checks run, so empty fields are sent as empty strings.
        Map<String, Object> params = new HashMap<>();
        params.put("registerName", etUserName.getText().toString().trim());
        params.put("registerPwd", etPassword.getText().toString().trim());

        HttpClient.post(this, UrlConfig.BASE_URL + "tUserLoginInfo/createUser", params, new CallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean result) {
                // Only onSuccess is overridden here, so on failure the screen stays open with
                // whatever CallBack does by default.
                finish();
            }
        });


    }
}
