/*
 * Shows the user's collected news in a pull-to-refresh list and drives a floating read-aloud panel
 * tied to a bound speech service. CollectionViewModel and PraiseViewModel deliver data through
 * LiveData observers set up in initViewModel, which must run after initView because the list
 * observer feeds newsListAdapter. Taps on items, images and columns open a target through
 * OpenTypeTool, and read taps hand the news item to the service. The service is bound in initView
 * and onResume and unbound in onPause. While bound, play-state changes arrive through
 * java.util.Observer in update, which sets the panel's visibility, icon and size and the read flag
 * that the play button checks.
 */
package com.dorrara.fusionviewservice.activity;

import android.annotation.SuppressLint;
import android.app.Service;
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
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.viewmodel.CollectionViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionCollectionBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FusionCollectionActivity extends BaseActivity implements ServiceConnection, Observer {
  public ActivityFusionCollectionBinding mBind;
  public CollectionViewModel collectionViewModel;
  public FusionNewsListAdapter newsListAdapter;
  /**
   * Item of the last praise tap; the praiseModel observer adds one to its like count when the
   * request succeeds. Only the most recent tap is kept.
   */
  public NewsModel lastPraisedNews;

  public PraiseViewModel praiseViewModel;
  public List<NewsModel> collectionList = new ArrayList<>();
  public ActionBar actionBar;
  /**
   * Set in onServiceConnected. It still holds the old reference after onPause unbinds, so onStart
   * and onResume use that reference until the next connection replaces it.
   */
  SpeechSynthesizerService speechSynthesizerService;
  /**
   * True while a bind to the service is in place; it keeps onResume from binding twice and onPause
   * and onDestroy from unbinding a connection that is not bound.
   */
  boolean isConnected = false;
  /**
   * Title of the item last handed to the service by setSpeechSynthesizerData.
   */
  public String tvTitleRead;
  /**
   * Set by update from the play state and read by the play button. It is true after start, play,
   * hide, cancel or hide-title, and false after stop, pause, finish or show-title.
   */
  boolean read = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_collection);
    // The binding must exist before initView. initViewModel comes last because its list observer
    // calls newsListAdapter, which initView creates. The refresh listener only reaches
    // collectionViewModel on a user pull, after onCreate has set it.
    initView();
    this.initRefreshLayout();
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
    LinearLayoutManager layoutManager = new LinearLayoutManager(FusionCollectionActivity.this, RecyclerView.VERTICAL, false);
    // Created with no data; rows arrive through setData from the collection observer.
    newsListAdapter = new FusionNewsListAdapter(this, null);
    newsListAdapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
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
        // Taps that arrive before the service connects are dropped.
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

    mBind.collectionList.setLayoutManager(layoutManager);
    mBind.collectionList.setAdapter(newsListAdapter);
    mBind.collectionList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
      @Override
      public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
        onNewsItemClicked(adapter, view, position, viewType);
      }
    });
    mBind.ivPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (speechSynthesizerService!=null){
          // During reading with the panel collapsed (read true and the service reading), a tap
          // toggles the title instead of restarting. In every other case, such as after a pause
          // where read is false, the tap starts playing.
          if (read == true){
            if (speechSynthesizerService.reading){
              speechSynthesizerService.toggleShowTitle();
            }else {
              speechSynthesizerService.startPlay();

            }

          }else {
            speechSynthesizerService.startPlay();
          }
        }
      }
    });
    mBind.ibClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (speechSynthesizerService!=null){
          speechSynthesizerService.stopPlay();
          speechSynthesizerService.hide();
          speechSynthesizerService.cancel();
        }
        // The panel is hidden here even when no service is connected.
        mBind.clVoice.setVisibility(View.GONE);
      }
    });
    mBind.tvTitlePlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (speechSynthesizerService!=null){
          speechSynthesizerService.toDetails();
        }
      }
    });
    //绑定Service 获取state数据
    Intent bindIntent = new Intent(FusionCollectionActivity.this, SpeechSynthesizerService.class);
    // BIND_AUTO_CREATE creates the service if needed. bindService returns whether binding is under
    // way, and that result becomes isConnected.
    isConnected = bindService(bindIntent, this, Service.BIND_AUTO_CREATE);
  }

  public void initRefreshLayout() {
    mBind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        collectionViewModel.getCollectionList();
        // Ends the spinner after two seconds whether or not the reload has returned.
        refreshLayout.finishRefresh(2000);
      }
    });
    // Ends any refresh already showing when the layout is set up, after the same two-second delay.
    mBind.refreshLayout.finishRefresh(2000);
  }

  public void initViewModel() {
    // Both view models come from the same factory and are scoped to this activity, so they survive
    // configuration changes.
    collectionViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(CollectionViewModel.class);

    praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
    praiseViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
      @Override
      public void onChanged(String s) {
        ToastUtil.showLongToast(FusionCollectionActivity.this, s);
      }
    });
    praiseViewModel.praiseModel.observe(this, new androidx.lifecycle.Observer<Boolean>() {
      @Override
      public void onChanged(Boolean data) {
        // A result with no recorded tap is ignored.
        if (lastPraisedNews == null)
          return;
        if (data) {
          // 点赞成功改变数值
          lastPraisedNews.setLikeNum(lastPraisedNews.getLikeNum() + 1);
          // Without this reset, a later redelivery of the same true value, such as when the
          // observer re-attaches, would raise the count again, for example from 10 to 11 and then
          // to 12. The false callback that the reset triggers changes nothing.
          praiseViewModel.praiseModel.setValue(false);
        }

      }
    });

    collectionViewModel.alertMessage.observe(this, new androidx.lifecycle.Observer<String>() {
      @Override
      public void onChanged(String data) {
        ToastUtil.showLongToast(FusionCollectionActivity.this, data);
      }
    });

    collectionViewModel.collectionModel.observe(this, new androidx.lifecycle.Observer<List<NewsModel>>() {
      @Override
      public void onChanged(List<NewsModel> collectionModels) {
        // The field is replaced by the delivered list, so collectionList and the adapter share one
        // list.
        collectionList = collectionModels;
        newsListAdapter.setData(collectionList);
      }
    });

    // First load; later loads come from pull-to-refresh.
    collectionViewModel.getCollectionList();

  }

  /**
   * 看点列表项点击
   */
  public void onNewsItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
    NewsModel newsModel = (NewsModel) adapter.getItem(position);
    // An item with no open value falls back to its id, so id 42 opens with "42". The model in the
    // list keeps that value for later taps.
    if (StringUtil.isEmpty(newsModel.getOpenValue())) {
      newsModel.setOpenValue(String.valueOf(newsModel.getId()));
    }
    OtherParamModel otherParamModel = new OtherParamModel();
    otherParamModel.setNewsModel(newsModel);
    OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);
    onNewsViewStats(newsModel);
  }

  /**
   * 看点点赞按钮点击
   */
  public void onNewsPraiseClicked(NewsModel newsModel) {
    // Recorded before the request so the praiseModel observer knows which item to update.
    lastPraisedNews = newsModel;
    praiseViewModel.praiseNews(newsModel.getId(), false);
  }

  /**
   * 看点分享
   */
  public void onNewsShareClicked(NewsModel newsModel) {

  }

  /**
   * 看点图片点击
   */
  public void onNewsImageClicked(NewsModel newsModel) {
    // Same fallback as item clicks: a missing open value becomes the id as a string.
    if (StringUtil.isEmpty(newsModel.getOpenValue())) {
      newsModel.setOpenValue(String.valueOf(newsModel.getId()));
    }
    OtherParamModel otherParamModel = new OtherParamModel();
    otherParamModel.setNewsModel(newsModel);
    OpenTypeTool.startOpenActivity(newsModel.getOpenType(), newsModel.getOpenValue(), otherParamModel);
    onNewsViewStats(newsModel);
  }

  /**
   * 栏目活跃统计
   */
  public void onColumnActiveStats(ColumnModel columnModel) {

  }

  public void onNewsViewStats(NewsModel newModel) {

  }

  /**
   * 看点栏目点击
   */
  public void onNewsColumnClicked(ColumnModel columnModel) {
    // A column with no open value falls back to its category id as a string.
    if (StringUtil.isEmpty(columnModel.getOpenValue())) {
      columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
    }
    OtherParamModel otherParamModel = new OtherParamModel();
    otherParamModel.setColumnModel(columnModel);
    OpenTypeTool.startOpenActivity(columnModel.getOpenType(), columnModel.getOpenValue(), otherParamModel);
    onColumnActiveStats(columnModel);
  }

  @Override
  protected void onResume() {
    if (mBind != null) {
      // Refreshes the play icon only while the floating panel is showing.
      if (mBind.clVoice.getVisibility() == View.VISIBLE) {
        if (speechSynthesizerService != null) updateVoiceUi(speechSynthesizerService.reading);
      }
    }
    // The binding dropped in onPause is made again.
    if (!isConnected) {
      isConnected = bindService(new Intent(this, SpeechSynthesizerService.class), this, Service.BIND_AUTO_CREATE);
    }
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    //更新悬浮Ui
    if (mBind != null) {
      if (mBind.clVoice.getVisibility() == View.VISIBLE) {
        // Before the first connection there is no service to ask, so the panel is left as it is.
        if (speechSynthesizerService == null) return;
        updateVoiceUi(speechSynthesizerService.reading);
      }
    }
  }

  //停止页面的视频播放
  @Override
  protected void onPause() {
    // The service is unbound and no longer observed here, until onResume binds again.
    super.onPause();
    // Stops every video player when the page leaves the foreground.
    GSYVideoManager.releaseAllVideos();
    if (isConnected) {
      // The observer is removed before unbinding so update gets no state changes while paused.
      // onServiceConnected adds it again after onResume rebinds.
      if (speechSynthesizerService != null) speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
      unbindService(this);
      isConnected = false;
    }
  }

  //暂停朗读
  public void speakPaused() {
    if (speechSynthesizerService != null) {
      speechSynthesizerService.pausePlay();
    }
  }

  //继续播放
  public void speakResumed() {
    if (speechSynthesizerService != null) {
      speechSynthesizerService.resumePlay();
    }
  }

  //停止朗读
  public void speakStop() {
    if (speechSynthesizerService != null) {
      speechSynthesizerService.stopPlay();
    }
  }

  //更新悬浮ui操作
  @SuppressLint("CheckResult")
  public void updateVoiceUi(boolean isPlay) {
    // While playing, the button shows the animated reading drawable loaded by Glide, with the
    // decoded resource cached on disk; otherwise it shows the static play icon. The button stays
    // visible in both cases.
    if (isPlay) {
      mBind.ivPlay.setVisibility(View.VISIBLE);
      Glide.with(getBaseContext()).load(R.drawable.read_voice).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mBind.ivPlay);
    } else {
      mBind.ivPlay.setVisibility(View.VISIBLE);
      mBind.ivPlay.setImageResource(R.drawable.icon_float_play);
    }

  }

  /**
   * 根据需要展示的文字是否隐藏悬浮框中的文字
   *
   * @param isShow 是否显示
   */
  @SuppressLint("SetTextI18n")
  public void showReadTitle(boolean isShow) {
    if (isShow) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
      // The expanded size is 250 by 70 dp converted to pixels, for example 750 by 210 px at
      // density 3. The collapsed branch uses 60 by 70 dp.
      layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
      layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
      mBind.clVoice.setLayoutParams(layoutParams);
      mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_extension_bg);
      mBind.ivPlay.setVisibility(View.VISIBLE);
      mBind.ibClose.setVisibility(View.VISIBLE);
      mBind.tvTitlePlay.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(tvTitleRead)) {
        mBind.tvTitlePlay.setText(tvTitleRead);
      }
      // The text shown is whatever getTitleread returns, because it is set after tvTitleRead, so a
      // connected service is required on this branch.
      mBind.tvTitlePlay.setText(speechSynthesizerService.getTitleread());
    } else {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
      layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
      layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
      mBind.clVoice.setLayoutParams(layoutParams);
      mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_bg);
      mBind.ivPlay.setVisibility(View.VISIBLE);
      // When collapsed, only the play button remains; the close button and the title are hidden.
      mBind.ibClose.setVisibility(View.GONE);
      mBind.tvTitlePlay.setVisibility(View.GONE);
    }
  }
  //获取Service 对象  操作Service中的方法
  public SpeechSynthesizerService getSpeechSynthesizerService() {
    // Returns null until the service connects.
    if (speechSynthesizerService != null) {
      return speechSynthesizerService;
    }
    return null;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    speechSynthesizerService = ((SpeechSynthesizerService.SpeechSynthesizerBinder) service).getService();
    // The service field is set before this registration, so state callbacks find it set.
    speechSynthesizerService.speechSynthesizerState.addObserver(this);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Only the reference is cleared; isConnected and the observer registration stay as they were.
    speechSynthesizerService = null;
  }

  @Override
  public void update(Observable o, Object arg) {
    // Ignores notifications from any other Observable.
    if (!(o instanceof SpeechSynthesizerState)) {
      return;
    }
    // The argument is taken as a PlayState; a null argument leaves the panel unchanged.
    SpeechSynthesizerState.PlayState playState = (SpeechSynthesizerState.PlayState) arg;
    if (playState == null) {
      return;
    }
    switch (playState.getState()) {
      case SpeechSynthesizerService.STATE_START:
        mBind.clVoice.setVisibility(View.VISIBLE);
        updateVoiceUi(true);
        read = true;
        // Starting also collapses the title view before the shared play handling below.
        this.showReadTitle(false);
        // 继续执行播放中的悬浮框更新
      case SpeechSynthesizerService.STATE_PLAY:
        mBind.clVoice.setVisibility(View.VISIBLE);
        updateVoiceUi(true);
        read = true;
        break;
      case SpeechSynthesizerService.STATE_STOP:
      // The panel's visibility is kept. Only the icon switches to play and read becomes false, so
      // the next button tap starts playing.
      case SpeechSynthesizerService.STATE_PAUSE:
      case SpeechSynthesizerService.STATE_FINISH:
        updateVoiceUi(false);
        read = false;

        break;
      case SpeechSynthesizerService.STATE_HIDE:
      case SpeechSynthesizerService.STATE_CANCEL:
        // read is set true although nothing plays. The play button still checks the service's
        // reading flag before toggling the title.
        mBind.clVoice.setVisibility(View.GONE);
        updateVoiceUi(false);
        read = true;
        break;
      case SpeechSynthesizerService.STATE_SHOW_TITLE:
        mBind.clVoice.setVisibility(View.VISIBLE);
        // With the title expanded, read is false, so the next play tap calls startPlay.
        this.showReadTitle(true);
        read = false;

        break;
      case SpeechSynthesizerService.STATE_HIDE_TITLE:
        mBind.clVoice.setVisibility(View.VISIBLE);
        // Collapsed again with read true, so a tap while the service reads toggles the title back.
        this.showReadTitle(false);
        read = true;
        break;
      default:
        break;
    }
  }

  public void setSpeechSynthesizerData(NewsModel newsModel) {
    if (speechSynthesizerService != null) {
      // The service gets the item first; its title is then kept for the expanded panel.
      speechSynthesizerService.setData(newsModel);
      this.tvTitleRead = newsModel.getTitle();

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // onPause has normally unbound already. The flag prevents a second unbindService, which throws
    // for a connection that is not bound.
    if (isConnected) {
      unbindService(this);
      isConnected = false;
    }
  }
}
