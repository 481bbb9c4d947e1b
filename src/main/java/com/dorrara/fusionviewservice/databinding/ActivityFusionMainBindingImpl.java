/*
 * Concrete binding for activity_fusion_main. The public constructor collects the tree's views into
 * a nine-slot array through mapBindings. The private constructor casts each slot to its field,
 * tags the root, and marks the binding dirty. Because the layout has no variables or expressions,
 * a rebind only clears the dirty flag.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.R;

public class ActivityFusionMainBindingImpl extends ActivityFusionMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
        // example, R.id.main_pager maps to 4, and the private constructor casts bindings[4] to
        // ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.main_host, 3);
        sViewsWithIds.put(R.id.main_pager, 4);
        sViewsWithIds.put(R.id.cl_voice, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.tv_title_play, 7);
        sViewsWithIds.put(R.id.ib_close, 8);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until invalidateAll sets
     * it to 0x1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityFusionMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: the root in slot 0 plus the eight mapped ids in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFusionMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dorrara.fusionviewservice.widget.GreyImageButton) bindings[8]
            , (com.dorrara.fusionviewservice.widget.GreyImageView) bindings[6]
            , (com.dorrara.fusionviewservice.utils.NestedScrollableHost) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's layout tag so the view is not matched again, then setRootTag stores
        // this binding on the root so later bind calls find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag write here from racing with executeBindings clearing it.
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
        // The layout declares no variables, so nothing is stored, whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so the pending rebind only resets the flag, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no field change asks for a rebind.
        return false;
    }

}
