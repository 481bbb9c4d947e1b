/*
 * Exposes the twelve named views of the login layout as typed, non-null fields: text inputs, image
 * views, three ib-prefixed buttons, text views, the login button and the toolbar. Static factories
 * inflate R.layout.activity_fusion_login or bind a tree already built from it. The concrete
 * subclass finds each view by id and passes it up through the constructor.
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
 * Binding for the activity_fusion_login layout (SMS login); the layout has no variables.
 */
public abstract class ActivityFusionLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button ibQq;

  @NonNull
  public final Button ibWechat;

  @NonNull
  public final Button ibWeibo;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvEmailLogin;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Only subclasses call this. Arguments come in field-name order, so the three ib buttons arrive
   * as ibQq, ibWechat, ibWeibo whatever their place in the layout, and each is stored once in its
   * final field.
   */
  protected ActivityFusionLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etCaptcha, EditText etCode, EditText etPhone, Button ibQq, Button ibWechat, Button ibWeibo, ImageView ivCaptcha, ImageView ivLogo, MTToolBar toolBar, TextView tvEmailLogin, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCaptcha = etCaptcha;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ibQq = ibQq;
    this.ibWechat = ibWechat;
    this.ibWeibo = ibWeibo;
    this.ivCaptcha = ivCaptcha;
    this.ivLogo = ivLogo;
    this.toolBar = toolBar;
    this.tvEmailLogin = tvEmailLogin;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityFusionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component and continues through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are deprecated, and the plain forms still route through them
   * with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityFusionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates against root, attaches only if attachToRoot is true, and returns
    // the binding for the new tree.
    return ViewDataBinding.<ActivityFusionLoginBinding>inflateInternal(inflater, R.layout.activity_fusion_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attaching, so the caller must place getRoot().
    return ViewDataBinding.<ActivityFusionLoginBinding>inflateInternal(inflater, R.layout.activity_fusion_login, null, false, component);
  }

  public static ActivityFusionLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it. A view from
    // another layout cannot produce this subclass.
    return (ActivityFusionLoginBinding)bind(component, view, R.layout.activity_fusion_login);
  }
}
