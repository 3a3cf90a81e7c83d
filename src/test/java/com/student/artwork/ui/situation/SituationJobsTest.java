package com.student.artwork.ui.situation;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMFriendshipManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SituationJobsTest extends AppTestBase {

    @Test
    public void job18_searchAndJoinSituation() throws Exception {
        post("situation-service/situation", "{\"userId\":\"10001\",\"situationName\":\"素描社\",\"situationDescribe\":\"画素描\"}");
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        click(home, R.id.ll_situation);
        MySituationActivity mine = next(MySituationActivity.class);
        click(mine, R.id.ll_search);
        SearchSituationActivity search = next(SearchSituationActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        et.setText("素描");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(rv) > 0);
        tapRow(rv, 0);
        SituationActivity page = next(SituationActivity.class);
        TextView follow = page.findViewById(R.id.tv_follow);
        waitUntil(() -> "+关注".equals(follow.getText().toString()));
        assertEquals("素描社", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        click(page, R.id.tv_follow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        page.finish();
        search.finish();
        com.google.android.material.tabs.TabLayout tabs = mine.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(list) == 1);
        tabs.getTabAt(0).select();
        waitUntil(() -> rowCount(list) == 0);
    }

    @Test
    public void job20_createSituationWithMembersAndPictures() throws Exception {
        MainHomeActivtiy2 home = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        befriend("10001");
        ((android.widget.RadioGroup) home.findViewById(R.id.rg_content_fragment)).getChildAt(1).performClick();
        idle();
        click(home, R.id.tv_situation);
        MySituationActivity mine = next(MySituationActivity.class);
        click(mine, R.id.tv_into);
        CreateSituationActivity create = next(CreateSituationActivity.class);
        click(create, R.id.tv_create);
        assertEquals("请输入组织空间名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_situation_name)).setText("水彩社");
        ((EditText) create.findViewById(R.id.et_situation_desc)).setText("一起画水彩");
        pickPicture(create, R.id.rl_head, R.id.iv_head);
        pickPicture(create, R.id.rl_face, R.id.iv_face);
        click(create, R.id.ll_into);
        StartGroupChatActivity picker = next(StartGroupChatActivity.class);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.group_create_member_list)).getChildAt(0);
        waitUntil(() -> contacts.getAdapter().getItemCount() == 1);
        tapRow(contacts, 0);
        click(picker, R.id.tv_right);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(create, R.id.tv_create);
        waitUntil(create::isFinishing);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        shadowOf(mine).receiveResult(new Intent(mine, CreateSituationActivity.class), 2020, null);
        waitUntil(() -> rowCount(list) == 1);
        SituationBean made = (SituationBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("水彩社", made.getSituationName());
        assertTrue(made.getPictureUrl().contains("stub-files"));
        assertTrue(made.getBackgroundPictureUrl().contains("stub-files"));
        assertEquals("2", made.getPnum());
        IMCloud.Group group = IMCloud.groups(java.util.Collections.singletonList(made.getGroupsId())).get(0);
        assertEquals("水彩社", group.name);
        assertEquals(IMCloud.OWNER, group.members.get("10002").role);
        assertEquals(IMCloud.MEMBER, group.members.get("10001").role);
    }

    /** Makes the signed-in user and another friends in the IM cloud (as AddFriendActivity would). */
    private void befriend(String other) {
        com.tencent.imsdk.friendship.TIMFriendRequest request = new com.tencent.imsdk.friendship.TIMFriendRequest(other);
        TIMFriendshipManager.getInstance().addFriend(request, null);
        idle();
    }

    /** Taps the view that opens the picture picker and returns one picture from it. */
    private void pickPicture(Activity activity, int id, int shownIn) throws Exception {
        ImageView shown = activity.findViewById(R.id.fl_container).findViewById(shownIn);
        Object before = shown.getDrawable();
        // The picker ignores a tap within 0.8 s (real time) of the one before; a user's taps are further apart.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        assertTrue(activity.findViewById(R.id.fl_container).findViewById(id).performClick());
        idle();
        Intent picker = waitForStarted();
        assertTrue(picker.getComponent().getClassName().contains("PictureSelector"));
        File png = File.createTempFile("pic", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        waitUntil(() -> shown.getDrawable() != before); // shown once uploaded
    }

    private void tapRow(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(i).performClick();
        idle();
    }

    private static int rowCount(RecyclerView rv) {
        return ((com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private String post(String path, String json) throws Exception {
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build()).execute();
        return r.body().string();
    }
}
