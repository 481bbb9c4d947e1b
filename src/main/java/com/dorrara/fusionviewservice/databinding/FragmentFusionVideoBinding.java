/*
 * Declares each view of the video news detail layout that Java code or binding expressions use. It
 * also holds one NewsModel and four Boolean switches that the layout's expressions read. The
 * @Bindable fields only store values: FragmentFusionVideoBindingImpl implements each abstract
 * setter by saving the value, setting a dirty bit and scheduling a rebind. The getters return
 * whatever was last set. The inflate and bind overloads reach the deprecated component-taking
 * versions with the default component.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.FusionVideoPlayer;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;

/**
 * Binding for fragment_fusion_video (video news detail): the player on top, then the same info,
 * share, tag, related news and comment parts as fragment_fusion_news, with the same variables.
 */
public abstract class FragmentFusionVideoBinding extends ViewDataBinding {
  /**
   * Shown or hidden together with commentBar and commentList according to hasComment.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView commentBar;

  /**
   * Visible only when hasComment is true.
   */
  @NonNull
  public final WrapperRecyclerView commentList;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageButton ibCollection;

  @NonNull
  public final ImageButton ibComment;

  /**
   * This image, ivShareWechat, ivShareWechatMoments and tvShare all follow model.allowShare.
   */
  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatMoments;

  /**
   * Mapped by id only; no binding expression writes to the player.
   */
  @NonNull
  public final FusionVideoPlayer player;

  /**
   * Visible only when hasRelatedNews is true, together with tvRelevantNews and vCommentLine.
   */
  @NonNull
  public final WrapperRecyclerView relatedNews;

  @NonNull
  public final WrapperRecyclerView tagList;

  /**
   * Shows model.commentNum as text and is hidden when the count is 0 or lower.
   */
  @NonNull
  public final TextView tvCommentNum;

  /**
   * Its text comes from model.likeNum, while its colour, background tint and start drawable come
   * from hasLike.
   */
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

  /**
   * Its visibility follows hasRelatedNews, not hasComment.
   */
  @NonNull
  public final View vCommentLine;

  /**
   * May be null; each expression that reads it falls back to 0 or the inactive icon in that case.
   */
  @Bindable
  protected NewsModel mModel;

  /**
   * A null value is unboxed as false, so the tag list stays hidden until this is set to true.
   */
  @Bindable
  protected Boolean mHasTags;

  @Bindable
  protected Boolean mHasRelatedNews;

  /**
   * Null also counts as false here, giving tvPraise the inactive colour and icon.
   */
  @Bindable
  protected Boolean mHasLike;

  @Bindable
  protected Boolean mHasComment;

  /**
   * The subclass passes 1 for _localFieldCount, the one slot used to observe the model.
   */
  protected FragmentFusionVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, TextView commentBar, WrapperRecyclerView commentList,
      EditText etComment, ImageButton ibCollection, ImageButton ibComment, ImageView ivShareMore,
      ImageView ivShareWechat, ImageView ivShareWechatMoments, FusionVideoPlayer player,
      WrapperRecyclerView relatedNews, WrapperRecyclerView tagList, TextView tvCommentNum,
      TextView tvPraise, TextView tvRelevantNews, TextView tvShare, TextView tvTime,
      TextView tvTitle, TextView tvViewNum, View vCommentLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.commentBar = commentBar;
    this.commentList = commentList;
    this.etComment = etComment;
    this.ibCollection = ibCollection;
    this.ibComment = ibComment;
    this.ivShareMore = ivShareMore;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.player = player;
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
  }

  /**
   * Implementations also register the model for property-change callbacks, so later changes to the
   * properties it observes refresh the views.
   */
  public abstract void setModel(@Nullable NewsModel model);

  @Nullable
  public NewsModel getModel() {
    // Returns the stored reference, not anything read back from the views.
    return mModel;
  }

  /**
   * Setting stores the value and schedules a rebind; the views change on the next executeBindings.
   */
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
  public static FragmentFusionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource and the binding class; attachToRoot true adds the
    // tree to root.
    return ViewDataBinding.<FragmentFusionVideoBinding>inflateInternal(inflater, R.layout.fragment_fusion_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view and give it layout params.
    return ViewDataBinding.<FragmentFusionVideoBinding>inflateInternal(inflater, R.layout.fragment_fusion_video, null, false, component);
  }

  public static FragmentFusionVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFusionVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree inflated from fragment_fusion_video, because the cast
    // depends on that layout id.
    return (FragmentFusionVideoBinding)bind(component, view, R.layout.fragment_fusion_video);
  }
}
