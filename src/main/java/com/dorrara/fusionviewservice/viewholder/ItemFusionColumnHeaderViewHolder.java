/*
 * Binds a column title row: each bind casts the adapter's item at the given position to
 * ColumnModel and hands it to the data-binding layout, which renders it.
 */
package com.dorrara.fusionviewservice.viewholder;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusionviewservice.databinding.ItemFusionColumnHeaderBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

/**
 * description：栏目标题viewHolder
 */
public class ItemFusionColumnHeaderViewHolder extends BaseViewHolder {

    ItemFusionColumnHeaderBinding mBind ;

    public ItemFusionColumnHeaderViewHolder(ItemFusionColumnHeaderBinding bind) {
        super(bind.getRoot());
        mBind = bind ;
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);

        // The cast throws ClassCastException if the adapter holds anything other than a
        // ColumnModel at this position.
        ColumnModel model = (ColumnModel) adapter.getItem(position);
        mBind.setModel(model);

    }
}
