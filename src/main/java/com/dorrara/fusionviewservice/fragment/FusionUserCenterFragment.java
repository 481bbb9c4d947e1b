/*
 * Builds the user centre header and menu rows in code in onViewCreated, then sets up
 * UserViewModel. Login state is reread from DataPreference each time showUserInfo runs, and the
 * observed value is not used. The observer, onResume and a successful login result all only
 * trigger that reread. Menu taps are routed by comparing titles with string resources, so the
 * title and icon arrays must line up by index. Subclasses can change both arrays and handle extra
 * titles through the public hooks.
 */
package com.dorrara.fusionviewservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.UserViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionCollectionActivity;
import com.dorrara.fusionviewservice.activity.FusionFeedbackActivity;
import com.dorrara.fusionviewservice.activity.FusionLoginActivity;
import com.dorrara.fusionviewservice.activity.FusionNewsPushedActivity;
import com.dorrara.fusionviewservice.activity.FusionUserInfoActivity;
import com.dorrara.fusionviewservice.databinding.FragmentFusionUserCenterBinding;
import com.dorrara.fusionviewservice.databinding.HeaderFusionUserCenterBinding;
import com.dorrara.fusionviewservice.model.MineMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心：头部显示头像和昵称（未登录时为登录提示），下面是由 initMenuArray / initIconArray 组成的菜单。
 * 个人信息、我的收藏、推送消息、意见反馈按标题调用对应的 start* 方法，其它菜单交给
 * triggerOtherFunctions。登录（请求码 51）返回、回到页面和退出登录后刷新头部。
 */
public class FusionUserCenterFragment extends FusionBaseFragment {

    /**
     * Passed by startLoginActivity and checked in onActivityResult.
     */
    public static final int LOGIN_REQUEST_CODE = 51;

    public FragmentFusionUserCenterBinding mBind;
    public HeaderFusionUserCenterBinding mHeadBind;
    public UserViewModel userViewModel;
    public List<MineMenuModel> menuList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = FragmentFusionUserCenterBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first; its logout listener reads userViewModel only when tapped, after
        // initViewModel has set it.
        initView();
        initViewModel();
    }

    public void initView() {
        // The header is attached straight into flHeader, not returned for the caller to add.
        mHeadBind = HeaderFusionUserCenterBinding.inflate(getLayoutInflater(), mBind.flHeader, true);
        mHeadBind.getRoot().setOnClickListener(v -> {
            if (DataPreference.hasLogin()) {
                startUserInfoActivity();
            } else {
                startLoginActivity();
            }
        });

        String[] titles = initMenuArray();
        // Icons are matched to titles by position, and an entry that is not a resource gives 0.
        TypedArray icons = initIconArray();
        // Cleared so a recreated view does not append a second set of models.
        menuList.clear();
        for (int i = 0; i < titles.length; i++) {
            MineMenuModel model = new MineMenuModel(titles[i], icons.getResourceId(i, 0));
            menuList.add(model);
            View item = getLayoutInflater().inflate(R.layout.item_fusion_mine_menu, mBind.llMenu, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(model.getIconRes());
            ((TextView) item.findViewById(R.id.tv_title)).setText(model.getMenuName());
            // Each row captures its own model, so the click handler needs no index.
            item.setOnClickListener(v -> onMenuClick(model));
            mBind.llMenu.addView(item);
        }
        // Released only after the loop, because getResourceId cannot be used once the array is
        // recycled.
        icons.recycle();

        // The header updates through the userInfo observer once logout finishes.
        mBind.tvLogout.setOnClickListener(v -> userViewModel.logout());
    }

    public void initViewModel() {
        userViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(UserViewModel.class);
        // logout() 结束时 userInfo 置为 null
        userViewModel.userInfo.observe(getViewLifecycleOwner(), userModel -> showUserInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads on every return, so login changes made while another page was on top are shown.
        showUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login does not refresh here, though onResume still rereads the state.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showUserInfo();
        }
    }

    /**
     * 按本地保存的登录用户刷新头部和退出登录按钮。
     */
    public void showUserInfo() {
        // Ignores calls that arrive before initView has created the header binding.
        if (mHeadBind == null) {
            return;
        }
        // The user is null both when not logged in and when no stored user can be read, and both
        // show the login prompt.
        UserModel user = DataPreference.hasLogin() ? DataPreference.readUserInfo() : null;
        // The logout button is shown only for a logged-in user.
        mBind.tvLogout.setVisibility(user != null ? View.VISIBLE : View.GONE);
        if (user == null) {
            mHeadBind.tvNickName.setText(R.string.mine_click_login);
            mHeadBind.ivAvatar.setImageResource(R.drawable.icon_avatar_default);
            return;
        }
        mHeadBind.tvNickName.setText(user.getNickName());
        if (TextUtils.isEmpty(user.getAvatar())) {
            mHeadBind.ivAvatar.setImageResource(R.drawable.icon_avatar_default);
        } else {
            // The avatar is cropped to a circle, and the Glide request is tied to this fragment.
            Glide.with(this).load(user.getAvatar()).circleCrop().into(mHeadBind.ivAvatar);
        }
    }

    /**
     * 个人信息需要先登录；其它菜单按标题交给对应的方法。
     */
    public void onMenuClick(MineMenuModel model) {
        String name = model.getMenuName();
        // Titles must equal these string resources exactly; any title that matches none falls
        // through to triggerOtherFunctions.
        if (name.equals(getString(R.string.title_user_info))) {
            if (DataPreference.hasLogin()) {
                startUserInfoActivity();
            } else {
                startLoginActivity();
            }
        } else if (name.equals(getString(R.string.mine_collection))) {
            startCollectionListActivity();
        } else if (name.equals(getString(R.string.mine_pushed_news))) {
            startPushedNewsActivity();
        } else if (name.equals(getString(R.string.mine_feedback))) {
            startFeedbackActivity();
        } else {
            triggerOtherFunctions(model);
        }
    }

    public TypedArray initIconArray() {
        // The caller owns the returned array and must recycle it, as initView does.
        return getResources().obtainTypedArray(R.array.mine_icon);
    }

    public String[] initMenuArray() {
        return getResources().getStringArray(R.array.mine_menu_title);
    }

    /**
     * Does nothing by default, so menu titles without a handler are ignored unless a subclass
     * overrides this.
     */
    public void triggerOtherFunctions(MineMenuModel model) {
    }

    public void startFeedbackActivity() {
        startActivity(new Intent(getBaseContext(), FusionFeedbackActivity.class));
    }

    public void startLoginActivity() {
        // Started for a result so that onActivityResult can refresh the header after a successful
        // login.
        startActivityForResult(new Intent(getBaseContext(), FusionLoginActivity.class), LOGIN_REQUEST_CODE);
    }

    public void startUserInfoActivity() {
        startActivity(new Intent(getBaseContext(), FusionUserInfoActivity.class));
    }

    public void startCollectionListActivity() {
        startActivity(new Intent(getBaseContext(), FusionCollectionActivity.class));
    }

    public void startPushedNewsActivity() {
        startActivity(new Intent(getBaseContext(), FusionNewsPushedActivity.class));
    }
}
