/*
 * Edits a single line of text and returns it to the caller. The title comes from the "title"
 * extra, with a default if absent. The right-hand "完成" button rejects blank input; otherwise it
 * returns the trimmed text under "str" with RESULT_OK and finishes.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.UItils;

public class InfoModifyActivity extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_info_modify);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitle("修改昵称");
        } else {
            setTitle(title);
        }
        setRringTitle("完成");
        tv_right.setOnClickListener(v -> {
            // Text made only of whitespace counts as empty, so a toast is shown and the screen
            // stays open.
            if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                UItils.showToastSafe("请填写");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("str", etText.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();

        });
    }

    /**
     * Nothing is loaded here, because all setup happens in loadViewLayout.
     */
    @Override
    protected void loadData() {

    }
}
