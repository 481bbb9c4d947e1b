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
 * 修改地址：以 "area" 传入当前地址，保存时把新地址放在 "area" 下返回 RESULT_OK，
 * 由 FusionUserInfoActivity 提交服务器。空地址不返回。
 */
public class FusionModifyAddressActivity extends BaseActivity {

    public static final String AREA = "area";

    public ActivityFusionModifyInfoBinding mBind;

    public static Intent newIntent(Context context, String area) {
        Intent intent = new Intent(context, FusionModifyAddressActivity.class);
        intent.putExtra(AREA, area);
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
            getSupportActionBar().setTitle("修改地址");
        }
        mBind.etContent.setHint("请输入地址");
        mBind.etContent.setText(getIntent().getStringExtra(AREA));
        mBind.btnSave.setOnClickListener(v -> {
            String area = mBind.etContent.getText().toString().trim();
            if (StringUtil.isEmpty(area)) {
                ToastUtil.showToast(this, "地址不能为空");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(AREA, area));
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
