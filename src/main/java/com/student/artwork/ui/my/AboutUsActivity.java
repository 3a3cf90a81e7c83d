/*
 * Shows the installed version as "V" plus the package's versionName, and opens the two agreements
 * in WebViewActivity, which tells them apart by the int extra "type".
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.main.WebViewActivity;

/*
  关于我们: the app's name and version, and its agreements
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");
    }

    @Override
    protected void loadData() {
        try {
            // Looks up this app's own package; if the lookup fails, the version text is left
            // blank.
            tvVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @OnClick({R.id.tv_service, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                // type 0 opens the service agreement, and type 1 the privacy policy.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", 1));
                break;
        }
    }
}
