/*
 * Abstract binding for the column info header. It exposes the logo image, title and description
 * text views as final fields, each set once in this constructor. Callers get an instance from the
 * inflate overloads, which all end in inflateInternal with header_fusion_column_info, or from bind
 * on a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default component.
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
 * Base binding for header_fusion_column_info: column header (logo, title, description); this layout declares no bound variables.
 */
public abstract class HeaderFusionColumnInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * HeaderFusionColumnInfoBindingImpl passes 0.
   */
  protected HeaderFusionColumnInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo,
      TextView tvTitle,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static HeaderFusionColumnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionColumnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<HeaderFusionColumnInfoBinding>inflateInternal(inflater, R.layout.header_fusion_column_info, null, false, component);
  }

  @NonNull
  public static HeaderFusionColumnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionColumnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false and a non-null root,
    // root only supplies the layout params.
    return ViewDataBinding.<HeaderFusionColumnInfoBinding>inflateInternal(inflater, R.layout.header_fusion_column_info, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderFusionColumnInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionColumnInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderFusionColumnInfoBinding)bind(component, view, R.layout.header_fusion_column_info);
  }
}
