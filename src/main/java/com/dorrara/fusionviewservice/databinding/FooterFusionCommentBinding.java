/*
 * Declares the footer row's single text view and its bindable commentNumString, plus the factories
 * that inflate footer_fusion_comment or bind a view already inflated. Overloads without a
 * component pass DataBindingUtil's default one, and every factory casts its result to this type.
 * setCommentNumString is abstract so an implementation can flag the change and schedule a rebind.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;

/**
 * Binding for footer_fusion_comment: the "all comments" row under a folded comment list, showing
 * the variable commentNumString.
 */
public abstract class FooterFusionCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllComment;

  /**
   * Null until setCommentNumString is called, and getCommentNumString returns it as stored.
   */
  @Bindable
  protected String mCommentNumString;

  /**
   * _localFieldCount is the number of observable objects the implementation watches.
   */
  protected FooterFusionCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAllComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllComment = tvAllComment;
  }

  public abstract void setCommentNumString(@Nullable String commentNumString);

  @Nullable
  public String getCommentNumString() {
    return mCommentNumString;
  }

  @NonNull
  public static FooterFusionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterFusionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, which matters when this footer
    // goes into a list container.
    return ViewDataBinding.<FooterFusionCommentBinding>inflateInternal(inflater, R.layout.footer_fusion_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FooterFusionCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterFusionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<FooterFusionCommentBinding>inflateInternal(inflater, R.layout.footer_fusion_comment, null, false, component);
  }

  public static FooterFusionCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterFusionCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind, which checks the view against that layout, and
    // casts the result to this type.
    return (FooterFusionCommentBinding)bind(component, view, R.layout.footer_fusion_comment);
  }
}
