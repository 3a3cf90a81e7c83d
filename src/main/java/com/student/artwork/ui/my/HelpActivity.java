/*
 * Opens one rule page per tapped entry: each of the four text views maps to a WebViewActivity
 * type, which is passed as the "type" extra.
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.main.WebViewActivity;

/*
  帮助: the rule pages the app serves (WebViewActivity types 7 task rules, 5 recharge rules,
  6 user authentication, 2 live agreement)
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help);
        setTitle("帮助");
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4})
    public void onViewClicked(View view) {
        int type;
        switch (view.getId()) {
            case R.id.tv_1:
                type = 7;
                break;
            case R.id.tv_2:
                type = 5;
                break;
            case R.id.tv_3:
                type = 6;
                break;
            // Only four ids are bound to this handler, so the default branch is reached only by
            // tv_4.
            default:
                type = 2;
                break;
        }
        startActivity(new Intent(this, WebViewActivity.class).putExtra("type", type));
    }
}
