/*
 * Shows the signed-in user's profile (avatar, nickname, area and linked-account status) and starts
 * the edit flows for it. initView loads the cached UserModel from DataPreference and wires click
 * listeners. initViewModel then asks UserViewModel for fresh data, and its userInfo observer
 * replaces mUserModel and redraws. Nickname, area and phone edits run in child activities started
 * for a result and are routed back through onActivityResult by request code. Most edits send the
 * new value to the view model, update the cached preferences copy and set RESULT_OK so the caller
 * can tell the profile changed.
 */
package com.dorrara.fusionviewservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionUserInfoBinding;
import com.dorrara.fusionviewservice.dialog.FusionBirthdayDialog;
import com.dorrara.fusionviewservice.glide.GlideEngine;
import com.dorrara.fusionviewservice.utils.ImageLoaderUtils;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.JsonUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import dialog.AlertDialogFragment;

import java.util.ArrayList;

public class FusionUserInfoActivity extends BaseActivity {

    /**
     * Used as request codes for startActivityForResult and matched in onActivityResult, so every
     * request code this activity uses must stay distinct.
     */
    public static final int MODIFY_NICK_NAME_RESULT = 40;
    public static final int MODIFY_AREA_RESULT = 102;

    /**
     * Extra keys read from the returned intents: NICK_NAME and AREA hold strings, while
     * BIND_MOBILE holds a parcelable UserModel.
     */
    public static final String NICK_NAME = "nick_name";
    public static final String AREA = "area";
    public static final String BIND_MOBILE = "bind_mobile";

    public static final int BIND_MOBILE_RESULT = 88;

    /**
     * Assigned in onCreate before initView, and every view access goes through it.
     */
    public ActivityFusionUserInfoBinding mBind;
    /**
     * Holds the local path of the cropped image most recently picked, which is both shown and
     * uploaded.
     */
    public String avatarPath;


    /**
     * The model that the hasBind* checks and the start* methods read. It is replaced from
     * preferences in initView, by each userInfo emission, and again inside the modify methods.
     */
    public UserModel mUserModel = new UserModel();

    public UserViewModel userViewModel;

    public static final int USER_INFO_RESULT = 12;

    /**
     * Opens the gallery for a single still image and crops it through ImageFileCropEngine. The
     * cropped file path then goes to modifyUserAvatar, and cancelling changes nothing.
     */
    View.OnClickListener modifyAvatar = v -> {

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isGif(false)
                .setCropEngine(new ImageFileCropEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null) {
                            // getCutPath is the output path of the crop step, not the original
                            // gallery file, because a crop engine is set above.
                            modifyUserAvatar(result.get(0).getCutPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    };

    /**
     * Shared by the nickname label, sub-title and arrow, so a tap anywhere on that row opens the
     * editor.
     */
    View.OnClickListener modifyNickName = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startModifyNicknameActivity();
        }
    };

