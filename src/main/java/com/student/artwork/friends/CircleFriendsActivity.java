/*
 * Shows a list of forum posts for the stored user. The list is loaded once when the activity is
 * created and again whenever a MessageEvent with key "fanbu" arrives on the main thread through
 * EventBus. The activity registers with the bus in onCreate and unregisters in onDestroy. Each
 * load replaces the adapter's contents.
 */
package com.student.artwork.friends;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.DynamicAdapter;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFriendsActivity extends AppCompatActivity {

    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.rl)
    RecyclerView rl;

    private DynamicAdapter mDynamicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_friends);
        ButterKnife.bind(this);
        initView();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to, and holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The key is checked for null first, so events without a key are ignored.
        if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("fanbu")) {
            getForumList();
        }
    }

    private void initView() {
        rl.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the whole list does not animate.
        rl.setItemAnimator(null);
        mDynamicAdapter = new DynamicAdapter(this);
        rl.setAdapter(mDynamicAdapter);
        getForumList();
    }

    private void getForumList(){
        Map<String, Object> params = new HashMap<>();
        // Always fetches page 1 with up to 100 rows, passed as strings, so a reload shows the
        // first 100 posts only.
        params.put("Page", "1");
        params.put("Rows", "100");
        params.put("UserID", SPUtil.getString("userId"));
        HttpClient.get(this, "http://203.0.113.1:8001/AppApi/GetForumList", params, new CallBack<DynaminBean>() {
            @Override
            public void onSuccess(DynaminBean result) {
                mDynamicAdapter.replaceAll(result.getForumList());
            }
        });
    }



    @OnClick(R.id.tv_fabu)
    public void onViewClicked() {
    }
}
