/*
 * Data binding base for the phone binding screen. It exposes the phone, captcha and code inputs,
 * the captcha image, the send code text, the bind button and the toolbar as final fields. The
 * static factories either inflate the layout through ViewDataBinding or wrap a view that is
 * already inflated, and each one ends at this layout's resource id. The non-deprecated factories
 * supply the default binding component.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Binding for the activity_fusion_bind_phone layout (bind or rebind a phone); the layout has no variables.
 */
public abstract class ActivityFusionBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The view parameters arrive in alphabetical order of field name, and the implementation's casts
   * must follow that order.
   */
  protected ActivityFusionBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBind, EditText etCaptcha, EditText etCode, EditText etPhone, ImageView ivCaptcha, MTToolBar toolBar, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.etCaptcha = etCaptcha;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCaptcha = ivCaptcha;
    this.toolBar = toolBar;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityFusionBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so both entry
    // points inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFusionBindPhoneBinding>inflateInternal(inflater, R.layout.activity_fusion_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and must be attached by the
    // caller.
    return ViewDataBinding.<ActivityFusionBindPhoneBinding>inflateInternal(inflater, R.layout.activity_fusion_bind_phone, null, false, component);
  }

  public static ActivityFusionBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view without inflating anything; the view is expected to be this layout's
    // root.
    return (ActivityFusionBindPhoneBinding)bind(component, view, R.layout.activity_fusion_bind_phone);
  }
}
