/*
 * ViewHolder base whose onBind hook does nothing by default. Subclasses override it and can read
 * their item through adapter.getItem(position).
 */
package com.dorrara.kbviewlib.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder 基类，由 BaseRecyclerAdapter.onBindViewHolder 调用 onBind。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void onBind(BaseRecyclerAdapter adapter, int position) {
    }
}
