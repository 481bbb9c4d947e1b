/*
 * Binds the activity_fusion_search layout: it keeps typed references to its search bar, tag and
 * result lists, date section, refresh layout and voice bar, plus one bindable SearchModel. The
 * static inflate methods create a new tree through ViewDataBinding.inflateInternal with that
 * layout id, and the bind methods wrap an existing tree. Forms without a component use
 * DataBindingUtil.getDefaultComponent(). The model starts out null and reaches the layout through
 * the abstract setModel; getModel returns the model last stored in mModel.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.model.SearchModel;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: a subclass constructor supplies every view field and the setModel body, and instances
 * come from inflate or bind.
 */
public abstract class ActivityFusionSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group, so changing its visibility affects every view it references at once.
   */
  @NonNull
  public final Group gHotSearch;

  @NonNull
  public final GreyImageButton ibClose;

  /**
   * indicator, vBottom and vTop are plain Views, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final GreyImageView ivPlay;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WrapperRecyclerView rvSearch;

  @NonNull
  public final WrapperRecyclerView rvTag;

  /**
   * The name is spelled topSeachBar as declared, and code that uses this field must use that
   * spelling.
   */
  @NonNull
  public final ConstraintLayout topSeachBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateSection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePlay;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  @Bindable
  protected SearchModel mModel;

  protected ActivityFusionSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDate, ConstraintLayout clVoice, EditText etSearch,
      Group gHotSearch, GreyImageButton ibClose, View indicator, GreyImageView ivPlay,
      SmartRefreshLayout refreshLayout, WrapperRecyclerView rvSearch, WrapperRecyclerView rvTag,
      ConstraintLayout topSeachBar, TextView tvCancel, TextView tvDate, TextView tvDateSection,
      TextView tvTitle, TextView tvTitlePlay, View vBottom, View vTop) {
    // The subclass passes the local field count, which sets how many observables it can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDate = clDate;
    this.clVoice = clVoice;
    this.etSearch = etSearch;
    this.gHotSearch = gHotSearch;
    this.ibClose = ibClose;
    this.indicator = indicator;
    this.ivPlay = ivPlay;
    this.refreshLayout = refreshLayout;
    this.rvSearch = rvSearch;
    this.rvTag = rvTag;
    this.topSeachBar = topSeachBar;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDateSection = tvDateSection;
    this.tvTitle = tvTitle;
    this.tvTitlePlay = tvTitlePlay;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  /**
   * Must store the model in mModel and schedule a rebind so that expressions using it refresh;
   * passing null clears the model.
   */
  public abstract void setModel(@Nullable SearchModel model);

  @Nullable
  public SearchModel getModel() {
    // Returns the stored reference, or null if setModel has never been called.
    return mModel;
  }

  @NonNull
  public static ActivityFusionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form; the layout id determines which concrete binding inflateInternal returns.
    return ViewDataBinding.<ActivityFusionSearchBinding>inflateInternal(inflater, R.layout.activity_fusion_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and attachToRoot false mean the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityFusionSearchBinding>inflateInternal(inflater, R.layout.activity_fusion_search, null, false, component);
  }

  public static ActivityFusionSearchBinding bind(@NonNull View view) {
    // Binds an already inflated activity_fusion_search tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an activity_fusion_search tree; after
    // binding, the caller still needs to call setModel.
    return (ActivityFusionSearchBinding)bind(component, view, R.layout.activity_fusion_search);
  }
}
