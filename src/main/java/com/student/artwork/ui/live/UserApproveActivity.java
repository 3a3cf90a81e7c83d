/*
 * Sends the user's real name, with the saved user id, to the user-centre update endpoint, then
 * tells listeners through EventBus and closes. An empty name is refused with a toast before any
 * request is made. If the request fails, the shared CallBack shows its toast and the screen stays
 * open for another try.
 */
package com.student.artwork.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.UserBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
  实名认证: the user gives a real name; the account then waits for review (isRealName "N") until the
  backend approves it. Settings and the live release screen reload the user on "peopleApprove".
 */
public class UserApproveActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_approve);
        setTitle("实名认证");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            UItils.showToastSafe("请填写真实姓名");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("userRealName", name);
        HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/updateUserinfo", params, new CallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                // This runs only after the backend accepts the name; the event is posted before
                // finish so that waiting screens refresh as this one closes.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("peopleApprove");
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }
}
