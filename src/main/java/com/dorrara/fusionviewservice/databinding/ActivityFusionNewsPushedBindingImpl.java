/*
 * Concrete binding for activity_fusion_news_pushed. The public constructor has mapBindings gather
 * the root and eight id-mapped views into an array. The private constructor hands slots 1 to 8 to
 * the base class and keeps slot 0 as the root. Because the layout defines no variables, rebinding
 * only resets the dirty flag.
 */
package com.dorrara.fusionviewservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.widget.GreyImageButton;
import com.dorrara.fusionviewservice.widget.GreyImageView;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityFusionNewsPushedBindingImpl extends ActivityFusionNewsPushedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Assigns slots 1 to 8 by view id; for example, R.id.pushed_list goes to slot 3, which the
    // private constructor casts to WrapperRecyclerView.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.pushed_list, 3);
    sViewsWithIds.put(R.id.tv_empty, 4);
    sViewsWithIds.put(R.id.cl_voice, 5);
    sViewsWithIds.put(R.id.iv_play, 6);
    sViewsWithIds.put(R.id.tv_title_play, 7);
    sViewsWithIds.put(R.id.ib_close, 8);
  }

  /**
   * -1 keeps the binding pending until the constructor's invalidateAll narrows the flag to 0x1,
   * and executeBindings later clears it to 0.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout boundView0;

  public ActivityFusionNewsPushedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityFusionNewsPushedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (GreyImageButton) bindings[8]
        , (GreyImageView) bindings[6]
        , (WrapperRecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        , (MTToolBar) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        );
    this.boundView0 = (ConstraintLayout) bindings[0];
    // Removes the layout tag from the root, then setRootTag records this binding on the root view
    // so bind can return it.
    this.boundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules executeBindings, so the first frame runs a binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by the same lock as hasPendingBindings and executeBindings, so reads see a
    // consistent flag.
    synchronized(this) {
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
    boolean variableSet = true;
      // No variables are declared, so any id is accepted without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
