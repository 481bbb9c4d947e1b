/*
 * Exposes the seven named views of the email-registration layout as typed, non-null fields: four
 * text inputs, a button, a text view and the toolbar. Static factories either inflate
 * R.layout.activity_fusion_email_register or attach to a tree already inflated from it. The
 * concrete subclass supplies the views by id.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Binding for the activity_fusion_email_register layout (email registration); the layout has no variables.
 */
public abstract class ActivityFusionEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordOk;

  @NonNull
  public final MTToolBar toolBar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Only subclasses call this. The view arguments arrive in field-name order, not in layout order,
   * and each one is stored once in its final field.
   */
  protected ActivityFusionEmailRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, EditText etCode, EditText etEmail, EditText etPassword, EditText etPasswordOk, MTToolBar toolBar, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordOk = etPasswordOk;
    this.toolBar = toolBar;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActivityFusionEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then goes down the same path as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are marked deprecated. The plain forms still route through
   * them, passing DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityFusionEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaches it only if attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ActivityFusionEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_fusion_email_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached, and the caller places
    // getRoot() where it is needed.
    return ViewDataBinding.<ActivityFusionEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_fusion_email_register, null, false, component);
  }

  public static ActivityFusionEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from this layout and casts the result. A view from
    // another layout cannot produce this type.
    return (ActivityFusionEmailRegisterBinding)bind(component, view, R.layout.activity_fusion_email_register);
  }
}
