package com.student.artwork.liveroom.ui.anchor;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.liveroom.ui.common.utils.TCUtils;
import com.student.artwork.ui.live.LiveContributeActivity;
import com.student.artwork.ui.live.LiveFinishActivity;
import com.student.artwork.utils.SPUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The anchor's live room, opened by ReleaseLiveActivity with the saved room ("roomId", "roomName").
 * Stand-in for the camera push: the camera and the streaming cloud (TRTC) can't be had here, so the
 * room shows its name, number and running time, and no picture. Ending the live (its end button or
 * leaving the room) opens LiveFinishActivity with the room and its time; that screen reports the end
 * to the backend (iLiveTelecast/endLiveTelcast). With no streaming cloud no audience joins, so the
 * audience and heart counts are 0.
 */
public class TCCameraAnchorActivity extends BaseActivity {
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_no)
    TextView tvRoomNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private int mRoomId;
    private long mStartTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(liveTime());
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_camera_anchor);
        setTitle("直播中");
    }

    @Override
    protected void loadData() {
        mRoomId = getIntent().getIntExtra("roomId", 0);
        tvRoomName.setText(getIntent().getStringExtra("roomName"));
        tvRoomNo.setText("房间号 " + mRoomId);
        mStartTime = SystemClock.elapsedRealtime();
        mTick.run();
    }

    private String liveTime() {
        return TCUtils.formattedTime2((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }

    @OnClick({R.id.bt_contribute, R.id.bt_end_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_contribute:
                startActivity(new Intent(this, LiveContributeActivity.class)
                        .putExtra("roomId", mRoomId)
                        .putExtra("userId", SPUtil.getString("userId")));
                break;
            case R.id.bt_end_live:
                endLive();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        endLive();
    }

    private void endLive() {
        mHandler.removeCallbacks(mTick);
        startActivity(new Intent(this, LiveFinishActivity.class)
                .putExtra("roomId", mRoomId)
                .putExtra("LIVE_TOTAL_TIME", liveTime())
                .putExtra("TOTAL_AUDIENCE_COUNT", "0")
                .putExtra("ANCHOR_HEART_COUNT", "0"));
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }
}
