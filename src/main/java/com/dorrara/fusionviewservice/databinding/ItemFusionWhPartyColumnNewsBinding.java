/*
 * Declares the views of a party column row (a title, a more link and a nested news list) together
 * with the bindable ColumnModel, whose setter a subclass provides. inflate creates the
 * item_fusion_wh_party_column_news layout with or without a parent, and bind wraps a root that
 * already holds it. The short forms pass DataBindingUtil's default component, and every path ends
 * in ViewDataBinding's inflateInternal or bind.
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

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;

/**
 * Binding for item_fusion_wh_party_column_news: a column title with a "more" link over the
 * column's nested news list.
 */
public abstract class ItemFusionWhPartyColumnNewsBinding extends ViewDataBinding {
  /**
   * Nothing in this class fills the list; it is exposed as a final field.
   */
  @NonNull
  public final WrapperRecyclerView newsList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept here for getModel; set it through setModel so a rebind is scheduled.
   */
  @Bindable
  protected ColumnModel mModel;

  protected ItemFusionWhPartyColumnNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView newsList, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsList = newsList;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable ColumnModel model);

  @Nullable
  public ColumnModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFusionWhPartyColumnNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionWhPartyColumnNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFusionWhPartyColumnNewsBinding>inflateInternal(inflater, R.layout.item_fusion_wh_party_column_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFusionWhPartyColumnNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFusionWhPartyColumnNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFusionWhPartyColumnNewsBinding>inflateInternal(inflater, R.layout.item_fusion_wh_party_column_news, null, false, component);
  }

  public static ItemFusionWhPartyColumnNewsBinding bind(@NonNull View view) {
    // view must be the root of an item_fusion_wh_party_column_news layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFusionWhPartyColumnNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from that layout.
    return (ItemFusionWhPartyColumnNewsBinding)bind(component, view, R.layout.item_fusion_wh_party_column_news);
  }
}
