/*
 * Stand-in for Marqueen (com.gongwen:marqueen), which is not on Maven Central: only the members
 * this project calls, with the library's shape.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each data item into a marquee item view. Subclasses implement generateMarqueeItemView.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /**
     * Builds one view per item; an attached MarqueeView shows the new views at once.
     */
    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : this.datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    void attach(MarqueeView<T, E> view) {
        this.marqueeView = view;
    }
}
