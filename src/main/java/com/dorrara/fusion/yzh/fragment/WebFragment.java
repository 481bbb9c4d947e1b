/*
 * Routes the inherited web screen's three share entry points to ShareDialog. Each override runs
 * the superclass handler first, then calls showShareDialog, which builds a NewsModel from the page
 * and from any share data the page supplied.
 */
package com.dorrara.fusion.yzh.fragment;

import com.dorrara.fusion.yzh.dialog.ShareDialog;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.fragment.FusionWebFragment;
import com.dorrara.fusionviewservice.model.WebLiveShareModel;
import com.dorrara.fusionviewservice.model.WebShareModel;
import com.dorrara.kbbaselib.util.StringUtil;

/**
 * 网页：分享菜单和页面 JS 的分享打开程序的分享面板。
 */
public class WebFragment extends FusionWebFragment {

    @Override
    public void openShareDialog() {
        super.openShareDialog();
        // Null means the page supplied no data, so the title and link come from the web view and
        // originHtmlUrl.
        showShareDialog(null);
    }

    @Override
    public void openLiveShareDialog(WebLiveShareModel webLiveShareModel) {
        super.openLiveShareDialog(webLiveShareModel);
        showShareDialog(webLiveShareModel);
    }

    @Override
    public void openWebShareDialog(WebShareModel webShareModel) {
        super.openWebShareDialog(webShareModel);
        showShareDialog(webShareModel);
    }

    /**
     * 分享页面给出的标题、摘要、图片和链接；页面没给的标题和链接取当前页面的。
     */
    public void showShareDialog(WebShareModel share) {
        NewsModel news = new NewsModel();
        news.setTitle(mBind.webView.getTitle());
        String url = originHtmlUrl;
        if (share != null) {
            if (!StringUtil.isEmpty(share.getTitle())) news.setTitle(share.getTitle());
            // The description and image are copied even when null or empty; ShareUtils then uses
            // the title as the share text.
            news.setDesc(share.getDesc());
            news.setNewsThumb(share.getImage());
            if (!StringUtil.isEmpty(share.getUrl())) url = share.getUrl();
        }
        // If url is still null, ShareDialog falls back to a link generated from type 0 and the
        // news id.
        ShareDialog.newInstance(news, url).show(getChildFragmentManager(), "share");
    }
}
