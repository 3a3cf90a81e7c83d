/*
 * Shows a group's QR code. loadData sends a GET to the group QR endpoint with the "groupId" extra
 * appended to the path and an empty parameter map. The base64 qrcode field of the CodeBean reply
 * is then decoded into a bitmap for ivCode.
 */
package com.student.artwork.ui.chat;

import android.widget.ImageView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.CodeBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.UItils;

import java.util.HashMap;
import java.util.Map;

public class GroupCodeActivity extends BaseActivity {
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_code);
        setTitle("群二维码");
    }

    @Override
    protected void loadData() {

        Map<String, Object> params = new HashMap<>();
        String groupId = getIntent().getStringExtra("groupId");
        HttpClient.get(this, UrlConfig.BASE_URL + "myspace-service/tWorkInfo/GroupQRCode/" + groupId, params, new CallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                // The decoded bitmap replaces whatever ivCode shows from the layout.
                ivCode.setImageBitmap(UItils.base64ToBitmap(data.getQrcode()));
            }
        });
    }
}
