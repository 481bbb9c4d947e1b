/*
 * Implements the collection screen binding. mapBindings resolves the root and the ids for the
 * toolbar, refresh layout, list, voice bar, play icon, play title and close button into an
 * eight-slot array. The private constructor hands those views to the base class. Since there is
 * nothing to bind, the work reduces to marking the binding dirty in invalidateAll and clearing the
 * flag in executeBindings.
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

/**
 * Concrete binding for activity_fusion_collection with no layout variables; the root is held in
 * boundView0 because the base class has no field for it.
 */
public class ActivityFusionCollectionBindingImpl extends ActivityFusionCollectionBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the seven ids take slots 1 to 7.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.collection_list, 3);
    sViewsWithIds.put(R.id.cl_voice, 4);
    sViewsWithIds.put(R.id.iv_play, 5);
    sViewsWithIds.put(R.id.tv_title_play, 6);
    sViewsWithIds.put(R.id.ib_close, 7);
  }

  /**
   * Stays nonzero from construction until the first executeBindings, so hasPendingBindings is true
   * before any bind runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout boundView0;

  public ActivityFusionCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityFusionCollectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are cast in the base constructor's parameter order: cl_voice from slot 4 comes
    // first and tool_bar from slot 1 comes sixth. Pairing a slot with the wrong type would throw
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (WrapperRecyclerView) bindings[3]
        , (GreyImageButton) bindings[7]
        , (GreyImageView) bindings[5]
        , (SmartRefreshLayout) bindings[2]
        , (MTToolBar) bindings[1]
        , (TextView) bindings[6]
        );
    this.boundView0 = (ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    setRootTag(root);
    // Called last, after the root tag is set, so the first rebind request finds a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
