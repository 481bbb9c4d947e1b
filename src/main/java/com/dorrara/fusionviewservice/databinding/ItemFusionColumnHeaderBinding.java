/*
 * Abstract binding for one cell of the column grid. It exposes the logo image and title text views
 * and keeps the ColumnModel variable that the subclass binds into them. setModel is abstract, so
 * the subclass marks the model dirty and requests a rebind, while getModel only returns the stored
 * value. Instances come from the inflate overloads, which all end in inflateInternal with
 * item_fusion_column_header, or from bind on an existing view.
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

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.R;

/**
 * Binding for item_fusion_column_header, one cell of the column grid: logo and title of a column.
 */
public abstract class ItemFusionColumnHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setModel is called. While null, the subclass shows no image and sets the title to
   * null.
   */
  @Bindable
  protected ColumnModel mModel;

  protected ItemFusionColumnHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted and blanks the cell on the next bind.
   */
  public abstract void setModel(@Nullable ColumnModel model);

  @Nullable
  public ColumnModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFusionColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies the layout params.
    return ViewDataBinding.<ItemFusionColumnHeaderBinding>inflateInternal(inflater, R.layout.item_fusion_column_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFusionColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view.
    return ViewDataBinding.<ItemFusionColumnHeaderBinding>inflateInternal(inflater, R.layout.item_fusion_column_header, null, false, component);
  }

  public static ItemFusionColumnHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFusionColumnHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFusionColumnHeaderBinding)bind(component, view, R.layout.item_fusion_column_header);
  }
}
