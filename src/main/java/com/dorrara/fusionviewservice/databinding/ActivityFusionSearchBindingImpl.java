/*
 * Binds the search screen's layout to a SearchModel and keeps the search EditText (etSearch) in
 * two-way sync with model.keyword. setModel and the model's change callbacks each set a bit in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings takes and clears
 * those bits, re-reads the keyword and pushes it into etSearch. Text typed by the user flows back
 * through the inverse listener, which writes it into whichever model is bound at that moment. The
 * constructor ends with invalidateAll, so the first binding pass both sets the text and installs
 * the text watcher.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.model.SearchModel;

public class ActivityFusionSearchBindingImpl extends ActivityFusionSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 2 to
        // 18 are listed here, while slot 0 (the root) and slot 1 (etSearch) are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_seach_bar, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.v_top, 4);
        sViewsWithIds.put(R.id.cl_date, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_date_section, 7);
        sViewsWithIds.put(R.id.v_bottom, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.rv_tag, 11);
        sViewsWithIds.put(R.id.g_hot_search, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rv_search, 14);
        sViewsWithIds.put(R.id.cl_voice, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
        sViewsWithIds.put(R.id.tv_title_play, 17);
        sViewsWithIds.put(R.id.ib_close, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    // writes the edited search text back into model.keyword
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etSearch's text changes after the watcher is installed. It reads the text as a
        // String and stores it in the model. With no model bound, the edit is simply not recorded.
        @Override
        public void onChange() {
            String keyword = TextViewBindingAdapter.getTextString(etSearch);
            SearchModel model = mModel;
            if (model != null) {
                model.setKeyword(keyword);
            }
        }
    };

    public ActivityFusionSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 19 as the slot count, one slot for each index from 0 to 18 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFusionSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the SearchModel registered
        // in setModel. Each cast takes the view stored at the index that sViewsWithIds assigned to
        // its id.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.dorrara.fusionviewservice.widget.GreyImageButton) bindings[18]
            , (android.view.View) bindings[9]
            , (com.dorrara.fusionviewservice.widget.GreyImageView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[13]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[14]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            );
        // Clears the tags on the mapped views and records this binding on root. It then queues the
        // first full refresh.
        this.etSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which is part of every mask tested in executeBindings (0x7
                // and 0x4). That single bit therefore refreshes the text and also installs the
                // watcher, and it replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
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
        // Only BR.model is accepted. Any other id returns false, which tells the caller that the
        // variable does not belong to this layout.
        if (BR.model == variableId) {
            setModel((com.dorrara.fusionviewservice.model.SearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrara.fusionviewservice.model.SearchModel Model) {
        // Registers Model as observed slot 0 before storing it, so property changes on the new
        // model arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Any other slot returns false, so it causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.dorrara.fusionviewservice.model.SearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.dorrara.fusionviewservice.model.SearchModel Model, int fieldId) {
        // BR._all marks the whole model dirty (0x1), and a keyword change sets 0x2. Any other
        // property returns false and leaves the text alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.keyword) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags out under the lock. A change made while this pass runs then sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrara.fusionviewservice.model.SearchModel model = mModel;
        java.lang.String modelKeyword = null;

        // 0x7 covers model (0x1), keyword (0x2) and full invalidation (0x4). For example, setModel
        // alone gives 0x1, and 0x1 & 0x7 is nonzero, so the keyword is re-read. A null model
        // leaves modelKeyword null, and that null is passed to setText.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.keyword
                    modelKeyword = model.getKeyword();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, modelKeyword);
        }
        // The watcher is attached only on full invalidation (0x4), which the constructor triggers.
        // Keyword and model changes (0x1, 0x2) do not re-attach it.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.keyword
        flag 2 (0x4L): null
    flag mapping end*/
}
