/*
 * Stand-in for Marqueen (com.gongwen:marqueen), which is not on Maven Central: only the members
 * this project calls, with the library's shape.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/**
 * Vertical marquee: a ViewFlipper over the factory's item views that slides to the next item every
 * 3000 ms once startFlipping() is called, while attached to a window.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;
    private boolean flipping;

    // Flips on its own timer while attached, independent of window visibility.
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        if (this.factory != null) {
            this.factory.attach(null);
        }
        this.factory = factory;
        factory.attach(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Unlike android.widget.ViewFlipper, this never calls super, so a value passed to
     * setFlipInterval is ignored: flips come only from flipTask every FLIP_INTERVAL ms, and
     * isFlipping reports this flag, not ViewFlipper's own running state.
     */
    @Override
    public void startFlipping() {
        flipping = true;
        removeCallbacks(flipTask);
        postDelayed(flipTask, FLIP_INTERVAL);
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flipTask);
    }

    @Override
    public boolean isFlipping() {
        return flipping;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            removeCallbacks(flipTask);
            postDelayed(flipTask, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }

    void refresh() {
        removeAllViews();
        for (int i = 0; i < factory.mViews.size(); i++) {
            final int position = i;
            final T view = factory.mViews.get(i);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(view, factory.datas.get(position), position);
                }
            });
            addView(view);
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
