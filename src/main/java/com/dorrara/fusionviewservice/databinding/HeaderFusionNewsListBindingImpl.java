/*
 * Turns the three Boolean header variables into view visibility. The FrameLayout around the banner
 * and indicator, the marquee and the column grid each become VISIBLE when their variable is true,
 * and GONE when it is false or null. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose bit,
 * or the invalidate-all bit, is set.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

/**
 * Applies the header's three visibility expressions:
 * slider box {@code hasSlider == true}, recommendList {@code hasRecommend == true},
 * columnList {@code hasColumn == true} (each VISIBLE, else GONE).
 */
public class HeaderFusionNewsListBindingImpl extends HeaderFusionNewsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The banner and indicator are found by id in slots 4 and 5. Slots 0 to 3 are the root,
        // the slider box, the marquee and the column grid, reached through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.indicator, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public HeaderFusionNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, slider box 1, marquee 2, column grid 3, banner 4, indicator 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderFusionNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[4]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.gongwen.marqueen.SimpleMarqueeView) bindings[2]
            );
        this.columnList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recommendList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Every visibility check in executeBindings
                // includes it, so one pass refreshes all three views.
                mDirtyFlags = 0x8L;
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
        if (BR.hasSlider == variableId) {
            setHasSlider((java.lang.Boolean) variable);
        }
        else if (BR.hasRecommend == variableId) {
            setHasRecommend((java.lang.Boolean) variable);
        }
        else if (BR.hasColumn == variableId) {
            setHasColumn((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSlider(@Nullable java.lang.Boolean HasSlider) {
        this.mHasSlider = HasSlider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs any registered property callbacks. requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.hasSlider);
        super.requestRebind();
    }
    @Override
    public void setHasRecommend(@Nullable java.lang.Boolean HasRecommend) {
        this.mHasRecommend = HasRecommend;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasRecommend);
        super.requestRebind();
    }
    @Override
    public void setHasColumn(@Nullable java.lang.Boolean HasColumn) {
        this.mHasColumn = HasColumn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasColumn);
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
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read hasXxx == true ? View.VISIBLE : View.GONE
        int hasSliderVisibility = androidx.databinding.ViewDataBinding.safeUnbox(mHasSlider) ? android.view.View.VISIBLE : android.view.View.GONE;
        int hasRecommendVisibility = androidx.databinding.ViewDataBinding.safeUnbox(mHasRecommend) ? android.view.View.VISIBLE : android.view.View.GONE;
        int hasColumnVisibility = androidx.databinding.ViewDataBinding.safeUnbox(mHasColumn) ? android.view.View.VISIBLE : android.view.View.GONE;
        // 0x9 is hasSlider (0x1) plus invalidate-all (0x8). Example: after setHasSlider(null) the
        // flags are 0x1, so only the slider box changes, and it becomes GONE because
        // safeUnbox(null) is false.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(hasSliderVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.recommendList.setVisibility(hasRecommendVisibility);
        }
        // 0xc is hasColumn (0x4) plus 0x8. Right after construction the flags are 0x8, so all
        // three views are set.
        if ((dirtyFlags & 0xcL) != 0) {
            this.columnList.setVisibility(hasColumnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasSlider
        flag 1 (0x2L): hasRecommend
        flag 2 (0x4L): hasColumn
        flag 3 (0x8L): null
    flag mapping end*/
}
