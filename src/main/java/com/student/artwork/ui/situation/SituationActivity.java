/*
 * Shows one situation's profile page and lets the user follow it, chat in its group, edit its
 * details and publish to it. Each resume calls findSituation for the logged-in user, and
 * processData fills the views and sets isManager and isGroupMember from authorityState.
 * loadGroupMembers then fetches the IM group roster into mGroupMemberInfos, which the member
 * screen receives. Screens that edit the situation start with request code 2021 after the type
 * field records which one was opened, and onActivityResult uses that field to pick the upDateInfo
 * mode. An EventBus "admi2" event removes a member, and a tab pair switches between the dynamic
 * and shop fragments.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcherHelper;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.MyImageWatcher;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.FunctionDialog;
import com.student.artwork.view.MyNestedScrollView;
import com.student.artwork.view.PublishDialog;
import com.student.x_retrofit.HttpClient;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SituationActivity extends BaseActivity {

    /**
     * Request code for FabuActivity; a result of 2020 for it is forwarded to dynamicFragment.
     */
    public static final int PUBLISH_CODE = 1024;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.scroll_view)
    MyNestedScrollView scrollView;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.v_shop)
    View vShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.v_dynamic)
    View vDynamic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.ib_back)
    ImageButton ivBack;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_title_group)
    ImageView ivTitleGroup;
    @BindView(R.id.iv_title_setting)
    ImageView ivTitleSetting;
    @BindView(R.id.tv_title_follow)
    TextView tvTitleFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    private ShopFragment shopFragment;
    private DynamicFragment dynamicFragment;
    /**
     * Read from the "situationId" intent extra, 0 when absent; sent with findSituation and passed
     * to the dynamic fragment and the fans screen.
     */
    private int situationId;

    /**
     * Scroll distance in pixels (245dp) at which the title bar becomes fully opaque.
     */
    private int height;
    /**
     * isManager is true for authorityState "0" or "1"; isGroupMember is true for "0" through "3".
     * Both are recomputed on every processData call.
     */
    private boolean isManager, isGroupMember;

    /**
     * Null until the first successful findSituation response; handlers that check it for null do
     * nothing before then.
     */
    private SituationBean situationBean;

    private ImageWatcherHelper iwHelper;
    /**
     * Kept from the last response so the image viewer screens can be opened with the current cover
     * and avatar.
     */
    private String bgUrl, headUrl;
    /**
     * Records which screen was started with request code 2021: 1 settings, 2 avatar, 3 cover, 4
     * introduction. onActivityResult reads it because all four share that request code.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_situation);
        setHead_title(8);
        height = DensityUtils.dp2px(this, 245);
        situationId = getIntent().getIntExtra("situationId", 0);

        // A long press on a picture opens a FunctionDialog; only its item 1 acts, downloading the
        // pressed image by its URI string.
        iwHelper = ImageWatcherHelper.with(this, new MyImageWatcher())

                .setOnPictureLongPressListener((imgview, uri, pos) -> {
                    FunctionDialog functionDialog = new FunctionDialog(SituationActivity.this);
                    functionDialog.show();
                    functionDialog.setOnItemOnclickListener(type -> {
                        //下载
                        if (type == 1)
                            DownloadSaveImgUtil.donwloadImg(SituationActivity.this, uri.toString());
                    });
                });


        // The dynamic fragment is added here directly, so dynamicFragment is non-null from the
        // start and selectedFragment(0) only shows it; the dynamic tab is styled as selected to
        // match.
        initFragment();
        setLayoutStyle(0);
        initListen();

        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
    }

    /**
     * Adds the dynamic tab's fragment on first load and passes it situationId through its
     * arguments.
     */
    private void initFragment() {
        dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("situationId", situationId);
        dynamicFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_layout, dynamicFragment);
        // Commits even if the activity state was already saved, so the transaction is not rejected
        // at that point.
        ft.commitAllowingStateLoss();
    }

    /**
     * The title bar alpha grows with scroll position. For example, with height 735px (245dp at
     * density 3), y=100 gives 0, y=300 gives 300/735 ≈ 0.41, and y≥735 gives 1. The alpha jumps
     * from 0 to about 0.14 at y=101.
     */
    private void initListen() {
        //标题栏随滚动距离渐显
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y <= 100) {
                rlHead.setAlpha(0f);

            } else if (y > 100 && y <= height) {
                float scale = (float) y / height;
                rlHead.setAlpha(scale);

            } else {

                rlHead.setAlpha(1f);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 添加对返回操作的处理
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Shared roster of the IM group. It is cleared and refilled by loadGroupMembers and passed
     * whole to the member screen.
     */
    private List<TXUserInfo> mGroupMemberInfos = new ArrayList<>();

    /**
     * Needs situationBean to be set, because it reads the group id from it. The list is cleared at
     * once, but it is refilled only when the callback succeeds; on error it stays empty. Filter 0
     * asks for all roles, and next sequence 0 asks for the first page. Only that returned page is
     * stored.
     */
    private void loadGroupMembers() {

        mGroupMemberInfos.clear();
        V2TIMManager.getGroupManager().getGroupMemberList(situationBean.getGroupsId(), 0, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(final V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        // Each IM member becomes a TXUserInfo carrying nickname, user id, avatar
                        // URL and role.
                        List<TXUserInfo> infos = new ArrayList<>();
                        TXUserInfo aninfo;
                        //遍历
                        List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        for (V2TIMGroupMemberFullInfo fullInfo : memberInfoList) {
                            aninfo = new TXUserInfo();
                            aninfo.userName = fullInfo.getNickName();//nickname
                            aninfo.userId = fullInfo.getUserID();//userid
                            aninfo.avatarURL = fullInfo.getFaceUrl();
                            aninfo.role = fullInfo.getRole();
                            infos.add(aninfo);
                        }
                        mGroupMemberInfos.addAll(infos);

                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the situation on every resume, so changes made on the settings, introduction or
        // publish screens show up on return. Every reload also refetches the member roster.
        getPersonalSituation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // For "admi2", messageKey2 holds the user id and messageValue holds the IM group id. The
        // server removal runs only when a user id is present. The roster is reloaded right away,
        // without waiting for that removal to finish.
        if (messageEvent.getMessageKey().equals("admi2")) {
            String UserId = (String) messageEvent.getMessageKey2();
            String GroupId = messageEvent.getMessageValue();
            if (!TextUtils.isEmpty(UserId)) exitSitaution(UserId, GroupId);

            loadGroupMembers();
        }
    }

    /**
     * Removes the user from the situation on the server first. The IM group is left only after
     * that succeeds, and only when the user is the logged-in one.
     */
    private void exitSitaution(final String UserId, final String mGroupId) {
        // The delete request takes a list of user ids; here it always holds exactly the one given
        // user.
        JSONObject object = new JSONObject();
        object.put("situationId", situationBean.getSituationId());
        List<String> list = new ArrayList<>();
        list.add(UserId);
        object.put("userIdList", list);
        HttpClient.request(loading, Api.getApiService().deleteUser(object), new MyCallBack<String>(mContext) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.equals(UserId, SPUtil.getString("userId")))
                    return;
                TIMGroupManager.getInstance().quitGroup(mGroupId, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        //成功
                    }
                });
                // Returns result 2020 and closes without waiting for quitGroup to report back;
                // errors from quitting are ignored.
                setResult(2020);
                finish();
            }
        });
    }

    /**
     * 查询信息
     */
    public void getPersonalSituation() {
        // Sends the logged-in user's id so the returned authorityState describes this user's role
        // in the situation.
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("situationId", situationId);
        HttpClient.request(loading, Api.getApiService().findSituation(params), new MyCallBack<SituationBean>(mContext) {
            @Override
            public void onSuccess(SituationBean response) {
                // processData must run before loadGroupMembers, because it sets situationBean,
                // which supplies the group id.
                processData(response);
                loadGroupMembers();
            }
        });
    }

    /**
     * 处理数据
     *
     * @param response
     */
    private void processData(SituationBean response) {
        // A null response keeps the views and flags from the previous load.
        if (response == null)
            return;

        situationBean = response;
        bgUrl = response.getBackgroundPictureUrl();
        headUrl = response.getPictureUrl();
        GlideUtil.loadImage(this, response.getBackgroundPictureUrl(), ivBackground);
        GlideUtil.loadImage(this, response.getPictureUrl(), ivHead);
        tvName.setText(response.getSituationName());
        tvDesc.setText(response.getSituationDescribe());
        tvPerson.setText(response.getPnum());
        tvFans.setText(response.getFnum());
        // The dynamic tab label carries the count, such as "动态(12)" when getRnum returns 12.
        tvDynamic.setText("动态(" + response.getRnum() + ")");

        if (TextUtils.equals(response.getAuthorityState(), "0") || TextUtils.equals(response.getAuthorityState(), "1")) {
            isManager = true;
        } else {
            isManager = false;
        }

        // Publish button rules for members: when isReleased is "2", only authorityState "0" sees
        // it; when it is "0", every member sees it; otherwise only managers ("0" or "1") see it.
        // For example, authorityState "1" with isReleased "2" hides it, but with isReleased "1" it
        // shows.
        if (TextUtils.equals(response.getAuthorityState(), "0") || TextUtils.equals(response.getAuthorityState(), "1") || TextUtils.equals(response.getAuthorityState(), "2") || TextUtils.equals(response.getAuthorityState(), "3")) {
            isGroupMember = true;
            if (TextUtils.equals(situationBean.getIsReleased(), "2")) {
                if (TextUtils.equals(response.getAuthorityState(), "0")) {
                    GlideUtil.loadImage(mContext, R.drawable.fabu, ivFabu);
                    ivFabu.setVisibility(View.VISIBLE);
                } else {
                    ivFabu.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals(situationBean.getIsReleased(), "0")) {
                GlideUtil.loadImage(mContext, R.drawable.fabu, ivFabu);
                ivFabu.setVisibility(View.VISIBLE);
            } else if (isManager) {
                GlideUtil.loadImage(mContext, R.drawable.fabu, ivFabu);
                ivFabu.setVisibility(View.VISIBLE);
            } else {
                ivFabu.setVisibility(View.GONE);
            }

        } else {
            // For non-members the publish button's visibility is left as it was.
            isGroupMember = false;

        }

        // The header and the faded title bar carry matching controls, so both sets are toggled
        // together.
        if (isGroupMember) {
            ivSetting.setVisibility(View.VISIBLE);
            ivGroup.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);

            ivTitleGroup.setVisibility(View.VISIBLE);
            ivTitleSetting.setVisibility(View.VISIBLE);
            tvTitleFollow.setVisibility(View.GONE);

        } else {
            tvFollow.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.GONE);
            ivGroup.setVisibility(View.GONE);
            ivTitleGroup.setVisibility(View.GONE);
            ivTitleSetting.setVisibility(View.GONE);
            tvTitleFollow.setVisibility(View.VISIBLE);
            // authorityState "4" is the follow state that updateFollowStatus sets, so it shows as
            // already following.
            if (TextUtils.equals(situationBean.getAuthorityState(), "4")) {
                tvFollow.setText("已关注");
                tvTitleFollow.setText("已关注");

            } else {
                tvFollow.setText("+关注");
                tvTitleFollow.setText("+关注");

            }

        }
    }

    /**
     * Hides both fragments that exist, so the tab chosen next is the only one visible.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (dynamicFragment != null) {
            ft.hide(dynamicFragment);
        }

        if (shopFragment != null) {
            ft.hide(shopFragment);
        }

    }

    /**
     * Creates a tab's fragment on first use and afterwards only shows it. Index 0 is dynamic and 1
     * is shop; any other index only hides both. ShopFragment is created without arguments.
     */
    private void selectedFragment(int index) {
        FragmentTransaction transaction = obtainFragmentTransaction(index);
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (dynamicFragment == null) {
                    dynamicFragment = new DynamicFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("situationId", situationId);
                    dynamicFragment.setArguments(bundle);
                    transaction.add(R.id.frame_layout, dynamicFragment);

                } else {
                    transaction.show(dynamicFragment);
                }
                break;
            case 1:
                // 如果ShopFragment已经存在则恢复，不存在则创建
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.frame_layout, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开启一个Fragment事务
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        return ft;
    }

    /**
     * The header and title-bar copies of follow, group chat and settings share one case each.
     */
    @OnClick({R.id.ib_back, R.id.iv_background, R.id.iv_group, R.id.iv_setting, R.id.tv_follow, R.id.ll_person, R.id.ll_fans, R.id.ll_introduce, R.id.iv_head, R.id.ll_shop, R.id.ll_dynamic, R.id.iv_title_group, R.id.iv_title_setting, R.id.tv_title_follow, R.id.iv_left, R.id.iv_fabu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_follow:
            case R.id.tv_follow:
                // The follow action is chosen from the button's current text, not from server
                // state. "已关注" sends an empty status to unfollow; any other text sends "4".
                if (TextUtils.equals(tvFollow.getText().toString(), "已关注")) {
                    updateFollowStatus("");
                } else {
                    updateFollowStatus("4"); //设置已关注
                }
                break;
            case R.id.ib_back:
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_group:
            case R.id.iv_title_group://聊天
                if (situationBean == null)
                    return;
                // Opens the situation's IM group conversation, named after the situation.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                chatInfo.setId(situationBean.getGroupsId());
                chatInfo.setChatName(situationBean.getSituationName());
                Intent intentchat = new Intent(this, ChatActivity.class);
                intentchat.putExtra("chatInfo", chatInfo);
                intentchat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentchat);
                break;
            case R.id.iv_background://大图查看
                // type is set before starting, so a 2020 result is applied as a cover change (mode
                // 3).
                type = 3;
                Intent intentChakan = new Intent(mContext, ImageWatcherActivity.class);
                intentChakan.putExtra("title", "组织封面");
                intentChakan.putExtra("url", bgUrl);
                intentChakan.putExtra("isManager", isManager);
                startActivityForResult(intentChakan, 2021);

                break;
            case R.id.iv_setting://进入设置
            case R.id.iv_title_setting:
                type = 1;
                Intent intent = new Intent(SituationActivity.this, SitautionSettingActivity.class);
                intent.putExtra("bean", situationBean);
                startActivityForResult(intent, 2021);

                break;
            case R.id.iv_head://查看头像
                // type 2 maps to mode 2 (avatar), type 3 to mode 3 (cover), and type 4 to mode 1
                // (introduction).
                type = 2;
                Intent intentChakantou = new Intent(mContext, ImageWatcherActivity.class);
                intentChakantou.putExtra("title", "个人头像");
                intentChakantou.putExtra("url", headUrl);
                intentChakantou.putExtra("isManager", isManager);
                startActivityForResult(intentChakantou, 2021);

                break;
            case R.id.ll_person://进入详情
                if (situationBean == null)
                    return;
                Intent intent3 = new Intent(this, SitautionMemberActivity.class);
                intent3.putExtra("type", 0);
                intent3.putExtra("groupId", situationBean.getGroupsId());
                // Passes the roster as it stands; it can still be empty if the member fetch has
                // not finished or failed.
                intent3.putExtra("groupMemberInfos", (Serializable) mGroupMemberInfos);
                startActivity(intent3);
                break;
            case R.id.ll_fans:
                Intent intent2 = new Intent(this, SitautionFansActivity.class);
                intent2.putExtra("situationId", situationId);
                startActivity(intent2);
                break;
            case R.id.ll_introduce: //介绍这里 如果是管理员可以编辑 否则直接进入查看
                type = 4;
                Intent intent1 = new Intent(mContext, SituationIntroduceActivity.class);
                intent1.putExtra("isManager", isManager);
                // The current description is trimmed before it is passed. Only managers can return
                // an edit, which comes back as the "str" extra.
                intent1.putExtra("str", tvDesc.getText().toString().trim());
                startActivityForResult(intent1, 2021);
                break;
            case R.id.ll_shop:
                selectedFragment(1);
                setLayoutStyle(1);
                break;
            case R.id.ll_dynamic:
                selectedFragment(0);
                setLayoutStyle(0);
                break;
            case R.id.iv_fabu:

                showFabu();

                break;

        }
    }

    /**
     * Both dialog items open FabuActivity in activity_type 3 for this situation; item 1 also adds
     * the extra type 1. Other items do nothing.
     */
    private void showFabu() {
        PublishDialog dialog = new PublishDialog(this);
        dialog.setType(1);
        dialog.setOnItemOnclickListener(type -> {
            if (type == 0) {
                Intent intent = new Intent(this, FabuActivity.class);
                intent.putExtra("activity_type", 3);
                intent.putExtra("situationId", situationBean.getSituationId());
                startActivityForResult(intent, PUBLISH_CODE);
            } else if (type == 1) {
                Intent intent = new Intent(this, FabuActivity.class);
                intent.putExtra("activity_type", 3);
                intent.putExtra("situationId", situationBean.getSituationId());
                intent.putExtra("type", 1);
                startActivityForResult(intent, PUBLISH_CODE);
            }
        });
        dialog.show();
    }

    /**
     * 更新关注状态
     */
    private void updateFollowStatus(String status) {
        // Does nothing until the situation has loaded. On success the button labels follow the
        // status that was sent, not the response body.
        if (situationBean == null)
            return;
        JSONObject params = new JSONObject();
        params.put("situationId", situationBean.getSituationId());
        params.put("userId", SPUtil.getString("userId"));
        params.put("authorityState", status);
        HttpClient.request(loading, Api.getApiService().updateWatch(params), new MyCallBack<SituationBean>(mContext) {
            @Override
            public void onSuccess(SituationBean response) {
                if (TextUtils.equals(status, "4")) {
                    tvFollow.setText("已关注");
                    tvTitleFollow.setText("已关注");

                } else {
                    tvFollow.setText("+关注");
                    tvTitleFollow.setText("+关注");

                }
            }
        });
    }

    /**
     * Parses each string with Uri.parse, keeping order; an empty input gives an empty list.
     */
    private List<Uri> convert(List<String> data) {
        List<Uri> list = new ArrayList<>();
        for (String d : data)
            list.add(Uri.parse(d));
        return list;
    }

    /**
     * 修改字体样式
     *
     * @param index
     */
    private void setLayoutStyle(int index) {
        // Index 0 styles the dynamic tab as active (15sp, black, underline shown) and the shop tab
        // as inactive (12sp, gray, underline invisible). Any other index does the reverse.
        if (index == 0) {
            tvDynamic.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            tvDynamic.setTextSize(15);
            vDynamic.setVisibility(View.VISIBLE);
            tvShop.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
            tvShop.setTextSize(12);
            vShop.setVisibility(View.INVISIBLE);
        } else {
            tvShop.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            tvShop.setTextSize(15);
            vShop.setVisibility(View.VISIBLE);
            tvDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
            tvDynamic.setTextSize(12);
            vDynamic.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2020 leads to any action. A settings result passes 2020 up to this
        // screen's caller and closes. Avatar and cover results carry "urlPath". Any other type,
        // meaning the introduction, carries "str". A missing result intent is ignored.
        if (requestCode == 2021 && resultCode == 2020) {
            if (type == 1) {
                setResult(2020);
                finish();
            } else if (type == 2) {
                if (data == null)
                    return;
                upDateInfo(2, data.getStringExtra("urlPath"));
            } else if (type == 3) {
                if (data == null)
                    return;
                upDateInfo(3, data.getStringExtra("urlPath"));
            } else {
                if (data == null)
                    return;
                upDateInfo(1, data.getStringExtra("str"));
            }
        } else if (requestCode == PUBLISH_CODE && resultCode == 2020) {
            // Results from publishing are passed straight on to the dynamic fragment.
            dynamicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 更新组织资料
     *
     * @param mode 1介绍 2头像 3封面
     * @param str  新的内容
     */
    private void upDateInfo(final int mode, final String str) {
        // Every update resends the name shown in tvName together with the one changed field. The
        // call is enqueued directly, not through HttpClient.request, so no loading indicator is
        // passed. Views change only in onSuccess.
        JSONObject params = new JSONObject();
        params.put("situationId", situationBean.getSituationId());
        params.put("situationName", tvName.getText().toString());
        if (mode == 1) {
            params.put("situationDescribe", str);
        } else if (mode == 2) {
            params.put("pictureUrl", str);
        } else if (mode == 3) {
            params.put("backgroundPictureUrl", str);
        }
        Api.getApiService().updateSituation(params).enqueue(new MyCallBack<SituationBean>(mContext) {
            @Override
            public void onSuccess(SituationBean response) {
                if (mode == 1) {
                    tvDesc.setText(str);
                } else if (mode == 2) {
                    GlideUtil.loadImage(mContext, str, ivHead);
                    // An avatar change is also pushed to the IM group's face URL so the chat shows
                    // the same picture.
                    updateIMGroupHead(str);
                } else if (mode == 3) {
                    GlideUtil.loadImage(mContext, str, ivBackground);
                }
            }
        });
    }

    /**
     * Sets only the face URL of the situation's IM group; both the error and success callbacks do
     * nothing.
     */
    private void updateIMGroupHead(String path) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(situationBean.getGroupsId());
        param.setFaceUrl(path);
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
