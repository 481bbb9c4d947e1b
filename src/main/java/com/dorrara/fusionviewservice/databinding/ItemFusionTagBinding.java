/*
 * Holds the single text view of a tag item and gives ways to inflate item_fusion_tag or bind a
 * view that already holds it, both with DataBindingUtil's default component. No variables are
 * declared, so callers set the text themselves.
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

/**
 * Binding for item_fusion_tag: one tag chip (hot search tags, news tags, small-video tags).
 */
public abstract class ItemFusionTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  protected ItemFusionTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemFusionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the chip is added to root right away.
    return ViewDataBinding.<ItemFusionTagBinding>inflateInternal(inflater, R.layout.item_fusion_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFusionTagBinding bind(@NonNull View view) {
    // view must be the root of item_fusion_tag, which is the TextView itself.
    return (ItemFusionTagBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fusion_tag);
  }
}
