/*
 * Binds a NewsModel and an image position to the standard news row. Setters record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, then refreshes only the view groups the bits cover. The model is registered as local field
 * 0, so when it is observable, a whole-object change notice sets the model bit through
 * onFieldChange. Text views and image views form separate groups, so changing imageType alone
 * skips the text work.
 */
package com.dorrara.fusionviewservice.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dorrara.fusionviewservice.BR;

/**
 * Standard news row. With {@code hasImage = model.images[0]} not empty:
 * ivLeft shows for {@code imageType == 0 && hasImage}, ivRight for {@code imageType == 1 && hasImage},
 * each loading {@code model.images[0]} with Glide; ivRead shows for
 * {@code imageType == 0 && hasImage && model.allowVoice > 0}; tvTag shows {@code model.tag.iconTitle}
 * when it is not empty; tvTitle, tvSource and tvTime (friendlyFormat) show title, source and showTime.
 */
public class ItemFusionNewsStandardBindingImpl extends ItemFusionNewsStandardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds all seven child views through their binding tags; eight
     * slots counting the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFusionNewsStandardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFusionNewsStandardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the model; bindings are handed over as left 1, read 6,
        // right 7, source 4, tag 3, time 5, title 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapping relied on, freeing each view's tag for other use.
        this.ivLeft.setTag(null);
        this.ivRead.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSource.setTag(null);
        this.tvTag.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone makes both blocks in executeBindings run, since both masks include
                // it.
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
        if (BR.model == variableId) {
            setModel((com.dorrara.fusiondataservice.model.NewsModel) variable);
        }
        else if (BR.imageType == variableId) {
            setImageType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrara.fusiondataservice.model.NewsModel Model) {
        // Watches the new model as local field 0 and drops the listener on the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setImageType(@Nullable java.lang.Integer ImageType) {
        this.mImageType = ImageType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; a change to a single
        // property returns false and leaves the row as it is.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter that runs during binding sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrara.fusiondataservice.model.NewsModel model = mModel;
        // A null imageType unboxes to 0, so the row falls back to the left image.
        int imageType = safeUnbox(mImageType);

        // Mask 0x5 means model or full rebind; an imageType-only change (0x2) gives 0x2 & 0x5 = 0
        // and skips the text views.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model or null tag gives null here, which hides the tag label below.
            java.lang.String tagTitle = model != null && model.getTag() != null ? model.getTag().getIconTitle() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, model != null ? model.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, tagTitle);
            this.tvTag.setVisibility(TextUtils.isEmpty(tagTitle) ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, model != null ? model.getSource() : null);
            com.dorrara.kbviewlib.binding.TextViewBindingAdapter.friendlyFormat(this.tvTime, model != null ? model.getShowTime() : 0);
        }
        // Mask 0x7 covers every bit, so the images are redone after any change.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String image = model != null && model.getImages() != null && !model.getImages().isEmpty()
                    ? model.getImages().get(0) : null;
            // An empty first url counts as no image, so both image views and the read button are
            // hidden.
            boolean hasImage = !TextUtils.isEmpty(image);
            boolean left = imageType == 0 && hasImage;
            boolean right = imageType == 1 && hasImage;
            bindImage(this.ivLeft, left ? image : null);
            bindImage(this.ivRight, right ? image : null);
            this.ivLeft.setVisibility(left ? View.VISIBLE : View.GONE);
            this.ivRight.setVisibility(right ? View.VISIBLE : View.GONE);
            // model is not null when left is true, because left needs a non-empty image; for
            // example imageType 0, a first image and allowVoice 2 show ivLeft and ivRead and hide
            // ivRight.
            this.ivRead.setVisibility(left && model.getAllowVoice() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the url with Glide; a null url clears what a recycled row showed.
     */
    private static void bindImage(ImageView view, java.lang.String url) {
        // into(view) replaces any earlier request on that view, so a quickly rebound row does not
        // show an older image.
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): imageType
        flag 2 (0x4L): null
    flag mapping end*/
}
