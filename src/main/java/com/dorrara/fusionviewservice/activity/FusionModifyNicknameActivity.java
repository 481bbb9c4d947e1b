package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionModifyInfoBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

/**
 * 修改昵称：以 "nick_name" 传入当前昵称，保存时把新昵称放在 "nick_name" 下返回 RESULT_OK，
 * 由 FusionUserInfoActivity 提交服务器。空昵称不返回。
 */
public class FusionModifyNicknameActivity extends BaseActivity {

    public static final String NICK_NAME = "nick_name";

    public ActivityFusionModifyInfoBinding mBind;

    public static Intent newIntent(Context context, String nickname) {
        Intent intent = new Intent(context, FusionModifyNicknameActivity.class);
        intent.putExtra(NICK_NAME, nickname);
        return intent;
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
            getSupportActionBar().setTitle("修改昵称");
        }
        mBind.etContent.setHint("请输入昵称");
        mBind.etContent.setText(getIntent().getStringExtra(NICK_NAME));
        mBind.btnSave.setOnClickListener(v -> {
            String nickname = mBind.etContent.getText().toString().trim();
            if (StringUtil.isEmpty(nickname)) {
                ToastUtil.showToast(this, "昵称不能为空");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(NICK_NAME, nickname));
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
