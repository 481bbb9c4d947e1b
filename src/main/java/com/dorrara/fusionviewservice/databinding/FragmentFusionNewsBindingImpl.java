/*
 * Binds the news detail layout to a NewsModel and four Boolean flags (hasTags, hasRelatedNews,
 * hasLike, hasComment), turning them into visibility, text, color and icon changes. Setters and
 * model property callbacks each set one bit in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears the bits, recomputes only the values whose masks match,
 * and then applies them to the views. Bit 0x400 stands for full invalidation and is part of every
 * mask, so the invalidateAll call in the constructor refreshes everything. A null Boolean counts
 * as false, and a null model leaves every count and showTime at 0.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;

public class FragmentFusionNewsBindingImpl extends FragmentFusionNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists only views with no data bindings, at slots 17 to 24. Slots 1 to 16 hold the
        // sixteen views whose tags the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.fl_web, 17);
        sViewsWithIds.put(R.id.et_comment, 18);
        sViewsWithIds.put(R.id.ib_comment, 19);
        sViewsWithIds.put(R.id.nsv_content, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
        sViewsWithIds.put(R.id.v_line, 22);
        sViewsWithIds.put(R.id.v_share_line, 23);
        sViewsWithIds.put(R.id.web_view, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFusionNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 25 as the slot count, one slot for each index from 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentFusionNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed local field, slot 0, which holds the NewsModel. The four
        // Boolean flags are plain fields that are not observed, so only their setters refresh the
        // views that depend on them.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[15]
            , (com.dorrara.kbviewlib.recycler.WrapperRecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.webkit.WebView) bindings[24]
            );
        // Clears the tags on the sixteen data-bound views and the root after mapping. It then ties
        // the binding to root and queues the first full refresh.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x400, which every mask tested in executeBindings contains (for
                // example 0x501 and 0x410), so this single bit refreshes every view. It also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x400L;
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
        // Routes each known variable id to its typed setter, and an unknown id returns false. A
        // value of the wrong type fails at the cast.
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
        // Registering Model as slot 0 lets its property changes come back through onFieldChange.
        // Bit 0x1 appears in every model-derived mask (0x501, 0x421, 0x441, 0x481, 0x601, 0x401),
        // so a new model refreshes every model-driven view.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setHasTags(@Nullable java.lang.Boolean HasTags) {
        // Bit 0x2 drives only tagList's visibility. Because hasTags is not observed, only another
        // call to this setter updates it.
        this.mHasTags = HasTags;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasTags);
        super.requestRebind();
    }
    @Override
    public void setHasRelatedNews(@Nullable java.lang.Boolean HasRelatedNews) {
        // Bit 0x4 drives the visibility of relatedNews, tvRelevantNews and vCommentLine as a
        // group.
        this.mHasRelatedNews = HasRelatedNews;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasRelatedNews);
        super.requestRebind();
    }
    @Override
    public void setHasLike(@Nullable java.lang.Boolean HasLike) {
        // Bit 0x8 drives tvPraise's icon, text color and background tint together, but not its
        // count text.
        this.mHasLike = HasLike;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasLike);
        super.requestRebind();
    }
    @Override
    public void setHasComment(@Nullable java.lang.Boolean HasComment) {
        // Bit 0x10 drives the visibility of clBottom, commentBar and commentList as a group.
        this.mHasComment = HasComment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hasComment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.dorrara.fusiondataservice.model.NewsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.dorrara.fusiondataservice.model.NewsModel Model, int fieldId) {
        // Each recognized property sets only its own bit. For example, a likeNum change (0x100)
        // matches only mask 0x501 and updates just tvPraise's text. BR._all sets 0x1 instead, and
        // every model mask contains that bit. Any other property id, showTime included, returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasCollected) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.commentNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.allowShare) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.viewNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setter that runs during this pass
            // queue a new pass rather than lose its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorrara.fusiondataservice.model.NewsModel model = mModel;
        java.lang.Boolean hasTags = mHasTags;
        java.lang.Boolean hasRelatedNews = mHasRelatedNews;
        java.lang.Boolean hasLike = mHasLike;
        java.lang.Boolean hasComment = mHasComment;
        // These defaults stand when the model is null or a block is skipped. A null model keeps
        // likeNum, commentNum and viewNum at 0, so String.valueOf turns each into "0".
        int likeNum = 0;
        java.lang.String modelLikeNum = null;
        int hasCollected = 0;
        boolean modelHasCollectedInt1 = false;
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableHasCollectedIbCollectionAndroidContentContextIbCollectionContextR2Bo = null;
        int commentNum = 0;
        java.lang.String modelCommentNum = null;
        boolean modelCommentNum0GreaterThanInt1 = false;
        int modelCommentNum0GreaterThanInt1Integer8 = 0;
        int allowShare = 0;
        boolean allowShareInt1 = false;
        int allowShareInt1Integer8 = 0;
        int viewNum = 0;
        java.lang.String modelViewNum = null;
        long modelShowTime = 0;
        boolean hasTagsBooleanUnboxHasTagsInt41 = false;
        int hasTagsBooleanUnboxHasTagsInt4 = 0;
        boolean hasRelatedNewsBooleanUnboxHasRelatedNewsInt512 = false;
        int hasRelatedNewsBooleanUnboxHasRelatedNewsInt5 = 0;
        boolean hasLikeBooleanUnbox = false;
        int hasLikeInt1 = 0;
        int hasLikeInt6 = 0;
        android.graphics.drawable.Drawable hasLikeInt1Drawable = null;
        boolean hasCommentBooleanUnboxHasCommentInt8 = false;
        int hasCommentBooleanUnboxHasCommentInt8Integer0 = 0;

            // 0x7e1 is the union of all model-derived masks (0x1, 0x20 through 0x200, and 0x400),
            // so the model is read only when something model-related is dirty.
            if ((dirtyFlags & 0x7e1L) != 0) {


                    // 0x501 is full (0x400) | likeNum (0x100) | model (0x1). For example, likeNum
                    // 12 becomes the text "12".
                    if ((dirtyFlags & 0x501L) != 0) {

                            if (model != null) {
                                // read model.likeNum
                                likeNum = model.getLikeNum();
                            }
                        // read String.valueOf(model.likeNum)
                        modelLikeNum = java.lang.String.valueOf(likeNum);
                    }
                    // Only hasCollected equal to 1 selects the active collection icon. Any other
                    // value, including the default 0 when there is no model, selects the plain
                    // icon.
                    if ((dirtyFlags & 0x421L) != 0) {

                            if (model != null) {
                                // read model.hasCollected
                                hasCollected = model.getHasCollected();
                            }
                        // read model.hasCollected == 1
                        modelHasCollectedInt1 = (hasCollected) == (1);
                        if ((dirtyFlags & 0x421L) != 0) {
                            if(modelHasCollectedInt1) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                        // read AppCompatResources.getDrawable(ibCollection.getContext(), model.hasCollected == 1 ? R.drawable.icon_bottom_collection_active : R.drawable.icon_bottom_collection)
                        androidxAppcompatResourcesGetDrawableHasCollectedIbCollectionAndroidContentContextIbCollectionContextR2Bo = androidx.appcompat.content.res.AppCompatResources.getDrawable(modelHasCollectedInt1 ? ibCollection.getContext() : ibCollection.getContext(), modelHasCollectedInt1 ? R.drawable.icon_bottom_collection_active : R.drawable.icon_bottom_collection);
                    }
                    // A count above 0 shows tvCommentNum, and 0 or a negative count hides it with
                    // GONE. For example, commentNum 3 gives "3" and VISIBLE, while commentNum 0
                    // gives "0" and GONE.
                    if ((dirtyFlags & 0x441L) != 0) {

                            if (model != null) {
                                // read model.commentNum
                                commentNum = model.getCommentNum();
                            }
                        // read String.valueOf(model.commentNum)
                        modelCommentNum = java.lang.String.valueOf(commentNum);
                        // read model.commentNum > 0
                        modelCommentNum0GreaterThanInt1 = (commentNum) > (0);
                        if ((dirtyFlags & 0x441L) != 0) {
                            if(modelCommentNum0GreaterThanInt1) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // read model.commentNum > 0 ? View.VISIBLE : View.GONE
                        modelCommentNum0GreaterThanInt1Integer8 = (modelCommentNum0GreaterThanInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }
                    // Only allowShare exactly 1 shows the four share views. Any other value, or a
                    // missing model, hides them all with GONE.
                    if ((dirtyFlags & 0x481L) != 0) {

                            if (model != null) {
                                // read model.allowShare
                                allowShare = model.getAllowShare();
                            }
                        // read model.allowShare == 1
                        allowShareInt1 = (allowShare) == (1);
                        if ((dirtyFlags & 0x481L) != 0) {
                            if(allowShareInt1) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // read model.allowShare == 1 ? View.VISIBLE : View.GONE
                        allowShareInt1Integer8 = (allowShareInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }
                    // 0x601 is full | viewNum | model. The count is shown as its decimal string.
                    if ((dirtyFlags & 0x601L) != 0) {

                            if (model != null) {
                                // read model.viewNum
                                viewNum = model.getViewNum();
                            }
                        // read String.valueOf(model.viewNum)
                        modelViewNum = java.lang.String.valueOf(viewNum);
                    }
                    // showTime is read only on a full refresh or a model change, because
                    // onChangeModel has no bit for it. A change to showTime alone leaves tvTime as
                    // it is.
                    if ((dirtyFlags & 0x401L) != 0) {


                            if (model != null) {
                                // read model.showTime
                                modelShowTime = model.getShowTime();
                            }
                    }
            }
            // safeUnbox turns a null hasTags into false, so a tag flag that was never set hides
            // tagList.
            if ((dirtyFlags & 0x402L) != 0) {


                    // read HasTags == true
                    hasTagsBooleanUnboxHasTagsInt41 = (androidx.databinding.ViewDataBinding.safeUnbox(hasTags)) == (true);
                if((dirtyFlags & 0x402L) != 0) {
                    if(hasTagsBooleanUnboxHasTagsInt41) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read HasTags == true ? View.VISIBLE : View.GONE
                    hasTagsBooleanUnboxHasTagsInt4 = (hasTagsBooleanUnboxHasTagsInt41) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Uses the same rule as hasTags. A null or false hasRelatedNews gives GONE, and true
            // gives VISIBLE.
            if ((dirtyFlags & 0x404L) != 0) {


                    // read HasRelatedNews == true
                    hasRelatedNewsBooleanUnboxHasRelatedNewsInt512 = (androidx.databinding.ViewDataBinding.safeUnbox(hasRelatedNews)) == (true);
                if((dirtyFlags & 0x404L) != 0) {
                    if(hasRelatedNewsBooleanUnboxHasRelatedNewsInt512) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read HasRelatedNews == true ? View.VISIBLE : View.GONE
                    hasRelatedNewsBooleanUnboxHasRelatedNewsInt5 = (hasRelatedNewsBooleanUnboxHasRelatedNewsInt512) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // One unboxed flag picks both a drawable id and a color, with null counting as not
            // liked. Both colors are resolved through tvPraise, the view they are applied to.
            if ((dirtyFlags & 0x408L) != 0) {


                    // read HasLike == true
                    hasLikeBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(hasLike);
                    // read HasLike == true ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise
                    hasLikeInt1 = hasLikeBooleanUnbox ? (R.drawable.icon_list_praise_action) : (R.drawable.icon_list_praise);
                    // read HasLike == true ? @color/base_color : @color/post_detail_author
                    hasLikeInt6 = hasLikeBooleanUnbox ? (getColorFromResource(tvPraise, R.color.base_color)) : (getColorFromResource(tvPraise, R.color.post_detail_author));
                if((dirtyFlags & 0x408L) != 0) {
                    if(hasLikeBooleanUnbox) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read AppCompatResources.getDrawable(tvPraise.getContext(), HasLike == true ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise)
                    hasLikeInt1Drawable = (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPraise.getContext(), hasLikeInt1));
            }
            // A null or false hasComment makes all three comment views GONE.
            if ((dirtyFlags & 0x410L) != 0) {


                    // read HasComment == true
                    hasCommentBooleanUnboxHasCommentInt8 = (androidx.databinding.ViewDataBinding.safeUnbox(hasComment)) == (true);
                if((dirtyFlags & 0x410L) != 0) {
                    if(hasCommentBooleanUnboxHasCommentInt8) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read HasComment == true ? View.VISIBLE : View.GONE
                    hasCommentBooleanUnboxHasCommentInt8Integer0 = (hasCommentBooleanUnboxHasCommentInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // Views are written only after every value is computed. Each write is guarded by the same
        // mask that computed its value, so a view never receives a default that was not recomputed
        // in this pass.
        if ((dirtyFlags & 0x410L) != 0) {

            this.clBottom.setVisibility(hasCommentBooleanUnboxHasCommentInt8Integer0);
            this.commentBar.setVisibility(hasCommentBooleanUnboxHasCommentInt8Integer0);
            this.commentList.setVisibility(hasCommentBooleanUnboxHasCommentInt8Integer0);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // Applies the collection drawable that was resolved from ibCollection's context in the
            // compute step.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibCollection, androidxAppcompatResourcesGetDrawableHasCollectedIbCollectionAndroidContentContextIbCollectionContextR2Bo);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.ivShareMore.setVisibility(allowShareInt1Integer8);
            this.ivShareWechat.setVisibility(allowShareInt1Integer8);
            this.ivShareWechatMoments.setVisibility(allowShareInt1Integer8);
            this.tvShare.setVisibility(allowShareInt1Integer8);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // Related-news visibility also controls vCommentLine, so the line appears and
            // disappears with the related list.
            this.relatedNews.setVisibility(hasRelatedNewsBooleanUnboxHasRelatedNewsInt5);
            this.tvRelevantNews.setVisibility(hasRelatedNewsBooleanUnboxHasRelatedNewsInt5);
            this.vCommentLine.setVisibility(hasRelatedNewsBooleanUnboxHasRelatedNewsInt5);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.tagList.setVisibility(hasTagsBooleanUnboxHasTagsInt4);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentNum, modelCommentNum);
            // Sets both the count text and its visibility from one mask, which keeps "0" hidden
            // whenever it is shown as text.
            this.tvCommentNum.setVisibility(modelCommentNum0GreaterThanInt1Integer8);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            // setBackgroundTintList exists only from API 21. On older devices tvPraise still gets
            // its icon and text color, but no background tint.
            if(getBuildSdkInt() >= 21) {
                this.tvPraise.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(hasLikeInt6));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvPraise, hasLikeInt1Drawable);
            this.tvPraise.setTextColor(hasLikeInt6);
        }
        // tvPraise's text depends on likeNum while its styling depends on hasLike, so they use
        // separate masks. Toggling the like flag does not rewrite the count.
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, modelLikeNum);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Hands the raw showTime value to the kbviewlib friendlyFormat adapter. The value is 0
            // when there is no model.
            com.dorrara.kbviewlib.binding.TextViewBindingAdapter.friendlyFormat(this.tvTime, modelShowTime);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Runs on full, model or viewNum changes. For example, viewNum 250 gives the text
            // "250".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewNum, modelViewNum);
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
        flag 5 (0x20L): hasCollected
        flag 6 (0x40L): commentNum
        flag 7 (0x80L): allowShare
        flag 8 (0x100L): likeNum
        flag 9 (0x200L): viewNum
        flag 10 (0x400L): null
        flag 11 (0x800L): HasComment == true ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): HasComment == true ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): HasLike == true ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise
        flag 14 (0x4000L): HasLike == true ? R.drawable.icon_list_praise_action : R.drawable.icon_list_praise
        flag 15 (0x8000L): HasRelatedNews == true ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): HasRelatedNews == true ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): model.hasCollected == 1 ? R.drawable.icon_bottom_collection_active : R.drawable.icon_bottom_collection
        flag 18 (0x40000L): model.hasCollected == 1 ? R.drawable.icon_bottom_collection_active : R.drawable.icon_bottom_collection
        flag 19 (0x80000L): model.allowShare == 1 ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): model.allowShare == 1 ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): HasLike == true ? @color/base_color : @color/post_detail_author
        flag 22 (0x400000L): HasLike == true ? @color/base_color : @color/post_detail_author
        flag 23 (0x800000L): model.commentNum > 0 ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): model.commentNum > 0 ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): HasTags == true ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): HasTags == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
