package com.student.artwork.ui.evaluation;

import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;

/**
 * Base for answer pages. Subclasses supply their layout through getLayoutResID; it is shown below
 * the countdown, and both are set with setContentView2.
 */
public abstract class BaseAnswerPageActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        View vg = getLayoutInflater().inflate(R.layout.activity_base_answer_page, null);
        CountdownView countdownView = vg.findViewById(R.id.countdown_view);
        countdownView.start(123456);


        View inflate = getLayoutInflater().inflate(getLayoutResID(), null);
        ((ViewGroup) vg).addView(inflate);
        setContentView2(vg);
    }

    /**
     * Layout resource inflated as this page's content.
     */
    protected abstract int getLayoutResID();


}
