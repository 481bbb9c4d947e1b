/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which is not on Maven Central:
 * only the members this project calls, with the library's shape.
 */
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll events of the banner's RecyclerView, and the selected page as an index in the data list.
 */
public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
