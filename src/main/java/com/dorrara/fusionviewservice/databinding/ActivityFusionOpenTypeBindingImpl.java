/*
 * Binds activity_fusion_open_type. mapBindings fills eight slots, with the root ConstraintLayout
 * in slot 0 and seven id'd views after it. The private constructor hands these to the base class
 * in that class's parameter order, not in slot order. There are no variables or observed fields,
 * so binding work only moves mDirtyFlags between the value set by invalidateAll and zero.
 */
package com.dorrara.fusionviewservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Concrete binding for activity_fusion_open_type with no layout variables; the root cl_root is
 * slot 0.
 */
public class ActivityFusionOpenTypeBindingImpl extends ActivityFusionOpenTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root (cl_root, found by its layout tag); the other ids take slots 1 to 7.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.separator, 2);
    sViewsWithIds.put(R.id.fl_content, 3);
    sViewsWithIds.put(R.id.cl_voice, 4);
    sViewsWithIds.put(R.id.iv_play, 5);
    sViewsWithIds.put(R.id.tv_title_play, 6);
    sViewsWithIds.put(R.id.ib_close, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityFusionOpenTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 8 is the root slot plus the seven ids above, so a new id needs both a new slot number
    // and a higher count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityFusionOpenTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so the slot numbers jump; for
    // example, bindings[4], the cl_voice view, is the second view argument.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (FrameLayout) bindings[3]
        , (GreyImageButton) bindings[7]
        , (GreyImageView) bindings[5]
        , (View) bindings[2]
        , (MTToolBar) bindings[1]
        , (TextView) bindings[6]
        );
    // The root is clRoot here, so its layout tag is dropped and setRootTag ties this binding to
    // it.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Queues the first pass, which only clears the dirty flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because nothing is bound; it only marks a pass as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
