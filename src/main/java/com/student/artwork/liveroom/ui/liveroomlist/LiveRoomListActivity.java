package com.student.artwork.liveroom.ui.liveroomlist;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

/**
 * The list of live rooms (MainActivity's "Live"). Stand-in: the rooms are listed by the streaming
 * cloud (TRTC), which can't be had here, so the screen says so; the live rooms open from the home
 * feed.
 */
public class LiveRoomListActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_live_room_list);
        setTitle("直播间列表");
    }

    @Override
    protected void loadData() {
    }
}
