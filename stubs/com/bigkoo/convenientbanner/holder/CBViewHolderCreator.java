/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which is not on Maven Central:
 * only the members this project calls, with the library's shape.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the page holders: the banner inflates getLayoutId() and hands the view to createHolder.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
