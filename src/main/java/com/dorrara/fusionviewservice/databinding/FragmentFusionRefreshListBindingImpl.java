/*
 * Builds the refresh-list binding from the inflated tree. The SmartRefreshLayout is the root in
 * slot 0, and the id table gives the grid slot 1 and the list slot 2. The dirty flags go through
 * the usual cycle, but executeBindings writes to no view.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.R;

/**
 * Concrete binding for fragment_fusion_refresh_list; the layout has no variables, so nothing is bound.
 */
public class FragmentFusionRefreshListBindingImpl extends FragmentFusionRefreshListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root is not listed here; the constructor reads it from slot 0.
        sViewsWithIds.put(R.id.grid_list, 1);
        sViewsWithIds.put(R.id.list_view, 2);
    }
    private long mDirtyFlags = -1L;

    public FragmentFusionRefreshListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFusionRefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[1]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // refreshLayout is the root here, so there is no separate mboundView0 field, and its tag
        // is cleared through the superclass field.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x1, leaving one pending rebind.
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
