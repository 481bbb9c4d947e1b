/*
 * Holds the four views of the small-video layout, a FusionVideoPlayer and three TextViews, set
 * once in the protected constructor. Only two factories exist: inflate with a parent and an attach
 * flag, and bind to an existing view. Both use the default DataBindingComponent from
 * DataBindingUtil.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.FusionVideoPlayer;

/**
 * Binding for fragment_fusion_small_video; the small-video play screen; view fields only, the layout declares no variables.
 */
public abstract class FragmentFusionSmallVideoBinding extends ViewDataBinding {
  @NonNull
  public final FusionVideoPlayer player;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  protected FragmentFusionSmallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FusionVideoPlayer player, TextView tvPraise, TextView tvShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFusionSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentFusionSmallVideoBinding>inflateInternal(inflater, R.layout.fragment_fusion_small_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFusionSmallVideoBinding bind(@NonNull View view) {
    // The library builds the binding for this layout id from view, and the cast narrows the
    // result.
    return (FragmentFusionSmallVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_fusion_small_video);
  }
}
