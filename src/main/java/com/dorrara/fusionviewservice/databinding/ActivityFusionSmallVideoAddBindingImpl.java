/*
 * Implements the small video add binding with three dirty bits: bit 0 for the model, bit 1 for
 * hasVideo and bit 2 for a full invalidation. The setters and onFieldChange raise bits under the
 * lock and request a rebind. executeBindings takes and clears the bits together, then writes the
 * title, the player visibility and, on a full pass only, the text watcher. Edits typed into
 * etTitle travel back through etTitleandroidTextAttrChanged into model.setTitle, which closes the
 * two-way loop.
 */
package com.dorrara.fusionviewservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.BR;
import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.dorrara.kbviewlib.toolbar.MTToolBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Concrete binding for activity_fusion_small_video_add: etTitle (binding_1) is two-way bound to
 * model.title, player (binding_2) is visible only when hasVideo.
 */
public class ActivityFusionSmallVideoAddBindingImpl extends ActivityFusionSmallVideoAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 and 2 are the tagged views; the id-only views follow in document order.
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.tag_list, 4);
    sViewsWithIds.put(R.id.iv_add_video, 5);
    sViewsWithIds.put(R.id.add_btn, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // writes the edited title back into model.title
  private InverseBindingListener etTitleandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change and reads mModel at call time, so after a setModel the edits go
      // to the new model.
      String title = TextViewBindingAdapter.getTextString(etTitle);
      NewsModel model = mModel;
      // With no model bound, the edit stays only in the view.
      if (model != null) {
        model.setTitle(title);
      }
    }
  };

  public ActivityFusionSmallVideoAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root, the two tagged views (etTitle and player), and the four id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityFusionSmallVideoAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: the model, registered as id 0.
    super(bindingComponent, root, 1
        , (Button) bindings[6]
        , (EditText) bindings[1]
        , (ImageView) bindings[5]
        , (StandardGSYVideoPlayer) bindings[2]
        , (WrapperRecyclerView) bindings[4]
        , (MTToolBar) bindings[3]
        );
    // The two tagged views lose their binding tags once found, as the root does below.
    this.etTitle.setTag(null);
    this.player.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 2, so the first pass writes the title and the visibility and attaches the watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone gives a full pass because each mask below includes it: 0x5 and 0x6 both contain
      // bit 2.
      mDirtyFlags = 0x4L;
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
    if (BR.model == variableId) {
      setModel((NewsModel) variable);
    } else if (BR.hasVideo == variableId) {
      // The value is unboxed, so a null passed for hasVideo throws NullPointerException.
      setHasVideo((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable NewsModel Model) {
    // Registering the model before it is stored means its later change callbacks arrive at
    // onFieldChange as local field 0.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0 feeds only the title check, masked with 0x5.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    // Schedules a pass instead of binding now, so several setter calls before the next frame share
    // one pass.
    super.requestRebind();
  }

  @Override
  public void setHasVideo(boolean HasVideo) {
    this.mHasVideo = HasVideo;
    synchronized(this) {
      // Bit 1 feeds only the visibility check, masked with 0x6.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hasVideo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // title is not a bindable property of NewsModel, so only a change of all fields rebinds.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class a rebind is needed.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside one lock means bits raised while this pass runs stay set for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsModel model = mModel;
    boolean hasVideo = mHasVideo;
    String modelTitle = null;

    // Example: after only setModel the flags are 0x1. Since 0x1 & 0x5 is nonzero the title is
    // rewritten, and since 0x1 & 0x6 is zero the visibility is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {
      if (model != null) {
        // read model.title
        modelTitle = model.getTitle();
      }
      // With a null model, null is written into the field.
      TextViewBindingAdapter.setText(this.etTitle, modelTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // android:visibility="@{hasVideo ? View.VISIBLE : View.GONE}"
      this.player.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }
    // Only invalidateAll sets bit 2, so the watcher is attached on full passes and not on each
    // model change.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etTitleandroidTextAttrChanged);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): hasVideo
      flag 2 (0x4L): null
  flag mapping end*/
}
