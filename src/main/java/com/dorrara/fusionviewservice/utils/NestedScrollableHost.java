/*
 * A FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, per gesture,
 * whether the pager may intercept touches. onInterceptTouchEvent first runs
 * handleInterceptTouchEvent, which finds the nearest ViewPager2 ancestor and checks whether the
 * first child can scroll along the pager's axis. On DOWN it blocks interception, and on MOVE past
 * the touch slop it releases or keeps the block by the dominant direction and whether the child
 * can still scroll that way. initialX and initialY carry the DOWN position between events.
 */
package com.dorrara.fusionviewservice.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 包住一个可滚动的子 View：子 View 与外层 ViewPager2 同向滚动时，子 View 能滚就不让外层抢走手势。
 */
public class NestedScrollableHost extends FrameLayout {

    /**
     * Distance in pixels a move must exceed before its direction is judged.
     */
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private ViewPager2 parentViewPager() {
        ViewParent parent = getParent();
        // Walks up the parent chain until it finds a ViewPager2 or runs out of View parents; null
        // means the host is not inside a pager.
        while (parent instanceof View && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return parent instanceof ViewPager2 ? (ViewPager2) parent : null;
    }

    private boolean canChildScroll(int orientation, float delta) {
        if (getChildCount() == 0) {
            return false;
        }
        // The scroll direction is the opposite of the finger delta: a finger moving right (delta >
        // 0) asks whether the child can scroll left (-1).
        int direction = (int) -Math.signum(delta);
        View child = getChildAt(0);
        return orientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        ViewPager2 viewPager = parentViewPager();
        if (viewPager == null) {
            return;
        }
        int orientation = viewPager.getOrientation();
        // A child that cannot scroll either way along the pager's axis leaves all touches to the
        // default handling.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // Every gesture starts with the pager blocked, so it cannot take the DOWN before the
            // direction is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // 与外层同向的位移打半折，更容易判为交叉方向
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            // Nothing is decided until one scaled displacement exceeds the touch slop.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // This holds when the gesture runs across the pager's axis; for example, a
                // horizontal pager with dx 20 and dy 15 gives scaledDx 10 and scaledDy 15, which
                // counts as vertical.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 手势与外层方向垂直，交给外层的父布局
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 同向：子 View 还能滚就留给子 View
                    getParent().requestDisallowInterceptTouchEvent(canChildScroll(orientation, isVpHorizontal ? dx : dy));
                }
            }
        }
    }
}
