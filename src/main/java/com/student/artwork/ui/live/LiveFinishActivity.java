/*
 * Ends a broadcast by showing the summary strings passed in the intent and reporting the end of
 * the room to the server once, when the screen loads. Both the back button and the finish button
 * post a "peopleApprove" MessageEvent before closing; ReleaseLiveActivity finishes itself when it
 * receives that key.
 */
package com.student.artwork.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播结束
 */

public class LiveFinishActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_admires)
    TextView tvDetailAdmires;
    @BindView(R.id.tv_members)
    TextView tvDetailWatchCount;
    @BindView(R.id.bt_finish)
    Button btFinish;
    @BindView(R.id.head_title)
    TextView headTitle;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_live_finish);
        setHead_title(8);
    }

    @Override
    protected void loadData() {
        headTitle.setText("直播结束");
        // The extras are shown exactly as given; a missing extra leaves its view empty.
        tvDetailTime.setText(getIntent().getStringExtra("LIVE_TOTAL_TIME"));
        tvDetailAdmires.setText(getIntent().getStringExtra("TOTAL_AUDIENCE_COUNT"));
        tvDetailWatchCount.setText(getIntent().getStringExtra("ANCHOR_HEART_COUNT"));

        // The duration and online count are read back from the views just filled, so they are sent
        // as trimmed strings.
        Map<String, Object> params = new HashMap<>();
        params.put("liveTelecastRoomNo", getIntent().getIntExtra("roomId", 0));
        params.put("liveTelecastDural", tvDetailTime.getText().toString().trim());
        // Status 2 is sent here, while ReleaseLiveActivity sends 1 when it creates the room.
        params.put("liveTelecastStatus", 2);
        params.put("onlinePeopleNum", tvDetailAdmires.getText().toString().trim());
        HttpClient.post(this, UrlConfig.BASE_URL + "iLiveTelecast/endLiveTelcast", params, new CallBack<BaseBean>() {

            // The server's reply is ignored, and the screen does not wait for it.
            @Override
            public void onSuccess(BaseBean result) {
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.bt_finish})
    public void onViewClicked(View view) {
        // Both buttons behave the same way, and the event is posted before finish so that
        // subscribers such as ReleaseLiveActivity close in the same step.
        switch (view.getId()) {
            case R.id.ib_back:
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("peopleApprove");
                EventBus.getDefault().post(messageEvent);
                finish();
                break;
            case R.id.bt_finish:
                MessageEvent messageEvent1 = new MessageEvent();
                messageEvent1.setMessageKey("peopleApprove");
                EventBus.getDefault().post(messageEvent1);
                finish();
                break;
        }
    }
}
