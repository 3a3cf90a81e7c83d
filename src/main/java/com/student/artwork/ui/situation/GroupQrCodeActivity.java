/*
 * Shows a chat group's avatar, name, id and QR code, and lets the user share or save the code.
 * loadData reads a GroupInfo and an optional "groupUrl" from the intent, then requests the QR code
 * by group id. The success callback decodes the base64 code into bitmap, displays it and builds
 * shareDialog. The share and save buttons read those two fields, so they only have something to
 * act on after that request has succeeded.
 */
package com.student.artwork.ui.situation;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.CodeBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.PersonShareDialog;
import com.student.x_retrofit.HttpClient;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class GroupQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    private PersonShareDialog shareDialog;
    /**
     * Shared between the QR success callback and the save click. It stays null until the response
     * arrives.
     */
    private Bitmap bitmap;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_qr_code);
        setTitle("群聊二维码");
    }

    @Override
    protected void loadData() {
        // The "groupInfo" extra must be present, because its name and id are used straight away.
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        String groupUrl = getIntent().getStringExtra("groupUrl");
        tvGroupName.setText(groupInfo.getGroupName());
        tvGroupId.setText("群号：" + groupInfo.getId());
        // An empty or missing group URL falls back to the default group drawable; the share dialog
        // below uses the same fallback.
        if (TextUtils.isEmpty(groupUrl)) {
            ivImg.setImageResource(R.drawable.conversation_group);
        } else {
            ImageUtil.setImage(ivImg, groupUrl);
        }

        HttpClient.request(loading, Api.getApiService().GroupQRCode(groupInfo.getId()), new MyCallBack<CodeBean>(mContext) {
            @Override
            public void onSuccess(CodeBean response) {
                bitmap = UItils.base64ToBitmap(response.getQrcode());
                ivCode.setImageBitmap(bitmap);

                shareDialog = new PersonShareDialog(GroupQrCodeActivity.this);
                if (TextUtils.isEmpty(groupUrl)) {
                    shareDialog.setData(R.drawable.conversation_group, bitmap);
                } else {
                    shareDialog.setData(groupUrl, bitmap);
                }
                // Items chosen in the share dialog trigger no action here.
                shareDialog.setOnItemOnclickListener(type -> {});

            }
        });
    }

    @OnClick({R.id.ll_share, R.id.ll_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // shareDialog is built only in the success callback, so a share tap before the QR
                // code loads is ignored.
                if (null != shareDialog) {
                    shareDialog.show();
                }
                break;
            case R.id.ll_save:
                try {
                    // Saves the current bitmap. An IOException is only printed, and the user is
                    // not told.
                    DownloadSaveImgUtil.saveFile(bitmap, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
