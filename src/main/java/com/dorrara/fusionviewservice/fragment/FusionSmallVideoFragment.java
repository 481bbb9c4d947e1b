/*
 * Plays one short video. The id is parsed from openValue in onCreate, praise and share clicks are
 * wired in onCreateView, and initViewModel (run from onViewCreated) requests the detail. Each
 * detail that arrives replaces news, redraws the title, like count and share button, then sets up
 * and starts the player and calls the playback statistics hook. The player follows the fragment's
 * resume and pause, and all videos are released in onDestroy.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusiondataservice.viewmodel.StatsViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.FragmentFusionSmallVideoBinding;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * description：小视频播放页：按 newsId（openValue）取详情后播放，点赞、分享
 */
public class FusionSmallVideoFragment extends FusionBaseFragment {

    /**
     * Parsed in onCreate without an empty check; the detail request is always sent with it.
     */
    public long newsId;
    /**
     * Null until the detail arrives; the click handlers check it, while updateView and
     * updatePlayer do not.
     */
    public NewsModel news;
    public FragmentFusionSmallVideoBinding mBind;

    public NewsViewModel newsViewModel;
    public PraiseViewModel praiseViewModel;
    public StatsViewModel statsViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "newsId" 已由基类放进 openValue
        newsId = StringUtil.stringToLong(openValue);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_small_video, container, false);
        mBind.tvPraise.setOnClickListener(v -> {
            if (news != null) {
                // Sends the current liked flag; once the request succeeds, the praise observer
                // flips the local state from the same flag.
                praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
            }
        });
        // showShareDialog itself ignores clicks made before the detail has loaded.
        mBind.tvShare.setOnClickListener(v -> showShareDialog());
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models are created here, after the binding exists, because their observers write to
        // mBind.
        initViewModel();
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        statsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(StatsViewModel.class);
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        newsViewModel.newsDetailModel.observe(getViewLifecycleOwner(), newsModel -> {
            // Each new detail replaces news and sets the player up again from the new source.
            news = newsModel;
            updateView();
            updatePlayer();
        });
        // Same flip as on the photo page: likeNum 7 with hasLiked 1 becomes 6 and 0 on success,
        // and resetting the value to false keeps a true delivered again from being applied twice.
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), add -> {
            if (add && news != null) {
                ToastUtil.showToast(getBaseContext(), news.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                news.setLikeNum(news.getHasLiked() == 0 ? news.getLikeNum() + 1 : news.getLikeNum() - 1);
                news.setHasLiked(news.getHasLiked() == 0 ? 1 : 0);
                updateView();
                praiseViewModel.praiseModel.setValue(false);
            }
        });
        // Requested without any check, so it is also sent when newsId is 0.
        newsViewModel.getNewsDetail(newsId);
    }

    public void updateView() {
        mBind.tvTitle.setText(news.getTitle());
        mBind.tvPraise.setText(String.valueOf(news.getLikeNum()));
        mBind.tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(news.getHasLiked() == 1
                ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise, 0, 0, 0);
        mBind.tvShare.setVisibility(news.getAllowShare() == 1 ? View.VISIBLE : View.GONE);
    }

    public void updatePlayer() {
        // The list of formats is used when it has entries; otherwise the single videoUrl is used.
        if (news.getVideoFormats() != null && news.getVideoFormats().size() > 0) {
            mBind.player.setUp(news.getVideoFormats(), true, "");
        } else {
            mBind.player.setUp(news.getVideoUrl(), true, "");
        }
        // The cover falls back to the news thumbnail when no video cover is set.
        mBind.player.loadCoverImage(StringUtil.isEmpty(news.getVideoCover()) ? news.getNewsThumb() : news.getVideoCover());
        // The player's own title and back button are hidden; the page's tvTitle shows the title.
        mBind.player.getTitleTextView().setVisibility(View.GONE);
        mBind.player.getBackButton().setVisibility(View.GONE);
        // Playback starts right after setup, and the statistics hook runs once for each detail
        // delivered.
        mBind.player.startPlayLogic();
        onVideoPlayStats(news);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause follow the fragment lifecycle so the video stops while the page is not
        // in the foreground.
        mBind.player.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBind.player.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSYVideoManager, not only this page's player.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 记一次分享；分享面板由子类显示
     */
    public void showShareDialog() {
        if (news != null) {
            // Nothing is recorded before the detail loads; after that, each click sends both the
            // share count and the statistics event.
            statsViewModel.newsShareAdd(news.getId());
            LogHelper.getInstance().statistics(STSTopicType.SHARE, "news_share_forward_click", String.valueOf(news.getId()));
        }
    }

    /**
     * 开始播放时调用，子类记播放统计
     */
    public void onVideoPlayStats(NewsModel newsModel) {
    }
}
