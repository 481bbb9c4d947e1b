/*
 * Shows one news column as a scrolling list with a header that holds a top image, a rotating
 * banner, a scrolling recommend strip and a grid of sub-columns, and ties list items to the host
 * activity's text-to-speech service. The view is built once in onCreateView through initView and
 * initRefreshLayout. onViewCreated then wires LiveData observers on three view models and requests
 * the first page and the column list for catId. Observers copy each data set into the fragment's
 * lists and either redraw the matching header part or feed the list adapter, while pull-to-refresh
 * and load-more send the first or last item's orderId back to NewsViewModel. Clicks build an
 * OtherParamModel, open a target through OpenTypeTool and log a statistics event; speech actions
 * are routed by an instanceof check on each known host activity, and update() copies the service's
 * play state into isRead, isShowClVoice and isShowTitle.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.viewmodel.ColumnViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionCollectionActivity;
import com.dorrara.fusionviewservice.activity.FusionMainActivity;
import com.dorrara.fusionviewservice.activity.FusionNewsPushedActivity;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.activity.FusionSearchActivity;
import com.dorrara.fusionviewservice.adpter.FusionColumnHeaderAdapter;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.databinding.FragmentFusionNewsListBinding;
import com.dorrara.fusionviewservice.databinding.HeaderFusionNewsListBinding;
import com.dorrara.fusionviewservice.databinding.ItemFusionBannerImageBinding;
import com.dorrara.fusionviewservice.holder.FusionBannerHolder;
import com.dorrara.fusionviewservice.marquee.FusionRecommendMarquee;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.DisplayUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.DividerItemDecoration;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements java.util.Observer so that SpeechSynthesizerState can push play-state changes into
 * update(); registration happens in initView and removal in onDestroy.
 */
public class FusionNewsListFragment extends FusionBaseFragment implements Observer {
    public static final String TAG = "FusionNewsList";
    /**
     * Argument key written by newInstance(long); onCreate derives catId from openValue instead.
     */
    public static final String CAT_ID = "catId";
    /**
     * Kept for the whole fragment instance rather than per view, so onCreateView can hand back the
     * same root when the view is recreated.
     */
    public FragmentFusionNewsListBinding mBind;
    /**
     * Header inflated in initHeadView; its setHasSlider, setHasRecommend and setHasColumn flags
     * are switched on when each section first receives data.
     */
    public HeaderFusionNewsListBinding headBinding;
    /**
     * All three view models are scoped to the fragment itself, so they outlive view recreation
     * while their observers are re-added for each new view.
     */
    public NewsViewModel newsViewModel;
    public PraiseViewModel praiseViewModel;
    public ColumnViewModel columnViewModel;
    public FusionNewsListAdapter adapter;
    public FusionColumnHeaderAdapter columnHeaderAdapter;
    public LinearLayoutManager layoutManager;
    public GridLayoutManager columnLayoutManager;
    /**
     * First header of the news list, added before the header layout; an image is loaded into it
     * only when the host is FusionMainActivity and the column info matches catId.
     */
    public ImageView topBarImageView;
    public boolean isStart = false;//控制speak是否初始化内容
    /**
     * Set to true after the first startPlay in a FusionOpenTypeActivity host and never reset in
     * this class, so later calls take the finish, resume or fetch branch.
     */
    private boolean isInitRead = false;

    public boolean isRead = false;//控制开始暂停
    public boolean isShowClVoice = false;//控制音波的显示
    public boolean isShowTitle = false;//控制标题条的显示
    /**
     * Stays 0 unless onCreate finds an openValue; every list, refresh, load-more and column
     * request sends it.
     */
    public long catId = 0L;
    /**
     * The list handed to the adapter; any pinned items from topNewsList are kept at its front by
     * the DEFAULT and REFRESH branches.
     */
    public List<NewsModel> newsList = new ArrayList<>();
    /**
     * Replaced, not merged, on every topNewsModel emission; it only reaches the screen when the
     * next newsModel emission arrives, so it must be set before that emission to appear.
     */
    public List<NewsModel> topNewsList = new ArrayList<>();
    /**
     * Read at click time by the banner listener, so a click uses whatever list the last
     * slideNewsModel emission stored.
     */
    public List<NewsModel> sliderNewsList = new ArrayList<>();
    public List<NewsModel> recommendNewsList = new ArrayList<>();
    public List<ColumnModel> columnList = new ArrayList<>();
    /**
     * Seeded from otherParams in onCreate and replaced by each columnViewModel.infoModel emission;
     * updateTitle and the image loading read it.
     */
    public ColumnModel columnModel;
    // initView 注册观察的宿主朗读状态，onDestroy 时移除
    public SpeechSynthesizerState observedState;

