/*
 * Exposes the views of the activity_fusion_open_type layout as typed fields: clRoot, a tool bar
 * with a separator, a FrameLayout content area, and a voice bar. The static inflate methods pass
 * R.layout.activity_fusion_open_type to ViewDataBinding.inflateInternal to build a new tree. The
 * bind methods attach to a tree the caller already inflated. Each variant without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and calls the deprecated variant that
 * takes one.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Abstract: a subclass constructor supplies the views, and callers reach instances only through
 * inflate or bind.
 */
public abstract class ActivityFusionOpenTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GreyImageButton ibClose;

  @NonNull
  public final GreyImageView ivPlay;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvTitlePlay;

  protected ActivityFusionOpenTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clVoice,
      FrameLayout flContent, GreyImageButton ibClose, GreyImageView ivPlay, View separator,
      MTToolBar toolBar, TextView tvTitlePlay) {
    // The base constructor records the root view and component; the view fields are set once and
    // then stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clVoice = clVoice;
    this.flContent = flContent;
    this.ibClose = ibClose;
    this.ivPlay = ivPlay;
    this.separator = separator;
    this.toolBar = toolBar;
    this.tvTitlePlay = tvTitlePlay;
  }

  @NonNull
  public static ActivityFusionOpenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionOpenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form; root and attachToRoot follow LayoutInflater semantics, and
    // R.layout.activity_fusion_open_type selects the binding type.
    return ViewDataBinding.<ActivityFusionOpenTypeBinding>inflateInternal(inflater, R.layout.activity_fusion_open_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionOpenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionOpenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityFusionOpenTypeBinding>inflateInternal(inflater, R.layout.activity_fusion_open_type, null, false, component);
  }

  public static ActivityFusionOpenTypeBinding bind(@NonNull View view) {
    // For a view that already holds an activity_fusion_open_type tree, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionOpenTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_fusion_open_type; any other layout makes it
    // fail.
    return (ActivityFusionOpenTypeBinding)bind(component, view, R.layout.activity_fusion_open_type);
  }
}
