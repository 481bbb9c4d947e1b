/*
 * Shows a list of pushed news with pull-to-refresh and load-more, plus a floating read-aloud panel
 * driven by a bound SpeechSynthesizerService. onCreate sets things up in a fixed order: the list,
 * then the views and service binding, then the refresh listeners, then the view models, whose
 * setup ends by requesting the first page of 10 items. Results from NewsViewModel's LiveData are
 * written into both newsList and the adapter so the two stay aligned, and the pushIds of the first
 * and last items serve as paging cursors. The service reports its play state through an Observable
 * that calls update; update resizes the panel, swaps its icon and sets the read flag that decides
 * what the play button does.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionNewsPushedBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FusionNewsPushedActivity extends BaseActivity implements ServiceConnection, Observer {
    public ActionBar actionBar;

    public ActivityFusionNewsPushedBinding mBind;

    public FusionNewsListAdapter adapter;

    public PraiseViewModel praiseViewModel;

    public NewsViewModel newsViewModel;

    /**
     * Kept in the same order as the adapter's rows. Index 0 supplies the refresh cursor and the
     * last index supplies the load-more cursor, so any change here must be mirrored in the
     * adapter.
     */
    public List<NewsModel> newsList;
    /**
     * The item whose praise request is in flight; the praiseModel observer adds one to its like
     * count on success. Only one item is tracked, so a second click before the reply arrives
     * replaces the first.
     */
    public NewsModel lastPraiseNews;

    SpeechSynthesizerService speechSynthesizerService;
    /**
     * Holds the result of bindService and guards every unbindService call, so each binding is
     * released once, either in onPause or in onDestroy.
     */
    boolean isConnected=false;
    /**
     * Set only by update. While it is true and the service reports reading, a tap on ivPlay
     * toggles the title panel instead of starting playback.
     */
    boolean read=false;
    /**
     * Title of the last item handed to setSpeechSynthesizerData; showReadTitle may display it.
     */
    public String tvTitleRead;

    /**
     * Must run before initRefreshLayout and initViewModel, because their listeners and observers
     * read newsList without a null check.
     */
    public void initProperty() {
        newsList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_news_pushed);

        // initView must come before initViewModel because it creates the adapter that the
        // observers fill. initViewModel ends by fetching the first page, so that result always has
        // an adapter to go into.
        initProperty();
        initView();
        initRefreshLayout();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();

        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
        adapter = initNewsListAdapter();
        mBind.pushedList.setLayoutManager(manager);
        mBind.pushedList.setAdapter(adapter);
        mBind.pushedList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
                onNewsItemClicked(adapter, view, position, viewType);
            }
        });
        // A tap toggles the title panel only when both the service's reading flag and read are
        // true. In every other case, provided the service is bound, the tap calls startPlay. With
        // no service bound, the tap does nothing.
        mBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speechSynthesizerService!=null&&read&&speechSynthesizerService.reading){
                    speechSynthesizerService.toggleShowTitle();
                }else if(speechSynthesizerService!=null){
                    speechSynthesizerService.startPlay();
                }
            }
        });
        // Stops, hides and cancels playback through the service if bound. The panel is also hidden
        // here directly, so it closes even when no service is connected.
        mBind.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(speechSynthesizerService!=null){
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
                if(speechSynthesizerService!=null){
                    speechSynthesizerService.toDetails();
                }
            }
        });
        // Binding is asynchronous: speechSynthesizerService stays null until onServiceConnected
        // runs, which is why every handler above and below checks it first.
        isConnected = bindService(new Intent(this, SpeechSynthesizerService.class),this, BIND_AUTO_CREATE);
        adapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClicked(NewsModel newsModel) {
                onNewsPraiseClicked(newsModel);
            }

            @Override
            public void onShareClicked(NewsModel newsModel) {
                onNewsShareClicked(newsModel);
            }

            @Override
            public void onImageClicked(NewsModel newsModel) {
                onNewsImageClicked(newsModel);
            }

            @Override
            public void onColumnClicked(ColumnModel columnModel) {
                onNewsColumnClicked(columnModel);
            }

            @Override
            public void readContent(NewsModel newsModel) {
                // Playback is started before the item's data is handed over. If the service is not
                // bound, neither happens and tvTitleRead keeps its old value.
                if(speechSynthesizerService!=null){
                    speechSynthesizerService.startPlay();
                    setSpeechSynthesizerData(newsModel);
                }
            }

            @Override
            public void stopContent(NewsModel newsModel) {
                if(speechSynthesizerService!=null){
                    speechSynthesizerService.pausePlay();

                }
            }
        });
        addSlot();
    }

    public void addSlot() {

    }


    /**
     * getPushedNewsList takes a page size of 10, then a cursor for newer items and a cursor for
     * older ones, with 0 meaning none. For example, if the first pushId is 57 and the last is 48,
     * refresh sends (10, 57, 0) and load more sends (10, 0, 48). With an empty list, both send
     * (10, 0, 0), the same as the initial request.
     */
    public void initRefreshLayout() {
        mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (newsList.size() > 0) {
                    int pushId=newsList.get(0).getPushId();
                    newsViewModel.getPushedNewsList(10, pushId, 0);
                } else {
                    newsViewModel.getPushedNewsList(10, 0, 0);
                }
            }
        });
        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (newsList.size() > 0) {
                    int pushId=newsList.get(newsList.size() - 1).getPushId();

                    newsViewModel.getPushedNewsList(10, 0, pushId);
                } else {
                    newsViewModel.getPushedNewsList(10, 0, 0);
                }
            }
        });
    }

    /**
     * The adapter starts with no data; rows arrive later through setData or addAll in the
     * newsModel observer.
     */
    public FusionNewsListAdapter initNewsListAdapter() {
        return new FusionNewsListAdapter(this, null);
    }

    public void initViewModel() {
        // Both view models come from ViewModelProvider scoped to this activity, so they outlive
        // configuration changes while the activity's observers are registered anew.
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);


        newsViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(), s);
            }
        });
        newsViewModel.newsModel.observe(this, new androidx.lifecycle.Observer<ListData<NewsModel>>() {
            @Override
            public void onChanged(ListData<NewsModel> newsModelListData) {
                // REFRESH puts the newer items in front of those already listed.
                switch (newsModelListData.getListType()) {
                    case REFRESH:
                        // The same items go to position 0 in both newsList and the adapter so that
                        // row positions and list indices keep matching.
                        newsList.addAll(0, newsModelListData.getData());
                        adapter.addAll(0, newsModelListData.getData());

                        Logger.d("newsList", "default newsList count is " + newsList.size());
                        break;
                    // A non-empty result replaces the list outright, and newsList becomes the
                    // result's own list object. An empty result keeps the current newsList and
                    // reloads the adapter from it. Only this branch updates the empty-state label.
                    case DEFAULT:
                        if (newsModelListData.getData().size() > 0) {
                            newsList.clear();
                            adapter.clear();
                            newsList = newsModelListData.getData();
                            adapter.setData(newsList);
                        } else {
                            adapter.clear();
                            adapter.setData(newsList);
                        }
                        Logger.d("newsList", "refresh newsList count is " + newsList.size());
                        if(newsList!=null&&newsList.size()>0){
                            mBind.tvEmpty.setVisibility(View.GONE);
                        }else{
                            mBind.tvEmpty.setVisibility(View.VISIBLE);
                        }

                        break;
                    case LOADMORE:
                        // Appended at the end of both lists. The log line reports the size of this
                        // page, not the new total.
                        newsList.addAll(newsModelListData.getData());
                        adapter.addAll(newsModelListData.getData());
                        Logger.d("newsList", "load more newsList count is " + newsModelListData.getData().size());
                        break;
                }
            }
        });


        newsViewModel.refreshModel.observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The emitted value is ignored; these two observers only end the refresh or
                // load-more spinner.
                mBind.refreshLayout.finishRefresh();
            }
        });
        newsViewModel.loadMoreModel.observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mBind.refreshLayout.finishLoadMore();
            }
        });


        praiseViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(), s);
            }
        });
        praiseViewModel.praiseModel.observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Replies that arrive with no tracked item are ignored. A false result changes
                // nothing, and a true result adds one to the like count on the model object
                // itself.
                if (lastPraiseNews == null) {
                    return;
                }
                if (aBoolean) {
                    lastPraiseNews.setLikeNum(lastPraiseNews.getLikeNum() + 1);
                    ToastUtil.showLongToast(getBaseContext(), "点赞成功");

                }
            }
        });


        // First page: no cursor on either side, which is the same request that refresh and load
        // more send when the list is empty.
        newsViewModel.getPushedNewsList(10, 0, 0);
    }

    /**
     * The row item is cast to NewsModel. An empty openValue is replaced by the id as text (id 1024
     * becomes "1024"), and the model itself is changed, so later clicks reuse that value. The
     * activity to open is chosen by OpenTypeTool from openType and openValue.
     */
    public void onNewsItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
        NewsModel newsModel = (NewsModel) adapter.getItem(position);

        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }

        OtherParamModel paramModel = new OtherParamModel();
        paramModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), paramModel);

        onNewsViewStats(newsModel);
    }

    public void onNewsViewStats(NewsModel newsModel) {

    }

    /**
     * Records the item before sending the request so that the praiseModel observer knows which
     * like count to raise.
     */
    public void onNewsPraiseClicked(NewsModel newsModel) {
        lastPraiseNews = newsModel;
        praiseViewModel.praiseNews(newsModel.getId(), false);
    }

    public void onNewsShareClicked(NewsModel newsModel) {

    }

    /**
     * Follows the same open-and-record path as a row click.
     */
    public void onNewsImageClicked(NewsModel newsModel) {
        if (StringUtil.isEmpty(newsModel.getOpenValue())) {
            newsModel.setOpenValue(String.valueOf(newsModel.getId()));
        }

        OtherParamModel paramModel = new OtherParamModel();
        paramModel.setNewsModel(newsModel);
        OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), paramModel);

        onNewsViewStats(newsModel);
    }

    /**
     * Same fallback as for news, except the column's catId is used when openValue is empty.
     */
    public void onNewsColumnClicked(ColumnModel columnModel) {
        if (StringUtil.isEmpty(columnModel.getOpenValue())) {
            columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
        }

        OtherParamModel paramModel = new OtherParamModel();
        paramModel.setColumnModel(columnModel);
        OpenTypeTool.startOpenActivity(columnModel.getOpenType(), columnModel.getOpenValue(), paramModel);

        onColumnActiveStats(columnModel);
    }

    public void onColumnActiveStats(ColumnModel columnModel) {

    }

    @Override
    protected void onResume() {
        // Syncs the play icon with the service's reading flag, but only when the panel is showing
        // and a service reference is held.
        if(mBind!=null&&mBind.clVoice.getVisibility()==View.VISIBLE&&speechSynthesizerService!=null){
            updateVoiceUi(speechSynthesizerService.reading);
        }
        // The binding dropped in onPause is made again.
        if(!isConnected){
            isConnected = bindService(new Intent(this, SpeechSynthesizerService.class),this, BIND_AUTO_CREATE);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the same icon sync as onResume, run when the activity becomes visible.
        if(mBind!=null&&mBind.clVoice.getVisibility()==View.VISIBLE&&speechSynthesizerService!=null){
            updateVoiceUi(speechSynthesizerService.reading);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen releases all video players, stops observing the service and drops
        // the binding until onResume. isConnected is cleared so onDestroy does not unbind twice.
        GSYVideoManager.releaseAllVideos();
        //解除绑定
        if(isConnected){
            if(speechSynthesizerService!=null) speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
            unbindService(this);
            isConnected=false;
        }
    }
    /**
     * The speak methods below forward to the service and do nothing while it is unbound.
     */
    public void speakPaused(){
        if(speechSynthesizerService!=null){
            speechSynthesizerService.pausePlay();
        }
    }
    public void speakResumed(){
        if(speechSynthesizerService!=null){
            speechSynthesizerService.resumePlay();
        }
    }
    public void speakStop(){
        if(speechSynthesizerService!=null){
            speechSynthesizerService.stopPlay();
        }
    }
    /**
     * Both branches leave ivPlay visible. The playing state loads read_voice through Glide with
     * resource disk caching, and the idle state sets the static play icon directly.
     */
    public void updateVoiceUi(boolean isPlay){
        if(isPlay){
            mBind.ivPlay.setVisibility(View.VISIBLE);
            Glide.with(getBaseContext())
                    .load(R.drawable.read_voice)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mBind.ivPlay);
        }else{
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ivPlay.setImageResource(R.drawable.icon_float_play);
        }

    }

    /**
     * The expanded panel is 250 by 70 dp and the collapsed one 60 by 70 dp, both converted to
     * pixels with the display density (at density 2.0, 250 dp becomes 500 px). Only the expanded
     * panel shows the close button and the title.
     */
    public void showReadTitle(boolean show){
        if(show){
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            params.width=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,250, getResources().getDisplayMetrics());
            params.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70, getResources().getDisplayMetrics());
           mBind.clVoice.setLayoutParams(params);
           mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_extension_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.VISIBLE);
            mBind.tvTitlePlay.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(tvTitleRead)){
                mBind.tvTitlePlay.setText(tvTitleRead);
            }
            // Reads the title from the service, so a bound service is required. This text replaces
            // any tvTitleRead set just above.
            mBind.tvTitlePlay.setText(speechSynthesizerService.getTitleread());
        }else{
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            params.width=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60, getResources().getDisplayMetrics());
            params.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70, getResources().getDisplayMetrics());
            mBind.clVoice.setLayoutParams(params);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.GONE);
            mBind.tvTitlePlay.setVisibility(View.GONE);
        }

    }
    /**
     * Returns the bound service, or null before onServiceConnected has run or after
     * onServiceDisconnected.
     */
    public SpeechSynthesizerService getSpeechSynthesizerService(){
        if(speechSynthesizerService!=null)
            return speechSynthesizerService;
        else return null;
    }

    /**
     * The binder is cast to SpeechSynthesizerBinder to reach the service itself. The matching
     * deleteObserver call is in onPause, before unbinding.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //当绑定成功,IBinder是一个实例对象,可以调用它的方法.
        speechSynthesizerService = ((SpeechSynthesizerService.SpeechSynthesizerBinder) service).getService();
        //监听状态
        speechSynthesizerService.speechSynthesizerState.addObserver(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        speechSynthesizerService = null;
    }

    /**
     * Notifications from any other Observable, and those with a null argument, are ignored.
     * Otherwise the argument is treated as a PlayState.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SpeechSynthesizerState) {
            if (arg == null) {
                return;
            }
            int states = ((SpeechSynthesizerState.PlayState) arg).getState();

            switch (states) {
                // START also runs the PLAY branch, so its net effect is to show the panel,
                // collapse the title and set the playing icon with read true.
                case SpeechSynthesizerService.STATE_START:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(true);
                    read=true;
                    showReadTitle(false);
                    // falls through
                case SpeechSynthesizerService.STATE_PLAY:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(true);
                    read=true;
                    break;
                // Shows the play icon and clears read but leaves the panel visible, so the next
                // tap on ivPlay calls startPlay.
                case SpeechSynthesizerService.STATE_STOP:
                case SpeechSynthesizerService.STATE_PAUSE:
                case SpeechSynthesizerService.STATE_FINISH:
                    updateVoiceUi(false);
                    read=false;
                    break;
                // Hides the whole panel. read is left true, so once playback runs again a tap
                // toggles the title.
                case SpeechSynthesizerService.STATE_HIDE:
                case SpeechSynthesizerService.STATE_CANCEL:
                    mBind.clVoice.setVisibility(View.GONE);
                    updateVoiceUi(false);
                    read=true;
                    break;
                // Clearing read while the title is shown means a tap on ivPlay now calls startPlay
                // instead of toggling the title.
                case SpeechSynthesizerService.STATE_SHOW_TITLE:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    showReadTitle(true);
                    read=false;
                    break;
                // Setting read again means that, while the service is reading, the next tap
                // expands the title once more.
                case SpeechSynthesizerService.STATE_HIDE_TITLE:
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    showReadTitle(false);
                    read=true;
                    break;
            }
        }
    }

    /**
     * 设置语音合成数据
     *
     * @param data
     */
    public void setSpeechSynthesizerData(NewsModel data) {
        // Does nothing unless the service is bound; otherwise it hands the model to the service
        // and keeps its title for the panel.
        if (speechSynthesizerService != null) {
            speechSynthesizerService.setData(data);
            tvTitleRead = data.getTitle();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if onPause has not already done so; in that case isConnected was reset to
        // false there.
        if(isConnected){
            unbindService(this);
            isConnected = false;
        }
    }
}
