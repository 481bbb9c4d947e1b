/*
 * Binds one standard news row and keeps its read-aloud button in step with the speech synthesizer.
 * onBind takes the row's NewsModel from the adapter, picks a left or right image layout, styles an
 * optional tag, and wires the read button to the adapter's function listener, which starts or
 * stops reading. The holder also observes the host activity's speech state. On start or play,
 * update stores the playing id in DataPreference and in the adapter, clears it to -1 on stop-like
 * events, and refreshes the list. Each rebind then compares the stored id with the row's id to
 * choose the read icon.
 */
package com.dorrara.fusionviewservice.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionCollectionActivity;
import com.dorrara.fusionviewservice.activity.FusionMainActivity;
import com.dorrara.fusionviewservice.activity.FusionNewsPushedActivity;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.activity.FusionSearchActivity;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.databinding.ItemFusionNewsStandardBinding;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.ShowType;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * description：新闻_标准模版viewHolder
 */

public class ItemFusionStandardViewHolder extends BaseViewHolder implements Observer {

    public ItemFusionNewsStandardBinding mBind;
    /**
     * Set from the binding adapter on each bind; update() uses it to store the selected id and
     * refresh the list, so it only holds a value once onBind has seen a FusionNewsListAdapter.
     */
    FusionNewsListAdapter fusionNewsListAdapter;
    /**
     * Id of the news whose read button was last tapped, set in the click handler just before it is
     * compared with the adapter's selected id.
     */
    int id;

    public ItemFusionStandardViewHolder(ItemFusionNewsStandardBinding binding) {
        super(binding.getRoot());
        this.mBind = binding;
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        if (adapter instanceof FusionNewsListAdapter) {
            functionBtnClickListener = ((FusionNewsListAdapter) adapter).getFunctionListener();
        }
        if (adapter instanceof FusionNewsListAdapter) {
            fusionNewsListAdapter = (FusionNewsListAdapter) adapter;
        }
        // Registers with the speech state of whichever of the five host activities is the context,
        // if that activity's service is non-null; java.util.Observable.addObserver skips an
        // observer already in its set, so rebinding the same holder does not add it twice.
        if (getContext() instanceof FusionMainActivity) {
            FusionMainActivity tempActivity = (FusionMainActivity) getContext();
            if (tempActivity.getSpeechSynthesizerService() != null)
                tempActivity.getSpeechSynthesizerService().speechSynthesizerState.addObserver(this);
        }
        if (getContext() instanceof FusionSearchActivity) {
            FusionSearchActivity tempActivity = (FusionSearchActivity) getContext();
            if (tempActivity.getSpeechSynthesizerService() != null)
                tempActivity.getSpeechSynthesizerService().speechSynthesizerState.addObserver(this);
        }
        if (getContext() instanceof FusionCollectionActivity) {
            FusionCollectionActivity tempActivity = (FusionCollectionActivity) getContext();
            if (tempActivity.getSpeechSynthesizerService() != null)
                tempActivity.getSpeechSynthesizerService().speechSynthesizerState.addObserver(this);
        }
        if (getContext() instanceof FusionNewsPushedActivity) {
            FusionNewsPushedActivity tempActivity = (FusionNewsPushedActivity) getContext();
            if (tempActivity.getSpeechSynthesizerService() != null)
                tempActivity.getSpeechSynthesizerService().speechSynthesizerState.addObserver(this);
        }
        if (getContext() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity tempActivity = (FusionOpenTypeActivity) getContext();
            if (tempActivity.getSpeechSynthesizerService() != null)
                tempActivity.getSpeechSynthesizerService().speechSynthesizerState.addObserver(this);
        }
        NewsModel model = (NewsModel) adapter.getItem(position);
        // imageType 1 selects the right-image layout and 0 the left one with its read button; for
        // example a showStyle equal to STANDARD_RIGHT's value gives 1, and any other value gives
        // 0.
        int imageType = 0;
        if (model.getShowStyle() == ShowType.STANDARD_RIGHT.getValue()) {
            imageType = 1;
        }
        // A missing image list is replaced, in the model itself, by a one-element list holding the
        // thumbnail; a null or empty thumbnail then fails the emptiness test below, and the image
        // view is hidden.
        if (model.getImages() == null) {
            List<String> images = new ArrayList<>();
            images.add(model.getNewsThumb());
            model.setImages(images);
        }

        // Tag colours go through Color.parseColor, which throws IllegalArgumentException on a
        // string it cannot parse.
        if(model.getTag()!=null){
            if(!StringUtil.isEmpty(model.getTag().getIconTitle())){
                mBind.tvTag.setText(model.getTag().getIconTitle());

                if(!StringUtil.isEmpty(model.getTag().getTextColor())){
                    mBind.tvTag.setTextColor(Color.parseColor(model.getTag().getTextColor()));
                }

                // Assumes the tag view's background is a GradientDrawable, mutated so other rows
                // keep their own colours; the fill is set to white on every bind and the stroke
                // colour only when a background colour is given.
                GradientDrawable drawable = (GradientDrawable)mBind.tvTag.getBackground().mutate();
                drawable.setColor(Color.WHITE);
                if(!StringUtil.isEmpty(model.getTag().getBgColor())){
                    drawable.setStroke(1,Color.parseColor(model.getTag().getBgColor()));
                }
            }
        }


        // Clips each picture to its view's outline, so a rounded background also rounds the image.
        mBind.ivLeft.setClipToOutline(true);
        mBind.ivRight.setClipToOutline(true);

        // executePendingBindings applies the model at once, so the binding's own view updates run
        // before the visibility calls below instead of on a later frame.
        mBind.setImageType(imageType);
        mBind.setModel(model);
        mBind.executePendingBindings();

        // The read button appears only in the left layout, and only with an image present,
        // allowVoice above zero and an open type of NEWS_DETAIL.
        if (model.getImages() != null && model.getImages().size() > 0 && !TextUtils.isEmpty(model.getImages().get(0))) {
            if (imageType == 0) {
                mBind.ivLeft.setVisibility(View.VISIBLE);
                if (model.getAllowVoice() > 0 && model.getOpenType() == OpenType.NEWS_DETAIL.getType()) {
                    mBind.ivRead.setVisibility(View.VISIBLE);
                    // The lambda captures this bind's model and adapter and replaces any earlier
                    // listener, so a recycled row always acts on the news it now shows.
                    mBind.ivRead.setOnClickListener(view -> {
                        if (functionBtnClickListener != null && adapter instanceof FusionNewsListAdapter) {
                            FusionNewsListAdapter fusionNewsListAdapter = (FusionNewsListAdapter) adapter;
                            id = (int) model.getId();
                            // The adapter stores a news id, not a list index, in selectId,
                            // so tapping the news that is already playing stops it and tapping any
                            // other starts reading it.
                            if(id==fusionNewsListAdapter.getSelectId()){
                                functionBtnClickListener.stopContent(model);
                            }else {
                                functionBtnClickListener.readContent(model);
                            }
                        }
                    });
                } else {
                    mBind.ivRead.setVisibility(View.GONE);
                }

            } else {
                mBind.ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageType == 0) {
                mBind.ivLeft.setVisibility(View.GONE);
                mBind.ivRead.setVisibility(View.GONE);
            } else {
                mBind.ivRight.setVisibility(View.GONE);
            }
        }
        // The active icon shows when DataPreference's play id equals this news id; after a
        // stop-like event that id is -1, so the comparison fails for every row whose id is not -1.
        boolean isSelect = true;
        if (DataPreference.getPlayId() != model.getId()) {
            isSelect = false;
        }
        updateVoiceUi(isSelect);
    }

