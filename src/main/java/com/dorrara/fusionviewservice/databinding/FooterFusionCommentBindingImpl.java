/*
 * Binds one String variable, commentNumString, onto the only TextView inside a FrameLayout footer.
 * Setters and invalidateAll set bits in mDirtyFlags while holding the object lock, then ask for a
 * rebind. Later, executeBindings takes and clears those bits, and writes the text only when a
 * relevant bit was set.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.BR;

/**
 * Sets tvAllComment's text to {@code commentNumString}.
 */
public class FooterFusionCommentBindingImpl extends FooterFusionCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FooterFusionCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: 0 is the root FrameLayout and 1 is the TextView. With no id
        // table, only views carrying binding tags are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FooterFusionCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllComment.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, and narrows them to 0x2.
        // The first executeBindings still writes the text, which is null if no value has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (BR.commentNumString == variableId) {
            setCommentNumString((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentNumString(@Nullable java.lang.String CommentNumString) {
        this.mCommentNumString = CommentNumString;
        synchronized(this) {
            // Bit 0x1 records that commentNumString changed. Bit 0x2 (from invalidateAll) forces a
            // full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentNumString);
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs during this call
            // sets fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.String commentNumString = mCommentNumString;
        // Example: after setCommentNumString("12") the flags are 0x1, 0x1 & 0x3 is nonzero, and
        // the text becomes "12". With flags 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllComment, commentNumString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentNumString
        flag 1 (0x2L): null
    flag mapping end*/
}
