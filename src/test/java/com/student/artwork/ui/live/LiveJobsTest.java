package com.student.artwork.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.liveroom.ui.anchor.TCCameraAnchorActivity;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.home.AddTagActivity;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 47 and 48: releasing a live from the publish dialog, its anchor room, its end and its rankings. */
public class LiveJobsTest extends AppTestBase {
    private static final String STUDENT = "10002";

    /** Job 47: title, label, cover and agreement; the server saves the live, the anchor room opens, ending records the end. */
    @Test
    public void job47ReleaseLive() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        lightSkill("201", "素描");
        comeBack(open3DSpace(home));
        tap(home.findViewById(R.id.rg_content_fragment).findViewById(R.id.iv_fabu)); // the bottom bar's, not the circle tab's
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_zb));
        ReleaseLiveActivity release = next(ReleaseLiveActivity.class);
        ((EditText) release.findViewById(R.id.et_title)).setText("素描入门");
        pickLabels(release, 1);
        assertEquals("素描", ((TextView) release.findViewById(R.id.tv_tag)).getText().toString());
        pickCover(release);
        ((CheckBox) release.findViewById(R.id.cb_live)).setChecked(true);
        click(release, R.id.bt_start_live);

        TCCameraAnchorActivity anchor = next(TCCameraAnchorActivity.class);
        String room = SPUtil.getString("roomId2");
        assertEquals("房间号 " + room, ((TextView) anchor.findViewById(R.id.tv_room_no)).getText().toString());
        assertEquals("素描入门", ((TextView) anchor.findViewById(R.id.tv_room_name)).getText().toString());
        JSONObject live = server.row("liveRooms", "liveTelecastRoomNo", room);
        assertEquals(STUDENT, live.get("liveTelecastUserId"));
        assertEquals("素描入门", live.get("liveTelecastName"));
        assertEquals("201", live.get("liveTelecastLabel"));
        assertTrue(live.getString("liveTelecastCoverPic").startsWith(server.baseUrl() + "stub-files/"));
        assertEquals("1", live.get("liveTelecastStatus"));

        click(anchor, R.id.bt_end_live);
        next(LiveFinishActivity.class);
        waitUntil(() -> "2".equals(server.row("liveRooms", "liveTelecastRoomNo", room).get("liveTelecastStatus")));
    }

    /** Job 48: from the anchor room, the rankings (empty: no audience without the streaming cloud), then the end screen. */
    @Test
    public void job48LiveEndAndRankings() throws Exception {
        signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        String room = String.valueOf(post("iLiveTelecast/saveTLiveTelecast", "{\"liveTelecastName\":\"水彩\",\"liveTelecastUserId\":\"" + STUDENT + "\"}"));
        TCCameraAnchorActivity anchor = launch(TCCameraAnchorActivity.class, new Intent(app, TCCameraAnchorActivity.class)
                .putExtra("roomId", Integer.valueOf(room)).putExtra("roomName", "水彩"));
        click(anchor, R.id.bt_contribute);
        LiveContributeActivity ranks = next(LiveContributeActivity.class);
        RecyclerView list = ranks.findViewById(R.id.rl_list);
        for (int id : new int[]{R.id.rb_2, R.id.rb_3, R.id.rb_1}) {
            ranks.findViewById(id).performClick(); // a radio button: no click listener of its own
            idle();
            waitUntil(() -> ranks.findViewById(R.id.rl_1).getVisibility() == View.INVISIBLE);
            assertEquals(0, list.getAdapter().getItemCount());
        }

        click(anchor, R.id.bt_end_live);
        LiveFinishActivity finish = next(LiveFinishActivity.class);
        assertEquals("00:00", ((TextView) finish.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("0", ((TextView) finish.findViewById(R.id.tv_admires)).getText().toString());
        waitUntil(() -> "2".equals(server.row("liveRooms", "liveTelecastRoomNo", room).get("liveTelecastStatus")));
        assertEquals("00:00", server.row("liveRooms", "liveTelecastRoomNo", room).get("liveTelecastDural"));
        click(finish, R.id.bt_finish);
        assertTrue(finish.isFinishing());
    }

    /** A live needs a title, a cover and the agreement, and one label. */
    @Test
    public void releaseRefusals() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        comeBack(open3DSpace(home));
        tap(home.findViewById(R.id.rg_content_fragment).findViewById(R.id.iv_fabu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_zb));
        ReleaseLiveActivity release = next(ReleaseLiveActivity.class);
        click(release, R.id.bt_start_live);
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_title)).setText("未开播");
        click(release, R.id.bt_start_live);
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
        pickCover(release);
        click(release, R.id.bt_start_live);
        assertEquals("请阅读并接受《直播服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(server.row("liveRooms", "liveTelecastName", "未开播"));

        lightSkill("201", "素描");
        lightSkill("202", "水彩");
        click(release, R.id.tv_add_tag);
        AddTagActivity tags = next(AddTagActivity.class);
        click(tags, R.id.tv_right); // nothing chosen: the screen stays
        assertFalse(tags.isFinishing());
        RecyclerView lit = tags.findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() == 2);
        tap(row(lit, 0));
        tap(row(lit, 1));
        click(tags, R.id.tv_right); // two chosen, one allowed: the screen stays
        assertFalse(tags.isFinishing());
    }

    // ---- helpers ----

    /** Opens the label screen, picks the first {@code count} lit skills and confirms. */
    private void pickLabels(ReleaseLiveActivity release, int count) {
        click(release, R.id.tv_add_tag);
        AddTagActivity tags = next(AddTagActivity.class);
        RecyclerView lit = tags.findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() >= count);
        for (int i = 0; i < count; i++) {
            tap(row(lit, i));
        }
        click(tags, R.id.tv_right);
        assertTrue(tags.isFinishing());
    }

    /** Taps the cover, answers the picture picker with a small image and waits for the Qiniu upload. */
    private void pickCover(ReleaseLiveActivity release) throws Exception {
        click(release, R.id.ll);
        answerPicker(release, picture(".png"), "image/png");
        uploadsDone();
        assertEquals(View.VISIBLE, release.findViewById(R.id.iv_img).getVisibility());
    }

    /** The user lights a skill by a certificate (done on the skill screens): it becomes a label to choose. */
    private static void lightSkill(String labelId, String name) throws Exception {
        post("myspace-service/addArticleOrCertification/addCertification", "{\"userId\":\"" + STUDENT
                + "\",\"certificationLabelId\":\"" + labelId + "\",\"certificationName\":\"" + name + "\"}");
    }

    /** POSTs JSON to the backend stand-in's HTTP API, as another client would; answers its data. */
    private static Object post(String path, String json) throws Exception {
        return data(api("POST", path, json));
    }
}
