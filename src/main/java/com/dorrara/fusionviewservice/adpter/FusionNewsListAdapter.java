/*
 * Recycler adapter for a news list. Each item's view type comes from its show style mapped through
 * ShowType, yet every type is inflated from the same standard item layout into
 * ItemFusionStandardViewHolder. It also keeps a button listener and the read-aloud selection id,
 * both with getters, plus a background drawable that is only ever set from outside.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.type.ShowType;
import com.dorrara.fusionviewservice.viewholder.ItemFusionStandardViewHolder;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;

import java.util.List;

/**
 * description：新闻列表adapter，条目类型为新闻的展示样式
 */
public class FusionNewsListAdapter extends BaseRecyclerAdapter<NewsModel, RecyclerView.ViewHolder> {

    /**
     * 条目上各按钮的回调
     */
    public interface OnFunctionBtnClickListener {
        void onPraiseClicked(NewsModel newsModel);

        void onShareClicked(NewsModel newsModel);

        void onImageClicked(NewsModel newsModel);

        void onColumnClicked(ColumnModel columnModel);

        void readContent(NewsModel newsModel);

        void stopContent(NewsModel newsModel);
    }

    /**
     * Null until setFunctionListener is called. Nothing in this class invokes it; it is only
     * handed out through getFunctionListener.
     */
    private OnFunctionBtnClickListener functionListener;
    /** 正在朗读的新闻 id，-1 表示没有 */
    private int selectId = -1;
    private Drawable columnListBg;

    public FusionNewsListAdapter(Context context, List<NewsModel> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Because onCreateViewHolder ignores viewType, this value only keeps holders of different
        // show styles in separate recycled pools.
        return ShowType.valueOf(getItem(position).getShowStyle()).getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 每种展示样式都用标准模版，STANDARD_RIGHT 为右图，其余为左图
        return new ItemFusionStandardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_fusion_news_standard, parent, false));
    }

    public OnFunctionBtnClickListener getFunctionListener() {
        return functionListener;
    }

    public void setFunctionListener(OnFunctionBtnClickListener functionListener) {
        this.functionListener = functionListener;
    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * Changing the id does not redraw any row; the caller must notify the adapter before the new
     * state appears.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void setColumnListBg(Drawable columnListBg) {
        this.columnListBg = columnListBg;
    }
}
