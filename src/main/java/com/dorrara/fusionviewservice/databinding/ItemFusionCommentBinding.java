/*
 * Abstract binding for one comment item. It exposes the avatar, content, praise, reply and user
 * name views as final fields set once in this constructor, and has no variable to bind. Instances
 * come from inflate, which calls inflateInternal with item_fusion_comment and DataBindingUtil's
 * default component, or from bind on a view already inflated from that layout.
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
 * Binding for item_fusion_comment; view fields only, the layout declares no variables.
 */
public abstract class ItemFusionCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views must be passed in this parameter order. All four text views share one type, so a swapped
   * argument would still compile.
   */
  protected ItemFusionCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvContent, TextView tvPraise, TextView tvReply, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvPraise = tvPraise;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemFusionCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFusionCommentBinding>inflateInternal(inflater, R.layout.item_fusion_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFusionCommentBinding bind(@NonNull View view) {
    return (ItemFusionCommentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fusion_comment);
  }
}
