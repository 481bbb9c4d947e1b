/*
 * Holds the three views of the fragment_fusion_column_tab layout, a LinearLayout, a TabLayout and
 * a ViewPager2, as public final fields set once in the protected constructor. Static factories
 * either inflate that layout or wrap a view already inflated from it. Each factory ends in the
 * library's inflateInternal or bind with R.layout.fragment_fusion_column_tab.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrara.fusionviewservice.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for fragment_fusion_column_tab: tab strip over a pager; this layout declares no bound variables.
 */
public abstract class FragmentFusionColumnTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentFusionColumnTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTab,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // FragmentFusionColumnTabBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFusionColumnTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached for the
    // caller to add.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFusionColumnTabBinding>inflateInternal(inflater, R.layout.fragment_fusion_column_tab, null, false, component);
  }

  @NonNull
  public static FragmentFusionColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root, but the binding is still what is
    // returned.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionColumnTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFusionColumnTabBinding>inflateInternal(inflater, R.layout.fragment_fusion_column_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionColumnTabBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionColumnTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id from view, and the cast narrows its
    // ViewDataBinding result.
    return (FragmentFusionColumnTabBinding)bind(component, view, R.layout.fragment_fusion_column_tab);
  }
}
