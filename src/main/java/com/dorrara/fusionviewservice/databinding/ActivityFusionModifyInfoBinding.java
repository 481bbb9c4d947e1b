/*
 * Exposes three views of the modify-info layout, a text input, a save button and the toolbar, as
 * typed, non-null fields. Static factories either inflate R.layout.activity_fusion_modify_info or
 * bind a tree already inflated from it. All of them lead to a ViewDataBinding helper, and a
 * concrete subclass supplies the views by id.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Binding for the activity_fusion_modify_info layout, the one-field profile editors (nickname, address); the layout has no variables.
 */
public abstract class ActivityFusionModifyInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MTToolBar toolBar;

  /**
   * Only subclasses call this. Each view is stored once in a final field, so the fields keep
   * pointing at the views of this one tree.
   */
  protected ActivityFusionModifyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, EditText etContent, MTToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFusionModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are deprecated, and the plain forms still reach them with the default
   * component filled in.
   */
  @Deprecated
  @NonNull
  public static ActivityFusionModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates against root, attaches only if attachToRoot is true, and returns
    // the binding for the new tree.
    return ViewDataBinding.<ActivityFusionModifyInfoBinding>inflateInternal(inflater, R.layout.activity_fusion_modify_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root is detached and the caller must add it
    // somewhere.
    return ViewDataBinding.<ActivityFusionModifyInfoBinding>inflateInternal(inflater, R.layout.activity_fusion_modify_info, null, false, component);
  }

  public static ActivityFusionModifyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionModifyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it. Views from other
    // layouts cannot yield this subclass.
    return (ActivityFusionModifyInfoBinding)bind(component, view, R.layout.activity_fusion_modify_info);
  }
}
