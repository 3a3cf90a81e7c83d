package com.student.artwork;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The @OnClick lists of 16 screens name some of their views by the numeric id of an earlier
 * build (res/values/public.xml pins them). A click on such a view reaches its handler's
 * {@code case R.id.x} only while that number is the R.id value of the name the case tests.
 */
public class PinnedIdsTest {

    /** number in an @OnClick list, R.id of the name it stands for */
    private static final int[][] PINNED = {
            {2131296454, R.id.btn_crate},
            {2131296455, R.id.btn_crate2},
            {2131296549, R.id.cl_edit},
            {2131296604, R.id.cv_img},
            {2131296910, R.id.ib_back},
            {2131296912, R.id.ib_right},
            {2131296913, R.id.ib_share},
            {2131296914, R.id.ib_tag},
            {2131296978, R.id.iv_2},
            {2131296987, R.id.iv_add},
            {2131296988, R.id.iv_add_img},
            {2131297010, R.id.iv_fabu},
            {2131297019, R.id.iv_home},
            {2131297021, R.id.iv_img},
            {2131297032, R.id.iv_left},
            {2131297041, R.id.iv_msg},
            {2131297042, R.id.iv_person},
            {2131297052, R.id.iv_right},
            {2131297054, R.id.iv_scoreuery},
            {2131297062, R.id.iv_top},
            {2131297064, R.id.iv_up},
            {2131297071, R.id.iv_zx},
            {2131297072, R.id.iv_zx1},
            {2131297128, R.id.ll_1},
            {2131297129, R.id.ll_2},
            {2131297130, R.id.ll_3},
            {2131297138, R.id.ll_ceqing},
            {2131297149, R.id.ll_fabu},
            {2131297188, R.id.ll_play},
            {2131297191, R.id.ll_qingjin},
            {2131297194, R.id.ll_quan},
            {2131297209, R.id.ll_task},
            {2131297475, R.id.rl_get_score},
            {2131297483, R.id.rl_head_layout},
            {2131297494, R.id.rl_ping},
            {2131297602, R.id.rv_appraise},
            {2131297755, R.id.tv},
            {2131297757, R.id.tv2},
            {2131297810, R.id.tv_all},
            {2131297828, R.id.tv_attention},
            {2131297867, R.id.tv_collect},
            {2131297916, R.id.tv_goto},
            {2131297948, R.id.tv_jilen},
            {2131297957, R.id.tv_like},
            {2131297966, R.id.tv_login},
            {2131298040, R.id.tv_register},
            {2131298053, R.id.tv_search},
            {2131298066, R.id.tv_situation},
            {2131298104, R.id.tv_title},
            {2131298114, R.id.tv_updata},
    };

    @Test
    public void everyNumberInAnOnClickListIsTheIdOfItsName() {
        for (int[] pin : PINNED) {
            assertEquals("the R.id pinned to " + pin[0], pin[0], pin[1]);
        }
    }
}
