/*
 * Photo-article screen over FusionNewsPhotoFragment. Factories store either an article id, or an
 * open type, value and optional extra parameters, as fragment arguments. The share button opens
 * this app's ShareDialog after the base handling.
 */
package com.dorrara.fusion.yzh.fragment;

import android.os.Bundle;

import com.dorrara.fusion.yzh.dialog.ShareDialog;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionNewsPhotoFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;

public class NewsPhotoFragment extends FusionNewsPhotoFragment {

    /**
     * The article id goes under "newsId", the same key the article detail fragment uses.
     */
    public static NewsPhotoFragment newInstance(long newsId) {
        NewsPhotoFragment fragment = new NewsPhotoFragment();
        Bundle args = new Bundle();
        args.putLong("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewsPhotoFragment newInstance(int openType, String openValue) {

        NewsPhotoFragment fragment = new NewsPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsPhotoFragment newInstance(int openType, String openValue, OtherParamModel otherParam) {

        NewsPhotoFragment fragment = new NewsPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("openType", openType);
        bundle.putString("openValue", openValue);
        bundle.putParcelable("otherParams", otherParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog uses the fragment's own news field, while the argument only reaches super; with
     * no article loaded, nothing is shown. The dialog attaches to the child fragment manager under
     * tag "share".
     */
    @Override
    public void onShareBtnClicked(NewsModel news) {
        super.onShareBtnClicked(news);
        if (this.news != null) {
            ShareDialog dialog = ShareDialog.newInstance(this.news, 0);
            dialog.show(getChildFragmentManager(), "share");
        }
    }
}
