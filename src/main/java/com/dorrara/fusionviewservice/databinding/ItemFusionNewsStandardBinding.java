/*
 * Declares the views of the standard news row and its two bindable variables, model and imageType.
 * Their setters come from a subclass, and each call marks the binding dirty and schedules a
 * rebind. Callers get an instance from inflate, which creates the item_fusion_news_standard
 * layout, or from bind, for a root view that already holds that layout. The overloads without a
 * component pass DataBindingUtil's default component. The view fields are final and are filled
 * once by the subclass constructor.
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

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;

/**
 * Binding for item_fusion_news_standard, the standard news row: image on the left (imageType 0,
 * with the read-aloud button) or on the right (imageType 1), title, tag label, source and time.
 */
public abstract class ItemFusionNewsStandardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held here for getModel; write it through setModel so the rebind runs.
   */
  @Bindable
  protected NewsModel mModel;

  /**
   * Boxed so it may be null; executeBindings in the implementation unboxes null to 0, which picks
   * the left-image layout.
   */
  @Bindable
  protected Integer mImageType;

  protected ItemFusionNewsStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRead, ImageView ivRight, TextView tvSource, TextView tvTag, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRead = ivRead;
    this.ivRight = ivRight;
    this.tvSource = tvSource;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable NewsModel model);

  @Nullable
  public NewsModel getModel() {
    return mModel;
  }

  public abstract void setImageType(@Nullable Integer imageType);

  @Nullable
  public Integer getImageType() {
    return mImageType;
  }

  /**
   * With attachToRoot true the row is added to root at once; pass false when the caller adds it
   * later.
   */
  @NonNull
  public static ItemFusionNewsStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionNewsStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFusionNewsStandardBinding>inflateInternal(inflater, R.layout.item_fusion_news_standard, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so LayoutInflater drops the root's layout_ attributes and the view
   * is not attached.
   */
  @NonNull
  public static ItemFusionNewsStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionNewsStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFusionNewsStandardBinding>inflateInternal(inflater, R.layout.item_fusion_news_standard, null, false, component);
  }

  /**
   * The view must be the root of an item_fusion_news_standard layout.
   */
  public static ItemFusionNewsStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFusionNewsStandardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFusionNewsStandardBinding)bind(component, view, R.layout.item_fusion_news_standard);
  }
}
