/*
 * Lists the users that a given user follows (type 1) or the user's fans (any other type), 40 rows
 * per page. loadViewLayout reads the intent extras, sets the title and builds the adapter.
 * loadData, which overrides the base class method, fetches the next page and is also the adapter's
 * load-more callback. The row button sends a follow request, then reloads from page 1 and posts
 * UpdatePersonInfoEvent. Tapping a row opens a one-to-one chat with that person. The type decides
 * whether the other person's id comes from focusUserId or userId.
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration;
import com.student.artwork.R;
import com.student.artwork.adapter.PersonFansAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AllowResultEntity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.PersonFansEntity;
import com.student.artwork.event.UpdatePersonInfoEvent;
import com.student.artwork.net.Api;
import com.student.artwork.net.BaseModle;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.chat.ChatActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PersonFansActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<PersonFansEntity> mDatas;
    private PersonFansAdapter fansAdapter;
    /**
     * type 1 selects the follow list and any other value selects the fans list. currentPage is the
     * next page to fetch and is shared by loading and the follow action.
     */
    private int type, currentPage = 1;
    private String userId;
    /**
     * Only passed to the adapter, together with type.
     */
    private boolean isSelf;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sitaution_fans);
        userId = getIntent().getStringExtra("userId");
        isSelf = getIntent().getBooleanExtra("is_self", false);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("关注列表");
        } else {
            setTitle("关注粉丝");
        }
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(this, R.color.color_bg, 1));

         mDatas = new ArrayList<>();

        // The cast holds because mDatas was just created as an ArrayList, and the adapter shares
        // this list, so positions index mDatas directly.
        fansAdapter = new PersonFansAdapter((ArrayList<PersonFansEntity>) mDatas, isSelf, type);
        fansAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnLoadMoreListener(() -> loadData(), recyclerView);
        fansAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_add:
                    // In the follow list the other person is focusUserId; in the fans list it is
                    // userId.
                    if (type == 1) {
                        addAllow(mDatas.get(position).getFocusUserId(), position);
                    } else {
                        addAllow(mDatas.get(position).getUserId(), position);
                    }
                    break;
                default:
                    break;
            }
        });

        fansAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ChatInfo chatInfo = new ChatInfo();
            // one-to-one chat
            chatInfo.setType(1);
            if (type == 1) {
                chatInfo.setId(mDatas.get(position).getFocusUserId());
            } else {
                chatInfo.setId(mDatas.get(position).getUserId());
            }
            chatInfo.setChatName(mDatas.get(position).getNickName());
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            // Extras example: the chat receives the other person's id and nickname, and type 1 for
            // a one-to-one chat.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        });
    }

    /**
     * 关注
     */
    private void addAllow(String userId, int position) {
        // The signed-in user is sent as the follower and the tapped person as focusUserId.
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("focusUserId", userId);

        HttpClient.request(loading, Api.getApiService().seveFans(params), new MyCallBack<AllowResultEntity>(mContext) {
            @Override
            public void onSuccess(AllowResultEntity response) {
                // Resetting to page 1 before loadData makes the reload replace the whole list with
                // fresh data. The event then goes to any EventBus subscribers.
                currentPage = 1;
                loadData();
                EventBus.getDefault().post(new UpdatePersonInfoEvent());
            }
        });
    }


    @Override
    protected void loadData() {

        JSONObject params = new JSONObject();
        params.put("userId", userId);
        // Each request asks for currentPage with 40 rows; page 1 also clears the old rows.
        params.put("current", currentPage);
        params.put("size", 40);
        Call<BaseModle<BaseListBean<PersonFansEntity>>> call;
        if (type == 1) {
            call = Api.getApiService().selectFocus(params);
        } else {
            call = Api.getApiService().selectFans(params);
        }


        HttpClient.request(loading, call, new MyCallBack<BaseListBean<PersonFansEntity>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<PersonFansEntity> response) {
                if (null == response || null == response.getRecords()) {
                    return;
                }

                List<PersonFansEntity> entityList = response.getRecords();
                // An empty or null record list returns before any change. On page 1 the old rows
                // stay, and the load-more state is neither completed nor ended.
                if (entityList == null || entityList.isEmpty()) return;
                // Page 1 clears the shared list and notifies the adapter before the new records
                // are added.
                if (currentPage == 1) {
                    mDatas.clear();
                    fansAdapter.notifyDataSetChanged();
                }
                fansAdapter.addData(response.getRecords());
                // Example: 40 rows completes the load and moves the page from 1 to 2; 12 rows ends
                // load-more.
                if (response.getRecords().size() < 40) {
                    fansAdapter.loadMoreEnd();
                } else {
                    fansAdapter.loadMoreComplete();
                    currentPage++;
                }

            }

            @Override
            public void onFail(String message, String failCode) {
                // Only later pages mark the load-more footer as failed; both cases show the server
                // message.
                if (currentPage == 1) {
                    UItils.showToastSafe(message);
                } else {
                    fansAdapter.loadMoreFail();
                    UItils.showToastSafe(message);
                }
            }
        });
    }
}
