/*
 * Gives typed access to the views of the activity_fusion_news_pushed layout, a screen with a tool
 * bar, a refreshable pushedList, an empty-state text, and a voice bar made of clVoice, ivPlay,
 * tvTitlePlay and ibClose. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads attach to a tree
 * that already exists. Forms without a component argument route through
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The concrete subclass passes all eight views to the constructor, and they stay fixed for the
 * life of the binding.
 */
public abstract class ActivityFusionNewsPushedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final GreyImageButton ibClose;

  @NonNull
  public final GreyImageView ivPlay;

  @NonNull
  public final WrapperRecyclerView pushedList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitlePlay;

  protected ActivityFusionNewsPushedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clVoice, GreyImageButton ibClose, GreyImageView ivPlay,
      WrapperRecyclerView pushedList, SmartRefreshLayout refreshLayout, MTToolBar toolBar,
      TextView tvEmpty, TextView tvTitlePlay) {
    // The root view is held by the base class, not by a field here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVoice = clVoice;
    this.ibClose = ibClose;
    this.ivPlay = ivPlay;
    this.pushedList = pushedList;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
    this.tvTitlePlay = tvTitlePlay;
  }

  @NonNull
  public static ActivityFusionNewsPushedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies the layout params used to size the inflated
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionNewsPushedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_fusion_news_pushed and returns the binding
    // created for it, typed here as this class.
    return ViewDataBinding.<ActivityFusionNewsPushedBinding>inflateInternal(inflater, R.layout.activity_fusion_news_pushed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionNewsPushedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionNewsPushedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root's layout params are not resolved against any container.
    return ViewDataBinding.<ActivityFusionNewsPushedBinding>inflateInternal(inflater, R.layout.activity_fusion_news_pushed, null, false, component);
  }

  public static ActivityFusionNewsPushedBinding bind(@NonNull View view) {
    // Uses the default component to bind a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionNewsPushedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding a view that is not the root of an activity_fusion_news_pushed tree yields a binding
    // of another type, so the cast fails.
    return (ActivityFusionNewsPushedBinding)bind(component, view, R.layout.activity_fusion_news_pushed);
  }
}
