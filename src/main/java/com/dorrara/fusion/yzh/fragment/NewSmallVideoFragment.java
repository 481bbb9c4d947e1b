/*
 * Short-video screen over FusionNewSmallVideoFragment. It sets a fixed title after the base view
 * setup. When sharing is requested, it opens this app's ShareDialog for the news item the fragment
 * currently holds.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusion.yzh.dialog.ShareDialog;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionNewSmallVideoFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

public class NewSmallVideoFragment extends FusionNewSmallVideoFragment {

    public static NewSmallVideoFragment newInstance(int openType, String openValue) {
        NewSmallVideoFragment fragment = new NewSmallVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewSmallVideoFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {
        NewSmallVideoFragment fragment = new NewSmallVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog is built from the fragment's own news field, while the argument is only handed to
     * super; if that field is null no dialog appears.
     */
    @Override
    public void showShareDialog(NewsModel news) {
        super.showShareDialog(news);
        if (this.news != null) {
            ShareDialog dialog = ShareDialog.newInstance(this.news, 0);
            // Shown through the child fragment manager under tag "share", so it is tied to this
            // fragment's lifecycle.
            dialog.show(getChildFragmentManager(), "share");
        }
    }

    @Override
    public void initView() {
        super.initView();
        mBind.tvTitle.setText("小视频");
    }
}
