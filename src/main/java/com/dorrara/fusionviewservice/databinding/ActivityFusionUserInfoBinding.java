/*
 * Declares the account page's 31 views as public final fields, plus factories that inflate
 * activity_fusion_user_info or bind a view already inflated. The layout has no variables, so there
 * are no setters or bindable fields; callers set text, images and click handlers on these fields
 * directly. Overloads without a component pass DataBindingUtil's default one, and every factory
 * casts its result to this type.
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
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Binding for activity_fusion_user_info: the avatar, nickname and area rows, the third-party and
 * mobile bind rows and the account logout entry.
 */
public abstract class ActivityFusionUserInfoBinding extends ViewDataBinding {
  /**
   * The concrete binding takes this from slot 3.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight4;

  @NonNull
  public final ImageView ivRightMobile;

  @NonNull
  public final ImageView ivRightQq;

  @NonNull
  public final ImageView ivRightSina;

  @NonNull
  public final ImageView ivRightWechat;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWechat;

  /**
   * The only field of toolbar type, taken from slot 1 of the concrete binding's array.
   */
  @NonNull
  public final MTToolBar toolbar;

  /**
   * Taken from the last slot, 31.
   */
  @NonNull
  public final TextView tvAccountLogout;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSina;

  @NonNull
  public final TextView tvStateMobile;

  @NonNull
  public final TextView tvStateQq;

  @NonNull
  public final TextView tvStateSina;

  @NonNull
  public final TextView tvStateWechat;

  @NonNull
  public final TextView tvSubArea;

  @NonNull
  public final TextView tvSubNickName;

  @NonNull
  public final TextView tvSubTitleMobile;

  @NonNull
  public final TextView tvSubTitleQq;

  @NonNull
  public final TextView tvSubTitleSina;

  @NonNull
  public final TextView tvSubTitleWechat;

  @NonNull
  public final TextView tvWechat;

  /**
   * Held as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vSina;

  /**
   * Parameters are sorted by view class and then by field name, not by position in the layout. A
   * subclass must pass its slots in this order, and swapping two arguments of the same type
   * compiles but binds the wrong views.
   */
  protected ActivityFusionUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivMobile, ImageView ivQq,
      ImageView ivRight1, ImageView ivRight4, ImageView ivRightMobile, ImageView ivRightQq,
      ImageView ivRightSina, ImageView ivRightWechat, ImageView ivSina, ImageView ivWechat,
      MTToolBar toolbar, TextView tvAccountLogout, TextView tvArea, TextView tvAvatar,
      TextView tvMobile, TextView tvNickName, TextView tvQq, TextView tvSina,
      TextView tvStateMobile, TextView tvStateQq, TextView tvStateSina, TextView tvStateWechat,
      TextView tvSubArea, TextView tvSubNickName, TextView tvSubTitleMobile, TextView tvSubTitleQq,
      TextView tvSubTitleSina, TextView tvSubTitleWechat, TextView tvWechat, View vSina) {
    // The concrete binding passes 0 here, since nothing observable is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivMobile = ivMobile;
    this.ivQq = ivQq;
    this.ivRight1 = ivRight1;
    this.ivRight4 = ivRight4;
    this.ivRightMobile = ivRightMobile;
    this.ivRightQq = ivRightQq;
    this.ivRightSina = ivRightSina;
    this.ivRightWechat = ivRightWechat;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
    this.toolbar = toolbar;
    this.tvAccountLogout = tvAccountLogout;
    this.tvArea = tvArea;
    this.tvAvatar = tvAvatar;
    this.tvMobile = tvMobile;
    this.tvNickName = tvNickName;
    this.tvQq = tvQq;
    this.tvSina = tvSina;
    this.tvStateMobile = tvStateMobile;
    this.tvStateQq = tvStateQq;
    this.tvStateSina = tvStateSina;
    this.tvStateWechat = tvStateWechat;
    this.tvSubArea = tvSubArea;
    this.tvSubNickName = tvSubNickName;
    this.tvSubTitleMobile = tvSubTitleMobile;
    this.tvSubTitleQq = tvSubTitleQq;
    this.tvSubTitleSina = tvSubTitleSina;
    this.tvSubTitleWechat = tvSubTitleWechat;
    this.tvWechat = tvWechat;
    this.vSina = vSina;
  }

  @NonNull
  public static ActivityFusionUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityFusionUserInfoBinding>inflateInternal(inflater, R.layout.activity_fusion_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityFusionUserInfoBinding>inflateInternal(inflater, R.layout.activity_fusion_user_info, null, false, component);
  }

  public static ActivityFusionUserInfoBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind, which checks the view against that layout, and
    // casts the result to this type.
    return (ActivityFusionUserInfoBinding)bind(component, view, R.layout.activity_fusion_user_info);
  }
}
