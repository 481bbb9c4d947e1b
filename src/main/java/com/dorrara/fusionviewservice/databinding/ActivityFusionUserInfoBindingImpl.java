/*
 * Binds activity_fusion_user_info by letting mapBindings fill 32 slots, the root plus the 31 ids
 * in sViewsWithIds, and then passing them to the base constructor in that constructor's own
 * parameter order. There are no variables or observed fields. After construction the only state is
 * mDirtyFlags: invalidateAll sets it to 1 and executeBindings clears it, which turns
 * hasPendingBindings from true to false.
 */
package com.dorrara.fusionviewservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.toolbar.MTToolBar;

/**
 * Concrete binding for activity_fusion_user_info with no layout variables; the root is held in
 * boundView0 because the base class has no field for it.
 */
public class ActivityFusionUserInfoBindingImpl extends ActivityFusionUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root; the ids take slots 1 to 31 in document order.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_avatar, 2);
    sViewsWithIds.put(R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.tv_sub_nick_name, 4);
    sViewsWithIds.put(R.id.tv_nick_name, 5);
    sViewsWithIds.put(R.id.iv_right1, 6);
    sViewsWithIds.put(R.id.tv_sub_area, 7);
    sViewsWithIds.put(R.id.tv_area, 8);
    sViewsWithIds.put(R.id.iv_right4, 9);
    sViewsWithIds.put(R.id.iv_wechat, 10);
    sViewsWithIds.put(R.id.tv_sub_title_wechat, 11);
    sViewsWithIds.put(R.id.tv_wechat, 12);
    sViewsWithIds.put(R.id.tv_state_wechat, 13);
    sViewsWithIds.put(R.id.iv_right_wechat, 14);
    sViewsWithIds.put(R.id.iv_qq, 15);
    sViewsWithIds.put(R.id.tv_sub_title_qq, 16);
    sViewsWithIds.put(R.id.tv_qq, 17);
    sViewsWithIds.put(R.id.tv_state_qq, 18);
    sViewsWithIds.put(R.id.iv_right_qq, 19);
    sViewsWithIds.put(R.id.iv_sina, 20);
    sViewsWithIds.put(R.id.tv_sub_title_sina, 21);
    sViewsWithIds.put(R.id.tv_sina, 22);
    sViewsWithIds.put(R.id.tv_state_sina, 23);
    sViewsWithIds.put(R.id.iv_right_sina, 24);
    sViewsWithIds.put(R.id.v_sina, 25);
    sViewsWithIds.put(R.id.iv_mobile, 26);
    sViewsWithIds.put(R.id.tv_sub_title_mobile, 27);
    sViewsWithIds.put(R.id.tv_mobile, 28);
    sViewsWithIds.put(R.id.tv_state_mobile, 29);
    sViewsWithIds.put(R.id.iv_right_mobile, 30);
    sViewsWithIds.put(R.id.tv_account_logout, 31);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout boundView0;

  public ActivityFusionUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 32 is one root slot plus slots 1 to 31; the count must stay one more than the highest slot
    // number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ActivityFusionUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast matches the declared parameter type. For example, ivAvatar is bindings[3] and
    // toolbar is bindings[1], so renumbering sViewsWithIds means rewriting these indexes too.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[26]
        , (ImageView) bindings[15]
        , (ImageView) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[30]
        , (ImageView) bindings[19]
        , (ImageView) bindings[24]
        , (ImageView) bindings[14]
        , (ImageView) bindings[20]
        , (ImageView) bindings[10]
        , (MTToolBar) bindings[1]
        , (TextView) bindings[31]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[28]
        , (TextView) bindings[5]
        , (TextView) bindings[17]
        , (TextView) bindings[22]
        , (TextView) bindings[29]
        , (TextView) bindings[18]
        , (TextView) bindings[23]
        , (TextView) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[27]
        , (TextView) bindings[16]
        , (TextView) bindings[21]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (View) bindings[25]
        );
    this.boundView0 = (LinearLayout) bindings[0];
    // Drops the layout tag that marked the root, and setRootTag then ties this binding to it.
    this.boundView0.setTag(null);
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
    // Returns true for any id without storing the value.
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
