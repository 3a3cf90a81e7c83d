package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.artwork.AppTestBase;
import com.student.artwork.R;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PersonalJobsTest extends AppTestBase {
    static final String TEACHER_PHONE = "13800000001", TEACHER_PASSWORD = "Teacher2024";

    /** A call to the backend as the user of the token, as another device of that user would make it. */
    static JSONObject api(String method, String path, String token, Object body) {
        try {
            Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
            if (token != null) b.header("Authorization", token);
            if (body != null) b.method(method, RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body)));
            else b.method(method, null);
            return JSON.parseObject(new OkHttpClient().newCall(b.build()).execute().body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String token(String phone, String password) {
        JSONObject login = api("POST", "usercenter/tUserLoginInfo/userLogin", null,
                JSON.parseObject("{userName:'" + phone + "',userLoginPwd:'" + password + "'}"));
        return login.getJSONObject("data").getString("token");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView tv = t.getView().findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The row of the list whose view with this id shows the text. */
    static View rowWith(RecyclerView rv, int id, String value) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row != null && row.findViewById(id) != null && value.equals(text(row, id))) return row;
        }
        return null;
    }

    void tab(MainHomeActivtiy2 main, int index) {
        RadioGroup tabs = main.findViewById(R.id.rg_content_fragment);
        tabs.getChildAt(index).performClick();
        idle();
    }

    static String post(String token, String userId, String text) {
        return api("POST", "myspace-service/tWorkInfo/postDynamics", token,
                JSON.parseObject("{userId:'" + userId + "',workDescribe:'" + text + "',workType:'0',labelId:'1'}"))
                .getJSONObject("data").getString("workId");
    }

    /** The view of the space's fragment of this class, after tapping its tab. */
    View spaceTab(PersonCenterActivity space, int index, Class<?> cls) {
        com.google.android.material.tabs.TabLayout tabs = space.findViewById(R.id.tabs);
        tabs.getTabAt(index).select();
        idle();
        for (androidx.fragment.app.Fragment f : space.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls);
    }

    static int rows(RecyclerView rv) {
        return ((com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void job22_spaceOfAnotherAndDeleteOwnWork() {
        String teacher = token(TEACHER_PHONE, TEACHER_PASSWORD);
        post(teacher, "10001", "老师的素描");
        MainHomeActivtiy2 main = signIn(STUDENT_PHONE, STUDENT_PASSWORD);
        String mine = post(SPUtil.getString("Token"), "10002", "我的水彩");
        api("POST", "myspace-service/tWorkInfoCollection/seveConllection", teacher,
                JSON.parseObject("{conllectionUserId:'10001',conllectionWorkId:'" + mine + "'}"));
        tab(main, 1);
        RecyclerView feed = main.findViewById(R.id.recylerview);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);

        // The teacher's space: head info, dynamics, archives, collections; follow.
        rowWith(feed, R.id.tv_nickName, "王老师").findViewById(R.id.iv_head).performClick();
        PersonCenterActivity space = next(PersonCenterActivity.class);
        waitUntil(() -> text(space, R.id.tv_name).equals("王老师"));
        assertEquals("美术教师", text(space, R.id.tv_desc));
        assertEquals("+关注", text(space, R.id.tv_is_like));
        RecyclerView dynamics = spaceTab(space, 0, com.student.artwork.ui.my.PersonDynamicFragment.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(dynamics) == 1);
        assertEquals("老师的素描", text(row(dynamics, 0), R.id.tv_desc));
        assertEquals(View.GONE, row(dynamics, 0).findViewById(R.id.iv_more).getVisibility());
        View archives = spaceTab(space, 2, com.student.artwork.ui.my.ArchivesFragment.class);
        waitUntil(() -> text(archives, R.id.tv_sign).equals("美术教师"));
        assertEquals(View.VISIBLE, archives.findViewById(R.id.ll_archives).getVisibility());
        RecyclerView collect = spaceTab(space, 3, com.student.artwork.ui.my.CollectFragment.class).findViewById(R.id.recycler_view);
        waitUntil(() -> rows(collect) == 1);
        assertEquals("我的水彩", text(row(collect, 0), R.id.tv_desc));
        click(space, R.id.tv_is_like);
        waitUntil(() -> text(space, R.id.tv_fans).equals("1"));
        assertEquals("已关注", text(space, R.id.tv_is_like));

        // My own space: delete my work.
        rowWith(feed, R.id.tv_nickName, "小李").findViewById(R.id.iv_head).performClick();
        PersonCenterActivity own = next(PersonCenterActivity.class);
        assertEquals("编辑个人资料", text(own, R.id.tv_is_like));
        RecyclerView works = own.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(works) == 1);
        row(works, 0).findViewById(R.id.iv_more).performClick();
        idle();
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_del).performClick();
        waitUntil(() -> rows(works) == 0);
        assertEquals("0", api("GET", "myspace-service/tWorkInfo/headInfo/10002/10002", teacher, null).getJSONObject("data").getString("works"));
    }
}
