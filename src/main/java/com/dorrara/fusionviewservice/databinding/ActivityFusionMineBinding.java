/*
 * Exposes two views of the mine layout, a FrameLayout container and the toolbar, as typed,
 * non-null fields. Static factories inflate R.layout.activity_fusion_mine or bind an existing
 * tree, and the concrete subclass supplies both views by id.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Binding for the activity_fusion_mine layout, the stand-alone mine screen (hosts the user centre); the layout has no variables.
 */
public abstract class ActivityFusionMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MTToolBar toolBar;

  /**
   * Only subclasses call this. Both views are stored once in final fields, and _localFieldCount
   * goes to the base class.
   */
  protected ActivityFusionMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, MTToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFusionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and continues through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates against root, attaches only when attachToRoot is true, and returns
    // the binding tied to the new tree.
    return ViewDataBinding.<ActivityFusionMineBinding>inflateInternal(inflater, R.layout.activity_fusion_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree, with a null parent and no attaching, so the caller must attach
    // getRoot().
    return ViewDataBinding.<ActivityFusionMineBinding>inflateInternal(inflater, R.layout.activity_fusion_mine, null, false, component);
  }

  public static ActivityFusionMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (ActivityFusionMineBinding)bind(component, view, R.layout.activity_fusion_mine);
  }
}
