/*
 * Exposes the views of the activity_fusion_main layout as final fields and creates them through
 * static inflate and bind factories keyed by that layout id. ActivityFusionMainBindingImpl fills
 * the fields by casting slots of the array that mapBindings builds from the inflated tree.
 * Factories without a component delegate to the ones that take one, passing
 * DataBindingUtil.getDefaultComponent(). No variables are declared here, so the binding gives view
 * access only.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.utils.NestedScrollableHost;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;

/**
 * Fields are set once in the constructor, and each is non-null because every view it refers to is
 * in the layout.
 */
public abstract class ActivityFusionMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final GreyImageButton ibClose;

  @NonNull
  public final GreyImageView ivPlay;

  @NonNull
  public final NestedScrollableHost mainHost;

  @NonNull
  public final ViewPager2 mainPager;

  /**
   * The layout's root view; ActivityFusionMainBindingImpl assigns it from slot 0 of the bindings
   * array, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitlePlay;

  protected ActivityFusionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVoice, GreyImageButton ibClose, GreyImageView ivPlay,
      NestedScrollableHost mainHost, ViewPager2 mainPager, ConstraintLayout rootLayout,
      TabLayout tabLayout, ConstraintLayout topBar, TextView tvTitlePlay) {
    // Passing 0 local fields from the subclass means no observables are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVoice = clVoice;
    this.ibClose = ibClose;
    this.ivPlay = ivPlay;
    this.mainHost = mainHost;
    this.mainPager = mainPager;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvTitlePlay = tvTitlePlay;
  }

  @NonNull
  public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that inserts the default binding component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_fusion_main under root and returns the binding that
    // inflateInternal creates for that layout.
    return ViewDataBinding.<ActivityFusionMainBinding>inflateInternal(inflater, R.layout.activity_fusion_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation, but with no parent, so the caller adds the root view, for example through
    // setContentView.
    return ViewDataBinding.<ActivityFusionMainBinding>inflateInternal(inflater, R.layout.activity_fusion_main, null, false, component);
  }

  public static ActivityFusionMainBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing activity_fusion_main tree using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionMainBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout gives a binding of a different type, so this cast would fail.
    return (ActivityFusionMainBinding)bind(component, view, R.layout.activity_fusion_main);
  }
}
