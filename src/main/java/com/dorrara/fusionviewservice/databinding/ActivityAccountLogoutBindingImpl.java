/*
 * Builds the logout screen binding. It finds the id views under the root into a slot array and
 * hands them to the base class. With nothing to bind, a dirty flag marks the one pending bind and
 * executeBindings simply clears it.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.R;

/**
 * Concrete binding for activity_account_logout; views are held by id only, so binding work is limited to
 * resetting the dirty flag.
 */
public class ActivityAccountLogoutBindingImpl extends ActivityAccountLogoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts nonzero, so the binding counts as pending even before invalidateAll runs; 0 means
     * nothing is left to bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 for the root, and slots 1 and 2 for the button and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAccountLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.dorrara.kbviewlib.toolbar.MTToolBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit under the lock and then requests a rebind outside it.
                // hasPendingBindings reports true until executeBindings clears the bit.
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
        // Every variable id is reported as accepted, and nothing is stored.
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
