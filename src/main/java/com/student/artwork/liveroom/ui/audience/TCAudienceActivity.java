package com.student.artwork.liveroom.ui.audience;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.UserBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.live.LiveContributeActivity;
import com.student.artwork.utils.SPUtil;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A viewer's live room, opened from a live entry of the home feed with the room ("group_id") and its
 * anchor ("pusher_id"; "use_cdn_play" chooses the play route). Stand-in for the stream player: the
 * streaming cloud (TRTC) can't be had here, so the room shows its number and its anchor, and no
 * picture; its ranking button opens the room's contribution ranking.
 */
public class TCAudienceActivity extends BaseActivity {
    @BindView(R.id.tv_room_no)
    TextView tvRoomNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    private int mRoomId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_audience);
        setTitle("直播间");
    }

    @Override
    protected void loadData() {
        mRoomId = getIntent().getIntExtra("group_id", 0);
        tvRoomNo.setText("房间号 " + mRoomId);
        HttpClient.get(this, UrlConfig.BASE_URL + "usercenter/TUserInfo/findUserById/" + getIntent().getStringExtra("pusher_id"),
                new HashMap<>(), new CallBack<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        tvName.setText("主播 " + userBean.getUserNickName());
                    }
                });
    }

    @OnClick(R.id.bt_contribute)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, LiveContributeActivity.class)
                .putExtra("roomId", mRoomId)
                .putExtra("userId", SPUtil.getString("userId")));
    }
}
