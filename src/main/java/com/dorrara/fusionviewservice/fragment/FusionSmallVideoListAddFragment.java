/*
 * Adds a publish button to the video list. A click sets addOpened and opens the publish screen for
 * this columnId. The next onResume clears the flag and calls refresh, so newly posted videos
 * appear.
 */
package com.dorrara.fusionviewservice.fragment;

import android.view.View;

import com.dorrara.fusionviewservice.activity.FusionSmallVideoAddActivity;

/**
 * description：带发布按钮的小视频列表：按钮打开本栏目的发布页，回到列表时刷新出新发布的视频
 */
public class FusionSmallVideoListAddFragment extends FusionSmallVideoListFragment {

    /**
     * True only from the click until the next resume, so ordinary resumes do not refresh.
     */
    private boolean addOpened;

    @Override
    public void initView() {
        super.initView();
        mBind.btnAdd.setVisibility(View.VISIBLE);
        mBind.btnAdd.setOnClickListener(v -> {
            addOpened = true;
            onAddBtnClicked();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (addOpened) {
            addOpened = false;
            refresh();
        }
    }

    public void onAddBtnClicked() {
        startActivity(FusionSmallVideoAddActivity.newIntent(getBaseContext(), columnId));
    }
}
