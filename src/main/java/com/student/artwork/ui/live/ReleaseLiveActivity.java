/*
 * Form for creating a live room. It takes a title, a type chosen by radio tab, a cover image that
 * is picked and then uploaded through QnUploadHelper, an optional tag returned from AddTagActivity
 * as an EventBus message, and an agreement checkbox. startLive checks these inputs, then posts
 * them, stores the returned room id and opens TCCameraAnchorActivity. The screen registers with
 * EventBus in loadViewLayout, and a "peopleApprove" event (posted by LiveFinishActivity) closes
 * it. The cover URL path2 stays null until an upload succeeds, and startLive refuses to proceed
 * without it.
 */
package com.student.artwork.ui.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.UserBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.student.artwork.main.WebViewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.home.AddTagActivity;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布直播间
 */

public class ReleaseLiveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_chat)
    RadioButton rbMainChat;
    @BindView(R.id.rb_main_my)
    RadioButton rbMainMy;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.et_live)
    EditText etLive;
    @BindView(R.id.cb_live)
    CheckBox cbLive;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    /**
     * Tab index plus one (1, 2 or 3); the default of 1 matches the first tab.
     */
    private int mLiveTelecastType = 1;
    private String mTitle;
    /**
     * Local compressed image path; path2 below holds the uploaded URL and is set only by the
     * upload callback.
     */
    private String mPath = "";
    private String path2;
    /**
     * Filled by findUserById once the user lookup returns.
     */
    private String userRealName;
    /**
     * Parallel lists of tag ids and tag names parsed from the "updateTag2" event, in the same
     * order.
     */
    public List<String> paramIdss = new ArrayList<>();
    public List<String> paramStss = new ArrayList<>();
    /**
     * Tag id sent as liveTelecastLabel; it stays empty when no tag was chosen.
     */
    private String ids="";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_release_live);
        setHead_title(8);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("peopleApprove")) {
                finish();
            } else if (messageEvent.getMessageKey().equals("updateTag2")) {
                paramStss.clear();
                paramIdss.clear();
                // Unchecked cast: each item is split on "&", field 1 is the id and field 2 the
                // name, so "a&12&Sketch" yields id "12" and name "Sketch"; an item with fewer than
                // three fields throws.
                List<String> paramSts = (List<String>) messageEvent.getMessageKey2();
                for (String paramSt : paramSts) {
                    paramStss.add(paramSt.split("&")[2]);
                    paramIdss.add(paramSt.split("&")[1]);
                    // Overwritten on each pass, so the id of the last tag is the one sent.
                    ids = paramSt.split("&")[1];
                }
                tvTag.setVisibility(View.VISIBLE);
                // Only the first tag name is shown, and this line needs the list to hold at least
                // one item.
                tvTag.setText(paramStss.get(0));
            }
        }
    }

    @Override
    protected void loadData() {
        headTitle.setText("发布直播");
        rgContent.setOnCheckedChangeListener(this);
        findUserById();
    }


    private void findUserById(){
        Map<String,Object> params2 = new HashMap<>();
        // A GET with no parameters; the signed-in user's id goes in the path.
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/findUserById/" + SPUtil.getString("userId"), params2, new CallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                userRealName = userBean.getUserRealName();
            }
        });
    }
    @OnClick({R.id.ib_back, R.id.bt_start_live, R.id.ll, R.id.tv_add_tag, R.id.tv_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_start_live:
                startLive();
                break;
            case R.id.ll:
                // The picked photo comes back through onActivityResult.
                ImgVideoPickerUtils.openSinglePhoto(this);
                break;
            case R.id.tv_add_tag:
                UItils.startActivity(AddTagActivity.class);
                break;
            case R.id.tv_live:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("type", 2));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // Layout position picks the type, and a type other than 1 shows the extra etLive input.
        int index = group.indexOfChild(radioButton);
        switch (index) {
            case 0:
                etLive.setVisibility(View.GONE);
                mLiveTelecastType = 1;
                break;
            case 1:
                etLive.setVisibility(View.VISIBLE);
                mLiveTelecastType = 2;
                break;
            case 2:
                etLive.setVisibility(View.VISIBLE);
                mLiveTelecastType = 3;
                break;
        }
    }

    private void startLive() {
        mTitle = etTitle.getText().toString().trim();
        // The checks run in order: title, uploaded cover, then agreement; the first failure shows
        // a toast and stops.
        if (TextUtils.isEmpty(mTitle)) {
            UItils.showToastSafe("请输入直播标题");
            return;
        }
        // path2 is also empty while an upload is pending or after one failed, because
        // onActivityResult resets it.
        if (TextUtils.isEmpty(path2)) {
            UItils.showToastSafe("请上传封面");
            return;
        }
        if (!cbLive.isChecked()) {
            UItils.showToastSafe("请阅读并接受《直播服务协议》");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("liveTelecastName", mTitle);
        // The title is sent as both the name and the brief.
        params.put("liveTelecastBrief", mTitle);
        params.put("liveTelecastLabel", ids);
        params.put("liveTelecastType", mLiveTelecastType);
        params.put("liveTelecastUserId", SPUtil.getString("userId"));
        // Status 1 marks creation; LiveFinishActivity later sends 2.
        params.put("liveTelecastStatus", 1);
        params.put("liveTelecastCoverPic", path2);
        HttpClient.post(this, UrlConfig.BASE_URL + "iLiveTelecast/saveTLiveTelecast", params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The result is the new room id as text; it is stored as "roomId2" and parsed with
                // Integer.valueOf, which throws NumberFormatException if the text is not numeric.
                SPUtil.put("roomId2", result);
                startActivity(new Intent(ReleaseLiveActivity.this, TCCameraAnchorActivity.class)
                        .putExtra("roomId", Integer.valueOf(result))
                        .putExtra("roomName", mTitle)
                );
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result is read as a picker result, and
        // only the first selected item is used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mPath = selectList.get(0).getCompressPath();
            // Clearing the previous URL keeps an earlier cover from being submitted while the new
            // upload is pending.
            path2 = null;
            Bitmap bitmap = FileUtil.getSmallBitmap(mPath);
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageBitmap(bitmap);
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);

            QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String url, ArrayList<String> completeUrls) {
                    path2 = url;
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    // On failure path2 stays null, so startLive keeps asking for a cover until a
                    // retry succeeds.
                    Log.i("key", key + info.error);
                    UItils.showToastSafe("图片上传失败，请重试");
                }
            });
        }

    }
}
