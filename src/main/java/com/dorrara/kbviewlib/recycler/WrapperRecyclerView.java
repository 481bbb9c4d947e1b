/*
 * Wraps whatever adapter is set in a private WrapperAdapter that shows header views first, the
 * inner adapter's items next and footer views last. Header and footer views get fixed view types
 * counted up from Integer.MIN_VALUE and are shown through FixedViewHolder without binding. Change
 * events from the inner adapter are shifted by the header count before being forwarded, while
 * header or footer changes trigger a full refresh. Item clicks are wired when inner holders are
 * created and report positions relative to the inner adapter.
 */
package com.dorrara.kbviewlib.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部、尾部 View 和条目点击的 RecyclerView。setAdapter 传入的 Adapter 被包装，
 * 点击回调里的 position 是它自己的位置（不含头部）。
 */
public class WrapperRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        /**
         * adapter is null when the wrapped adapter is not a BaseRecyclerAdapter. viewType is the
         * inner adapter's type.
         */
        void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View itemView, int position, int viewType);
    }

    /**
     * The first header or footer view to be typed gets Integer.MIN_VALUE and the second gets
     * MIN_VALUE + 1.
     */
    private static final int TYPE_FIXED = Integer.MIN_VALUE;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    // 每个头部/尾部 View 一个固定的 viewType：TYPE_FIXED + 在此列表中的下标
    private final List<View> fixedViews = new ArrayList<>();
    private WrapperAdapter wrapperAdapter;
    private OnItemClickListener onItemClickListener;

    public WrapperRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapperRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapperAdapter != null) {
            // Detaches the observer from the old inner adapter, so its later changes no longer
            // reach the replaced wrapper.
            wrapperAdapter.release();
        }
        // A null adapter clears the wrapper, so headers and footers are not shown until an adapter
        // is set.
        wrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyWrapper();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyWrapper();
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyWrapper();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyWrapper();
        }
    }

    boolean isHeaderOrFooter(View child) {
        return headerViews.contains(child) || footerViews.contains(child);
    }

    private int fixedViewType(View view) {
        // fixedViews only grows, and removed headers keep their slot, so a view keeps the same
        // type for the life of this RecyclerView. For example, header A gets MIN_VALUE and footer
        // B gets MIN_VALUE + 1.
        if (!fixedViews.contains(view)) {
            fixedViews.add(view);
        }
        return TYPE_FIXED + fixedViews.indexOf(view);
    }

    private void notifyWrapper() {
        if (wrapperAdapter != null) {
            // Header and footer changes refresh everything, because every inner item's position
            // shifts with the header count.
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 头部在前、被包装的条目居中、尾部在后。被包装 Adapter 的变动按头部数量偏移后转发。
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // For example, with 2 headers, a change to inner item 0 becomes wrapper position
                // 2.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are forwarded one item at a time, each shifted by the header count. With
                // itemCount 1 this is a single move.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headerViews.size() + i, toPosition + headerViews.size() + i);
                }
            }
        };

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            // For example, 2 headers, 5 items and 1 footer give 8 positions: 0–1 are headers, 2–6
            // are items and 7 is the footer.
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                return fixedViewType(headerViews.get(position));
            }
            int innerPosition = position - headers;
            if (innerPosition < inner.getItemCount()) {
                return inner.getItemViewType(innerPosition);
            }
            // In the same example, position 7 gives innerPosition 5, which maps to footer 0.
            return fixedViewType(footerViews.get(innerPosition - inner.getItemCount()));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only a type inside the range handed out so far maps back to a stored view. Any other
            // type goes to the inner adapter.
            if (viewType >= TYPE_FIXED && viewType < TYPE_FIXED + fixedViews.size()) {
                return new FixedViewHolder(fixedViews.get(viewType - TYPE_FIXED));
            }
            final ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            // onItemClickListener is read at click time, so a listener set after the holder was
            // created still fires. This replaces any click listener the inner adapter set on
            // itemView.
            holder.itemView.setOnClickListener(v -> {
                // The binding position is shifted back to an inner index. NO_POSITION (-1) becomes
                // negative and fails the range check.
                int position = holder.getBindingAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && position >= 0 && position < inner.getItemCount()) {
                    BaseRecyclerAdapter<?, ViewHolder> adapter =
                            inner instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter<?, ViewHolder>) inner : null;
                    onItemClickListener.onItemClick(adapter, v, position, holder.getItemViewType());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Fixed views are shown as they are. Only inner holders are bound, with the header
            // offset removed.
            if (!(holder instanceof FixedViewHolder)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View view) {
            // A View can have only one parent, and a header or footer may still sit in an earlier
            // parent, so it is removed from that parent first.
            super(detach(view));
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}
