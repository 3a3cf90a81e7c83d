/*
 * Shows the introduction text passed in the "str" extra, with a character counter. For managers
 * the right-hand 完成 button returns the trimmed text in "str" with result 2020, which
 * SituationActivity applies as a description update. For everyone else the field is read-only, the
 * counter is hidden and the hint "无" appears when there is no text.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.UItils;

//显示和编辑组织介绍
public class SituationIntroduceActivity extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    private boolean isManager;
    private String str;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_situation_introduce);
        isManager = getIntent().getBooleanExtra("isManager", false);
        str = getIntent().getStringExtra("str");
        initView();
    }

    private void initView() {
        setTitle("组织介绍");
        etText.setText(TextUtils.isEmpty(str) ? "" : str);
        // Shows "0/80" when there is no text, otherwise the length, for example "12/ 80". The text
        // watcher keeps it updated afterwards.
        tvTextCount.setText(TextUtils.isEmpty(str) ? "0/80" : str.length() + "/ 80");

        if (isManager) {
            setRringTitle("完成");
            tv_right.setOnClickListener(view -> {
                // Blank or whitespace-only text shows a toast and returns nothing, so the activity
                // stays open.
                if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                    UItils.showToastSafe("请填写");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("str", etText.getText().toString().trim());
                setResult(2020, intent);
                finish();
            });
        } else {
            // Turning off both focus modes prevents editing without disabling the view.
            etText.setFocusable(false);
            etText.setFocusableInTouchMode(false);
            tvTextCount.setVisibility(View.GONE);
            etText.setHint("无");
        }

        //输入时更新字数
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the raw text, so leading and trailing spaces are included even though the
                // text is trimmed on save.
                tvTextCount.setText(charSequence.length() + "/ 80");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
