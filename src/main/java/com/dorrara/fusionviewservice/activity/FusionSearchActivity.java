/*
 * Runs a news search screen: the user searches by keyword, by a hot-search tag or within an
 * optional date range, and results appear in a paged list with pull-to-refresh and load-more. It
 * also hosts a floating read-aloud panel driven by a bound SpeechSynthesizerService. onCreate sets
 * the layout, creates the shared state, copies any keyword from the intent, then calls initView,
 * which wires the listeners, binds the service, sets up paging and calls initViewModel, which
 * starts the first search and tag load. The keyword, tagTitle, startTime and endTime feed every
 * search call. Results come back through SearchViewModel LiveData, while speech states come
 * through the java.util.Observer update method and drive the panel.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.ListType;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.model.entity.Tag;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusiondataservice.viewmodel.SearchViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.adpter.FusionTagAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionSearchBinding;
import com.dorrara.fusionviewservice.dialog.FusionDatePickerMultiDialog;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.model.SearchModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.fusionviewservice.widget.calendar.CalendarSelectListener;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FusionSearchActivity extends BaseActivity implements ServiceConnection, Observer {

    /**
     * Intent extra key that newIntent writes and onCreate reads; both sides must use this same
     * constant.
     */
    public static final String KEYWORD = "keyword";

    /**
     * Must run before initView: the list adapter is built over newsList, and initViewModel reads
     * searchModel to decide on the first search.
     */
    public void initProperty() {
        newsList = new ArrayList<>();
        searchModel = new SearchModel();
        lastPraiseNews = new NewsModel();
    }

    /**
     * Builds an explicit intent for this screen. When the keyword is non-empty, the screen
     * searches for it as soon as its viewmodels are set up; a null or empty keyword leaves the
     * keyword unset and only the tags load.
     */
    public static Intent newIntent(Context context, String keyword) {
        Intent intent = new Intent(context, FusionSearchActivity.class);
        intent.putExtra(KEYWORD, keyword);
        return intent;
    }

    public ActivityFusionSearchBinding mBind;
    /**
     * Result list adapter; refresh and load-more read its first and last items for their paging
     * cursors.
     */
    public FusionNewsListAdapter adapter;

    public FusionTagAdapter tagAdapter;

    /**
     * Both viewmodels are created in initViewModel, so any listener that uses them depends on
     * initView having finished.
     */
    public SearchViewModel searchViewModel;
    public PraiseViewModel praiseViewModel;

    /**
     * Kept in step with the adapter; its size decides whether refresh and load-more run a fresh
     * search or a paged fetch, and a DEFAULT result replaces it with the received list.
     */
    public List<NewsModel> newsList;
    public SearchModel searchModel;
    /**
     * Item whose like count the praise observer raises; it is overwritten just before each praise
     * request.
     */
    public NewsModel lastPraiseNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_search);
        initProperty();
        // Only a non-empty keyword is copied, so an intent without the extra leaves searchModel as
        // initProperty created it.
        if (getIntent() != null && !StringUtil.isEmpty(getIntent().getStringExtra(KEYWORD))) {
            searchModel.setKeyword(getIntent().getStringExtra(KEYWORD));
        }
        // Runs after the keyword is set because initViewModel, called from inside initView, starts
        // the initial search with it.
        initView();
    }

    @Override
    public void initView() {
        LinearLayoutManager linearManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new FusionNewsListAdapter(this, newsList);
        mBind.rvSearch.setLayoutManager(linearManager);
        mBind.rvSearch.setAdapter(adapter);
        mBind.rvSearch.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, View itemView, int position, int viewType) {
                onItemClicked(parent, itemView, position, viewType);
            }
        });
        // Hot-search tags are shown in two columns.
        GridLayoutManager gridManager = new GridLayoutManager(FusionSearchActivity.this, 2);
        mBind.rvTag.setLayoutManager(gridManager);
        // Starts with no data; the tagList observer fills it once tags arrive.
        tagAdapter = new FusionTagAdapter(FusionSearchActivity.this, null);
        mBind.rvTag.setHasFixedSize(true);
        mBind.rvTag.setLayoutManager(gridManager);
        mBind.rvTag.setAdapter(tagAdapter);
        mBind.rvTag.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, View itemView, int position, int viewType) {
                onTagItemClicked(parent, itemView, position, viewType);
            }
        });
        mBind.clDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FusionDatePickerMultiDialog dialog = FusionDatePickerMultiDialog.newInstance();
                dialog.setCalendarSelectListener(new CalendarSelectListener() {
                    @Override
                    protected void onRangeSelected(final long start, final long end) {
                        super.onRangeSelected(start, end);
                        startTime = start;
                        endTime = end;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Formats both ends as yyyy-MM-dd and joins them with "->" for the
                                // date label.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                mBind.tvDateSection.setText(simpleDateFormat.format(new Date(start)) + "->" + simpleDateFormat.format(new Date(end)));
                            }
                        });
                    }
                });
                dialog.setOnDatePickerMultiListener(new FusionDatePickerMultiDialog.OnDatePickerMultiListener() {
                    @Override
                    public void onSubmit() {
                        // Submitting searches with the current keyword, tag and range; the range
                        // is 0 to 0 when nothing was picked or it was cleared.
                        searchViewModel.searchNews(searchModel.getKeyword(), tagTitle, startTime, endTime);
                    }

                    @Override
                    public void clear() {
                        // Clearing resets the range to 0, the value every search uses for no date
                        // filter; it does not run a new search by itself.
                        startTime = 0;
                        endTime = 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBind.tvDateSection.setText("");
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "multi_date");
            }
        });
        adapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClicked(NewsModel newsModel) {
                FusionSearchActivity.this.onPraiseClicked(newsModel);
            }

            @Override
            public void onShareClicked(NewsModel newsModel) {
                FusionSearchActivity.this.onShareClicked(newsModel);
            }

            @Override
            public void onImageClicked(NewsModel newsModel) {
                FusionSearchActivity.this.onImageClicked(newsModel);
            }

            @Override
            public void onColumnClicked(ColumnModel columnModel) {
                onNewsColumnClicked(columnModel);
            }

            @Override
            public void readContent(NewsModel newsModel) {
                // Play starts before the news is handed over; both steps are skipped while the
                // service is unbound, for example before onServiceConnected has run.
                if (speechSynthesizerService != null) {
                    speechSynthesizerService.startPlay();
                    setSpeechSynthesizerData(newsModel);
                }
            }

            @Override
            public void stopContent(NewsModel newsModel) {
                if (speechSynthesizerService != null) {
                    speechSynthesizerService.pausePlay();
                }
            }
        });
        mBind.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works in two stages: with a keyword it resets the keyword, tag, range and
                // list and stays on screen, showing the tag grid again only if tags were loaded;
                // with an empty keyword it closes the screen.
                if (!StringUtil.isEmpty(searchModel.getKeyword())) {
                    hideSoftInput();
                    searchModel.setKeyword("");
                    tagTitle = "";
                    startTime = 0;
                    endTime = 0;
                    mBind.tvDateSection.setText("");
                    adapter.clear();
                    newsList.clear();
                    if (tagAdapter != null && tagAdapter.getItemCount() > 0) {
                        mBind.gHotSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideSoftInput();
                    FusionSearchActivity.this.finish();
                }
            }
        });
        mBind.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searches only on the keyboard search action with a non-empty keyword, and passes
                // no tag and a 0 to 0 range, even though tagTitle and the range stay set for later
                // refreshes. Returning false leaves the event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtil.isEmpty(searchModel.getKeyword())) {
                    searchViewModel.searchNews(searchModel.getKeyword(), "", 0L, 0L);
                    hideSoftInput();
                }
                return false;
            }
        });
        mBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the service reads and read is true, a tap toggles the title view; in every
                // other case, including while the title is shown and read is false, the tap asks
                // the service to start playing.
                if (speechSynthesizerService != null && read && speechSynthesizerService.reading) {
                    speechSynthesizerService.toggleShowTitle();
                } else if (speechSynthesizerService != null) {
                    speechSynthesizerService.startPlay();
                }
            }
        });
        mBind.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops, hides and cancels the service and hides the panel at once, without
                // waiting for the HIDE or CANCEL state to arrive.
                if (speechSynthesizerService != null) {
                    speechSynthesizerService.stopPlay();
                    speechSynthesizerService.hide();
                    speechSynthesizerService.cancel();
                }
                mBind.clVoice.setVisibility(View.GONE);
            }
        });
        mBind.tvTitlePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speechSynthesizerService != null) {
                    speechSynthesizerService.toDetails();
                }
            }
        });
        // The first binding happens here, so isConnected is already true when onResume runs and no
        // second bind is made.
        Intent intent = new Intent(this, SpeechSynthesizerService.class);
        isConnected = bindService(intent, this, BIND_AUTO_CREATE);
        initRefreshLayout();
        initViewModel();
        // The layout gets searchModel last, after the listeners and viewmodels that read its
        // keyword are in place.
        mBind.setModel(searchModel);
    }

    public void initRefreshLayout() {
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With an empty list a refresh is a full search; otherwise the first item's
                // orderId is the cursor for newer items. finishRefresh(2000) closes the header
                // after a 2000 ms delay unless the result observer finishes it sooner.
                if (newsList.size() == 0) {
                    searchViewModel.searchNews(searchModel.getKeyword(), !TextUtils.isEmpty(tagTitle) ? tagTitle : "", startTime, endTime);
                } else {
                    long orderId = adapter.getItem(0).getOrderId();
                    searchViewModel.refreshSearchNews(searchModel.getKeyword(), !TextUtils.isEmpty(tagTitle) ? tagTitle : "", startTime, endTime, orderId);
                }
                mBind.refreshLayout.finishRefresh(2000);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (newsList.size() == 0) {
                    searchViewModel.searchNews(searchModel.getKeyword(), !TextUtils.isEmpty(tagTitle) ? tagTitle : "", startTime, endTime);
                } else {
                    // Load-more pages from the last item's orderId; an empty list falls back to a
                    // full search instead.
                    long orderId = adapter.getItem(adapter.getItemCount() - 1).getOrderId();
                    searchViewModel.loadMoreSearchNews(searchModel.getKeyword(), !TextUtils.isEmpty(tagTitle) ? tagTitle : "", startTime, endTime, orderId);
                }
                mBind.refreshLayout.finishLoadMore(2000);
            }
        });
    }

    public void initViewModel() {
        // Both viewmodels are scoped to this activity through ViewModelProvider, so the same
        // instances are returned on later get calls for this owner.
        searchViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(SearchViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        searchViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionSearchActivity.this, s);
            }
        });
        searchViewModel.searchListModel.observe(this, new androidx.lifecycle.Observer<ListData<NewsModel>>() {
            @Override
            public void onChanged(ListData<NewsModel> newsModelListData) {
                // An empty or null page changes no list, except that an empty new search empties it.
                // The spinners are still finished below so the header or footer never stays stuck.
                if (newsModelListData.getData() != null && (newsModelListData.getData().size() > 0 || newsModelListData.getListType() == ListType.DEFAULT)) {
                    // DEFAULT is a new search and replaces the list; REFRESH empties it and
                    // refills it with the page; LOADMORE appends, e.g. 10 items plus a page of 5
                    // gives 15.
                    switch (newsModelListData.getListType()) {
                        case DEFAULT:
                            // A DEFAULT result hides the hot-search group, and only the tagList
                            // observer or Cancel shows it again.
                            mBind.gHotSearch.setVisibility(View.GONE);
                            // newsList now refers to the received list object itself, so later
                            // REFRESH and LOADMORE results change that list.
                            newsList = newsModelListData.getData();
                            adapter.setData(newsList);
                            break;
                        case REFRESH:
                            newsList.clear();
                            adapter.clear();
                            newsList.addAll(newsModelListData.getData());
                            adapter.addAll(newsList);
                            break;
                        case LOADMORE:
                            newsList.addAll(newsModelListData.getData());
                            adapter.addAll(newsModelListData.getData());
                            break;
                    }
                }
                // Each spinner is finished only if it is still running, which covers the delayed
                // finishes set when the request was made.
                if (mBind.refreshLayout.getState() == RefreshState.Refreshing) {
                    mBind.refreshLayout.finishRefresh();
                }
                if (mBind.refreshLayout.getState() == RefreshState.Loading) {
                    mBind.refreshLayout.finishLoadMore();
                }
            }
        });
        // Only the event matters here, not the Integer it carries; it ends the refresh header when
        // no list result arrives.
        searchViewModel.refreshModel.observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mBind.refreshLayout.finishRefresh();
            }
        });
        // Same as above for the load-more footer.
        searchViewModel.loadMoreModel.observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mBind.refreshLayout.finishLoadMore();
            }
        });
        searchViewModel.tagList.observe(this, new androidx.lifecycle.Observer<List<Tag>>() {
            @Override
            public void onChanged(List<Tag> tags) {
                // A null or empty tag list leaves the grid and its visibility unchanged.
                if (tags != null && tags.size() > 0) {
                    mBind.gHotSearch.setVisibility(View.VISIBLE);
                    tagAdapter.setData(tags);
                }
            }
        });
        praiseViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(FusionSearchActivity.this, message);
            }
        });
        praiseViewModel.praiseModel.observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPraise) {
                // Adds one like only on a true result; false changes nothing. lastPraiseNews is
                // the model passed to the adapter, so the count changes on that item's object.
                if (lastPraiseNews == null) return;
                if (isPraise) {
                    lastPraiseNews.setLikeNum(lastPraiseNews.getLikeNum() + 1);
                }
            }
        });
        // The initial search uses only the intent keyword, with no tag and a 0 to 0 range.
        if (!StringUtil.isEmpty(searchModel.getKeyword())) {
            searchViewModel.searchNews(searchModel.getKeyword(), "", 0, 0);
        }
        // Hot-search tags are requested on every setup, with or without a keyword.
        searchViewModel.getTags();
    }

    /**
     * Filter shared by all search, refresh and load-more calls; an empty tag and a 0 start and end
     * mean no tag and no date filter. Cancel resets all three, the date dialog's clear resets only
     * the range.
     */
    String tagTitle = "";
    long startTime = 0;
    long endTime = 0;

    public void onTagItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, View itemView, int position, int viewType) {
        // A tag click puts the tag title in the search field and searches with an empty keyword,
        // the tag as filter and the current date range.
        Tag tag = ((Tag) parent.getItem(position));
        this.tagTitle = tag.getTitle();
        mBind.etSearch.setText(this.tagTitle);
        searchViewModel.searchNews("", this.tagTitle, startTime, endTime);
    }

    public void onItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, View itemView, int position, int viewType) {
        // An item without an openValue gets its id as text, e.g. id 42 becomes "42"; OpenTypeTool
        // then opens the target that matches openType with the news in the extra parameters.
        NewsModel newsModel = adapter.getItem(position);
        if (StringUtil.isEmpty(newsModel.getOpenValue())) newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);
        onNewsViewStats(newsModel);
    }

    public void onShareClicked(NewsModel newsModel) {
    }

    /**
     * Reached from the adapter's praise button through the function listener set in initView.
     */
    public void onPraiseClicked(NewsModel newsModel) {
        // This always sends the praise with false as the second argument. The count of this item
        // is updated later by the praiseModel observer.
        lastPraiseNews = newsModel;
        praiseViewModel.praiseNews(newsModel.getId(), false);
    }

    public void onImageClicked(NewsModel newsModel) {
        // Same open path as an item click, reached from the image instead of the whole row.
        if (StringUtil.isEmpty(newsModel.getOpenValue())) newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);
        onNewsViewStats(newsModel);
    }

    public void onNewsColumnClicked(ColumnModel columnModel) {
        // A column without an openValue falls back to its catId as text before it is opened by
        // openType.
        if (StringUtil.isEmpty(columnModel.getOpenValue())) columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(columnModel);
        OpenTypeTool.startOpenActivity(columnModel.getOpenType(), columnModel.getOpenValue(), otherParamModel);
        onColumnActiveStats(columnModel);
    }

    public void onNewsViewStats(NewsModel newsModel) {
    }

    public void onColumnActiveStats(ColumnModel columnModel) {
    }

    /**
     * True only between a successful bindService and the matching unbindService; onPause and
     * onDestroy check it so unbindService is never called twice.
     */
    boolean isConnected = false;

    @Override
    protected void onResume() {
        // Refreshes the play icon when the panel is visible and the service is still known, then
        // binds again if onPause unbound it; onServiceConnected adds the observer back when the
        // binding completes.
        if (mBind != null && mBind.clVoice.getVisibility() == View.VISIBLE && speechSynthesizerService != null)
            updateVoiceUi(speechSynthesizerService.reading);
        // The binding dropped in onPause is made again.
        if (!isConnected) {
            isConnected = bindService(new Intent(this, SpeechSynthesizerService.class), this, BIND_AUTO_CREATE);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same icon refresh on start, since the state may have changed while the screen was not
        // visible.
        if (mBind != null && mBind.clVoice.getVisibility() == View.VISIBLE && speechSynthesizerService != null)
            updateVoiceUi(speechSynthesizerService.reading);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player held by GSYVideoManager when the screen loses
        // focus.
        GSYVideoManager.releaseAllVideos();
        // The service is unbound and no longer observed when the activity pauses; onResume binds
        // it again.
        if (isConnected) {
            // The observer is removed before unbinding so the service's state stops calling update
            // on this activity while it is paused.
            if (speechSynthesizerService != null) speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
            unbindService(this);
            isConnected = false;
        }
    }

    /**
     * Each of the three speak methods forwards to the service and does nothing while the service
     * is unbound.
     */
    public void speakPaused() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.pausePlay();
        }
    }

    public void speakResumed() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.resumePlay();
        }
    }

    public void speakStop() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.stopPlay();
        }
    }

    /**
     * Playing loads read_voice into the play button through Glide with resource disk caching; not
     * playing sets the static play icon. The button is made visible in both cases.
     */
    public void updateVoiceUi(boolean isPlay) {
        if (isPlay) {
            mBind.ivPlay.setVisibility(View.VISIBLE);
            Glide.with(getBaseContext()).load(R.drawable.read_voice)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mBind.ivPlay);
        } else {
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ivPlay.setImageResource(R.drawable.icon_float_play);
        }
    }

    public String tvTitleRead;

    /**
     * Expands the panel to 250 by 70 dp with close button and title, or collapses it to 60 by 70
     * dp with only the play button. applyDimension turns dp into pixels, e.g. 250 dp at density
     * 2.0 gives 500 px, and the int cast truncates any fraction.
     */
    public void showReadTitle(boolean isShow) {
        //显示文字
        if (isShow) {
            // The cast requires clVoice to sit directly in a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            mBind.clVoice.setLayoutParams(layoutParams);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_extension_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.VISIBLE);
            mBind.tvTitlePlay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tvTitleRead))
                mBind.tvTitlePlay.setText(tvTitleRead);
            mBind.tvTitlePlay.setText(speechSynthesizerService.getTitleread());
        } else {
            //收起
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            mBind.clVoice.setLayoutParams(layoutParams);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.GONE);
            mBind.tvTitlePlay.setVisibility(View.GONE);
        }

    }

    ///////////////////// 播放service start////////////////////
    SpeechSynthesizerService speechSynthesizerService;

    /**
     * Returns the bound service or null while it is not connected.
     */
    public SpeechSynthesizerService getSpeechSynthesizerService() {
        if (speechSynthesizerService != null) return speechSynthesizerService;
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires the binder to come from SpeechSynthesizerService; registering this
        // activity on its state is what makes update receive playback changes.
        SpeechSynthesizerService.SpeechSynthesizerBinder speechSynthesizerBinder = (SpeechSynthesizerService.SpeechSynthesizerBinder) service;
        speechSynthesizerService = speechSynthesizerBinder.getService();
        speechSynthesizerService.speechSynthesizerState.addObserver(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Drops the reference so every null check in this class treats the service as gone.
        speechSynthesizerService = null;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Ignores other observables and null arguments; the PlayState's state decides panel
        // visibility, icon and the read flag.
        if (observable instanceof SpeechSynthesizerState && o != null) {
            SpeechSynthesizerState.PlayState lastState = (SpeechSynthesizerState.PlayState) o;
            switch (lastState.getState()) {
                // START shows the panel collapsed with the playing icon, then falls into PLAY.
                case SpeechSynthesizerService.STATE_START:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(true);
                    read = true;
                    showReadTitle(false);
                    // falls through to apply the playing state again
                case SpeechSynthesizerService.STATE_PLAY:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(true);
                    read = true;
                    break;
                // Stop, pause and finish keep the panel visible with the play icon and set read to
                // false.
                case SpeechSynthesizerService.STATE_STOP:
                case SpeechSynthesizerService.STATE_PAUSE:
                case SpeechSynthesizerService.STATE_FINISH:
                    updateVoiceUi(false);
                    read = false;
                    break;
                // Hide and cancel remove the panel from view and reset the icon.
                case SpeechSynthesizerService.STATE_HIDE:
                case SpeechSynthesizerService.STATE_CANCEL:
                    mBind.clVoice.setVisibility(View.GONE);
                    updateVoiceUi(false);
                    read = true;
                    break;
                // Showing the title expands the panel and sets read to false; hiding it collapses
                // the panel and sets read to true.
                case SpeechSynthesizerService.STATE_SHOW_TITLE:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    showReadTitle(true);
                    read = false;
                    break;
                case SpeechSynthesizerService.STATE_HIDE_TITLE:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    showReadTitle(false);
                    read = true;
                    break;
            }
        }
    }

    /**
     * Written only by update and read by the play button listener to choose between toggling the
     * title and starting play.
     */
    boolean read = false;

    /**
     * Hands the news to the service and keeps its title for the expanded panel; does nothing while
     * the service is unbound.
     */
    public void setSpeechSynthesizerData(NewsModel newsModel) {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.setData(newsModel);
            tvTitleRead = newsModel.getTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if onPause has not already done so, as tracked by isConnected.
        if (isConnected) {
            unbindService(this);
            isConnected = false;
        }
    }
    ///////////////////// 播放service end////////////////////
}
