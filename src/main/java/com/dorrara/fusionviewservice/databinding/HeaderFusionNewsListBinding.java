/*
 * Abstract binding for the news list header. It holds the slider banner, the column grid, the text
 * indicator and the recommendation marquee, plus three nullable Boolean variables that decide
 * which parts show. The subclass implements each setter so that it stores the value, marks it
 * dirty and asks for a rebind. The getters here only read the stored field. Instances come from
 * the inflate overloads, which all end in inflateInternal with header_fusion_news_list, or from
 * bind on an already inflated view.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.gongwen.marqueen.SimpleMarqueeView;

/**
 * Binding for header_fusion_news_list: slider banner with its "i/N" indicator, recommend marquee
 * and column grid. The variables hasSlider, hasRecommend and hasColumn show each part.
 */
public abstract class HeaderFusionNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final WrapperRecyclerView columnList;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final SimpleMarqueeView recommendList;

  /**
   * Null until set. The subclass unboxes null as false, which hides the box around the banner.
   */
  @Bindable
  protected Boolean mHasSlider;

  /**
   * Controls only whether the marquee is visible.
   */
  @Bindable
  protected Boolean mHasRecommend;

  /**
   * Controls only whether the column grid is visible.
   */
  @Bindable
  protected Boolean mHasColumn;

  protected HeaderFusionNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner, WrapperRecyclerView columnList, TextView indicator,
      SimpleMarqueeView recommendList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.columnList = columnList;
    this.indicator = indicator;
    this.recommendList = recommendList;
  }

  /**
   * Setting a value triggers a rebind. The getter returns exactly what was last set, including
   * null.
   */
  public abstract void setHasSlider(@Nullable Boolean hasSlider);

  @Nullable
  public Boolean getHasSlider() {
    return mHasSlider;
  }

  public abstract void setHasRecommend(@Nullable Boolean hasRecommend);

  @Nullable
  public Boolean getHasRecommend() {
    return mHasRecommend;
  }

  public abstract void setHasColumn(@Nullable Boolean hasColumn);

  @Nullable
  public Boolean getHasColumn() {
    return mHasColumn;
  }

  @NonNull
  public static HeaderFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderFusionNewsListBinding>inflateInternal(inflater, R.layout.header_fusion_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderFusionNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFusionNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<HeaderFusionNewsListBinding>inflateInternal(inflater, R.layout.header_fusion_news_list, null, false, component);
  }

  public static HeaderFusionNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderFusionNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderFusionNewsListBinding)bind(component, view, R.layout.header_fusion_news_list);
  }
}
