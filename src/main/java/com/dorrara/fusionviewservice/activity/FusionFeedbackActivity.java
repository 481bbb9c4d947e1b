/*
 * Collects feedback text and optional contact details and posts them to the user service in one
 * call. submit trims both fields and rejects empty content. It disables the button while the
 * request runs, then closes the page on success, or re-enables the button and shows the error on
 * failure.
 */
package com.dorrara.fusionviewservice.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionFeedbackBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：内容（必填）和联系方式提交到用户服务的 feedback 接口，成功后关闭页面。
 */
public class FusionFeedbackActivity extends BaseActivity {

    public ActivityFusionFeedbackBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_feedback);
        initView();
    }

    @Override
    public void initView() {
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.mine_feedback);
        }
        mBind.btnSubmit.setOnClickListener(v -> submit());
    }

    public void submit() {
        String content = mBind.etContent.getText().toString().trim();
        // The check runs after trim, so content made only of whitespace is rejected too.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入反馈内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // Contact may be blank, in which case an empty string is sent.
        params.put("contact", mBind.etContact.getText().toString().trim());
        // The button is disabled before enqueue so repeated taps cannot send duplicates while the
        // request is in flight.
        mBind.btnSubmit.setEnabled(false);
        ApiServiceFactory.getUserService().feedback(params).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(FusionFeedbackActivity.this, "提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onFailMessage(String msg, int code) {
                // The button is re-enabled only on failure, because on success the page closes.
                mBind.btnSubmit.setEnabled(true);
                ToastUtil.showLongToast(FusionFeedbackActivity.this, msg);
            }
        });
    }
}