    /**
     * Shared by the three views of the area row in the same way.
     */
    View.OnClickListener modifyArea = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startModifyAddressActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView wires listeners, and initViewModel comes after so
        // its observers have views to draw into.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_user_info);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        setSupportActionBar(mBind.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_user_info);
        }

        // The cached copy lets the edit buttons and bind checks work before the network fetch
        // answers.
        mUserModel = DataPreference.readUserInfo();

        mBind.ivAvatar.setOnClickListener(modifyAvatar);
        mBind.tvAvatar.setOnClickListener(modifyAvatar);

        mBind.tvSubNickName.setOnClickListener(modifyNickName);
        mBind.ivRight1.setOnClickListener(modifyNickName);
        mBind.tvNickName.setOnClickListener(modifyNickName);

        mBind.tvSubArea.setOnClickListener(modifyArea);
        mBind.ivRight4.setOnClickListener(modifyArea);
        mBind.tvArea.setOnClickListener(modifyArea);


        mBind.ivWechat.setOnClickListener(v -> bindWechat());
        mBind.tvSubTitleWechat.setOnClickListener(v -> bindWechat());
        mBind.tvStateWechat.setOnClickListener(v -> bindWechat());
        mBind.ivRightWechat.setOnClickListener(v -> bindWechat());

        mBind.ivQq.setOnClickListener(v -> bindQQ());
        mBind.tvSubTitleQq.setOnClickListener(v -> bindQQ());
        mBind.tvStateQq.setOnClickListener(v -> bindQQ());
        mBind.ivRightQq.setOnClickListener(v -> bindQQ());

        mBind.tvSubTitleSina.setOnClickListener(v -> bindSinaWeibo());
        mBind.ivSina.setOnClickListener(v -> bindSinaWeibo());
        mBind.tvStateSina.setOnClickListener(v -> bindSinaWeibo());
        mBind.ivRightSina.setOnClickListener(v ->  bindSinaWeibo());

        mBind.tvSubTitleMobile.setOnClickListener(v -> bindPhone());
        mBind.ivMobile.setOnClickListener(v -> bindPhone());
        mBind.tvStateMobile.setOnClickListener(v -> bindPhone());
        mBind.ivRightMobile.setOnClickListener(v -> bindPhone());

        // The logout flow replaces this screen, so back navigation from it does not return here.
        mBind.tvAccountLogout.setOnClickListener(v -> {
            startActivity(AccountLogoutActivity.newIntent(this));

            finish();
        });
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);

        // Each server or validation message is shown as a long toast.
        userViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionUserInfoActivity.this, s);
            }
        });
        // mUserModel is set before drawing because showAuthBind decides visibility from the
        // hasBind* methods, which read mUserModel rather than their argument.
        userViewModel.userInfo.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                mUserModel = userModel;
                showUserInfo(userModel);
            }
        });


        // Starts the fetch whose result arrives through the userInfo observer above.
        userViewModel.getUserInfo();
    }

    /**
     * A null model is ignored. The avatar is only reloaded when a URL is present, so an empty
     * value keeps the current image.
     */
    public void showUserInfo(UserModel data) {
        if (data == null){
            return;
        }
        mBind.tvNickName.setText(data.getNickName());
        if (!TextUtils.isEmpty(data.getAvatar())) {
            Glide.with(mBind.ivAvatar).load(data.getAvatar()).circleCrop().into(mBind.ivAvatar);
        }
        mBind.tvArea.setText(data.getAddress());

        showAuthBind(data);

    }

    /**
     * Sub-title text comes from the data argument, but bound/unbound state comes from mUserModel.
     * For example, a QQ entry whose info has a null nickname still has text set but stays hidden,
     * because hasBindQQ returns false.
     */
    public void showAuthBind(UserModel data) {
        if (data.getBindWeibo() != null && data.getBindWeibo().getInfo() != null){
            mBind.tvSina.setText(getString(R.string.format_sub_title, data.getBindWeibo().getInfo().getNickname()));
        }
        showBindSina(hasBindWeibo());

        if (data.getBindQQ() != null && data.getBindQQ().getInfo() != null){
            mBind.tvQq.setText(getString(R.string.format_sub_title, data.getBindQQ().getInfo().getNickname()));
        }
        showBindQQ(hasBindQQ());


        if (data.getBindWeChat() != null && data.getBindWeChat().getInfo() != null){
            mBind.tvWechat.setText(getString(R.string.format_sub_title, data.getBindWeChat().getInfo().getNickname()));
        }
        showBindWechat(hasBindWeChat());

        if (data.getBindMobile() != null && data.getBindMobile().getInfo() != null){
            mBind.tvMobile.setText(data.getBindMobile().getInfo().getMobile());
        }
        showBindMobile(hasBindPhone());
    }

    /**
     * Bound shows the activated icon, the account sub-title and the bound label, and hides the
     * arrow. Unbound does the reverse so the row invites a tap.
     */
    public void showBindQQ(boolean bind){
        mBind.ivQq.setActivated(bind);
        mBind.tvQq.setVisibility(bind ? View.VISIBLE : View.GONE);
        mBind.tvStateQq.setText(bind ? R.string.state_bind : R.string.state_unbound);
        mBind.ivRightQq.setVisibility(bind ? View.GONE : View.VISIBLE);
    }

    public void showBindWechat(boolean bind){
        mBind.ivWechat.setActivated(bind);
        mBind.tvWechat.setVisibility(bind ? View.VISIBLE : View.GONE);
        mBind.tvStateWechat.setText(bind ? R.string.state_bind : R.string.state_unbound);
        mBind.ivRightWechat.setVisibility(bind ? View.GONE : View.VISIBLE);
    }

    public void showBindMobile(boolean bind){
        mBind.ivMobile.setActivated(bind);
        mBind.tvMobile.setVisibility(bind ? View.VISIBLE : View.GONE);
        mBind.tvStateMobile.setText(bind ? R.string.state_bind : R.string.state_unbound);
        mBind.ivRightMobile.setVisibility(bind ? View.GONE : View.VISIBLE);
    }

    public void showBindSina(boolean bind){
        mBind.ivSina.setActivated(bind);
        mBind.tvSina.setVisibility(bind ? View.VISIBLE : View.GONE);
        mBind.tvStateSina.setText(bind ? R.string.state_bind : R.string.state_unbound);
        mBind.ivRightSina.setVisibility(bind ? View.GONE : View.VISIBLE);
    }

    /**
     * True only when the account entry, its info and its nickname are all non-null. An empty
     * nickname still counts as bound.
     */
    public boolean hasBindWeChat(){
        return mUserModel.getBindWeChat() != null && mUserModel.getBindWeChat().getInfo() != null
                && mUserModel.getBindWeChat().getInfo().getNickname() != null;
    }

    public boolean hasBindQQ(){
        return mUserModel.getBindQQ() != null && mUserModel.getBindQQ().getInfo() != null
                && mUserModel.getBindQQ().getInfo().getNickname() != null;
    }

    public boolean hasBindWeibo(){
        return mUserModel.getBindWeibo() != null && mUserModel.getBindWeibo().getInfo() != null
                && mUserModel.getBindWeibo().getInfo().getNickname() != null;
    }

    /**
     * Phone binding is keyed on the mobile number rather than a nickname.
     */
    public boolean hasBindPhone(){
        return mUserModel.getBindMobile() != null && mUserModel.getBindMobile().getInfo() != null
                && mUserModel.getBindMobile().getInfo().getMobile() != null;
    }

    /**
     * Results other than RESULT_OK, such as a back press in the child screen, are dropped. Known
     * request codes without data are skipped, and any other code falls to the default branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case MODIFY_NICK_NAME_RESULT:
                if (data != null) {
                    modifyUserNickname(data);
                }

                break;
            case MODIFY_AREA_RESULT:
                if (data != null) {
                    modifyUserAddress(data);
                }
                break;
            case BIND_MOBILE_RESULT:
                if (data != null){
                    modifyUserPhone(data);
                }
                break;
            default:
                break;
        }
    }

    public void startModifyAddressActivity() {
        // The current address is passed so the editor opens prefilled.
        startActivityForResult(FusionModifyAddressActivity.newIntent(this, mUserModel.getAddress()), MODIFY_AREA_RESULT);
    }

    public void startModifyNicknameActivity() {
        startActivityForResult(FusionModifyNicknameActivity.newIntent(this, mUserModel.getNickName()), MODIFY_NICK_NAME_RESULT);
    }


    /**
     * With a non-empty bound number, the user must confirm in a dialog before the rebind flow
     * starts. Otherwise the first-bind flow opens directly. The check uses StringUtil.isEmpty,
     * while hasBindPhone only tests for null.
     */
    public void bindPhone() {
        if (mUserModel.getBindMobile() != null && mUserModel.getBindMobile().getInfo() != null && !StringUtil.isEmpty(mUserModel.getBindMobile().getInfo().getMobile())){
            new AlertDialogFragment.Builder(this)
                    .setTitle("更换绑定账户")
                    .setMessage("您是否需要更换绑定手机号")
                    .setNegativeButtonListener("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButtonListener("确认", (dialog, which) ->{
                        startBindPhoneActivityReBind();
                        dialog.dismiss();
                    } ).show(getSupportFragmentManager());
        }else{
            startBindPhoneActivity();
        }
    }

    public void startBindPhoneActivity(){
        startActivityForResult(new Intent(this, FusionBindPhoneActivity.class), BIND_MOBILE_RESULT);
    }

    /**
     * Same target and request code as a first bind, so the result is handled identically. Only the
     * isRebind flag differs.
     */
    public void startBindPhoneActivityReBind(){
        Intent intent = new Intent(this, FusionBindPhoneActivity.class);
        intent.putExtra("isRebind", true);
        startActivityForResult(intent, BIND_MOBILE_RESULT);
    }

    public void bindQQ() {

    }

    public void bindWechat() {

    }

    public void bindSinaWeibo() {

    }

    /**
     * Opens the date picker at the stored birthday, then sends the formatted date to the view
     * model and writes it into the cached copy.
     */
    public void modifyUserBirthday() {

        FusionBirthdayDialog dialog = FusionBirthdayDialog.newInstance(mUserModel.getBirthday(),
                (view, year, month, dayOfMonth) -> {
                    // The picker's month counts from 0; the saved date counts months from 1.
                    String birthday = getString(R.string.format_birthday, year, month + 1, dayOfMonth);
                    userViewModel.modifyBirthday(birthday);

                    // Preferences are re-read before setting the field so the save starts from the
                    // stored copy rather than from whatever mUserModel held.
                    mUserModel = DataPreference.readUserInfo();
                    mUserModel.setBirthday(birthday);
                    DataPreference.saveUserInfo(mUserModel);
                });


        dialog.show(getSupportFragmentManager(), "birthday_dialog");
    }

    /**
     * The local file is shown at once while the upload proceeds through the view model.
     */
    public void modifyUserAvatar(String avatar) {
        avatarPath = avatar;
        Glide.with(mBind.ivAvatar).load(avatarPath).circleCrop().into(mBind.ivAvatar);
        uploadUserAvatar(avatarPath);
        // Tells the launching screen the profile changed, even though the upload result arrives
        // later.
        setResult(Activity.RESULT_OK);

    }

    public void uploadUserAvatar(String avatarPath) {
        userViewModel.uploadAvatar(avatarPath);
    }

    /**
     * The new nickname goes to the view model and the label, then into a freshly read preferences
     * copy that is saved back.
     */
    public void modifyUserNickname(Intent intent) {
        String nickname = intent.getStringExtra(NICK_NAME);

        userViewModel.modifyNickName(nickname);

        mBind.tvNickName.setText(nickname);
        mUserModel = DataPreference.readUserInfo();
        mUserModel.setNickName(nickname);
        setResult(Activity.RESULT_OK);
        DataPreference.saveUserInfo(mUserModel);
    }

    /**
     * The phone label is first filled from the returned UserModel. Then mUserModel is re-read from
     * preferences and showAuthBind redraws the rows, so the bound state shown comes from whatever
     * preferences hold at that moment.
     */
    public void modifyUserPhone(Intent intent){
        UserModel userModel = intent.getParcelableExtra(BIND_MOBILE);
        if (userModel != null){
            Log.e("User", "从ActivityResult data中获取到的用户信息: " + JsonUtil.bean2Json(userModel));
        }
        // Stays empty when the returned model lacks a mobile number, which clears the label.
        String phone = "";
        if (userModel != null && userModel.getBindMobile() != null && userModel.getBindMobile().getInfo() != null
                && !StringUtil.isEmpty(userModel.getBindMobile().getInfo().getMobile())){
            phone = userModel.getBindMobile().getInfo().getMobile();
        }
        Log.e("User", "mobile is " + phone);
        mUserModel = DataPreference.readUserInfo();
        mBind.tvMobile.setText(phone);
        showAuthBind(mUserModel);
        setResult(Activity.RESULT_OK);
    }

    /**
     * Same order as modifyUserNickname: send to the view model, update the label, then update and
     * save the preferences copy.
     */
    public void modifyUserAddress(Intent intent) {
        String address = intent.getStringExtra(AREA);
        userViewModel.modifyAddress(address);

        mBind.tvArea.setText(address);
        mUserModel = DataPreference.readUserInfo();

        mUserModel.setAddress(address);
        DataPreference.saveUserInfo(mUserModel);
        setResult(Activity.RESULT_OK);
    }

    /**
     * Called by PictureSelector to crop the chosen image with UCrop. The 1:1 ratio and circular
     * overlay match the circleCrop used to display avatars.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            options.withAspectRatio(1, 1);
            options.setCircleDimmedLayer(true);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);

            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips loading when ImageLoaderUtils rejects the context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // UCrop uses this overload for small previews, so the load is limited to
                    // 180×180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .override(maxWidth, maxHeight)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }
                            });
                }
            });
            // Started through the fragment so the crop result returns to PictureSelector under its
            // own requestCode, not to this activity's onActivityResult switch.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);

        }
    }

}
