/*
 * Binding for the column news row: only the title from a ColumnModel is bound into tvTitle, while
 * tv_more and news_list are exposed as plain views. setModel and invalidateAll set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock, and writes the
 * text if either bit was set. No observable fields are tracked, so changes made inside the model
 * show only after setModel is called again.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

/**
 * Party-paper column row: tvTitle shows {@code model.title}; the list and "more" are wired by the holder.
 */
public class ItemFusionWhPartyColumnNewsBindingImpl extends ItemFusionWhPartyColumnNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expression. Each number is the view's slot in the
        // array that mapBindings fills; slot 0 is the root and slot 1 the tagged tvTitle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.news_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFusionWhPartyColumnNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots: root, title, more and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFusionWhPartyColumnNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the title is written even before any model is set; with no model
        // it is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 means a full rebind, and assigning also drops
                // the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known; any other id returns false so the caller can tell it
        // was not set.
        if (BR.model == variableId) {
            setModel((com.dorrara.fusiondataservice.model.ColumnModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrara.fusiondataservice.model.ColumnModel Model) {
        // ColumnModel is a plain bean, so only setting the variable rebinds.
        this.mModel = Model;
        synchronized(this) {
            // Marks bit 0x1 (model), which the next executeBindings sees through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // The flags are copied and cleared in one locked step. A setModel that arrives during
            // binding then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrara.fusiondataservice.model.ColumnModel model = mModel;
        // 0x3 covers both the model bit and the full-rebind bit. For example, after setModel alone
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title is written; with a null model
        // the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:text="@{model.title}"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model != null ? model.getTitle() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
