/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which is not on Maven Central:
 * only the members this project calls, with the library's shape.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One banner page. The constructor calls initView(itemView); updateUI(data) binds a page's data.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
