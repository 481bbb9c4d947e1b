/*
 * Shows a pull-to-refresh list of specials for the category id parsed from the inherited
 * openValue, with data coming from NewsViewModel. The first load sends both cursors as 0.
 * Pull-to-refresh sends the first shown id as the second cursor, and load-more sends the last
 * shown id as the first cursor. One observer replaces, prepends or appends according to the
 * result's list type, while the refresh and load-more observers only stop the spinners. Tapping a
 * special opens it by its own open type, or by the special page type when it has none, then logs a
 * click statistic.
 */
package com.dorrara.fusionviewservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.FragmentFusionRefreshListBinding;
import com.dorrara.fusionviewservice.databinding.ItemFusionSpecialBinding;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

/**
 * description：专题列表：栏目（openValue 为栏目 id）下的专题（spe/list），按专题 id 下拉刷新、上拉加载更多；
 * 点专题按它的打开类型打开（默认为专题页）。
 */
public class FusionSpecialListFragment extends FusionBaseFragment {

    public FragmentFusionRefreshListBinding mBind;
    public NewsViewModel newsViewModel;
    public SpecialAdapter adapter;
    /**
     * Stays 0 when openValue is empty, and requests then go out for category 0.
     */
    public long catId = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtil.isEmpty(openValue)) {
            // Parsed in onCreate, which runs before onViewCreated, so catId is ready when
            // initViewModel sends the first request.
            catId = StringUtil.stringToLong(openValue);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_refresh_list, container, false);
        // initView runs before newsViewModel exists; its listeners read that field only when a
        // gesture fires them, after initViewModel has set it.
        initView();
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initView() {
        adapter = new SpecialAdapter(getBaseContext());
        mBind.listView.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        mBind.listView.setNestedScrollingEnabled(false);
        mBind.listView.setAdapter(adapter);
        mBind.listView.setOnItemClickListener((list, view, position, viewType) -> {
            // The item comes from the list's own adapter, and null items are ignored.
            SpecialModel special = (SpecialModel) list.getItem(position);
            if (special != null) {
                specialClicked(special);
            }
        });
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh keeps the first cursor at 0 and passes the newest shown id, e.g. a top item
            // with id 120 gives getSpecialList(catId, 0, 120); the REFRESH result is then inserted
            // at index 0.
            if (adapter.getItemCount() > 0) {
                newsViewModel.getSpecialList(catId, 0, adapter.getItem(0).getId());
            } else {
                // With nothing shown yet, refresh falls back to the same full load as the first
                // request.
                newsViewModel.getSpecialList(catId, 0, 0);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (adapter.getItemCount() > 0) {
                // Load-more passes the last shown id as the first cursor, e.g. 10 items ending
                // with id 42 give getSpecialList(catId, 42, 0); the LOADMORE result is appended.
                newsViewModel.getSpecialList(catId, adapter.getItem(adapter.getItemCount() - 1).getId(), 0);
            } else {
                newsViewModel.getSpecialList(catId, 0, 0);
            }
        });
    }

    public void initViewModel() {
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), message -> ToastUtil.showLongToast(getBaseContext(), message));
        // The emitted count is ignored; each emission only ends the refresh animation, and the
        // list itself changes through specialListModel.
        newsViewModel.refreshModel.observe(getViewLifecycleOwner(), count -> mBind.refreshLayout.finishRefresh());
        newsViewModel.loadMoreModel.observe(getViewLifecycleOwner(), count -> mBind.refreshLayout.finishLoadMore());
        newsViewModel.specialListModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ListData<SpecialModel>>() {
            @Override
            public void onChanged(ListData<SpecialModel> data) {
                // A list type other than these three leaves the adapter unchanged.
                switch (data.getListType()) {
                    case DEFAULT:
                        // DEFAULT drops whatever is shown and replaces it with the new data.
                        adapter.setData(data.getData());
                        break;
                    case REFRESH:
                        // 新的专题排在最前
                        adapter.addAll(0, data.getData());
                        break;
                    case LOADMORE:
                        adapter.addAll(data.getData());
                        break;
                }
            }
        });
        // The initial request sends both cursors as 0, the same call the listeners use when the
        // list is empty.
        newsViewModel.getSpecialList(catId, 0, 0);
    }

    public void specialClicked(SpecialModel special) {
        // An open type of 0 or below counts as unset, e.g. 0 becomes OpenType.SPECIAL.getType()
        // while 3 is kept as 3.
        int openType = special.getOpenType() > 0 ? special.getOpenType() : OpenType.SPECIAL.getType();
        // The special's numeric id is passed as the string open value.
        OpenTypeTool.startOpenActivity(openType, String.valueOf(special.getId()));
        onSpecialViewStats(special);
    }

    public void onSpecialViewStats(SpecialModel special) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "special_click", String.valueOf(special.getId()));
    }

    /**
     * 专题条目：图片、标题、简介
     */
    public static class SpecialAdapter extends BaseRecyclerAdapter<SpecialModel, RecyclerView.ViewHolder> {

        public SpecialAdapter(Context context) {
            // The second argument is null, so items arrive only through setData and addAll.
            super(context, null);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type gets the same holder built from item_fusion_special.
            return new SpecialViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_fusion_special, parent, false));
        }
    }

    public static class SpecialViewHolder extends BaseViewHolder {

        public final ItemFusionSpecialBinding mBind;

        public SpecialViewHolder(ItemFusionSpecialBinding bind) {
            super(bind.getRoot());
            mBind = bind;
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // The adapter is raw, so the item is cast to SpecialModel here.
            showSpecial(mBind, (SpecialModel) adapter.getItem(position));
        }
    }

    /**
     * 专题列表条目和专题页头部共用
     */
    public static void showSpecial(ItemFusionSpecialBinding bind, SpecialModel special) {
        bind.tvTitle.setText(special.getTitle());
        bind.tvDesc.setText(special.getDesc());
        // The title is always set, while the description row collapses when the description is
        // empty.
        bind.tvDesc.setVisibility(StringUtil.isEmpty(special.getDesc()) ? View.GONE : View.VISIBLE);
        bind.ivThumb.setVisibility(StringUtil.isEmpty(special.getThumb()) ? View.GONE : View.VISIBLE);
        // The Glide load is issued whether or not the thumb is empty; only the image view's
        // visibility depends on it.
        Glide.with(bind.getRoot().getContext()).load(special.getThumb()).centerCrop().into(bind.ivThumb);
    }
}
