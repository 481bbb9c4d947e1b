/*
 * Declares the typed binding for the top-bar layout, exposing its logo image and search text views
 * as final fields, with static factories that either inflate the layout or wrap a view that is
 * already inflated. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.header_yzh_top_bar, which resolves the concrete subclass through the data binding
 * mapper. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.dorrara.fusion.yzh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusion.yzh.R;

/**
 * Binding for header_yzh_top_bar, the home top bar with the column logo and the search entry.
 */
public abstract class HeaderYzhTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is handed
   * unchanged to ViewDataBinding.
   */
  protected HeaderYzhTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static HeaderYzhTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderYzhTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderYzhTopBarBinding>inflateInternal(inflater, R.layout.header_yzh_top_bar, root, attachToRoot, component);
  }

  /**
   * With no parent, the view is inflated unattached and without parent layout params, so the
   * caller must add it to a container later.
   */
  @NonNull
  public static HeaderYzhTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderYzhTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderYzhTopBarBinding>inflateInternal(inflater, R.layout.header_yzh_top_bar, null, false, component);
  }

  public static HeaderYzhTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderYzhTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is resolved from the layout id passed here, and the result is cast to this
    // abstract type.
    return (HeaderYzhTopBarBinding)bind(component, view, R.layout.header_yzh_top_bar);
  }
}
