/*
 * Shared single-field edit screen. Subclasses pass the extra key, title, hint and empty-value
 * message through the constructor. initView prefills the field from the intent extra under key,
 * and Save returns the trimmed value under the same key with RESULT_OK.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionModifyInfoBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * 修改一项资料：以 key 传入当前值，保存时把新值放在同一 key 下返回 RESULT_OK，
 * 由 FusionUserInfoActivity 提交服务器。空值不返回。
 */
public class FusionModifyInfoActivity extends BaseActivity {

    public ActivityFusionModifyInfoBinding mBind;
    /**
     * Used to read the incoming value and to write the returned one, so the caller and the result
     * share one key.
     */
    private final String key;
    private final String title;
    private final String hint;
    private final String emptyMessage;

    /**
     * Subclasses call this from their no-argument constructors to set all four values.
     */
    protected FusionModifyInfoActivity(String key, String title, String hint, String emptyMessage) {
        this.key = key;
        this.title = title;
        this.hint = hint;
        this.emptyMessage = emptyMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_modify_info);
        initView();
    }

    @Override
    public void initView() {
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        mBind.etContent.setHint(hint);
        // A missing extra gives null, which TextView shows as empty text.
        mBind.etContent.setText(getIntent().getStringExtra(key));
        mBind.btnSave.setOnClickListener(v -> {
            String value = mBind.etContent.getText().toString().trim();
            // The check runs after trim, so whitespace-only input shows emptyMessage and leaves
            // the page open with no result.
            if (StringUtil.isEmpty(value)) {
                ToastUtil.showToast(this, emptyMessage);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(key, value));
            finish();
        });
    }
}
