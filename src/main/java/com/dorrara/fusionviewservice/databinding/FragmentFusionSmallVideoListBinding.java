/*
 * Declares the view fields of the small-video list layout and two static ways to get its binding:
 * inflate builds the view tree from fragment_fusion_small_video_list, and bind wraps a tree
 * already inflated from it. Both pass DataBindingUtil's default component.
 * FragmentFusionSmallVideoListBindingImpl supplies the four view references through the protected
 * constructor.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_fusion_small_video_list; the small-video list (title bar and add button hidden unless a screen shows them); view fields only.
 */
public abstract class FragmentFusionSmallVideoListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrapperRecyclerView videoList;

  /**
   * Only subclasses call this, passing views already cast from the mapped array; _localFieldCount
   * tells the base class how many observable fields it may register, which is zero for this
   * layout.
   */
  protected FragmentFusionSmallVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, SmartRefreshLayout refreshLayout, TextView tvTitle, WrapperRecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.videoList = videoList;
  }

  @NonNull
  public static FragmentFusionSmallVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned binding's root view itself.
    return ViewDataBinding.<FragmentFusionSmallVideoListBinding>inflateInternal(inflater, R.layout.fragment_fusion_small_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFusionSmallVideoListBinding bind(@NonNull View view) {
    // The layout id chooses the binding class that the result is cast to, so the view should be
    // the root of a tree inflated from this layout.
    return (FragmentFusionSmallVideoListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_fusion_small_video_list);
  }
}
