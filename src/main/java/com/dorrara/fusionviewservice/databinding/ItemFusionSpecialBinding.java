/*
 * Declares the thumbnail, description and title views of the special topic item and offers ways to
 * get a binding for it. inflate creates the item_fusion_special layout, with or without a parent,
 * and bind wraps a view that already holds it. The overloads without a component pass
 * DataBindingUtil's default one, and every path ends in ViewDataBinding's inflateInternal or bind.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorrara.fusionviewservice.R;

/**
 * Base binding for item_fusion_special: special topic row (thumb, title, description); this layout declares no bound variables.
 */
public abstract class ItemFusionSpecialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  protected ItemFusionSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb,
      TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFusionSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: LayoutInflater drops the root's layout_ attributes, and the view is not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFusionSpecialBinding>inflateInternal(inflater, R.layout.item_fusion_special, null, false, component);
  }

  @NonNull
  public static ItemFusionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Give the future parent with attachToRoot false to keep the root's layout_ attributes without
    // adding the view yet.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFusionSpecialBinding>inflateInternal(inflater, R.layout.item_fusion_special, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFusionSpecialBinding bind(@NonNull View view) {
    // view must be the root of an item_fusion_special layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_fusion_special.
    return (ItemFusionSpecialBinding)bind(component, view, R.layout.item_fusion_special);
  }
}
