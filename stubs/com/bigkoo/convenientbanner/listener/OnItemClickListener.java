/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which is not on Maven Central:
 * only the members this project calls, with the library's shape.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * A tap on a page; position is the index in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
