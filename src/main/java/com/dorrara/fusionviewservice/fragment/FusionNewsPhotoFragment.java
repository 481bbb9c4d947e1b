/*
 * Shows a photo-gallery news item. The id comes from openValue in onCreate, the pager and click
 * listeners are set up from onCreateView, and initViewModel (run from onViewCreated) requests the
 * detail. When the detail arrives, photos is replaced and the pager adapter reads that field
 * directly. A page-change callback keeps the index and caption in step with the visible page.
 * Likes go through PraiseViewModel and are applied locally on success; the share button here only
 * logs a statistic.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.NewsPhotoModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.FragmentFusionNewsPhotoBinding;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：图集新闻：按 newsId（newsId / openValue）取新闻详情，左右滑动浏览它的图片（photos），
 * 下方显示标题、页码和当前图片的说明，可点赞、分享。
 */
public class FusionNewsPhotoFragment extends FusionBaseFragment {

    public FragmentFusionNewsPhotoBinding mBind;
    public NewsViewModel newsViewModel;
    public PraiseViewModel praiseViewModel;
    /**
     * Stays 0 when openValue is empty, and then no detail is requested at all.
     */
    public long newsId = 0L;
    /**
     * Null until the detail arrives; the click handlers check it, but showLike expects it to be
     * set.
     */
    public NewsModel news;
    /**
     * Starts empty so the adapter and showPhotoInfo work before the detail loads; each detail
     * replaces the list instead of changing it.
     */
    public List<NewsPhotoModel> photos = new ArrayList<>();
    public PhotoAdapter photoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty openValue keeps newsId at 0.
        if (!StringUtil.isEmpty(openValue)) {
            newsId = StringUtil.stringToLong(openValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_news_photo, container, false);
        // Views and listeners are set up here, but the view models only exist after onViewCreated;
        // the listeners read them at click time.
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initView() {
        photoAdapter = new PhotoAdapter();
        mBind.photoPager.setAdapter(photoAdapter);
        mBind.photoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Runs for each newly selected page, so the index and caption follow swipes.
                showPhotoInfo(position);
            }
        });
        mBind.tvLike.setOnClickListener(v -> {
            if (news != null) {
                // The current liked flag goes with the request; the praise observer later flips
                // the local state using this same flag.
                praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
            }
        });
        // news may still be null here; onShareBtnClicked ignores null.
        mBind.tvShare.setOnClickListener(v -> onShareBtnClicked(news));
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        // Errors from either view model are shown as long toasts.
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        newsViewModel.newsDetailModel.observe(getViewLifecycleOwner(), newsModel -> {
            news = newsModel;
            // A detail without photos leaves the pager empty, and showPhotoInfo then falls back to
            // the news summary.
            photos = news.getPhotos() != null ? news.getPhotos() : new ArrayList<>();
            // Needed because the adapter reads the photos field at bind time, and that field now
            // points to a new list.
            photoAdapter.notifyDataSetChanged();
            mBind.tvTitle.setText(news.getTitle());
            mBind.tvShare.setVisibility(news.getAllowShare() == 1 ? View.VISIBLE : View.GONE);
            showLike();
            // Refreshes the index and caption for whatever page the pager shows now, using the new
            // photos.
            showPhotoInfo(mBind.photoPager.getCurrentItem());
        });
        // 点赞成功：按请求前的状态翻转点赞和点赞数
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), praise -> {
            // The flag is reset to false after handling, so a true value delivered again to a new
            // observer is not applied twice.
            if (praise && news != null) {
                ToastUtil.showToast(getBaseContext(), news.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                // The count is computed before the flag flips so both use the old state: likeNum
                // 10 with hasLiked 0 becomes 11 and 1, and a second success gives back 10 and 0.
                news.setLikeNum(news.getHasLiked() == 0 ? news.getLikeNum() + 1 : news.getLikeNum() - 1);
                news.setHasLiked(news.getHasLiked() == 0 ? 1 : 0);
                showLike();
                praiseViewModel.praiseModel.setValue(false);
            }
        });
        // Skipped when no id was given, leaving the page empty.
        if (newsId > 0) {
            newsViewModel.getNewsDetail(newsId);
        }
    }

    /**
     * 页码（如 1/3）和当前图片的说明；没有说明时显示新闻摘要
     */
    public void showPhotoInfo(int position) {
        // With no photos the index is blank and the summary is shown, or empty text if the detail
        // has not arrived yet.
        if (photos.isEmpty()) {
            mBind.tvIndex.setText("");
            mBind.tvDesc.setText(news != null ? news.getDesc() : "");
            return;
        }
        // Clamps the position to the last photo so a position left over from a longer list still
        // reads a real item; position 4 with 3 photos reads the third.
        NewsPhotoModel photo = photos.get(Math.min(position, photos.size() - 1));
        // The index shown counts from 1: position 0 of 3 photos shows 1/3.
        mBind.tvIndex.setText((position + 1) + "/" + photos.size());
        // An empty photo caption falls back to the news summary; if news is null, the empty
        // caption is kept.
        mBind.tvDesc.setText(StringUtil.isEmpty(photo.getDesc()) && news != null ? news.getDesc() : photo.getDesc());
    }

    public void showLike() {
        // Requires news to be non-null; both callers run only after a detail has been stored.
        mBind.tvLike.setText(String.valueOf(news.getLikeNum()));
        // The liked state picks the filled or outline icon, drawn on the left of the count.
        mBind.tvLike.setCompoundDrawablesWithIntrinsicBounds(news.getHasLiked() == 1
                ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise, 0, 0, 0);
    }

    /**
     * 分享按钮：记录分享统计；分享面板由程序的子类打开
     */
    public void onShareBtnClicked(NewsModel news) {
        // Nothing is logged before the detail loads.
        if (news != null) {
            LogHelper.getInstance().statistics(STSTopicType.SHARE, "news_share_forward_click", String.valueOf(news.getId()));
        }
    }

    /**
     * 每页一张图片，按比例完整显示
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is an ImageView built in code that fills its parent, since ViewPager2
            // requires pages that match the pager's size.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the outer photos field at bind time, so the adapter must be notified after
            // each replacement.
            Glide.with(holder.itemView.getContext()).load(photos.get(position).getUrl()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // Zero before the detail loads, so the pager starts empty.
            return photos.size();
        }
    }
}
