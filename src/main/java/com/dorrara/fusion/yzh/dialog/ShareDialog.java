/*
 * Shows a share panel whose four platform buttons each call share with a ShareSDK platform name,
 * and whose cancel button only dismisses. The arguments hold the news item, a link type and, from
 * the url factory, an explicit link. share reads them back, works out the link, hands everything
 * to ShareUtils.share and dismisses at once. Results therefore arrive after the dialog is gone and
 * are shown as toasts posted to the main looper.
 */
package com.dorrara.fusion.yzh.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrara.fusion.yzh.R;
import com.dorrara.fusion.yzh.utils.ShareUtils;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.kbbaselib.util.ToastUtil;

import java.util.HashMap;

/**
 * 分享面板：微信、朋友圈、QQ、微博。点选后分享 "news" 并关闭，分享结果以 Toast 提示。
 */
public class ShareDialog extends DialogFragment {

    /**
     * type 为分享链接类型，见 ShareUtils.getShareUrl。
     */
    public static ShareDialog newInstance(NewsModel news, int type) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("news", news);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 分享给定的链接（如网页地址），不按类型生成。
     */
    public static ShareDialog newInstance(NewsModel news, String url) {
        // Type 0 is stored as well, so if url is null, Bundle.getString falls back to
        // ShareUtils.getShareUrl(0, news id).
        ShareDialog dialog = newInstance(news, 0);
        // requireArguments succeeds here because the delegated newInstance has just set the
        // arguments.
        dialog.requireArguments().putString("url", url);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_wechat).setOnClickListener(v -> share(Wechat.NAME));
        view.findViewById(R.id.tv_moments).setOnClickListener(v -> share(WechatMoments.NAME));
        view.findViewById(R.id.tv_qq).setOnClickListener(v -> share(QQ.NAME));
        view.findViewById(R.id.tv_weibo).setOnClickListener(v -> share(SinaWeibo.NAME));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Needs the fragment to be attached, because requireArguments and requireContext throw
     * otherwise. It also needs a non-null news argument, since its id feeds the default link.
     */
    public void share(String platformName) {
        NewsModel news = requireArguments().getParcelable("news");
        int type = requireArguments().getInt("type");
        // 面板随即关闭，结果用应用 Context 提示；回调可能不在主线程
        Context context = requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        // An explicit url argument wins. Otherwise the link comes from the type and id: for
        // example, type 0 and id 42 give the base url followed by "share?type=0&id=42".
        String url = requireArguments().getString("url", ShareUtils.getShareUrl(type, news.getId()));
        ShareUtils.share(news, platformName, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The listener outlives the dismissed dialog, so it captures only the application
                // context and the handler, not the fragment.
                handler.post(() -> ToastUtil.showToast(context, "分享成功"));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                handler.post(() -> ToastUtil.showToast(context, "分享失败，" + throwable.getMessage()));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.post(() -> ToastUtil.showToast(context, "分享已取消"));
            }
        });
        // Dismissing right after starting the share means the panel does not wait for the
        // platform's result.
        dismiss();
    }
}