    public void updateVoiceUi(boolean isStart) {
        mBind.ivRead.setImageResource(isStart? R.drawable.icon_official_voice : R.drawable.icon_official_voice_normal);
    }

    FusionNewsListAdapter.OnFunctionBtnClickListener functionBtnClickListener;

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SpeechSynthesizerState) {
            SpeechSynthesizerState.PlayState playState = (SpeechSynthesizerState.PlayState) arg;
            if (arg != null) {
                NewsModel model = playState.getData();
                // Start and play store the model's id, cast to int, in DataPreference and in the
                // adapter's selectId; notifyDataSetChanged then rebinds every row, so each
                // recomputes its icon and the read button's start-or-stop choice.
                switch (playState.getState()) {
                    //记录正在播放的新闻
                    case SpeechSynthesizerService.STATE_START:
                    case SpeechSynthesizerService.STATE_PLAY:
                        DataPreference.setPlayId((int) model.getId());
                        fusionNewsListAdapter.setSelectId((int) model.getId());
                        fusionNewsListAdapter.notifyDataSetChanged();
                        break;
                    //清除播放状态
                    case SpeechSynthesizerService.STATE_STOP:
                    case SpeechSynthesizerService.STATE_PAUSE:
                    case SpeechSynthesizerService.STATE_FINISH:
                    case SpeechSynthesizerService.STATE_HIDE:
                    case SpeechSynthesizerService.STATE_CANCEL:
                        DataPreference.setPlayId(-1);
                        fusionNewsListAdapter.setSelectId(-1);
                        fusionNewsListAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
