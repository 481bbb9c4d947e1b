/*
 * Abstract binding for the user centre header. It exposes the avatar and background images and the
 * nickname text view as final fields, each set once in this constructor. Callers obtain it from
 * the inflate overloads, which all end in inflateInternal with header_fusion_user_center, or from
 * bind on a view already inflated from that layout. Overloads that omit the component use
 * DataBindingUtil's default component.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;

/**
 * Binding for the header_fusion_user_center layout, user centre header (background, avatar, nickname or login prompt); the layout has no variables.
 */
public abstract class HeaderFusionUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivUserBg;

  @NonNull
  public final TextView tvNickName;

  /**
   * HeaderFusionUserCenterBindingImpl passes 0 for _localFieldCount because it observes no fields.
   * The views arrive in the order avatar, background, nickname.
   */
  protected HeaderFusionUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivUserBg, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivUserBg = ivUserBg;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static HeaderFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false and a non-null root,
    // root is used only for layout params.
    return ViewDataBinding.<HeaderFusionUserCenterBinding>inflateInternal(inflater, R.layout.header_fusion_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params, so the caller adds the root view.
    return ViewDataBinding.<HeaderFusionUserCenterBinding>inflateInternal(inflater, R.layout.header_fusion_user_center, null, false, component);
  }

  public static HeaderFusionUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderFusionUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderFusionUserCenterBinding)bind(component, view, R.layout.header_fusion_user_center);
  }
}
