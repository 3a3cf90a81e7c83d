/*
 * A home screen fragment showing the user's avatar, a horizontal strip of the user's situation
 * records, and a ViewPager of HomeFragment pages. The pages are one fixed first tab plus one tab
 * per label fetched from the server. onActivityCreated builds the pages, loads the strip and
 * registers for EventBus messages that switch pages, reload the strip or refresh the avatar.
 * Header clicks open situation, tag and scanner screens or a bottom publish dialog. A scan result
 * opens an add-friend or a group profile screen, depending on the scanned text.
 */
package com.student.artwork.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter6;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.LableBean;
import com.student.artwork.bean.QingBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.chat.AddFriendActivity;
import com.student.artwork.ui.chat.FriendProfileMoreActivity;
import com.student.artwork.ui.home.AddTagActivity2;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.ui.live.ReleaseLiveActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.ui.situation.MySituationActivity;
import com.student.artwork.ui.situation.SituationActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.PersonalPopWindow;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.UrlUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDynamicFragment extends BaseDrawerFragment implements View.OnClickListener{


    /**
     * fragments and tabs are parallel lists: tabs.get(i) is the title of fragments.get(i), and
     * TabAdapter reads both by the same index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    private List<LableBean> lableBeanList = new ArrayList<>();
    /**
     * showFabu replaces this with a new dialog on each call, and onClick dismisses whichever was
     * shown last.
     */
    private Dialog mDialog;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_msg)
    CircleImageView ivImg;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    @BindView(R.id.rl2)
    RelativeLayout rl2;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        findSituationLimit();
        // EventBus throws if an already-registered subscriber registers again, so the check guards
        // repeated calls.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because every branch touches views. Keys: "tags2" selects a page,
     * "addSituation" reloads the strip, and "save" reloads the avatar from the stored preference.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(MessageEvent messageEvent){
        if (messageEvent.getMessageKey()!=null){
            if (messageEvent.getMessageKey().equals("tags2")){
                int pos = messageEvent.getMessageKey3();
                // pos is used directly as a pager index. Index 0 is the fixed first tab, so server
                // label i sits at index i+1.
                viewPager.setCurrentItem(pos);
            }else if (messageEvent.getMessageKey().equals("addSituation")){
                findSituationLimit();
            }else if (messageEvent.getMessageKey().equals("save")){
                String  urlImg = SPUtil.getString("userAvatar");
                ImageUtil.setImage2(ivImg,urlImg);
            }
        }

    }

    /**
     * Builds a fresh horizontal adapter on every call, so a reload replaces the old strip. It
     * requests the first 20 situation records for the stored userId.
     */
    private void findSituationLimit() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        TagListAdapter6 tagListAdapter = new TagListAdapter6(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(tagListAdapter);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("current", 1);
        params.put("size", 20);
        HttpClient.post(getActivity(), UrlConfig.BASE_URL + "situation-service/situation/queries", params, new CallBack<QingBean>() {
            @Override
            public void onSuccess(QingBean qingBean) {
                // rl2 holds the strip and is shown only when at least one record comes back.
                if (qingBean.getRecords().size() >0){
                    rl2.setVisibility(View.VISIBLE);
                    tagListAdapter.replaceAll(qingBean.getRecords());
                }else {
                    rl2.setVisibility(View.GONE);
                }
            }
        });
        tagListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
                    Intent intent = new Intent(getActivity(), SituationActivity.class);
                    intent.putExtra("situationId", tagListAdapter.getItem(i).getSituationId());
                    // Opens the tapped record by its situationId. Request code 2021 has no branch
                    // in onActivityResult.
                    startActivityForResult(intent, 2021);
        });

        // Sets the push alias to the stored userId each time the strip loads. The result callback
        // does nothing with the outcome.
        JPushInterface.setAlias(getActivity(), SPUtil.getString("userId"), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    /**
     * Clears both lists first so a repeated call can't duplicate tabs. The pager gets its adapter
     * only inside the label callback, so it stays empty until that request succeeds.
     */
    private void initView() {
        String urlImg = SPUtil.getString("userAvatar");
        ImageUtil.setImage2(ivImg,urlImg);
        fragments.clear();
        tabs.clear();
        tabs.add(0,"推荐");
        fragments.add(HomeFragment.newInstance(0, 100,null));
        Glide.with(this).load(R.drawable.fabu).into(ivFabu);

        //查询所有的项目
        Map<String, Object> params = new HashMap<>();
        HttpClient.get(getActivity(), UrlConfig.BASE_URL + "usercenter/tLabel/findlableAll", params, new CallBack<List<LableBean>>() {
            @Override
            public void onSuccess(List<LableBean> lableBean) {
                lableBeanList.clear();
                lableBeanList.addAll(lableBean);
                // Label i becomes tab i+1 and is given i as its type. Example: three labels give
                // four tabs, indexes 0 to 3.
                for (int i = 0; i < lableBean.size(); i++) {
                    tabs.add(lableBean.get(i).getLabelName());
                    fragments.add(HomeFragment.newInstance(i, lableBean.get(i).getLabelId(),null));
                }
                // getChildFragmentManager is used because the pages are nested inside this
                // fragment.
                viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
                // The limit equals the page count, so every page stays attached once created
                // instead of being rebuilt when the user switches tabs.
                viewPager.setOffscreenPageLimit(fragments.size());
            }
        });

    }

    /**
     * Reads fragments and tabs at call time, so changing either list after setAdapter without
     * notifying the adapter would desynchronise the pager.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }

    /**
     * Clicks from every listed view arrive here. An id with no matching case falls through the
     * switch and does nothing.
     */
    @OnClick({2131297010, 2131296914, 2131297062, 2131297042,
            2131297041, 2131297757, 2131297071, 2131298066})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_situation:
                Intent intent = new Intent(getActivity(), MySituationActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_tag:
                UItils.startActivity(AddTagActivity2.class);
                break;
            case R.id.iv_top:
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("homePage2");
                // Posts "homePage2" for other subscribers; this fragment's own handler ignores
                // that key.
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.iv_fabu:
                showFabu();
                break;
            case R.id.iv_person:
                Intent configIntent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                configIntent.putExtra(Constant.INTENT_ZXING_CONFIG, config);
                // Starts the scanner with a beep on success. Request code 200 is the one
                // onActivityResult handles.
                startActivityForResult(configIntent, 200);
                break;
        }
    }


    /**
     * Shows the bottom personal menu popup over the current activity.
     */
    private void getUserHead() {
        //底部菜单弹框
        PersonalPopWindow.showPWindow(getActivity(), null);
    }

    /**
     * The fragment is the click listener for all five options. The live option becomes INVISIBLE,
     * keeping its space, unless the stored LiveStatus flag is true.
     */
    private void showFabu(){
        mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fabu, null);
        view.findViewById(R.id.ll_close).setOnClickListener(this);
        view.findViewById(R.id.ll_img).setOnClickListener(this);
        view.findViewById(R.id.ll_vedio).setOnClickListener(this);
        view.findViewById(R.id.ll_task).setOnClickListener(this);
        view.findViewById(R.id.ll_zb).setOnClickListener(this);
        if (!SPUtil.getBoolean("LiveStatus")) {
            view.findViewById(R.id.ll_zb).setVisibility(View.INVISIBLE);
        }
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (null == window) {
            // Without a window the method returns before show(), so no dialog appears.
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Full width, wrap-content height and bottom gravity together make the dialog sit like a
        // bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                mDialog.dismiss();
                break;
            case R.id.ll_img:
                UItils.startActivity(FabuActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_vedio:
                startActivity(new Intent(getActivity(),FabuActivity.class).putExtra("type",1));
                mDialog.dismiss();
                break;
            case R.id.ll_zb:
                UItils.startActivity(ReleaseLiveActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_task:
                UItils.startActivity(CreateTaskActivity.class);
                mDialog.dismiss();
                break;
        }
    }

    private String[] split;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the scanner request are handled; any other result is
        // ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Example: a scanned text with "userId=" opens AddFriendActivity with the
                // extracted userId and type 1. A text with "groupId=" opens
                // FriendProfileMoreActivity with type 2. userId is checked first, so a text
                // containing both goes to add-friend, and other text does nothing.
                if (content.contains("userId=")) {
                    startActivity(new Intent(getActivity(), AddFriendActivity.class)
                            .putExtra("userId",  UrlUtils.getUrl(content, "userId"))
                            .putExtra("type",1));
                }else if (content.contains("groupId=")) {
                     split = content.split("groupId=");
                    startActivity(new Intent(getActivity(), FriendProfileMoreActivity.class)
                            .putExtra("groupId",  UrlUtils.getUrl(content, "groupId"))
                            .putExtra("type",2));
                }
            }
        }

    }
}
