package com.student.artwork.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.fragment.Show3DFragment;
import com.student.artwork.main.MainHomeActivtiy;
import com.student.artwork.main.MainHomeActivtiy2;
import com.student.artwork.main.SkillManagementActivity;
import com.student.artwork.utils.SPUtil;

import org.junit.Test;

/**
 * Job 29: the 3D model space (PersonModelFragment in the older main screen MainHomeActivtiy), which
 * the circle tab's top arrow opens from the main tabs; it stores the server's live status, which the
 * publish dialogs read.
 */
public class ModelSpaceJobsTest extends PersonalTestBase {

    /** The publish dialog that this button opens: whether it offers to go live. */
    boolean offersLive(View publish) {
        tap(publish);
        return dialogWith(R.id.ll_zb).findViewById(R.id.ll_zb).getVisibility() == View.VISIBLE;
    }

    @Test
    public void job29_modelSpaceWithLiveStatus() {
        User me = new User();
        me.call("POST", "myspace-service/addArticleOrCertification/addArticle", "userId", me.id, "skillTreeId", "3",
                "articleSkillName", "素描", "articleLevel", "1", "articleLabelId", "201", "articleRecom", "静物");
        MainHomeActivtiy home = open3DSpace(signIn(me));
        assertTrue(home.getFragmentManager().findFragmentById(R.id.frame_layout) instanceof Show3DFragment);
        assertEquals("LV1", text(home, R.id.tv_den));
        waitUntil(() -> SPUtil.getBoolean("LiveStatus"));
        assertTrue(offersLive(home.findViewById(R.id.ll_fabu)));
        click(home, R.id.tv_jilen);
        RecyclerView lit = dialogWith(R.id.rv_list).findViewById(R.id.rv_list);
        waitUntil(() -> lit.getAdapter().getItemCount() == 1);
        dialogWith(R.id.tv_skill).findViewById(R.id.tv_skill).performClick();
        next(SkillManagementActivity.class);
    }

    @Test
    public void liveEntryFollowsTheServersLiveStatus() {
        server.setLiveBroadcast(false);
        MainHomeActivtiy2 main = signIn(new User());
        MainHomeActivtiy space = open3DSpace(main);
        settle();
        assertFalse(offersLive(space.findViewById(R.id.ll_fabu)));
        comeBack(space);
        assertFalse(offersLive(main.findViewById(R.id.rg_content_fragment).findViewById(R.id.iv_fabu)));
    }
}
