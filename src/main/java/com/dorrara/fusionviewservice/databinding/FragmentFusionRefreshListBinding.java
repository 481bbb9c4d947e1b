/*
 * Keeps the views of the refreshable-list layout as public final fields: two WrapperRecyclerViews
 * and the SmartRefreshLayout that is the layout root. Static factories inflate
 * fragment_fusion_refresh_list or bind to a view already built from it. Factories without a
 * component argument pass the default DataBindingComponent into the deprecated overloads, which
 * call the library's inflateInternal or bind.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for fragment_fusion_refresh_list: refreshable list screen (an optional grid above the list); this layout declares no bound variables.
 */
public abstract class FragmentFusionRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView gridList;

  @NonNull
  public final WrapperRecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * gridList and listView share a type, so swapping these two arguments compiles and binds each
   * field to the other list.
   */
  protected FragmentFusionRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView gridList,
      WrapperRecyclerView listView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridList = gridList;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFusionRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached for the caller to add.
    return ViewDataBinding.<FragmentFusionRefreshListBinding>inflateInternal(inflater, R.layout.fragment_fusion_refresh_list, null, false, component);
  }

  @NonNull
  public static FragmentFusionRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned either way.
    return ViewDataBinding.<FragmentFusionRefreshListBinding>inflateInternal(inflater, R.layout.fragment_fusion_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionRefreshListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id from view, and the cast narrows its
    // ViewDataBinding result.
    return (FragmentFusionRefreshListBinding)bind(component, view, R.layout.fragment_fusion_refresh_list);
  }
}
