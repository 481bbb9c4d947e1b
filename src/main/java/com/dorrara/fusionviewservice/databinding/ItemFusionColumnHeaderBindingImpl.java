/*
 * Binds a ColumnModel into a column grid cell. setModel stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock. If either bit is set, it loads the logo and sets the title from the model, read once
 * into a local. setVariable routes BR.model to setModel.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

/**
 * Column grid cell: ivLogo shows {@code model.navLogo} through Glide, tvTitle {@code model.title}.
 */
public class ItemFusionColumnHeaderBindingImpl extends ItemFusionColumnHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here has an id-based slot. All three slots are reached through binding tags: root 0,
     * logo 1, title 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFusionColumnHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFusionColumnHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLogo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, which executeBindings checks together with the
                // model bit.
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
        if (BR.model == variableId) {
            setModel((com.dorrara.fusiondataservice.model.ColumnModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrara.fusiondataservice.model.ColumnModel Model) {
        // ColumnModel is a plain bean, so only setting the variable rebinds.
        this.mModel = Model;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once into a local makes the image and the title come from the same model,
        // even if setModel runs during the pass.
        com.dorrara.fusiondataservice.model.ColumnModel model = mModel;
        // 0x3 covers setModel (0x1) and invalidate-all (0x2). Example: a fresh cell has flags 0x2,
        // so with a null model the image is cleared and the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // image url "@{model.navLogo}", loaded with Glide (a null url clears the image)
            Glide.with(this.ivLogo.getContext()).load(model != null ? model.getNavLogo() : null).centerCrop().into(this.ivLogo);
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
