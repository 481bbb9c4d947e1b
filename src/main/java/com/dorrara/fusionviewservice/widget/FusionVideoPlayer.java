/*
 * A GSY standard video player with a cover image and a list of quality formats. setUp takes the
 * list, starts with format 0 and shows the format-name label only when there is more than one
 * format. Tapping the label calls switchFormat, which moves to the next format in a loop, sets it
 * up with the current cache flag and title, and restarts playback if the player was playing.
 */
package com.dorrara.fusionviewservice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.model.VideoFormatModel;
import com.dorrara.fusionviewservice.utils.ImageLoaderUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * description：视频播放器：可按清晰度列表设置视频源（点清晰度文字换下一个），显示封面图
 */
public class FusionVideoPlayer extends StandardGSYVideoPlayer {

    private final ImageView mCoverImage;
    private final TextView mSwitchSize;
    /**
     * Defensive copy of the last list given to setUp; mFormatIndex points into it.
     */
    private List<VideoFormatModel> mFormats = new ArrayList<>();
    private int mFormatIndex;

    public FusionVideoPlayer(Context context) {
        this(context, null);
    }

    public FusionVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 封面在最下层，标题和按键在它上面
        addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwitchSize = new TextView(context);
        mSwitchSize.setTextColor(Color.WHITE);
        // Padding values are raw pixels, not dp.
        mSwitchSize.setPadding(24, 12, 24, 12);
        mSwitchSize.setVisibility(GONE);
        mSwitchSize.setOnClickListener(v -> switchFormat());
        addView(mSwitchSize, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /**
     * 按清晰度列表设置视频源，先用第一种；多于一种时显示清晰度名称
     */
    public boolean setUp(List<VideoFormatModel> formats, boolean cacheWithPlay, String title) {
        // The list must not be empty, because setUpFormat reads the entry at index 0.
        mFormats = new ArrayList<>(formats);
        mFormatIndex = 0;
        mSwitchSize.setVisibility(mFormats.size() > 1 ? VISIBLE : GONE);
        return setUpFormat(cacheWithPlay, title);
    }

    private boolean setUpFormat(boolean cacheWithPlay, String title) {
        VideoFormatModel format = mFormats.get(mFormatIndex);
        mSwitchSize.setText(format.getName());
        // Delegates to the player's URL-based setUp, whose result is returned to the caller.
        return setUp(format.getUrl(), cacheWithPlay, title);
    }

    /**
     * 换到下一种清晰度；正在播放时接着播放
     */
    private void switchFormat() {
        if (mFormats.size() < 2) {
            return;
        }
        // The play state is read before setUp, because setting up a new source resets the player.
        boolean playing = mCurrentState == CURRENT_STATE_PLAYING;
        // Wraps around: with 3 formats, index 2 moves back to 0.
        mFormatIndex = (mFormatIndex + 1) % mFormats.size();
        // Reuses the current cache flag and the title shown on screen, so only the URL and label
        // change.
        setUpFormat(mCache, mTitleTextView.getText().toString());
        if (playing) {
            startPlayLogic();
        }
    }

    public void loadCoverImage(String url) {
        // Skips the Glide request when the host activity is no longer valid.
        if (ImageLoaderUtils.assertValidRequest(getContext())) {
            Glide.with(getContext()).load(url).into(mCoverImage);
        }
    }
}
