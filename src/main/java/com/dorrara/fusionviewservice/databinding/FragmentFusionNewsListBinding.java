/*
 * Exposes four views of the fragment_fusion_news_list layout as final public fields and provides
 * the static ways to obtain a binding for that layout. The inflate methods build the view tree
 * from R.layout.fragment_fusion_news_list, either detached or under a given parent. The bind
 * methods wrap a view that already has this layout. Each path goes through ViewDataBinding, using
 * the default DataBindingComponent unless the caller passes one. The class is abstract, so a
 * concrete subclass provides the actual binding behavior.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFusionNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final WrapperRecyclerView newsListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentFusionNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, NestedScrollView mainScroll, WrapperRecyclerView newsListView,
      SmartRefreshLayout refreshLayout) {
    // Each field is final and assigned only here, so the view references stay fixed for the life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.mainScroll = mainScroll;
    this.newsListView = newsListView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFusionNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with attachToRoot false produces a detached tree. The caller must add
    // the root view to a parent itself.
    return ViewDataBinding.<FragmentFusionNewsListBinding>inflateInternal(inflater, R.layout.fragment_fusion_news_list, null, false, component);
  }

  @NonNull
  public static FragmentFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root is
    // used only as the parent context for inflation.
    return ViewDataBinding.<FragmentFusionNewsListBinding>inflateInternal(inflater, R.layout.fragment_fusion_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionNewsListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of fragment_fusion_news_list, the layout id passed along with
    // it.
    return (FragmentFusionNewsListBinding)bind(component, view, R.layout.fragment_fusion_news_list);
  }
}
