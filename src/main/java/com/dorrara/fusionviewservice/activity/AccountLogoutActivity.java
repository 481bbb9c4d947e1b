/*
 * Asks for confirmation, then deletes the account through UserViewModel and closes once the user
 * is gone. The binding is created before initView because the toolbar and button come from it. The
 * click lambda reads userViewModel only when it runs, by which time initViewModel has assigned it.
 * Errors are shown as long toasts, and a null userInfo produces a short toast and finish().
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityAccountLogoutBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

import dialog.AlertDialogFragment;

/**
 * 注销账户：确认后调用 UserViewModel.account()；服务器删除账户并退出登录后（userInfo 变为 null）关闭页面。
 */
public class AccountLogoutActivity extends BaseActivity {

    public ActivityAccountLogoutBinding mBind;
    public UserViewModel userViewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, AccountLogoutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which reads toolBar and btnLogout from mBind.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_account_logout);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_account_logout);
        }
        // Nothing is sent until the user confirms; Cancel only closes the dialog.
        mBind.btnLogout.setOnClickListener(v -> new AlertDialogFragment.Builder(this)
                .setTitle("注销账户")
                .setMessage("注销后账户将无法恢复，确认注销吗？")
                .setNegativeButtonListener("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButtonListener("确认", (dialog, which) -> {
                    // The dialog closes right after the request starts; the page stays open until
                    // userInfo reports null.
                    userViewModel.account();
                    dialog.dismiss();
                }).show(getSupportFragmentManager()));
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        userViewModel.alertMessage.observe(this, s -> ToastUtil.showLongToast(this, s));
        // logout() 结束时 userInfo 置为 null
        userViewModel.userInfo.observe(this, userModel -> {
            // Only null closes the page; non-null user values are ignored.
            if (userModel == null) {
                ToastUtil.showToast(this, "账户已注销");
                finish();
            }
        });
    }
}
