/*
 * Declares the start screen's three views and its single bindable variable, imageUrl, plus
 * factories that inflate activity_fusion_start or attach a binding to a view already inflated.
 * Overloads without a component pass DataBindingUtil's default one, and every factory casts its
 * result to this type. setImageUrl is abstract so the subclass can raise a dirty bit and schedule
 * the image load; getImageUrl returns the stored value.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;

/**
 * Binding for activity_fusion_start: the start image (bound to imageUrl), the bottom brand image
 * and the skip/countdown label.
 */
public abstract class ActivityFusionStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBottom;

  /**
   * The only view whose content is bound; the other two are left to the screen's own code.
   */
  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvSkip;

  /**
   * Address of the start image from the app config; set only through setImageUrl.
   */
  @Bindable
  protected String mImageUrl;

  /**
   * _localFieldCount is the number of observable objects watched; the subclass passes 0, since
   * imageUrl is a plain String.
   */
  protected ActivityFusionStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom, ImageView ivStart, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivStart = ivStart;
    this.tvSkip = tvSkip;
  }

  /**
   * Stores the address and schedules a pass; the image is loaded in that pass, not during this
   * call.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static ActivityFusionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityFusionStartBinding>inflateInternal(inflater, R.layout.activity_fusion_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityFusionStartBinding>inflateInternal(inflater, R.layout.activity_fusion_start, null, false, component);
  }

  public static ActivityFusionStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionStartBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind, which checks the view against that layout, and
    // casts the result to this type.
    return (ActivityFusionStartBinding)bind(component, view, R.layout.activity_fusion_start);
  }
}
