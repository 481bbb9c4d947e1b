/*
 * Exposes the six named views of the email-login layout as typed, non-null fields, and offers
 * static factories that either inflate that layout or attach to a view tree already inflated from
 * it. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.activity_fusion_email_login. The concrete subclass fills the fields from views it finds
 * by id.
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
 * Binding for the activity_fusion_email_login layout (email login); the layout has no variables.
 */
public abstract class ActivityFusionEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvRegister;

  /**
   * Only subclasses call this. _localFieldCount is the number of observed fields the base class
   * tracks, and each view argument is stored once in its final field, so a field never points at
   * another view afterwards.
   */
  protected ActivityFusionEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etEmail, EditText etPassword, ImageView ivLogo, MTToolBar toolBar, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.toolBar = toolBar;
    this.tvRegister = tvRegister;
  }

  @NonNull
  public static ActivityFusionEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, so callers with no custom DataBindingComponent
    // take the same path as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and attaches it only when attachToRoot is
    // true. It then returns the binding tied to the new view tree.
    return ViewDataBinding.<ActivityFusionEmailLoginBinding>inflateInternal(inflater, R.layout.activity_fusion_email_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree stays detached, so the caller
    // must attach getRoot() itself.
    return ViewDataBinding.<ActivityFusionEmailLoginBinding>inflateInternal(inflater, R.layout.activity_fusion_email_login, null, false, component);
  }

  public static ActivityFusionEmailLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type. Any
    // view from another layout cannot yield this subclass.
    return (ActivityFusionEmailLoginBinding)bind(component, view, R.layout.activity_fusion_email_login);
  }
}
