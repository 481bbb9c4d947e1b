/*
 * Loads the start image. setImageUrl stores the address, raises bit 0 and requests a rebind, and
 * executeBindings then passes a non-empty address to Glide for ivStart. Bit 1 marks a full
 * invalidation, which the constructor sets through invalidateAll. With no observable fields,
 * onFieldChange never asks for a pass.
 */
package com.dorrara.fusionviewservice.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

/**
 * Concrete binding for activity_fusion_start: imageUrl is loaded into ivStart (binding_1).
 */
public class ActivityFusionStartBindingImpl extends ActivityFusionStartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root and slot 1 the tagged ivStart; the id-only views follow.
    sViewsWithIds.put(R.id.iv_bottom, 2);
    sViewsWithIds.put(R.id.tv_skip, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityFusionStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root, the tagged ivStart, and the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityFusionStartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base arguments run ivBottom, ivStart, tvSkip, so slot 2 is passed first.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.ivStart.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 alone meets the 0x3 mask, so the first pass reaches the load check even if
      // setImageUrl was never called, and with no address nothing loads.
      mDirtyFlags = 0x2L;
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
    if (BR.imageUrl == variableId) {
      // A value that is not a String throws ClassCastException here.
      setImageUrl((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImageUrl(@Nullable String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imageUrl);
    // Schedules the load for the next pass, so several quick calls load only the last address.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits raised while this pass runs stay set for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String imageUrl = mImageUrl;
    // app:imageUrl="@{imageUrl}" on ivStart: an empty address keeps the layout's own picture.
    if ((dirtyFlags & 0x3L) != 0 && !TextUtils.isEmpty(imageUrl)) {
      // Glide.with(view) ties the request to the view's host lifecycle, and a new load into the
      // same view replaces the earlier request.
      Glide.with(this.ivStart).load(imageUrl).into(this.ivStart);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): imageUrl
      flag 1 (0x2L): null
  flag mapping end*/
}
