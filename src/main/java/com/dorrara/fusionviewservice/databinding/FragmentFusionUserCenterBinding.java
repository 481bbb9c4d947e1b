/*
 * Exposes the user-centre layout's header container, menu column and log-out text as fields, and
 * offers inflate and bind entry points for fragment_fusion_user_center. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to a deprecated overload that
 * takes one. Those overloads do the work through inflateInternal or the base bind.
 * FragmentFusionUserCenterBindingImpl fills the fields through the protected constructor.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;

/**
 * Binding for the fragment_fusion_user_center layout, user centre (header container, menu rows, log-out row); the layout has no variables.
 */
public abstract class FragmentFusionUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvLogout;

  /**
   * Subclasses pass the views already cast from the mapped slot array; the layout has no
   * variables, so the count of observable fields they pass is zero.
   */
  protected FragmentFusionUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeader, LinearLayout llMenu, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.llMenu = llMenu;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static FragmentFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that inflation takes a single path; attachToRoot true adds the new tree to root
    // and still returns this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource to inflate and the binding class to create for it.
    return ViewDataBinding.<FragmentFusionUserCenterBinding>inflateInternal(inflater, R.layout.fragment_fusion_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the no-parent overload below, supplying the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container until the
    // caller adds it to one.
    return ViewDataBinding.<FragmentFusionUserCenterBinding>inflateInternal(inflater, R.layout.fragment_fusion_user_center, null, false, component);
  }

  public static FragmentFusionUserCenterBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload that performs the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFusionUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding class, so the view should be the
    // root of a tree inflated from fragment_fusion_user_center.
    return (FragmentFusionUserCenterBinding)bind(component, view, R.layout.fragment_fusion_user_center);
  }
}
