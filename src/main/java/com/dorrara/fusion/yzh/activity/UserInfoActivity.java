/*
 * User profile screen that manages third-party account binding and opens the editors for phone,
 * address and nickname. initView hides every Sina Weibo row view. initViewModel creates a
 * ThirdPartyViewModel and observes its results. The bind methods call bindThirdParty with a
 * provider name, asking for confirmation first when that provider already has a bound nickname. A
 * bind signal from any provider reloads the user through userViewModel.getUserInfo(), and the edit
 * screens are started for a result under the base class's request codes.
 */
package com.dorrara.fusion.yzh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrara.fusion.yzh.factory.SMViewModelFactory;
import com.dorrara.fusion.yzh.viewmodel.ThirdPartyViewModel;
import com.dorrara.fusionviewservice.activity.FusionUserInfoActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

import dialog.AlertDialogFragment;

public class UserInfoActivity extends FusionUserInfoActivity {

    /**
     * Assigned in initViewModel; the bind methods and their dialog callbacks use it, so
     * initViewModel must run before any bind is triggered.
     */
    public ThirdPartyViewModel thirdPartyViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        // All six Weibo views are hidden, so the Weibo binding row cannot be tapped even though
        // bindSinaWeibo is still implemented.
        mBind.ivSina.setVisibility(View.GONE);
        mBind.tvSina.setVisibility(View.GONE);
        mBind.ivRightSina.setVisibility(View.GONE);
        mBind.tvStateSina.setVisibility(View.GONE);
        mBind.tvSubTitleSina.setVisibility(View.GONE);
        mBind.vSina.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        thirdPartyViewModel = new ViewModelProvider(this, new SMViewModelFactory()).get(ThirdPartyViewModel.class);
        thirdPartyViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(UserInfoActivity.this, s);
            }
        });

        // The Boolean value is ignored: any emission, true or false, calls
        // userViewModel.getUserInfo() to reload the user.
        thirdPartyViewModel.bindQQModel.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                userViewModel.getUserInfo();
            }
        });
        thirdPartyViewModel.bindWechatModel.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                userViewModel.getUserInfo();
            }
        });

        thirdPartyViewModel.bindWeiboModel.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                userViewModel.getUserInfo();
            }
        });
        // Provider-specific messages are shown as long toasts, the same as alertMessage.
        thirdPartyViewModel.wechatMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(UserInfoActivity.this, s);
            }
        });
        thirdPartyViewModel.qqMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(UserInfoActivity.this, s);
            }
        });
        thirdPartyViewModel.weiboMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(UserInfoActivity.this, s);
            }
        });
    }


    @Override
    public void bindWechat() {
        super.bindWechat();
        // An account counts as already bound only when the binding, its info and a non-empty
        // nickname are all present; a null at any step means unbound, and the bind starts
        // directly. Example: a binding whose info has nickname "" shows no dialog, and
        // bindThirdParty(Wechat.NAME) runs at once.
        if (mUserModel.getBindWeChat() != null && mUserModel.getBindWeChat().getInfo() != null
                && !StringUtil.isEmpty(mUserModel.getBindWeChat().getInfo().getNickname())) {
            // Rebinding asks for confirmation; cancel only dismisses the dialog, while confirm
            // starts the bind and then dismisses it.
            new AlertDialogFragment.Builder(this)
                    .setTitle("更换绑定账户")
                    .setMessage("您是否需要更换绑定微信账号")
                    .setNegativeButtonListener("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButtonListener("确认", (dialog, which) -> {
                        thirdPartyViewModel.bindThirdParty(Wechat.NAME);
                        dialog.dismiss();
                    })
                    .show(getSupportFragmentManager());
        } else {
            thirdPartyViewModel.bindThirdParty(Wechat.NAME);
        }
    }

    @Override
    public void bindQQ() {
        super.bindQQ();
        // Same bound check as bindWechat, applied to the QQ binding.
        if (mUserModel.getBindQQ() != null && mUserModel.getBindQQ().getInfo() != null
                && !StringUtil.isEmpty(mUserModel.getBindQQ().getInfo().getNickname())) {
            new AlertDialogFragment.Builder(this)
                    .setTitle("更换绑定账户")
                    .setMessage("您是否需要更换绑定QQ账号")
                    .setNegativeButtonListener("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButtonListener("确认", (dialog, which) -> {
                        thirdPartyViewModel.bindThirdParty(QQ.NAME);
                        dialog.dismiss();
                    })
                    .show(getSupportFragmentManager());
        } else {
            thirdPartyViewModel.bindThirdParty(QQ.NAME);
        }
    }

    @Override
    public void bindSinaWeibo() {
        super.bindSinaWeibo();
        // Same bound check as bindWechat, applied to the Weibo binding.
        if (mUserModel.getBindWeibo() != null && mUserModel.getBindWeibo().getInfo() != null
                && !StringUtil.isEmpty(mUserModel.getBindWeibo().getInfo().getNickname())) {
            new AlertDialogFragment.Builder(this)
                    .setTitle("更换绑定账户")
                    .setMessage("您是否需要更换绑定微博账号")
                    .setNegativeButtonListener("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButtonListener("确认", (dialog, which) -> {
                        thirdPartyViewModel.bindThirdParty(SinaWeibo.NAME);
                        dialog.dismiss();
                    })
                    .show(getSupportFragmentManager());
        } else {
            thirdPartyViewModel.bindThirdParty(SinaWeibo.NAME);
        }
    }

    @Override
    public void startBindPhoneActivity() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // Started for a result under BIND_MOBILE_RESULT without the isRebind extra.
        startActivityForResult(intent, BIND_MOBILE_RESULT);
    }

    @Override
    public void startBindPhoneActivityReBind() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // Opens the same screen as a first binding; the isRebind extra set to true tells the two
        // apart, and both share BIND_MOBILE_RESULT.
        intent.putExtra("isRebind", true);
        startActivityForResult(intent, BIND_MOBILE_RESULT);
    }

    @Override
    public void startModifyAddressActivity() {
        // Passes the current address as the area extra; the result comes back under
        // MODIFY_AREA_RESULT.
        Intent intent = ModifyAddressActivity.newIntent(this, mUserModel.getAddress());
        startActivityForResult(intent, MODIFY_AREA_RESULT);
    }

    @Override
    public void startModifyNicknameActivity() {
        // Passes the current nickname as the nick_name extra; the result comes back under
        // MODIFY_NICK_NAME_RESULT.
        Intent intent = ModifyNicknameActivity.newIntent(this, mUserModel.getNickName());
        startActivityForResult(intent, MODIFY_NICK_NAME_RESULT);
    }
}
