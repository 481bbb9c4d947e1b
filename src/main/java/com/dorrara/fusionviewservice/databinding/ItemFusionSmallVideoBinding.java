/*
 * Holds the cover image, share, title and view count views of a small-video item. The layout has
 * no bindable variables, so callers fill these views themselves. Instances come from inflate,
 * which uses DataBindingUtil's default component, or from bind, for a view that already holds
 * item_fusion_small_video.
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
 * Binding for item_fusion_small_video; one small video in a list; view fields only, the layout declares no variables.
 */
public abstract class ItemFusionSmallVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNum;

  protected ItemFusionSmallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvShare, TextView tvTitle, TextView tvViewNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvViewNum = tvViewNum;
  }

  @NonNull
  public static ItemFusionSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when the caller adds the view to its parent later.
    return ViewDataBinding.<ItemFusionSmallVideoBinding>inflateInternal(inflater, R.layout.item_fusion_small_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFusionSmallVideoBinding bind(@NonNull View view) {
    // The view must be the root of an item_fusion_small_video layout for the cast to hold.
    return (ItemFusionSmallVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fusion_small_video);
  }
}
