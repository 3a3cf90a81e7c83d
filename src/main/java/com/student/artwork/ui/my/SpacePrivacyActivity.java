/*
 * Screen with two switches for whether the user's articles and archives are open. Their initial
 * states come from intent extras set by SettingsActivity. Tapping a row's label sends the opposite
 * of that switch's current state to the server and flips the switch only after the request
 * succeeds, so a failed request leaves it as it was.
 */
package com.student.artwork.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.Objects;

public class SpacePrivacyActivity extends BaseActivity {

    @BindView(R.id.s_archers)
    Switch sArchers;
    @BindView(R.id.s_works)
    Switch sWorks;
    @BindView(R.id.tv_works)
    TextView tvWorks;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_space_privacy);
        setTitle("空间隐私设置");
    }

    @Override
    protected void loadData() {
        // "1" shows the switch off; any other value, including a missing extra, shows it on.
        String articleIsOpen = getIntent().getStringExtra("articleIsOpen");
        if (TextUtils.equals(articleIsOpen, "1")) {
            sArchers.setChecked(false);
        } else {
            sArchers.setChecked(true);
        }

        String archivesIsOpen = getIntent().getStringExtra("archivesIsOpen");
        if (TextUtils.equals(archivesIsOpen, "1")) {
            sWorks.setChecked(false);
        } else {
            sWorks.setChecked(true);
        }
    }

    /**
     * Taps on the labels, not the switches, start the updates: tv_archers updates articleIsOpen
     * through sArchers and tv_works updates archivesIsOpen through sWorks.
     */
    @OnClick({R.id.tv_archers, R.id.tv_works})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_archers:
                updateUserArticleIsOpen();
                break;
            case R.id.tv_works:
                updateUserArchivesIsOpen();
                break;
            default:
                break;
        }
    }

    private void updateUserArchivesIsOpen() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        // Sends "1" while the switch is on, and "1" is the value loadData shows as off. For
        // example, on (stored "0") sends "1", and success turns the switch off, matching what a
        // reload with "1" would show.
        if (sWorks.isChecked()) {
            jsonObject.put("archivesIsOpen", "1");
        } else {
            jsonObject.put("archivesIsOpen", "0");
        }

        HttpClient.request(loading, Api.getApiService().updateUserArchivesIsOpen(jsonObject), new MyCallBack<String>(Objects.requireNonNull(SpacePrivacyActivity.this)) {
            @Override
            public void onSuccess(String s) {
                // Flips the switch rather than setting it from the sent value, so this assumes the
                // switch has not changed since the request was sent.
                if (sWorks.isChecked()) {
                    sWorks.setChecked(false);
                } else {
                    sWorks.setChecked(true);
                }
            }
        });
    }

    private void updateUserArticleIsOpen() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtil.getString("userId"));
        // Same mapping as the archives update: on sends "1", off sends "0", and the switch flips
        // on success.
        if (sArchers.isChecked()) {
            jsonObject.put("articleIsOpen", "1");
        } else {
            jsonObject.put("articleIsOpen", "0");
        }

        HttpClient.request(loading, Api.getApiService().updateUserArticleIsOpen(jsonObject), new MyCallBack<String>(Objects.requireNonNull(SpacePrivacyActivity.this)) {
            @Override
            public void onSuccess(String s) {
                if (sArchers.isChecked()) {
                    sArchers.setChecked(false);
                } else {
                    sArchers.setChecked(true);
                }
            }
        });

    }
}