    /**
     * Builds a fragment whose arguments carry only the column id under CAT_ID, with no openType or
     * openValue.
     */
    public static FusionNewsListFragment newInstance(long catId) {
        FusionNewsListFragment instance = new FusionNewsListFragment();
        Bundle args = new Bundle();
        args.putLong(CAT_ID, catId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Arguments carry openType and openValue; onCreate later parses openValue as the column id.
     */
    public static FusionNewsListFragment newInstance(int openType, String openValue) {
        FusionNewsListFragment instance = new FusionNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Like the two-argument form, plus otherParams as a Parcelable; a ColumnModel inside it seeds
     * columnModel, and its isNoNeedUpdateTitle flag makes updateTitle return early.
     */
    public static FusionNewsListFragment newInstance(int openType, String openValue, OtherParamModel otherParams) {
        FusionNewsListFragment instance = new FusionNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        args.putParcelable("otherParams", otherParams);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtil.isEmpty(openValue)) {
            catId = StringUtil.stringToLong(openValue);
        }
        if (otherParams != null && otherParams.getColumnModel()!=null) {
            columnModel=otherParams.getColumnModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view reuses the first binding, so initView and initRefreshLayout run once
        // per fragment instance; the old root is detached from its previous parent first because
        // Android throws IllegalStateException when a view that already has a parent is added
        // again.
        if (mBind == null) {
            mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_news_list, container, false);
            initView();
            initRefreshLayout();
        } else {
            ViewGroup parent = (ViewGroup) mBind.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBind.getRoot());
            }

        }
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViewModel runs on every view creation, so observers are tied to the new view's
        // lifecycle and the first page is requested again each time the view comes back.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    public void initViewModel() {
        // ViewModelProvider returns the existing instance for this fragment when there is one, so
        // creating a new factory on each call does not reset view-model state.
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        columnViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(ColumnViewModel.class);
        columnViewModel.alertMessage.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(), s);
            }
        });
        newsViewModel.alertMessage.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(), message);
            }
        });

        // Only stored; the pinned items are merged into the visible list by the newsModel observer
        // below.
        newsViewModel.topNewsModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                topNewsList = newsModels;
            }
        });

        //加载列表
        newsViewModel.newsModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<ListData<NewsModel>>() {
            @Override
            public void onChanged(ListData<NewsModel> newsModelListData) {
                // The list type tells whether the page replaces the list, refreshes it at the top
                // or extends it at the bottom.
                switch (newsModelListData.getListType()) {
                    case DEFAULT:
                        // newsList becomes the emitted list itself and the pinned items are
                        // inserted into it at index 0; with topNewsList [T1] and data [A, B], the
                        // adapter gets [T1, A, B].
                        newsList = newsModelListData.getData();
                        adapter.clear();
                        newsList.addAll(0, topNewsList);
                        adapter.setData(newsList);
                        break;
                    case REFRESH:
                        // An empty refresh means nothing newer arrived: items flagged isTop == 1
                        // are taken out and the current topNewsList is put back at the front, so
                        // pinned items are not repeated, and the adapter is given the list again.
                        if (newsModelListData.getData().size() == 0) {
                            List<NewsModel> list = new ArrayList<>();
                            for (NewsModel newsModel : newsList) {
                                if (newsModel.getIsTop() == 1) {
                                    list.add(newsModel);
                                }
                            }
                            if (list.size()>0){
                                newsList.removeAll(list);
                            }
                            newsList.addAll(0, topNewsList);
                            adapter.setData(newsList);
                        } else {
                            newsList.clear();
                            adapter.clear();
                            newsList.addAll(topNewsList);
                            newsList.addAll(newsModelListData.getData());
                            adapter.setData(newsList);
                        }

                        break;
                    case LOADMORE:
                        // Load-more appends the page to newsList and to the adapter and adds no
                        // pinned items, so pinned entries stay only at the top.
                        newsList.addAll(newsModelListData.getData());
                        adapter.addAll(newsModelListData.getData());
                        break;
                }
            }
        });

        //轮播图
        newsViewModel.slideNewsModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                // The banner is rebuilt from scratch on each emission by refreshBanner.
                sliderNewsList = newsModels;
                refreshBanner();
            }
        });

        //推荐
        newsViewModel.recommendModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                recommendNewsList = newsModels;
                refreshRecommend();
            }
        });

        //栏目
        newsViewModel.columnListModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<ColumnModel>>() {
            @Override
            public void onChanged(List<ColumnModel> columnModels) {
                // refreshColumn resizes the grid to the new list before handing it to the adapter.
                columnList = columnModels;
                refreshColumn();
            }
        });

        //刷新状态
        newsViewModel.refreshModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer value is ignored; any emission just ends the spinner, and onRefresh
                // also schedules finishRefresh(2000) as a timed end.
                mBind.refreshLayout.finishRefresh();
            }
        });

        //加载更多状态
        newsViewModel.loadMoreModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same pattern as refresh: any emission ends the load-more footer, and onLoadMore
                // also schedules finishLoadMore(2000).
                mBind.refreshLayout.finishLoadMore();
            }
        });

        praiseViewModel.alertMessage.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(), s);
            }
        });
        columnViewModel.infoModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<ColumnModel>() {
            @Override
            public void onChanged(ColumnModel columnModel) {
                // Stored on the fragment's field (the lambda parameter shadows it) so updateTitle
                // and later image loads read the newest info.
                FusionNewsListFragment.this.columnModel = columnModel;
                // updateTitle changes only an open-type host's title.
                updateTitle();
                if (getActivity() instanceof FusionMainActivity) {
                    // The images are applied only when the info belongs to this fragment's catId
                    // and the host is FusionMainActivity; info for another column is stored only.
                    if (FusionNewsListFragment.this.columnModel != null && catId == FusionNewsListFragment.this.columnModel.getCatId()) {
                        updateTitle();
                        if (topBarImageView != null && !TextUtils.isEmpty(FusionNewsListFragment.this.columnModel.getTopImage())) {
                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .fitCenter()
                                    .load(FusionNewsListFragment.this.columnModel.getTopImage())
                                    .into(topBarImageView);

                        }
                        if (!TextUtils.isEmpty(FusionNewsListFragment.this.columnModel.getNavImage())) {

                            Glide.with(getBaseContext())
                                    .asBitmap()
                                    .fitCenter()
                                    .load(FusionNewsListFragment.this.columnModel.getNavImage())
                                    .into(mBind.ivBackground);
                        }
                    }
                }
            }
        });
        /**
         * 新闻详情
         */
        newsViewModel.newsDetailModel.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<NewsModel>() {
            // Detail results start speech only when startPlay set isStart because the list item
            // had no contentHtml; clearing the flag stops a replayed last value, which LiveData
            // delivers to a newly added observer after view recreation, from starting speech
            // again.
            @Override
            public void onChanged(NewsModel newsModel) {
                if (isStart) {
                    setStart(newsModel);
                    isStart = false;
                }
            }
        });
        // Initial page request with zero cursors; the result arrives through the newsModel
        // observer as a DEFAULT list.
        newsViewModel.getNewsList(catId, 0, 0, 0);
        columnViewModel.getColumnList(catId);
        // Applies a columnModel passed in through otherParams right away, under the same host and
        // catId rule the infoModel observer uses, instead of waiting for the column info response.
        if (columnModel != null && getActivity() instanceof FusionMainActivity) {
            if (columnModel != null && catId == columnModel.getCatId()) {
                updateTitle();
                if (topBarImageView != null && !TextUtils.isEmpty(columnModel.getTopImage())) {
                    Glide.with(getBaseContext())
                            .asBitmap()
                            .fitCenter()
                            .load(columnModel.getTopImage())
                            .into(topBarImageView);

                }
                if (!TextUtils.isEmpty(columnModel.getNavImage())) {

                    Glide.with(getBaseContext())
                            .asBitmap()
                            .fitCenter()
                            .load(columnModel.getNavImage())
                            .into(mBind.ivBackground);
                }

            }

        }
    }


    /**
     * Registers this fragment as an Observer of the host's speech synthesizer state for each
     * supported host activity. FusionOpenTypeActivity is not registered here, so update() does not
     * run there through this path. Registration happens only on first inflate because initView
     * runs only then; onDestroy removes it.
     */
    public void initView() {
        // Each host check stands alone, and observedState keeps the state object that was
        // registered so onDestroy can remove this observer without reaching the activity again.
        if (getActivity() instanceof FusionMainActivity) {
            FusionMainActivity mainActivity = (FusionMainActivity) getActivity();
            if (mainActivity.getSpeechSynthesizerService() != null) {
                observedState = mainActivity.getSpeechSynthesizerService().speechSynthesizerState;
                observedState.addObserver(this);
            }
        }
        if (getActivity() instanceof FusionNewsPushedActivity) {
            FusionNewsPushedActivity pushedActivity = (FusionNewsPushedActivity) getActivity();
            if (pushedActivity.getSpeechSynthesizerService() != null) {
                observedState = pushedActivity.getSpeechSynthesizerService().speechSynthesizerState;
                observedState.addObserver(this);
            }
        }
        if (getActivity() instanceof FusionSearchActivity) {
            FusionSearchActivity searchActivity = (FusionSearchActivity) getActivity();
            if (searchActivity.getSpeechSynthesizerService() != null) {
                observedState = searchActivity.getSpeechSynthesizerService().speechSynthesizerState;
                observedState.addObserver(this);
            }
        }
        if (getActivity() instanceof FusionCollectionActivity) {
            FusionCollectionActivity collectionActivity = (FusionCollectionActivity) getActivity();
            if (collectionActivity.getSpeechSynthesizerService() != null) {
                observedState = collectionActivity.getSpeechSynthesizerService().speechSynthesizerState;
                observedState.addObserver(this);
            }
        }

        layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        // initAdapter is a public factory, so a subclass can supply its own FusionNewsListAdapter
        // here before the listeners and background are set on it.
        adapter = initAdapter();

        adapter.setColumnListBg(getResources().getDrawable(R.drawable.shape_pl_column_list_bg));
        // Adapter callbacks are forwarded to public methods of this class, which a subclass can
        // override to change praise, share, image, column or speech behaviour.
        adapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClicked(NewsModel newsModel) {
                newsPraiseClicked(newsModel);
            }

            @Override
            public void onShareClicked(NewsModel newsModel) {
                newsShareClicked(newsModel);
            }

            @Override
            public void onImageClicked(NewsModel newsModel) {
                newsImageClicked(newsModel);
            }

            @Override
            public void onColumnClicked(ColumnModel columnModel) {
                newsColumnClicked(columnModel);
            }

            @Override
            public void readContent(NewsModel newsModel) {
                startPlay(newsModel);
            }

            // Pausing is routed to whichever host this is, and unlike the registration in initView
            // it covers FusionOpenTypeActivity as well.
            @Override
            public void stopContent(NewsModel newsModel) {
                if (getActivity() instanceof FusionMainActivity) {
                    ((FusionMainActivity) getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionCollectionActivity) {
                    ((FusionCollectionActivity) getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionSearchActivity) {
                    ((FusionSearchActivity) getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionNewsPushedActivity) {
                    ((FusionNewsPushedActivity) getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionOpenTypeActivity) {
                    ((FusionOpenTypeActivity) getActivity()).speakPaused();
                }
            }
        });

        mBind.newsListView.setLayoutManager(layoutManager);
        // The list sits inside the NestedScrollView mainScroll, so nested scrolling is turned off
        // and the outer view does the scrolling.
        mBind.newsListView.setNestedScrollingEnabled(false);
        mBind.newsListView.setAdapter(adapter);
        mBind.newsListView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View v, int position, int viewType) {
                itemClicked(adapter, v, position, viewType);
            }
        });
        // Every scroll change of the outer view asks the host's speech service to hide its title
        // bar.
        mBind.mainScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hidePlayTitle();
            }
        });

        // initHeadView must run before initColumnList, which uses the headBinding that
        // initHeadView creates.
        initHeadView();

        initColumnList();

        // Called last, after the list, headers and column grid exist.
        addSlot();
    }

    /**
     * Runs on each scroll change, so it can fire many times per gesture; a host whose speech
     * service is null is skipped.
     */
    public void hidePlayTitle() {
        if (getActivity() instanceof FusionMainActivity) {
            FusionMainActivity mainActivity = (FusionMainActivity) getActivity();
            if (mainActivity.getSpeechSynthesizerService() != null) {
                mainActivity.getSpeechSynthesizerService().onHideTitle();
            }
        }
        if (getActivity() instanceof FusionCollectionActivity) {
            FusionCollectionActivity collectionActivity = (FusionCollectionActivity) getActivity();
            if (collectionActivity.getSpeechSynthesizerService() != null) {
                collectionActivity.getSpeechSynthesizerService().onHideTitle();
            }
        }
        if (getActivity() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity openTypeActivity = (FusionOpenTypeActivity) getActivity();
            if (openTypeActivity.getSpeechSynthesizerService() != null) {
                openTypeActivity.getSpeechSynthesizerService().onHideTitle();
            }
        }
        if (getActivity() instanceof FusionSearchActivity) {
            FusionSearchActivity searchActivity = (FusionSearchActivity) getActivity();
            if (searchActivity.getSpeechSynthesizerService() != null) {
                searchActivity.getSpeechSynthesizerService().onHideTitle();
            }
        }
        if (getActivity() instanceof FusionNewsPushedActivity) {
            FusionNewsPushedActivity pushedActivity = (FusionNewsPushedActivity) getActivity();
            if (pushedActivity.getSpeechSynthesizerService() != null) {
                pushedActivity.getSpeechSynthesizerService().onHideTitle();
            }
        }
    }

    /**
     * Empty hook called at the end of initView; a subclass can override it to add views once the
     * list and header are ready.
     */
    public void addSlot() {
    }

    /**
     * For the first four hosts, an item without contentHtml triggers a detail request with isStart
     * set, so the newsDetailModel observer later passes the full item to setStart; an item that
     * already has content goes to setStart at once, and isRead is reset to false either way.
     */
    private void startPlay(NewsModel data) {
        if (getActivity() instanceof FusionMainActivity) {
            if (TextUtils.isEmpty(data.getContentHtml())) {
                isStart = true;
                newsViewModel.getNewsDetail(data.getId());
            } else {
                setStart(data);
            }
            isRead = false;
        }
        if (getActivity() instanceof FusionCollectionActivity) {
            if (TextUtils.isEmpty(data.getContentHtml())) {
                isStart = true;
                newsViewModel.getNewsDetail(data.getId());
            } else {
                setStart(data);
            }
            isRead = false;
        }
        if (getActivity() instanceof FusionSearchActivity) {
            if (TextUtils.isEmpty(data.getContentHtml())) {
                isStart = true;
                newsViewModel.getNewsDetail(data.getId());
            } else {
                setStart(data);
            }
            isRead = false;
        }
        if (getActivity() instanceof FusionNewsPushedActivity) {
            if (TextUtils.isEmpty(data.getContentHtml())) {
                isStart = true;
                newsViewModel.getNewsDetail(data.getId());
            } else {
                setStart(data);
            }
            isRead = false;
        }
        // The open-type host reuses the playing session: isInitRead turns true when the service
        // already reads this same id. The first call with an idle service starts normally; later
        // calls restart when the service reports isFinish, resume with startPlay when the service
        // holds the same id, and otherwise fetch the new item's details. isRead then copies the
        // service's reading flag.
        if (getActivity() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity openTypeActivity = (FusionOpenTypeActivity) getActivity();

            if (openTypeActivity.getSpeechSynthesizerService() != null && openTypeActivity.getSpeechSynthesizerService().data != null && openTypeActivity.getSpeechSynthesizerService().contents != null) {
                if (data.getId() == openTypeActivity.getSpeechSynthesizerService().data.getId() && openTypeActivity.getSpeechSynthesizerService().reading) {
                    isInitRead = true;
                }
            }
            if (!isInitRead) {
                if (TextUtils.isEmpty(data.getContentHtml())) {
                    isStart = true;
                    newsViewModel.getNewsDetail(data.getId());
                } else {
                    setStart(data);
                }
                isInitRead = true;
            } else {
                if (openTypeActivity.getSpeechSynthesizerService().isFinish) {
                    setStart(data);
                    isInitRead = true;
                } else {
                    if (openTypeActivity.getSpeechSynthesizerService() != null && openTypeActivity.getSpeechSynthesizerService().data != null && openTypeActivity.getSpeechSynthesizerService().data.getId() == data.getId()) {
                        openTypeActivity.getSpeechSynthesizerService().startPlay();
                    } else {
                        isStart = true;
                        newsViewModel.getNewsDetail(data.getId());
                    }
                }
            }
            if (openTypeActivity.getSpeechSynthesizerService() != null) {
                isRead = openTypeActivity.getSpeechSynthesizerService().reading;
            } else {
                isRead = false;
            }
        }

    }

    /**
     * Hands the item to the host's speech data setter; a host not listed here receives nothing.
     */
    private void setStart(NewsModel data) {
        if (getActivity() instanceof FusionMainActivity) {
            ((FusionMainActivity) getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionCollectionActivity) {
            ((FusionCollectionActivity) getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionSearchActivity) {
            ((FusionSearchActivity) getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionNewsPushedActivity) {
            ((FusionNewsPushedActivity) getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionOpenTypeActivity) {
            ((FusionOpenTypeActivity) getActivity()).setSpeechSynthesizerData(data);
        }
    }

    /**
     * Headers are added in order, so the top image sits above the banner, recommend and column
     * layout; inflating with the list as parent but attachToRoot false gives the header layout
     * params without attaching it twice.
     */
    public void initHeadView() {
        topBarImageView = new ImageView(getBaseContext());
        topBarImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        topBarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBind.newsListView.addHeaderView(topBarImageView);

        // This binding holds the banner, indicator, recommend strip and column grid that the
        // refresh methods fill later.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), R.layout.header_fusion_news_list, mBind.newsListView, false);
        mBind.newsListView.addHeaderView(headBinding.getRoot());
    }


    /**
     * The grid starts at 4 spans with no data; refreshColumn resets the span count once the column
     * list arrives, and items are spaced 10 dp apart.
     */
    public void initColumnList() {
        columnHeaderAdapter = new FusionColumnHeaderAdapter(getBaseContext(), null);
        columnLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        headBinding.columnList.setLayoutManager(columnLayoutManager);
        headBinding.columnList.setAdapter(columnHeaderAdapter);
        headBinding.columnList.addItemDecoration(new DividerItemDecoration(DisplayUtil.dpToPx(10)));
        headBinding.columnList.setHasFixedSize(true);
        headBinding.columnList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View v, int position, int viewType) {
                onColumnItemClicked(adapter, v, position, viewType);
            }
        });
    }

    /**
     * Creates the list adapter with no initial data; initView calls it once per fragment instance.
     */
    public FusionNewsListAdapter initAdapter() {
        return new FusionNewsListAdapter(getBaseContext(), null);
    }

    /**
     * A blank openValue is replaced on the model itself by its id, so id 1234 opens with "1234".
     * If the host's speech service is currently on the same news id, its reading, voice-wave and
     * title flags travel with the click so the detail screen can continue that state; otherwise
     * all are false, and for a host not listed the flags keep OtherParamModel's defaults.
     */
    public void itemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {

        NewsModel newsModel = (NewsModel) adapter.getItem(position);
        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        if (getActivity() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity openTypeActivity = (FusionOpenTypeActivity) getActivity();
            if (openTypeActivity.getSpeechSynthesizerService() != null && openTypeActivity.getSpeechSynthesizerService().data != null && openTypeActivity.getSpeechSynthesizerService().data.getId() == newsModel.getId()) {
                otherParamModel.setIsId(true);
                otherParamModel.setIsRead(openTypeActivity.getSpeechSynthesizerService().reading);
                otherParamModel.setIsShowClVoice(openTypeActivity.getSpeechSynthesizerService().isShowClVoice);
                otherParamModel.setIsShowTitle(openTypeActivity.getSpeechSynthesizerService().isShowTitle);
            } else {
                otherParamModel.setIsId(false);
                otherParamModel.setIsRead(false);
                otherParamModel.setIsShowClVoice(false);
                otherParamModel.setIsShowTitle(false);
            }
        }
        if (getActivity() instanceof FusionMainActivity) {
            FusionMainActivity mainActivity = (FusionMainActivity) getActivity();
            if (mainActivity.getSpeechSynthesizerService() != null && mainActivity.getSpeechSynthesizerService().data != null && mainActivity.getSpeechSynthesizerService().data.getId() == newsModel.getId()) {
                otherParamModel.setIsId(true);
                otherParamModel.setIsRead(mainActivity.getSpeechSynthesizerService().reading);
                otherParamModel.setIsShowClVoice(mainActivity.getSpeechSynthesizerService().isShowClVoice);
                otherParamModel.setIsShowTitle(mainActivity.getSpeechSynthesizerService().isShowTitle);
            } else {
                otherParamModel.setIsId(false);
                otherParamModel.setIsRead(false);
                otherParamModel.setIsShowClVoice(false);
                otherParamModel.setIsShowTitle(false);
            }
        }
        if (getActivity() instanceof FusionSearchActivity) {
            FusionSearchActivity searchActivity = (FusionSearchActivity) getActivity();
            if (searchActivity.getSpeechSynthesizerService() != null && searchActivity.getSpeechSynthesizerService().data != null && searchActivity.getSpeechSynthesizerService().data.getId() == newsModel.getId()) {
                otherParamModel.setIsId(true);
                otherParamModel.setIsRead(searchActivity.getSpeechSynthesizerService().reading);
                otherParamModel.setIsShowClVoice(searchActivity.getSpeechSynthesizerService().isShowClVoice);
                otherParamModel.setIsShowTitle(searchActivity.getSpeechSynthesizerService().isShowTitle);
            } else {
                otherParamModel.setIsId(false);
                otherParamModel.setIsRead(false);
                otherParamModel.setIsShowClVoice(false);
                otherParamModel.setIsShowTitle(false);
            }
        }

        if (getActivity() instanceof FusionCollectionActivity) {
            FusionCollectionActivity collectionActivity = (FusionCollectionActivity) getActivity();
            if (collectionActivity.getSpeechSynthesizerService() != null && collectionActivity.getSpeechSynthesizerService().data != null && collectionActivity.getSpeechSynthesizerService().data.getId() == newsModel.getId()) {
                otherParamModel.setIsId(true);
                otherParamModel.setIsRead(collectionActivity.getSpeechSynthesizerService().reading);
                otherParamModel.setIsShowClVoice(collectionActivity.getSpeechSynthesizerService().isShowClVoice);
                otherParamModel.setIsShowTitle(collectionActivity.getSpeechSynthesizerService().isShowTitle);
            } else {
                otherParamModel.setIsId(false);
                otherParamModel.setIsRead(false);
                otherParamModel.setIsShowClVoice(false);
                otherParamModel.setIsShowTitle(false);
            }
        }
        if (getActivity() instanceof FusionNewsPushedActivity) {
            FusionNewsPushedActivity pushedActivity = (FusionNewsPushedActivity) getActivity();
            if (pushedActivity.getSpeechSynthesizerService() != null && pushedActivity.getSpeechSynthesizerService().data != null && pushedActivity.getSpeechSynthesizerService().data.getId() == newsModel.getId()) {
                otherParamModel.setIsId(true);
                otherParamModel.setIsRead(pushedActivity.getSpeechSynthesizerService().reading);
                otherParamModel.setIsShowClVoice(pushedActivity.getSpeechSynthesizerService().isShowClVoice);
                otherParamModel.setIsShowTitle(pushedActivity.getSpeechSynthesizerService().isShowTitle);
            } else {
                otherParamModel.setIsId(false);
                otherParamModel.setIsRead(false);
                otherParamModel.setIsShowClVoice(false);
                otherParamModel.setIsShowTitle(false);
            }
        }

        otherParamModel.setTitle(newsModel.getTitle());

        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);

        onNewsViewStats(newsModel);
    }


    /**
     * Same fallback as news items but with catId: a column with catId 7 and no openValue opens
     * with "7"; the click is logged as a column event.
     */
    public void onColumnItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
        ColumnModel columnModel = (ColumnModel) adapter.getItem(position);
        if (StringUtil.isEmpty(columnModel.getOpenValue())) {
            columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(columnModel);
        OpenTypeTool.startOpenActivity(columnModel.getOpenType(), columnModel.getOpenValue(), otherParamModel);

        onColumnActiveStats(columnModel);
    }

    /**
     * Banner clicks open the news with only the model attached, so no speech state is carried
     * over, unlike itemClicked.
     */
    public void newsBannerClicked(NewsModel newsModel) {
        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);

        onNewsViewStats(newsModel);
    }

    /**
     * Recommend clicks follow the banner path: id fallback, open through OpenTypeTool, then log a
     * news event.
     */
    public void newsRecommendClicked(NewsModel newsModel) {

        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);

        onNewsViewStats(newsModel);
    }

    /**
     * Empty hook reached from the adapter's praise callback; a subclass can override it.
     */
    public void newsPraiseClicked(@NonNull NewsModel newsModel) {
    }

    /**
     * Column taps inside list items take the same path as taps in the header grid.
     */
    public void newsColumnClicked(@NonNull ColumnModel columnModel) {
        if (StringUtil.isEmpty(columnModel.getOpenValue())) {
            columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(columnModel);
        OpenTypeTool.startOpenActivity(columnModel.getOpenType(), columnModel.getOpenValue(), otherParamModel);

        onColumnActiveStats(columnModel);
    }

    /**
     * Image taps open the news the same way as banner clicks, without speech state.
     */
    public void newsImageClicked(@NonNull NewsModel newsModel) {
        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);

        onNewsViewStats(newsModel);
    }

    /**
     * 分享
     *
     * @param newsModel
     */
    public void newsShareClicked(@NonNull NewsModel newsModel) {
        LogHelper.getInstance().statistics(STSTopicType.SHARE, "news_share_forward_click", String.valueOf(newsModel.getId()));
    }


    /**
     * Logs a click on the news under its id, called after every news open in this class.
     */
    public void onNewsViewStats(NewsModel newsModel) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(newsModel.getId()));
    }

    public void onColumnActiveStats(ColumnModel columnModel) {
        LogHelper.getInstance().statistics(STSTopicType.COLUMN, "cat_click", String.valueOf(columnModel.getCatId()));
    }


    /**
     * Refresh uses the first adapter item's orderId as its cursor and load-more uses the last
     * item's, both narrowed to int. With items ordered 500 down to 481, refresh sends 500 and
     * load-more sends 481; since pinned items are put first, a refresh starts from the first
     * pinned item's orderId when there is one. An empty adapter falls back to the initial page
     * request.
     */
    public void initRefreshLayout() {
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter.getItemCount() > 0) {
                    newsViewModel.refreshNewsList(catId, (int) adapter.getItem(0).getOrderId(), 0);
                } else {
                    newsViewModel.getNewsList(catId, 0, 0, 0);
                }
                // Ends the spinner after 2 seconds even if no refreshModel emission arrives.
                mBind.refreshLayout.finishRefresh(2000);
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (adapter.getItemCount() > 0) {
                    int orderId = (int) adapter.getItem(adapter.getItemCount() - 1).getOrderId();
                    newsViewModel.loadMoreNewsList(catId, orderId, 0);
                } else {
                    newsViewModel.getNewsList(catId, 0, 0, 0);
                }
                mBind.refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * Rebuilds the banner pages from sliderNewsList on each emission; the indicator shows the
     * 1-based page, so index 2 of 3 slides reads "3/3".
     */
    public void refreshBanner() {
        headBinding.setHasSlider(true);
        headBinding.banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                ItemFusionBannerImageBinding mBinder = ItemFusionBannerImageBinding.bind(itemView);
                return new FusionBannerHolder(mBinder);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_fusion_banner_image;
            }
        }, sliderNewsList);
        headBinding.indicator.setText(1 + "/" + sliderNewsList.size());
        headBinding.banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int index) {
                headBinding.indicator.setText((index + 1) + "/" + sliderNewsList.size());
            }
        });
        headBinding.banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsModel newsModel = sliderNewsList.get(position);
                if (newsModel != null) {
                    newsBannerClicked(newsModel);
                }
            }
        });

        // Looping and the 5000 ms auto-turn start only with more than one slide, and isTurning
        // prevents a second start on a later emission; with zero or one slide the indicator is
        // hidden and looping is off.
        if (sliderNewsList.size() > 1) {
            headBinding.banner.setCanLoop(true);
            if (!headBinding.banner.isTurning()) {
                headBinding.banner.startTurning(5000);
            }
            headBinding.indicator.setVisibility(View.VISIBLE);
        } else {
            headBinding.banner.setCanLoop(false);
            headBinding.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * A new marquee factory is built on each emission, and the click listener reads
     * recommendNewsList at click time by the marquee's position.
     */
    public void refreshRecommend() {
        headBinding.setHasRecommend(true);
        FusionRecommendMarquee fusionRecommendMarquee = new FusionRecommendMarquee(getBaseContext());
        fusionRecommendMarquee.setData(recommendNewsList);
        headBinding.recommendList.setMarqueeFactory(fusionRecommendMarquee);
        headBinding.recommendList.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                NewsModel newsModel = recommendNewsList.get(mPosition);
                if (newsModel != null) {
                    newsRecommendClicked(newsModel);
                }
            }
        });
        headBinding.recommendList.startFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (observedState != null) {
            observedState.deleteObserver(this);
        }
    }

    /**
     * Span count follows the list size up to 5, so 3 columns give 3 spans in one row and 8 columns
     * give rows of 5 and 3.
     */
    public void refreshColumn() {
        headBinding.setHasColumn(true);
        columnLayoutManager.setSpanCount(Math.min(columnList.size(), 5));
        columnHeaderAdapter.setData(columnList);
    }

    /**
     * Returns early when detached or when otherParams asks not to update the title; only a
     * FusionOpenTypeActivity host gets a new action-bar title, and only from a non-blank column
     * title.
     */
    public void updateTitle() {
        if (getActivity() == null) {
            return;
        }
        if (otherParams != null && otherParams.isNoNeedUpdateTitle()) {
            return;
        }
        if (getActivity() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity openTypeActivity = (FusionOpenTypeActivity) getActivity();
            if (columnModel != null && !StringUtil.isEmpty(columnModel.getTitle())) {
                openTypeActivity.actionBar.setTitle(columnModel.getTitle());
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // java.util.Observable calls update() on the thread that notifies, so these fields change
        // on the service's calling thread.
        if (o instanceof SpeechSynthesizerState) {
            NewsModel data = null;
            // The cast is safe for a null arg; a null arg leaves every flag unchanged.
            SpeechSynthesizerState.PlayState playState = (SpeechSynthesizerState.PlayState) arg;
            if (arg != null) {
                data = playState.getData();
                // play states reported by SpeechSynthesizerState
                switch (playState.getState()) {
                    // The flags are only stored here; nothing in this class redraws on them, and
                    // the branch for state 9 passes them on.
                    case SpeechSynthesizerService.STATE_START:
                    case SpeechSynthesizerService.STATE_PLAY:
                        isShowClVoice = true;
                        isRead = true;
                        break;
                    case SpeechSynthesizerService.STATE_STOP:
                    case SpeechSynthesizerService.STATE_PAUSE:
                    case SpeechSynthesizerService.STATE_FINISH:
                        isShowClVoice = true;
                        isRead = false;
                        break;
                    case SpeechSynthesizerService.STATE_HIDE:
                    case SpeechSynthesizerService.STATE_CANCEL:
                        isShowClVoice = false;
                        isShowTitle = false;
                        isRead = false;
                        break;
                    case SpeechSynthesizerService.STATE_SHOW_TITLE:
                        isShowTitle = true;
                        break;
                    // Marks voice and title shown, then opens the news that is being read with the
                    // current flags and isId true, using the same id fallback for a blank
                    // openValue as itemClicked, and logs a news view.
                    case 9:
                        isShowClVoice = true;
                        isShowTitle = true;
                        if (StringUtil.isEmpty(data.getOpenValue())) {
                            data.setOpenValue(String.valueOf(data.getId()));
                        }
                        OtherParamModel otherParamModel = new OtherParamModel();
                        otherParamModel.setNewsModel(data);
                        otherParamModel.setIsRead(isRead);
                        otherParamModel.setIsShowClVoice(isShowClVoice);
                        otherParamModel.setIsShowTitle(isShowTitle);
                        otherParamModel.setTitle(data.getTitle());
                        otherParamModel.setIsId(true);
                        OpenTypeTool.startOpenActivity(data.getOpenType(), data.getOpenValue(), otherParamModel);
                        onNewsViewStats(data);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
