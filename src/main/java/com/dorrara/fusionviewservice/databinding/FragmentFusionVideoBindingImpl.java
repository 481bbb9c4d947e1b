/*
 * Turns the model and four flags into view state through a bit set of dirty flags. Each setter and
 * each observed model property sets its own bit; executeBindings copies the set and clears it
 * under the lock, then runs only the blocks whose mask shares a set bit. Bits 0x1 to 0x10 are the
 * five variables, 0x20 to 0x200 single model properties, and 0x400 is a full refresh included in
 * every mask. The model is observed through local field 0, so its change notifications arrive in
 * onFieldChange and then onChangeModel.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

/**
 * Binds a NewsModel and four Boolean flags to the video detail fragment, with the same
 * expressions as fragment_fusion_news: counts, collection icon, like styling, share visibility
 * ({@code model.allowShare == 1}) and the tag, related news and comment sections.
 */
public class FragmentFusionVideoBindingImpl extends FragmentFusionVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 are the tagged views (binding_N); 17 to 20 only have ids.
        sViewsWithIds = new android.util.SparseIntArray();
        // player, tvTitle, etComment and ibComment are mapped here only so that Java code can
        // reach them; no binding expression writes to them.
        sViewsWithIds.put(R.id.player, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.et_comment, 19);
        sViewsWithIds.put(R.id.ib_comment, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFusionVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 is the root, 1 to 16 are the tagged views and 17 to 20 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentFusionVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setModel registers at
        // index 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[16]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.dorrara.fusionviewservice.widget.FusionVideoPlayer) bindings[17]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[15]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        // Tags on the expression-bound views are cleared once mapping has used them.
        this.clBottom.setTag(null);
        this.commentBar.setTag(null);
        this.commentList.setTag(null);
        this.ibCollection.setTag(null);
        this.ivShareMore.setTag(null);
        this.ivShareWechat.setTag(null);
        this.ivShareWechatMoments.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relatedNews.setTag(null);
        this.tagList.setTag(null);
        this.tvCommentNum.setTag(null);
        this.tvPraise.setTag(null);
        this.tvRelevantNews.setTag(null);
        this.tvShare.setTag(null);
        this.tvTime.setTag(null);
        this.tvViewNum.setTag(null);
        this.vCommentLine.setTag(null);
        setRootTag(root);
        // Sets bit 0x400 and schedules the first pass, which therefore runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0x400 is part of every mask in executeBindings, a full refresh updates
                // all views even when their own bits are clear.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a model property change, means a pass is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from BR. An unknown id returns false so the caller can tell that nothing was
        // set, and a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((com.dorrara.fusiondataservice.model.NewsModel) variable);
        }
        else if (BR.hasTags == variableId) {
            setHasTags((java.lang.Boolean) variable);
        }
        else if (BR.hasRelatedNews == variableId) {
            setHasRelatedNews((java.lang.Boolean) variable);
        }
        else if (BR.hasLike == variableId) {
            setHasLike((java.lang.Boolean) variable);
        }
        else if (BR.hasComment == variableId) {
            setHasComment((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dorrara.fusiondataservice.model.NewsModel Model) {
        // Registers the new model in local slot 0 before storing it, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of every mask that reads the model, so a new model refreshes all views
            // derived from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setHasTags(@Nullable java.lang.Boolean HasTags) {
        this.mHasTags = HasTags;
        synchronized(this) {
            // Bit 0x2 only passes the tagList block's mask, 0x402.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasTags);
        super.requestRebind();
    }
    @Override
    public void setHasRelatedNews(@Nullable java.lang.Boolean HasRelatedNews) {
        this.mHasRelatedNews = HasRelatedNews;
        synchronized(this) {
            // Bit 0x4 only passes mask 0x404, the related-news visibility block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasRelatedNews);
        super.requestRebind();
    }
    @Override
    public void setHasLike(@Nullable java.lang.Boolean HasLike) {
        this.mHasLike = HasLike;
        synchronized(this) {
            // Bit 0x8 only passes mask 0x408, which restyles tvPraise but leaves its count text
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasLike);
        super.requestRebind();
    }
    @Override
    public void setHasComment(@Nullable java.lang.Boolean HasComment) {
        this.mHasComment = HasComment;
        synchronized(this) {
            // Bit 0x10 only passes mask 0x410, the block for the comment bar, list and bottom bar.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasComment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot returns false, meaning nothing
        // became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.dorrara.fusiondataservice.model.NewsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.dorrara.fusiondataservice.model.NewsModel Model, int fieldId) {
        long flag;
        // BR._all means any property may have changed, so it sets the same bit as assigning a new
        // model.
        if (fieldId == BR._all) {
            flag = 0x1L;
        }
        else if (fieldId == BR.hasCollected) {
            // Each property has its own bit; for example, a likeNum change (0x100) passes only
            // mask 0x501 and rewrites only tvPraise's text.
            flag = 0x20L;
        }
        else if (fieldId == BR.commentNum) {
            flag = 0x40L;
        }
        else if (fieldId == BR.allowShare) {
            flag = 0x80L;
        }
        else if (fieldId == BR.likeNum) {
            flag = 0x100L;
        }
        else if (fieldId == BR.viewNum) {
            flag = 0x200L;
        }
        else {
            // Properties that no expression reads report no change, so they cause no rebind.
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting together under the lock means that a setter running during the
            // pass sets bits in the fresh value and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every block in this pass on the same model.
        com.dorrara.fusiondataservice.model.NewsModel model = mModel;
        int gone = android.view.View.GONE;
        int visible = android.view.View.VISIBLE;

        // Mask 0x410 is the hasComment bit plus the full-refresh bit.
        if ((dirtyFlags & 0x410L) != 0) {
            // read hasComment == true ? View.VISIBLE : View.GONE
            int hasCommentVisibility = safeUnbox(mHasComment) ? visible : gone;
            this.clBottom.setVisibility(hasCommentVisibility);
            this.commentBar.setVisibility(hasCommentVisibility);
            this.commentList.setVisibility(hasCommentVisibility);
        }
        // Mask 0x421 is the full refresh, a new model, or a hasCollected change.
        if ((dirtyFlags & 0x421L) != 0) {
            // read model.hasCollected == 1 ? @drawable/icon_bottom_collection_active : @drawable/icon_bottom_collection
            boolean collected = model != null && model.getHasCollected() == 1;
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibCollection,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(ibCollection.getContext(),
                            collected ? R.drawable.icon_bottom_collection_active : R.drawable.icon_bottom_collection));
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // read String.valueOf(model.commentNum), model.commentNum > 0 ? View.VISIBLE : View.GONE
            int commentNum = model != null ? model.getCommentNum() : 0;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentNum, java.lang.String.valueOf(commentNum));
            this.tvCommentNum.setVisibility(commentNum > 0 ? visible : gone);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // read model.allowShare == 1 ? View.VISIBLE : View.GONE
            int allowShareVisibility = (model != null && model.getAllowShare() == 1) ? visible : gone;
            this.ivShareMore.setVisibility(allowShareVisibility);
            this.ivShareWechat.setVisibility(allowShareVisibility);
            this.ivShareWechatMoments.setVisibility(allowShareVisibility);
            this.tvShare.setVisibility(allowShareVisibility);
        }
        // Mask 0x404 is the hasRelatedNews bit plus the full refresh.
        if ((dirtyFlags & 0x404L) != 0) {
            // read hasRelatedNews == true ? View.VISIBLE : View.GONE
            int hasRelatedNewsVisibility = safeUnbox(mHasRelatedNews) ? visible : gone;
            this.relatedNews.setVisibility(hasRelatedNewsVisibility);
            this.tvRelevantNews.setVisibility(hasRelatedNewsVisibility);
            this.vCommentLine.setVisibility(hasRelatedNewsVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // read hasTags == true ? View.VISIBLE : View.GONE
            this.tagList.setVisibility(safeUnbox(mHasTags) ? visible : gone);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // drawableStart hasLike ? @drawable/icon_list_praise_action : @drawable/icon_list_praise;
            // textColor and backgroundTint hasLike ? @color/base_color : @color/post_detail_author
            boolean hasLike = safeUnbox(mHasLike);
            // The colour is resolved once and used for both the text colour and the background
            // tint.
            int likeColor = getColorFromResource(tvPraise, hasLike ? R.color.base_color : R.color.post_detail_author);
            // setBackgroundTintList exists only from API 21, so older devices get the text colour
            // and drawable but no tint.
            if(getBuildSdkInt() >= 21) {
                this.tvPraise.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(likeColor));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvPraise,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPraise.getContext(),
                            hasLike ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise));
            this.tvPraise.setTextColor(likeColor);
        }
        // This mask is separate from hasLike's 0x408, so liking restyles tvPraise without
        // rewriting its count, and a likeNum change keeps the styling.
        if ((dirtyFlags & 0x501L) != 0) {
            // read String.valueOf(model.likeNum)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, java.lang.String.valueOf(model != null ? model.getLikeNum() : 0));
        }
        // No observed property feeds this block, so the time is rewritten only on a new model,
        // BR._all or a full refresh.
        if ((dirtyFlags & 0x401L) != 0) {
            // friendlyFormat="@{model.showTime}"
            com.dorrara.kbviewlib.binding.TextViewBindingAdapter.friendlyFormat(this.tvTime, model != null ? model.getShowTime() : 0);
        }
        // Mask 0x601 is the viewNum bit, a new model or the full refresh.
        if ((dirtyFlags & 0x601L) != 0) {
            // read String.valueOf(model.viewNum)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewNum, java.lang.String.valueOf(model != null ? model.getViewNum() : 0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): hasTags
        flag 2 (0x4L): hasRelatedNews
        flag 3 (0x8L): hasLike
        flag 4 (0x10L): hasComment
        flag 5 (0x20L): model.hasCollected
        flag 6 (0x40L): model.commentNum
        flag 7 (0x80L): model.allowShare
        flag 8 (0x100L): model.likeNum
        flag 9 (0x200L): model.viewNum
        flag 10 (0x400L): null
    flag mapping end*/
}
