/*
 * Holds typed references to the views of the activity_fusion_collection layout and provides static
 * factories that create or attach them. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, which builds the view tree and returns the binding tied to it.
 * The bind overloads wrap a view tree that already exists. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(), so callers usually need only those.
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
 * Abstract, so instances come only from inflate or bind; a subclass constructor supplies each view
 * field, and none of them changes afterwards.
 */
public abstract class ActivityFusionCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final WrapperRecyclerView collectionList;

  @NonNull
  public final GreyImageButton ibClose;

  @NonNull
  public final GreyImageView ivPlay;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvTitlePlay;

  protected ActivityFusionCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVoice, WrapperRecyclerView collectionList, GreyImageButton ibClose,
      GreyImageView ivPlay, SmartRefreshLayout refreshLayout, MTToolBar toolBar,
      TextView tvTitlePlay) {
    // The super constructor stores the root and component first, and _localFieldCount sets how
    // many observable fields the binding can listen to.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVoice = clVoice;
    this.collectionList = collectionList;
    this.ibClose = ibClose;
    this.ivPlay = ivPlay;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.tvTitlePlay = tvTitlePlay;
  }

  @NonNull
  public static ActivityFusionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because the component is passed per call instead of through the default
    // component.
    return ViewDataBinding.<ActivityFusionCollectionBinding>inflateInternal(inflater, R.layout.activity_fusion_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the tree comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ActivityFusionCollectionBinding>inflateInternal(inflater, R.layout.activity_fusion_collection, null, false, component);
  }

  public static ActivityFusionCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_fusion_collection tree; the cast is needed
    // because the base bind returns a plain ViewDataBinding.
    return (ActivityFusionCollectionBinding)bind(component, view, R.layout.activity_fusion_collection);
  }
}
