/*
 * Declares the typed view fields and the two bindable variables of
 * activity_fusion_small_video_add, plus static factories that inflate the layout or attach a
 * binding to a view already inflated. Each overload without a component passes DataBindingUtil's
 * default one. Every path ends in inflateInternal or bind with
 * R.layout.activity_fusion_small_video_add, and the result is cast to this type. The setters are
 * abstract so the subclass can raise dirty bits and schedule a rebind; the getters just return the
 * protected fields.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for activity_fusion_small_video_add: the title is two-way bound to model.title, and the
 * preview player shows once hasVideo is true.
 */
public abstract class ActivityFusionSmallVideoAddBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final StandardGSYVideoPlayer player;

  @NonNull
  public final WrapperRecyclerView tagList;

  @NonNull
  public final MTToolBar toolBar;

  /**
   * Only setModel in the subclass writes this, after registering the model as local field 0 so its
   * change callbacks reach onFieldChange.
   */
  @Bindable
  protected NewsModel mModel;

  /**
   * Defaults to false, so the first binding pass sets the player to GONE until setHasVideo(true)
   * is called.
   */
  @Bindable
  protected boolean mHasVideo;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks (1, for the model);
   * the views arrive already found and cast.
   */
  protected ActivityFusionSmallVideoAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addBtn, EditText etTitle, ImageView ivAddVideo,
      StandardGSYVideoPlayer player, WrapperRecyclerView tagList, MTToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.etTitle = etTitle;
    this.ivAddVideo = ivAddVideo;
    this.player = player;
    this.tagList = tagList;
    this.toolBar = toolBar;
  }

  /**
   * The subclass registers the model, raises its dirty bit and requests a rebind; writing mModel
   * directly would skip all three, and etTitle would keep its old text.
   */
  public abstract void setModel(@Nullable NewsModel model);

  @Nullable
  public NewsModel getModel() {
    return mModel;
  }

  /**
   * The subclass raises the visibility bit and requests a rebind, so the player changes on the
   * next pass, not at once.
   */
  public abstract void setHasVideo(boolean hasVideo);

  public boolean getHasVideo() {
    return mHasVideo;
  }

  @NonNull
  public static ActivityFusionSmallVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionSmallVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityFusionSmallVideoAddBinding>inflateInternal(inflater, R.layout.activity_fusion_small_video_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionSmallVideoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionSmallVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityFusionSmallVideoAddBinding>inflateInternal(inflater, R.layout.activity_fusion_small_video_add, null, false, component);
  }

  public static ActivityFusionSmallVideoAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionSmallVideoAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind, which checks the view against that layout, and
    // casts the result to this type.
    return (ActivityFusionSmallVideoAddBinding)bind(component, view, R.layout.activity_fusion_small_video_add);
  }
}
