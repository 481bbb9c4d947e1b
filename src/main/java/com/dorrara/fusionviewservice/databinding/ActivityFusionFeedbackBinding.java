/*
 * Exposes the feedback layout's four views, two text inputs, a submit button and the toolbar, as
 * typed, non-null fields. Static factories inflate R.layout.activity_fusion_feedback or bind an
 * existing tree. Each factory funnels into a ViewDataBinding helper, and the concrete subclass
 * supplies the views by id.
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
 * Binding for the activity_fusion_feedback layout, the feedback screen; the layout has no variables.
 */
public abstract class ActivityFusionFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MTToolBar toolBar;

  /**
   * Only subclasses call this. Each view is stored once in its final field, and the base class
   * receives _localFieldCount for its observer bookkeeping.
   */
  protected ActivityFusionFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etContact, EditText etContent, MTToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFusionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and attaches it only when attachToRoot is
    // true, then returns the binding tied to the new tree.
    return ViewDataBinding.<ActivityFusionFeedbackBinding>inflateInternal(inflater, R.layout.activity_fusion_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFusionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFusionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must attach getRoot().
    return ViewDataBinding.<ActivityFusionFeedbackBinding>inflateInternal(inflater, R.layout.activity_fusion_feedback, null, false, component);
  }

  public static ActivityFusionFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFusionFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it. Views from other
    // layouts cannot produce this subclass.
    return (ActivityFusionFeedbackBinding)bind(component, view, R.layout.activity_fusion_feedback);
  }
}
