/*
 * Collects a name, a description, two images and a member list, then creates an organization space
 * in two steps. Members come back from StartGroupChatActivity through onActivityResult. Images are
 * chosen with the photo picker and uploaded at once through QnUploadHelper, with pendingUploads
 * counting uploads in flight. The create button checks the name, the uploads and the members.
 * createSituation then makes a public Tencent IM group, and only if that succeeds does
 * addSituation post the form plus the group id to the server and close with result 2020.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.HeadIconAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.event.UpdateSituationListEvent;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.ClearEditText;
import com.student.x_retrofit.HttpClient;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateSituationActivity extends BaseActivity {

    @BindView(R.id.ll_into)
    LinearLayout llInto;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_face)
    CircleImageView ivFace;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_face)
    RelativeLayout rlFace;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.et_situation_name)
    ClearEditText etSituationName;
    @BindView(R.id.et_situation_desc)
    ClearEditText etSituationDesc;
    @BindView(R.id.tv_create)
    TextView tvCreate;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_create_situation);

        setTitle("创建组织空间");

        initView();
    }

    private void initView() {
        // Horizontal with reverseLayout true, so member icons fill from the end of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,true));
        urlList = new ArrayList<>();
        headIconAdapter = new HeadIconAdapter(urlList);
        recyclerView.setAdapter(headIconAdapter);

        // An ACTION_UP on the icon row clicks llInto, which opens the member picker; returning
        // false leaves scrolling and item touches to the RecyclerView.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                llInto.performClick();
            }
            return false;
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_into,R.id.rl_head,R.id.rl_face,R.id.tv_create})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_into:
                Intent iChat = new Intent(CreateSituationActivity.this, StartGroupChatActivity.class);
                iChat.putExtra("jump_flag", "create_situation");
                iChat.putExtra("type2", 8);
                // onActivityResult matches request code 2021 together with result code 2020 from
                // the picker.
                startActivityForResult(iChat,2021);
                break;
            case R.id.rl_head:
                // imgType is captured when the picker result arrives, so each upload fills the
                // field of the image it was picked for.
                imgType = 1;
                //头像选择
                ImgVideoPickerUtils.openSinglePhoto(CreateSituationActivity.this);
                break;
            case R.id.rl_face:
                imgType = 2;
                //背景图选择
                ImgVideoPickerUtils.openSinglePhoto(CreateSituationActivity.this);
                break;
            case R.id.tv_create:
                if (TextUtils.isEmpty(etSituationName.getText().toString().trim())){
                    UItils.showToastSafe("请输入组织空间名称");
                    return;
                }
                // Blocks creation while an image upload is running, so headPath and facePath hold
                // their final values before they are sent.
                if (pendingUploads > 0){
                    UItils.showToastSafe("图片上传中，请稍候");
                    return;
                }
                // mMembers stays null until the picker returns a list.
                if (mMembers == null || mMembers.isEmpty()){
                    UItils.showToastSafe("请选择加入组织人员");
                    return;
                }

                createSituation();

                break;
        }
    }

    private void createSituation() {
        GroupInfo info = new GroupInfo();
        info.setChatName("");
        info.setGroupName(etSituationName.getText().toString());
        info.setMemberDetails(mMembers);
        // The IM group id is "QJ_" plus the current time in milliseconds; the same id is later
        // sent to the server as groupsId.
        info.setId("QJ_"+ System.currentTimeMillis());
        info.setGroupType("Public");   //讨论组Private 直播聊天室AVchatroom 公开群Public  社群Community
        info.setJoinType(1);
        //创建群聊
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(info.getGroupType(),info.getGroupName());
        param.setGroupId(info.getId());     //腾讯组id
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        // Every entry in mMembers becomes a group member, including index 0, which
        // onActivityResult leaves out of idList.
        for (int i = 0; i < info.getMemberDetails().size(); i++){      //创建群成员列表
            TIMGroupMemberInfo member1 = new TIMGroupMemberInfo(info.getMemberDetails().get(i).getAccount());
            list.add(member1);
        }
        param.setMembers(list);

        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                // On IM failure only the SDK message is shown, and no server record is created.
                UItils.showToastSafe(s);
            }

            @Override
            public void onSuccess(String s) {
                addSituation(info.getId());
            }
        });
    }

    private void addSituation(String id){
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("situationName",etSituationName.getText().toString().trim());
        params.put("situationDescribe",etSituationDesc.getText().toString().trim());
        // Image URLs are whatever the last successful uploads stored, or null if none succeeded.
        params.put("pictureUrl",headPath);
        params.put("backgroundPictureUrl",facePath);
        params.put("userIdList",idList);
        params.put("groupsId",id);

        HttpClient.request(loading, Api.getApiService().addSituation(params), new MyCallBack<SituationBean>(mContext) {
            @Override
            public void onSuccess(SituationBean response) {
                // Result 2020 tells the caller that a space was created.
                setResult(2020);
                finish();
            }
        });
    }

    private String mPath;
    private int imgType;
    private String headPath,facePath;
    /**
     * Incremented before each upload and decremented in both callbacks, so it is zero only when no
     * upload is in flight.
     */
    private int pendingUploads;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a picker result, whatever the request code, and only the
        // first item's compressed path is used.
        if (resultCode == RESULT_OK) {

            List<LocalMedia> mlist = PictureSelector.obtainMultipleResult(data);
            mPath = mlist.get(0).getCompressPath();
            // The bitmap is decoded before the upload but shown only after the upload succeeds.
            Bitmap bitmap = FileUtil.getSmallBitmap(mPath);
            final int type = imgType;
            pendingUploads++;

            QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String url, ArrayList<String> urlList) {
                    pendingUploads--;
                    if(type == 1){
                        headPath = url;
                        ivHead.setImageBitmap(bitmap);
                        // Only a new head image posts UpdateSituationListEvent.
                        EventBus.getDefault().post(new UpdateSituationListEvent());
                    }else{
                        facePath = url;
                        ivFace.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    // An upload failure is logged and shown, and the previous path is kept.
                    pendingUploads--;
                    Log.i("key",key + info.error);
                    UItils.showToastSafe("图片上传失败，请重试");
                }
            });

        }else if(requestCode == 2021 && resultCode == 2020){
            //选择创建部落聊天群成员界面返回的选择人员列表，需要把第一个自己去掉
            mMembers = (List<GroupMemberInfo>) data.getSerializableExtra("list");
            // If the picker returns nothing, the earlier idList and urlList are kept.
            if (mMembers == null || mMembers.isEmpty()) return;

            idList = new ArrayList<>();
            urlList = new ArrayList<>();
            // Starting at index 1, six returned members give five ids and five icon URLs.
            for (int i = 1;i < mMembers.size();i++){
                idList.add(mMembers.get(i).getAccount());
                urlList.add(mMembers.get(i).getIconUrl());
            }
        }
        // Runs after either branch. Beyond 4 icons only the first 4 are shown along with tvMore: 5
        // URLs show 4 plus "more", while 3 show all 3.
        if (urlList != null && urlList.size() > 4){
            headIconAdapter.setNewData(urlList.subList(0,4));
            tvMore.setVisibility(View.VISIBLE);
        }else{
            headIconAdapter.setNewData(urlList);
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Sent as userIdList; it leaves out the first entry returned by the picker.
     */
    private List<String> idList;    //已选择的人员ids
    private List<String> urlList;   //已选择的人员头像
    private HeadIconAdapter headIconAdapter;
    private List<GroupMemberInfo> mMembers;
}
