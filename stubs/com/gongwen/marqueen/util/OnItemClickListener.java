/*
 * Stand-in for Marqueen (com.gongwen:marqueen), which is not on Maven Central: only the members
 * this project calls, with the library's shape.
 */
package com.gongwen.marqueen.util;

import android.view.View;

/**
 * A tap on a marquee item: its view, its data and its index in the factory's data.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
