/*
 * Declares the views of the news-detail layout as public final fields, plus five bindable
 * variables with plain getters and abstract setters. Storing a new value and refreshing views are
 * left to the concrete subclass; this class only keeps the fields. The static inflate and bind
 * factories all reach ViewDataBinding.inflateInternal or bind with R.layout.fragment_fusion_news,
 * and the protected constructor fills the view fields.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;

/**
 * Binding for fragment_fusion_news (news detail): the views and the variables model, hasTags,
 * hasRelatedNews, hasLike and hasComment. FragmentFusionNewsBindingImpl applies the expressions.
 */
public abstract class FragmentFusionNewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView commentBar;

  @NonNull
  public final WrapperRecyclerView commentList;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final ImageButton ibCollection;

  @NonNull
  public final ImageButton ibComment;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatMoments;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final WrapperRecyclerView relatedNews;

  @NonNull
  public final WrapperRecyclerView tagList;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvRelevantNews;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final View vCommentLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vShareLine;

  @NonNull
  public final WebView webView;

  @Bindable
  protected NewsModel mModel;

  /**
   * This flag and the next three are boxed Booleans, so each is null until its setter runs. Code
   * reading getHasTags() or the other flag getters must handle null before unboxing.
   */
  @Bindable
  protected Boolean mHasTags;

  @Bindable
  protected Boolean mHasRelatedNews;

  @Bindable
  protected Boolean mHasLike;

  @Bindable
  protected Boolean mHasComment;

  /**
   * The view arguments are in alphabetical field order, and a subclass must pass them in exactly
   * this order. Several share a type (TextView, ImageView, WrapperRecyclerView, ImageButton), so a
   * swap would still compile and bind the wrong view.
   */
  protected FragmentFusionNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, TextView commentBar, WrapperRecyclerView commentList,
      EditText etComment, FrameLayout flWeb, ImageButton ibCollection, ImageButton ibComment,
      ImageView ivShareMore, ImageView ivShareWechat, ImageView ivShareWechatMoments,
      NestedScrollView nsvContent, WrapperRecyclerView relatedNews, WrapperRecyclerView tagList,
      TextView tvCommentNum, TextView tvPraise, TextView tvRelevantNews, TextView tvShare,
      TextView tvTime, TextView tvTitle, TextView tvViewNum, View vCommentLine, View vLine,
      View vShareLine, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.commentBar = commentBar;
    this.commentList = commentList;
    this.etComment = etComment;
    this.flWeb = flWeb;
    this.ibCollection = ibCollection;
    this.ibComment = ibComment;
    this.ivShareMore = ivShareMore;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.nsvContent = nsvContent;
    this.relatedNews = relatedNews;
    this.tagList = tagList;
    this.tvCommentNum = tvCommentNum;
    this.tvPraise = tvPraise;
    this.tvRelevantNews = tvRelevantNews;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewNum = tvViewNum;
    this.vCommentLine = vCommentLine;
    this.vLine = vLine;
    this.vShareLine = vShareLine;
    this.webView = webView;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when views rebind.
   */
  public abstract void setModel(@Nullable NewsModel model);

  @Nullable
  public NewsModel getModel() {
    // Returns whatever was last stored, or null if nothing has been set.
    return mModel;
  }

  public abstract void setHasTags(@Nullable Boolean hasTags);

  @Nullable
  public Boolean getHasTags() {
    return mHasTags;
  }

  public abstract void setHasRelatedNews(@Nullable Boolean hasRelatedNews);

  @Nullable
  public Boolean getHasRelatedNews() {
    return mHasRelatedNews;
  }

  public abstract void setHasLike(@Nullable Boolean hasLike);

  @Nullable
  public Boolean getHasLike() {
    return mHasLike;
  }

  public abstract void setHasComment(@Nullable Boolean hasComment);

  @Nullable
  public Boolean getHasComment() {
    return mHasComment;
  }

  @NonNull
  public static FragmentFusionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which is null unless
    // the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the non-deprecated ones pass the
   * default component into them.
   */
  @Deprecated
  @NonNull
  public static FragmentFusionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFusionNewsBinding>inflateInternal(inflater, R.layout.fragment_fusion_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentFusionNewsBinding>inflateInternal(inflater, R.layout.fragment_fusion_news, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFusionNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFusionNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFusionNewsBinding)bind(component, view, R.layout.fragment_fusion_news);
  }
}
