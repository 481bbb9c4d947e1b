/*
 * Data binding base for the comment list screen, holding the comment list, refresh layout, comment
 * input, send text and toolbar as final fields. The factories come in pairs. Each non-deprecated
 * inflate or bind supplies DataBindingUtil's default component and calls its deprecated twin,
 * which does the work through ViewDataBinding against the comment list layout id.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the activity_fusion_comment_list layout (full comment list); the layout has no variables.
 */
public abstract class ActivityFusionCommentListBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView commentList;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvSend;

  /**
   * Stores the views exactly as the implementation hands them over after resolving them by id. The
   * parameters are in alphabetical order of field name.
   */
  protected ActivityFusionCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView commentList, EditText etComment, SmartRefreshLayout refreshLayout, MTToolBar toolBar, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.etComment = etComment;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityFusionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; the binding returned is the same
    // either way.
    return ViewDataBinding.<ActivityFusionCommentListBinding>inflateInternal(inflater, R.layout.activity_fusion_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout params are applied until the caller adds the view.
    return ViewDataBinding.<ActivityFusionCommentListBinding>inflateInternal(inflater, R.layout.activity_fusion_comment_list, null, false, component);
  }

  public static ActivityFusionCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding for this layout id, and the cast narrows
    // it to this type.
    return (ActivityFusionCommentListBinding)bind(component, view, R.layout.activity_fusion_comment_list);
  }
}
