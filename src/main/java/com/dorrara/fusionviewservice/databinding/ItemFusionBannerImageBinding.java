/*
 * Abstract binding for one banner item, holding its image and title views as final fields set once
 * in this constructor. Instances come from inflate, which calls inflateInternal with
 * item_fusion_banner_image, or from bind on a view already inflated from that layout. Both always
 * use DataBindingUtil's default component, since no overload takes one.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;

/**
 * Binding for item_fusion_banner_image; view fields only, the layout declares no variables.
 */
public abstract class ItemFusionBannerImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  protected ItemFusionBannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFusionBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies the layout params.
    return ViewDataBinding.<ItemFusionBannerImageBinding>inflateInternal(inflater, R.layout.item_fusion_banner_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFusionBannerImageBinding bind(@NonNull View view) {
    return (ItemFusionBannerImageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fusion_banner_image);
  }
}
