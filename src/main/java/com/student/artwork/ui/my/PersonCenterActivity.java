/*
 * Shows one user's profile page, chosen by the "userId" intent extra, and changes its header and
 * buttons depending on whether that id matches the id stored in SPUtil. Each resume runs two
 * requests in a fixed order: headInfo, then findUserById. Only when both succeed does processData
 * fill in the header, the follow buttons and the share dialog. A follow click, a matching
 * edit-profile result and an UpdatePersonInfoEvent all rerun that same chain. Two tab bars with
 * the same titles select each other, and both switch content through one hide/show fragment
 * transaction. Scrolling fades in a compact title bar and a pinned copy of the tabs.
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AllowResultEntity;
import com.student.artwork.bean.CodeBean;
import com.student.artwork.bean.UserBean;
import com.student.artwork.event.UpdatePersonInfoEvent;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.MyWalletActivity;
import com.student.artwork.utils.CodeUtils;
import com.student.artwork.utils.DensityUtils;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.ShareUtils;
import com.student.artwork.view.MyNestedScrollView;
import com.student.artwork.view.PersonShareDialog;
import com.student.x_retrofit.HttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCenterActivity extends BaseActivity {

    /**
     * Opened by rl_code. Its avatar and code bitmap are set only in processData, after both
     * requests have succeeded.
     */
    private PersonShareDialog shareDialog;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.head_title)
    LinearLayout headTitle;
    @BindView(R.id.tv_head_name)
    TextView tvHeadName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_head_img)
    com.fancy.androidutils.widget.CircleImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_level)
    ImageView ivLevel;//  等级图标
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.rl_wallet)
    RelativeLayout llWallet;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_is_like)
    TextView tvIsLike;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.scroll_view)
    MyNestedScrollView scrollView;
    @BindView(R.id.tv_title_islike)
    TextView tvTitleIslike;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.head_tabs)
    TabLayout headTabs;
    /**
     * The four content fragments are created lazily. A null field means that tab has never been
     * shown, so hideFragment and getUserInfo check each one for null before using it.
     */
    private PersonDynamicFragment dynamicFragment;
    private XWorksFragment worksFragment;
    private CollectFragment collectFragment;
    private ArchivesFragment archivesFragment;
    /**
     * The order of these titles fixes the tab positions that selectedFragment switches on: 0
     * dynamic, 1 works, 2 archives, 3 collect.
     */
    private String[] titles = {"动态", "作品", "档案", "收藏"};
    /**
     * Id of the profile being viewed. It is compared with the logged-in id stored under "userId"
     * in SPUtil.
     */
    private String userId;
    /**
     * These two flags come from findUserById. They go into fragment arguments only when a fragment
     * is first created; later values reach existing fragments through setView.
     */
    private String articleIsOpen;
    private String archivesIsOpen;

    /**
     * Set once in initView. It decides which buttons are shown and what tv_is_like does when
     * clicked.
     */
    private boolean isSelf = false;

    /**
     * Holds the last head summary that passed the null check in processData.
     */
    private CodeBean pEntity;

    /**
     * 200dp converted to pixels. It is the upper end of the title fade range in initListen.
     */
    private int height;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_person_cen_ter);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setHead_title(View.GONE);
        // Example: at a density of 3.0 this gives 600 pixels.
        height = DensityUtils.dp2px(mContext, 200);
        // userId must be read before initView and initFragment, because both of them use it.
        userId = getIntent().getStringExtra("userId");
        initView();
        initListen();
        initFragment();
    }

    private void initView() {
        shareDialog = new PersonShareDialog(this);
        // TextUtils.equals is null-safe. A missing extra only counts as self if the stored value
        // is also null.
        if (TextUtils.equals(userId, SPUtil.getString("userId"))) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        // The owner sees code, wallet and settings, and tv_is_like becomes an edit-profile button.
        // Other viewers get a follow button both here and in the title bar.
        if (isSelf) {
            rlCode.setVisibility(View.VISIBLE);
            llWallet.setVisibility(View.VISIBLE);
            rlSetting.setVisibility(View.VISIBLE);
            tvTitleIslike.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            tvIsLike.setText("编辑个人资料");
            tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue));
            tvIsLike.setBackgroundResource(R.drawable.shape_white_10);
        } else {
            rlCode.setVisibility(View.GONE);
            llWallet.setVisibility(View.GONE);
            rlSetting.setVisibility(View.GONE);
            tvTitleIslike.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
            tvIsLike.setText("+关注");
            tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvIsLike.setBackgroundResource(R.drawable.shape_blue_bg);
        }
        ivMore.setVisibility(View.GONE);

        // Both bars get the same titles in the same order, so a position means the same fragment
        // in either bar.
        for (int i = 0; i < titles.length; i++) {
            tabs.addTab(tabs.newTab().setText(titles[i]));

            headTabs.addTab(headTabs.newTab().setText(titles[i]));
        }
        // A selection in the pinned bar selects the same position in the main bar. That fires the
        // main bar's listener, which reselects this bar's tab. Reselection goes to the empty
        // onTabReselected, so the loop stops there. selectedFragment therefore runs twice per tap;
        // the second run only hides the fragments and shows the same one again.
        headTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {

                int position = tab.getPosition();
                tabs.getTabAt(position).select();
                selectedFragment(position);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Mirror of the listener above, for taps in the main tab bar.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                int position = tab.getPosition();
                headTabs.getTabAt(position).select();
                selectedFragment(position);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a tab view titled from titles. position must be in 0..3, or the array access
     * throws.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText(titles[position]);
        return view;
    }

    private void initListen() {
        // Example at density 2: 100dp is 200px and height is 400px. At y=150 the title is hidden.
        // At y=300 its alpha is 300/400 = 0.75. From y=401 on it is fully opaque. Because scale
        // divides by 200dp, alpha jumps from 0 to just over 0.5 as y crosses 100dp.
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y <= DensityUtils.dp2px(mContext, 100)) {
                headTitle.setAlpha(0);
                headTitle.setVisibility(View.GONE);
            } else if (y > DensityUtils.dp2px(mContext, 100) && y <= height) {
                headTitle.setVisibility(View.VISIBLE);
                float scale = (float) y / height;
                headTitle.setAlpha(scale);
            } else {
                headTitle.setVisibility(View.VISIBLE);
                headTitle.setAlpha(1f);
            }
            // The pinned tabs appear beyond the same 200dp mark that ends the fade.
            if (y > DensityUtils.dp2px(mContext, 200)) {
                headTabs.setVisibility(View.VISIBLE);
            } else {
                headTabs.setVisibility(View.GONE);
            }

        });
    }

    /**
     * TabLayout selects the first tab it is given automatically. The listeners are attached after
     * the tabs are added, so that selection calls no listener. This method supplies the position-0
     * fragment instead.
     */
    private void initFragment() {
        dynamicFragment = new PersonDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("situationId", 0);
        bundle.putString("userId", userId);
        dynamicFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout, dynamicFragment);
        // commitAllowingStateLoss commits even after the state has been saved. The change may then
        // be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        // 隐藏当前的fragment
        if (null != dynamicFragment) {
            // Hides every fragment created so far, inside the caller's transaction.
            // selectedFragment then shows only the target.
            ft.hide(dynamicFragment);
        }
        if (null != worksFragment) {
            ft.hide(worksFragment);
        }
        if (null != archivesFragment) {
            ft.hide(archivesFragment);
        }
        if (null != collectFragment) {
            ft.hide(collectFragment);
        }
    }

    /**
     * 显示Fragment
     */
    private void selectedFragment(int position) {
        // Hiding all fragments and then adding or showing the target happen in one transaction,
        // committed at the end. The user never sees two fragments at once.
        FragmentTransaction ft = obtainFragmentTransaction(position);
        hideFragment(ft);
        switch (position) {
            case 0:
                // Uses the same arguments as initFragment. This branch only runs if the initial
                // fragment was never created.
                if (null == dynamicFragment) {
                    dynamicFragment = new PersonDynamicFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("situationId", 0);
                    bundle.putString("userId", userId);
                    dynamicFragment.setArguments(bundle);
                    ft.add(R.id.frame_layout, dynamicFragment);
                } else {
                    ft.show(dynamicFragment);
                }
                break;
            case 1:
                if (null == worksFragment) {
                    worksFragment = new XWorksFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    // articleIsOpen is still null if this tab opens before findUserById returns.
                    // getUserInfo later passes the value in through setView.
                    bundle.putString("articleIsOpen", articleIsOpen);
                    worksFragment.setArguments(bundle);
                    ft.add(R.id.frame_layout, worksFragment);
                } else {
                    ft.show(worksFragment);
                }
                break;
            case 2:
                if (null == archivesFragment) {
                    archivesFragment = new ArchivesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    // Same timing as articleIsOpen: this may be null at creation and is updated
                    // through setView once the user record arrives.
                    bundle.putString("archivesIsOpen", archivesIsOpen);
                    archivesFragment.setArguments(bundle);
                    ft.add(R.id.frame_layout, archivesFragment);
                } else {
                    ft.show(archivesFragment);
                }
                break;
            case 3:
                if (null == collectFragment) {
                    collectFragment = new CollectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    collectFragment.setArguments(bundle);
                    ft.add(R.id.frame_layout, collectFragment);
                } else {
                    ft.show(collectFragment);
                }
                break;
        }
        // Commits the hide and the add/show together.
        ft.commitAllowingStateLoss();
    }

    /**
     * 负责每次tab切换的时候开启一个新的事务
     */
    private FragmentTransaction obtainFragmentTransaction(int position) {
        // A committed transaction cannot be reused, so each switch begins a new one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        return ft;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile on every return to this screen, including after the follow-list,
        // settings or wallet screens close.
        getUserHead();
    }

    @Override
    protected void loadData() {

    }

    private void getUserHead() {

        // The first request sends the profile id and the viewer id. Its result is not shown
        // directly; it is passed to getUserInfo, so the two calls always run in order.
        HttpClient.request(loading, Api.getApiService()
                        .headInfo(userId, SPUtil.getString("userId")),
                new MyCallBack<CodeBean>(mContext) {
                    @Override
                    public void onSuccess(CodeBean entity) {
                        getUserInfo(entity);
                    }
                });
    }

    private void getUserInfo(CodeBean personEntity) {
        // The callback applies the visibility flags to the fragments that already exist, loads the
        // level icon, and only then renders the head summary from the first request.
        HttpClient.request(loading, Api.getApiService().findUserById(userId),
                new MyCallBack<UserBean>(mContext) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        archivesIsOpen = bean.getArchivesIsOpen();
                        articleIsOpen = bean.getArticleIsOpen();
                        if (null != archivesFragment) {
                            archivesFragment.setView(archivesIsOpen);
                        }
                        if (null != worksFragment) {
                            worksFragment.setView(articleIsOpen);
                        }
                        GlideUtil.loadImage(mContext, bean.getLevelLogo(), ivLevel);
                        processData(personEntity);
                    }
                });
    }

    private void processData(CodeBean personEntity) {
        // A null summary leaves the current header, buttons and share dialog as they are.
        if (null == personEntity) {
            return;
        }
        pEntity = personEntity;
        tvHeadName.setText(personEntity.getUserNickName());
        tvName.setText(personEntity.getUserNickName());

        GlideUtil.loadImage(mContext, personEntity.getUserAvatar(), ivHead);
        GlideUtil.loadImage(mContext, personEntity.getUserAvatar(), ivHeadImg);
        // The stored "userAutograph" value is overwritten on every load, with an empty string when
        // the signature is empty.
        if (TextUtils.isEmpty(personEntity.getUserAutograph())) {
            tvDesc.setVisibility(View.GONE);
            SPUtil.put("userAutograph", "");
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(personEntity.getUserAutograph());
            SPUtil.put("userAutograph",personEntity.getUserAutograph());
        }

        tvNumber.setText("光阶号：" + personEntity.getUserId());
        tvFans.setText(personEntity.getFans());
        tvFollow.setText(personEntity.getFocus());
        tvLike.setText(personEntity.getLikes());
        tvFreight.setText(personEntity.getWorks());
        GlideUtil.loadImage(mContext, personEntity.getUserBackground(), banner);
        // For other users, getIsEqual "0" shows the followed style, and any other value shows the
        // follow style. Both buttons are updated together so they always match.
        if (!isSelf) {
            if (TextUtils.equals(personEntity.getIsEqual(), "0")) {
                tvIsLike.setText("已关注");
                tvIsLike.setBackgroundResource(R.drawable.shape_light_gray_15);
                tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));

                tvTitleIslike.setText("已关注");
                tvTitleIslike.setBackgroundResource(R.drawable.shape_light_gray_15);
                tvTitleIslike.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));

            } else {
                tvIsLike.setText("+关注");
                tvIsLike.setBackgroundResource(R.drawable.shape_blue_bg2);
                tvIsLike.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                tvTitleIslike.setText("+关注");
                tvTitleIslike.setBackgroundResource(R.drawable.shape_blue_bg2);
                tvTitleIslike.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            }
        }

        // The format string puts the stored id in both placeholders. The text is encoded into a
        // 400 by 400 image with the avatar bitmap.
        String textContent = String.format("http://203.0.113.10:9001?userId=%1$s&viewerId=%2$s", SPUtil.getString("userId"), SPUtil.getString("userId"));
        Bitmap bitmapAvatar = GlideUtil.getBitmap(this, personEntity.getUserAvatar());

        Bitmap mBitmap = CodeUtils.createImage(textContent, 400, 400, bitmapAvatar);
        shareDialog.setData(personEntity.getUserAvatar(), mBitmap);
        // The listener is replaced on each processData, so it always uses the latest summary.
        // Types 0 to 3 store the link under "webUrl" before calling the matching share helper; any
        // other type does nothing.
        shareDialog.setOnItemOnclickListener(type -> {
            String textContent1 = String.format("http://203.0.113.10:9001?userId=%1$s&viewerId=%2$s", SPUtil.getString("userId"), SPUtil.getString("userId"));
            switch (type) {
                case 0:
                    SPUtil.put("webUrl", textContent1);
                    ShareUtils.shareQq(personEntity.getUserNickName(), "个人中心主页", personEntity.getUserAvatar());
                    break;
                case 1:
                    SPUtil.put("webUrl", textContent1);
                    ShareUtils.shareWb(personEntity.getUserNickName(), "个人中心主页", personEntity.getUserAvatar());

                    break;
                case 2:
                    SPUtil.put("webUrl", textContent1);
                    ShareUtils.shareWechat(personEntity.getUserNickName(), "个人中心主页", personEntity.getUserAvatar());
                    break;
                case 3:
                    SPUtil.put("webUrl", textContent1);
                    ShareUtils.shareWechatMoments(personEntity.getUserNickName(), "个人中心主页", personEntity.getUserAvatar());

                    break;
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.rl_code, R.id.rl_setting, R.id.rl_wallet, R.id.tv_is_like, R.id.ll_follow, R.id.ll_fans,
            R.id.ll_like
            , R.id.ll_freight, R.id.tv_title_islike, R.id.rl_back, R.id.iv_more
    })
    public void onClick(View view) {
        // iv_more is bound but has no action.
        switch (view.getId()) {
            case R.id.iv_more:
                break;
            case R.id.iv_left:
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_follow:
                // The following list passes type 1, while the fans list below passes no type
                // extra. PersonFansActivity uses this to tell the two lists apart.
                Intent intent1 = new Intent(mContext, PersonFansActivity.class);
                intent1.putExtra("userId", userId);
                intent1.putExtra("type", 1);
                intent1.putExtra("is_self", isSelf);
                startActivity(intent1);
                break;
            case R.id.ll_fans:
                Intent intent = new Intent(mContext, PersonFansActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("is_self", isSelf);
                startActivity(intent);
                break;
            case R.id.rl_code:
                // Shows the dialog with whatever data the last processData gave it.
                shareDialog.show();
                break;
            case R.id.rl_setting:
                Intent intent2 = new Intent(mContext, SettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_title_islike:
                addAllow();
                break;
            case R.id.rl_wallet:
                Intent intent3 = new Intent(mContext, MyWalletActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_is_like:
                // The owner opens the profile editor with request code 2021. Other viewers send a
                // follow request instead.
                if (isSelf) {
                    Intent intent4 = new Intent(mContext, EditArchivesActivity.class);
                    // 编辑资料返回后刷新
                    startActivityForResult(intent4, 2021);
                } else {
                    addAllow();
                }

                break;
        }
    }

    /**
     * 关注
     */
    private void addAllow() {
        // userId is the logged-in viewer and focusUserId is the profile owner.
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("focusUserId", userId);
        HttpClient.request(loading, Api.getApiService().seveFans(params),
                new MyCallBack<AllowResultEntity>(mContext) {
                    @Override
                    public void onSuccess(AllowResultEntity response) {
                        // The follow state is reloaded from the server rather than toggled
                        // locally, so the button shows what headInfo reports.
                        getUserHead();
                    }
                });
    }

    /**
     * MAIN mode delivers the event on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePersonInfoEvent infoEvent) {
        getUserHead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in loadViewLayout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh needs both the request code and the result code 2020; any other result is
        // ignored.
        if (requestCode == 2021 && resultCode == 2020) {
            getUserHead();
        }
    }

}
