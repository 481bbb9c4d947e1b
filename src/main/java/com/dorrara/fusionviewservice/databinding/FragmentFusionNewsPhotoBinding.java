/*
 * Holds the six views of the photo-article layout, a ViewPager2 and five TextViews, as public
 * final fields set once in the protected constructor. The static factories either inflate
 * fragment_fusion_news_photo, with or without a parent, or bind a view already inflated from it.
 * Every path ends in the library's inflateInternal or bind with that layout id.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrara.fusionviewservice.R;

/**
 * Base binding for fragment_fusion_news_photo: photo article (pager, caption, like and share); this layout declares no bound variables.
 */
public abstract class FragmentFusionNewsPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * There are five TextView parameters in a row, so callers must keep this order (desc, index,
   * like, share, title). Swapping two still compiles but binds the wrong view.
   */
  protected FragmentFusionNewsPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 photoPager,
      TextView tvDesc,
      TextView tvIndex,
      TextView tvLike,
      TextView tvShare,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoPager = photoPager;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFusionNewsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app set
    // one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With parent null and attachToRoot false, the root is returned detached and the caller adds
    // it.
    return ViewDataBinding.<FragmentFusionNewsPhotoBinding>inflateInternal(inflater, R.layout.fragment_fusion_news_photo, null, false, component);
  }

  @NonNull
  public static FragmentFusionNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root, but the binding is still what is returned.
    return ViewDataBinding.<FragmentFusionNewsPhotoBinding>inflateInternal(inflater, R.layout.fragment_fusion_news_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionNewsPhotoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionNewsPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id from view, and the cast narrows the
    // result.
    return (FragmentFusionNewsPhotoBinding)bind(component, view, R.layout.fragment_fusion_news_photo);
  }
}
