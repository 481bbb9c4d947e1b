/*
 * Keeps items in its own ArrayList, copying any list passed in. Each mutation is paired with the
 * matching RecyclerView notification, so the view and the data stay in step.
 */
package com.dorrara.kbviewlib.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 Adapter 基类。子类实现 onCreateViewHolder（及需要时 getItemViewType）；
 * 默认的 onBindViewHolder 把绑定交给 BaseViewHolder.onBind(adapter, position)。
 * 条目点击由 WrapperRecyclerView.setOnItemClickListener 提供。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    /**
     * Lists are copied on construction and in setData, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    protected final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Holders that are not BaseViewHolder get no binding here, so subclasses using other
        // holder types must override this method.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onBind(this, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * 替换全部数据；null 视为空列表
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        // position may run from 0 to size. Outside that range ArrayList throws
        // IndexOutOfBoundsException before any notification is sent.
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(List<T> data) {
        addAll(mData.size(), data);
    }

    public void addAll(int position, List<T> data) {
        // An empty or null list returns early, so no empty range is notified.
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
