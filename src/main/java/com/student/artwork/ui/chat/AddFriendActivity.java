/*
 * Lets the user find other users by nickname and open a profile for one of them. loadData
 * optionally runs a single lookup when the launching intent carries type 1. It then wires the
 * search box so each edit posts a findUserAll query whose records replace the list. Tapping a row
 * opens FriendProfileMoreActivity with that row's item. All network results arrive through
 * CallBack.onSuccess and write into the one shared userAdpter, which initView creates.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.UserAdpter3;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.FriendsBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.message_search)
    EditText query;
    @BindView(R.id.rl_user)
    RecyclerView rlUser;
    private UserAdpter3 userAdpter;
    /**
     * Launch mode read from the "type" extra; it is 0 when absent, and only the value 1 changes
     * behaviour, in loadData.
     */
    private int mType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_friends);
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        setTitle("添加好友");
        initView();
    }

    private void initView() {
        rlUser.setLayoutManager(new LinearLayoutManager(this));
        rlUser.setItemAnimator(new DefaultItemAnimator());
        // loadData dereferences userAdpter for callbacks and the click listener, so this adapter
        // has to exist before that runs.
        userAdpter = new UserAdpter3(this);
        rlUser.setAdapter(userAdpter);
    }

    @Override
    protected void loadData() {
        // With type 1 the "userId" extra is sent as the nickname filter, and a page size of 1 asks
        // for at most one record, which is shown before any typing happens.
        if (mType == 1) {
            Map<String, Object> param = new HashMap<>();
            param.put("current", 1);
            param.put("size", 1);
            param.put("userNickName", getIntent().getStringExtra("userId"));
            HttpClient.post(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/findUserAll", param, new CallBack<FriendsBean>() {
                @Override
                public void onSuccess(FriendsBean friendsBean) {
                    userAdpter.replaceAll(friendsBean.getRecords(), true);
                }
            });
        }
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every text change sends a new request for the first 10 nickname matches. A
            // response replaces the list only if its text still matches the current query.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Map<String, Object> param = new HashMap<>();
                param.put("current", 1);
                param.put("size", 10);
                final String text = s.toString();
                param.put("userNickName", text);
                // The classification, status and online-status filters are sent as empty strings,
                // so only the nickname narrows the results.
                param.put("userClassification", "");
                param.put("userStatus", "");
                param.put("onlineStatus", "");
                HttpClient.post(AddFriendActivity.this, UrlConfig.BASE_URL + "usercenter/TUserInfo/findUserAll", param, new CallBack<FriendsBean>() {
                    @Override
                    public void onSuccess(FriendsBean friendsBean) {
                        if (!text.equals(query.getText().toString())) {
                            return;
                        }
                        userAdpter.replaceAll(friendsBean.getRecords(), true);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, and asks KeyboardUtils to keep the
                // keyboard shown for whichever view currently has focus.
                KeyboardUtils.showKeyBoard(AddFriendActivity.this, getCurrentFocus());
            }
        });
        userAdpter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                Intent intent = new Intent(AddFriendActivity.this, FriendProfileMoreActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The clicked item is cast to Serializable so it can travel in the intent; a
                // record type that is not Serializable would throw ClassCastException here. The
                // type extra of 1 is passed on to the profile screen.
                intent.putExtra("friendsBean", (Serializable) userAdpter.getItem(position));
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    private void search(String id) {
    }
}
