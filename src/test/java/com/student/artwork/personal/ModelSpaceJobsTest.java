package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.fragment.Show3DFragment;
import com.student.artwork.main.MainHomeActivtiy;
import com.student.artwork.main.SkillManagementActivity;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;

/**
 * Job 29: the 3D model space. Its host, the older main screen MainHomeActivtiy, is started by no
 * screen of the app, so the test opens it after signing in. PersonModelFragment's static block
 * installs the JVM's one URL stream handler factory: every test that loads the class stays here.
 */
public class ModelSpaceJobsTest extends PersonalTestBase {

    /** The space's publish dialog: whether it offers to go live. */
    boolean offersLive(MainHomeActivtiy home) {
        click(home, R.id.ll_fabu);
        return dialogWith(R.id.ll_zb).findViewById(R.id.ll_zb).getVisibility() == View.VISIBLE;
    }

    @Test
    public void job29_modelSpaceWithLiveStatus() {
        User me = new User();
        me.call("POST", "myspace-service/addArticleOrCertification/addArticle", "userId", me.id, "skillTreeId", "3",
                "articleSkillName", "素描", "articleLevel", "1", "articleLabelId", "201", "articleRecom", "静物");
        signIn(me);
        MainHomeActivtiy home = launch(MainHomeActivtiy.class);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.frame_layout) instanceof Show3DFragment);
        assertEquals("LV1", text(home, R.id.tv_den));
        waitUntil(() -> SPUtil.getBoolean("LiveStatus"));
        assertTrue(offersLive(home));
        click(home, R.id.tv_jilen);
        RecyclerView lit = dialogWith(R.id.rv_list).findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() == 1);
        dialogWith(R.id.tv_skill).findViewById(R.id.tv_skill).performClick();
        next(SkillManagementActivity.class);
    }

    @Test
    public void liveEntryFollowsTheServersLiveStatus() {
        server.setLiveBroadcast(false);
        signIn(new User());
        SPUtil.put("LiveStatus", true);
        MainHomeActivtiy home = launch(MainHomeActivtiy.class);
        waitUntil(() -> !SPUtil.getBoolean("LiveStatus"));
        assertFalse(offersLive(home));
    }
}
