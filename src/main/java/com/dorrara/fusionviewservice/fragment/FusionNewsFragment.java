/*
 * Shows one news item as an article screen. A WebView renders the item's HTML body after Jsoup
 * rewrites its images and videos, and below it sit tags, related items and top-level comments,
 * with a bar for commenting, liking, collecting and sharing. onCreate takes the item id from the
 * inherited openValue, and initViewModel then requests the detail, related items and comments.
 * LiveData observers copy each result into the shared fields and call updateView, updateWebView
 * and updateCommentList. User actions go to the like, collection, comment and stats view models,
 * whose replies flip local flags and counts. Reading aloud uses a bound SpeechSynthesizerService
 * whose play state this fragment observes to swap the title icon, or the host activity's player
 * for related items with inline HTML.
 */
package com.dorrara.fusionviewservice.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.model.VideoTagModel;
import com.dorrara.fusiondataservice.viewmodel.CollectionViewModel;
import com.dorrara.fusiondataservice.viewmodel.CommentViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusiondataservice.viewmodel.StatsViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionCollectionActivity;
import com.dorrara.fusionviewservice.activity.FusionCommentListActivity;
import com.dorrara.fusionviewservice.activity.FusionMainActivity;
import com.dorrara.fusionviewservice.activity.FusionNewsPushedActivity;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.activity.FusionSearchActivity;
import com.dorrara.fusionviewservice.adpter.FusionCommentAdapter;
import com.dorrara.fusionviewservice.adpter.FusionNewsListAdapter;
import com.dorrara.fusionviewservice.adpter.FusionNewsTagAdapter;
import com.dorrara.fusionviewservice.databinding.FooterFusionCommentBinding;
import com.dorrara.fusionviewservice.databinding.FragmentFusionNewsBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.DisplayUtil;
import com.dorrara.kbbaselib.util.PackageUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.DividerItemDecoration;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements ServiceConnection to receive the speech service bound in initView, and
 * java.util.Observer to hear that service's play-state changes in update.
 */
public class FusionNewsFragment extends FusionBaseFragment implements ServiceConnection, Observer {

    /**
     * Request code that ties the image chooser opened by openFileChooseProcess to the result
     * handled in onActivityResult.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;

    public final static int PERMISSIONS_REQUEST_STORAGE = 1001;
    public final static int PERMISSIONS_INSTALL_PACKAGES = 1005;
    public final static int RESULT_SETTING_INSTALL_CODE = 2001;
    public static final String NEWS = "news";
    public static final String NEWS_ID = "newsId";
    public static final int PERMISSIONS_REQUEST_LOCATION = 1009;
    public static final String TAG = "FusionNews";

    /**
     * Whether the speech service has already been given this item. The title icon's click handler
     * uses it to decide between starting the reading from the beginning and resuming playback.
     */
    private boolean isInitRead = false;
    public FragmentFusionNewsBinding mBind;
    /**
     * Id of the shown item, parsed from openValue in onCreate. While it is 0, initViewModel loads
     * nothing. The same id is used for comment loading, share counts and statistics.
     */
    public long newsId = 0;
    public NewsViewModel newsViewModel;
    public CommentViewModel commentViewModel;
    public CollectionViewModel collectionViewModel;
    public PraiseViewModel praiseViewModel;
    public StatsViewModel statsViewModel;
    public NewsModel news = new NewsModel();
    public WebSettings webSettings;
    /**
     * Callback the WebView hands over in onShowFileChooser. It is held until onActivityResult
     * reports the chosen image or a cancel, and is then cleared.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Tags of the current item; updateView replaces this list with the item's own tag list when
     * one is present.
     */
    public List<VideoTagModel> tagList = new ArrayList<>();
    /**
     * Related items; the related-news observer replaces this list with the one delivered by the
     * view model.
     */
    public List<NewsModel> relatedNews = new ArrayList<>();
    public List<CommentModel> commentList = new ArrayList<>();
    /**
     * Image sources collected from the body HTML by updateWebView, rebuilt on each call, in
     * document order.
     */
    public ArrayList<String> photos = new ArrayList<>();
    @Nullable
    public FusionNewsTagAdapter tagAdapter;
    @Nullable
    public FusionCommentAdapter commentAdapter;
    public StaggeredGridLayoutManager tagLayoutManager;
    public FusionNewsListAdapter relatedAdapter;
    /**
     * Parent comment id for the next post. It is 0 for a top-level comment, set by
     * onCommentReplyClicked for a reply, and reset to 0 after each send.
     */
    public long commentId;
    public Handler mHandler = new Handler();
    /**
     * Menu kept from onCreateOptionsMenu so that updateView can clear and rebuild it when the
     * detail arrives.
     */
    public Menu mMenu;
    // 正在点赞的新闻：本条或相关新闻
    public NewsModel praiseNews;
    /**
     * True until updateCommentList first runs; that first list decides whether comments start
     * collapsed.
     */
    public boolean firstRefreshComment = true;
    /**
     * True while only the first two comments are shown behind the footer; it is cleared when the
     * footer is tapped.
     */
    public boolean hideAllComment = false;
    /**
     * Footer showing the total count. It is inflated only while this is null and is removed from
     * the list when tapped.
     */
    public FooterFusionCommentBinding commentFooterBind;
    /**
     * Comment whose like request is in flight; the praiseCommentModel observer adds one to its
     * count.
     */
    public CommentModel lastPraisedComment;
    SpeechSynthesizerService speechSynthesizerService;

    public static FusionNewsFragment newInstance(long newsId) {
        FusionNewsFragment fragment = new FusionNewsFragment();
        Bundle args = new Bundle();
        args.putLong(FusionNewsFragment.NEWS_ID, newsId);
        fragment.setArguments(args);
        return fragment;
    }
    public static FusionNewsFragment newInstance(NewsModel news) {
        FusionNewsFragment fragment = new FusionNewsFragment();
        Bundle args = new Bundle();
        args.putParcelable(FusionNewsFragment.NEWS, news);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The openType and openValue keys are plain string literals here, so code that reads them back
     * must use the same spelling.
     */
    public static FusionNewsFragment newInstance(int openType, String openValue) {
        FusionNewsFragment fragment = new FusionNewsFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        fragment.setArguments(args);
        return fragment;
    }
    public static FusionNewsFragment newInstance(int openType, String openValue, OtherParamModel otherParams) {
        FusionNewsFragment fragment = new FusionNewsFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        args.putParcelable("otherParams", otherParams);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openValue is not declared in this class. When it holds text it is parsed into newsId, so
        // a value such as "1024" gives newsId 1024 and initViewModel loads that item. An empty
        // value leaves newsId at 0 and nothing is fetched.
        if (!StringUtil.isEmpty(openValue)) {
            newsId = StringUtil.stringToLong(openValue);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Switches the window between normal and fullscreen with the orientation. Landscape, which
        // onShowCustomView requests for fullscreen video, hides the status bar, and portrait
        // restores it. Clearing the opposite flag first keeps the two flags from both being set.
        if(getActivity()!=null){
            int orientation = newConfig.orientation;
           switch (orientation){
               case Configuration.ORIENTATION_PORTRAIT:
                   getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                   getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                   break;
               case Configuration.ORIENTATION_LANDSCAPE:
                   getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                   getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                   break;
               default:
                   break;
           }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation: it is inflated and wired by initView once, and
        // later calls reuse it.
        if (mBind == null) {
            mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_news, container, false);
            initView();
        }else{
            // A reused root may still be attached to its old container. It must be detached before
            // being returned, because a view can have only one parent.
            ViewGroup parent = (ViewGroup) mBind.getRoot().getParent();
            if(parent!=null){
                parent.removeView(mBind.getRoot());
            }
        }
        return mBind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View models are built here, after onCreateView, because their observers use
        // getViewLifecycleOwner, which needs the view to exist.
        initViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser request is handled. On success the picked URI is returned to the page.
        // On any other result code, null tells the WebView that the choice was cancelled, so its
        // file input finishes and can be used again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                if (null == uploadFiles) return;
                Uri result = data == null ? null : data.getData();
                uploadFiles.onReceiveValue(new Uri[]{result});
                uploadFiles = null;
            }
        } else if (requestCode == CHOOSE_REQUEST_CODE) {
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Stored so that updateView can rebuild the menu. The share item is added now only if the
        // detail has already arrived and allows sharing.
        mMenu = menu;
        if (news != null && news.getAllowShare() == 1) createOptionsMenu(menu);
    }




    /**
     * The share item is matched later by its title text in onOptionsItemSelected, not by an id.
     */
    public void createOptionsMenu(Menu menu) {
        if(menu!=null) {
            menu.add(R.string.share)
                    .setIcon(R.drawable.icon_top_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Adds an item with an empty title and no action. onOptionsItemSelected takes no share action
     * for it, because its title does not match the share string.
     */
    public void createEmptyOptionsMenu(Menu menu) {
        if(menu!=null) {
            menu.add("")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    public void initView() {
        if(getActivity()!=null) {
            // Binding with BIND_AUTO_CREATE creates the speech service if needed. The result
            // arrives later in onServiceConnected, so speechSynthesizerService stays null until
            // then and every caller checks for it. onDestroy undoes this binding.
            Intent intent = new Intent(getBaseContext(), SpeechSynthesizerService.class);
            getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
        setHasOptionsMenu(true);
        // An early guess at comment visibility from any non-empty user-model value in config.
        // updateView later requires that value to equal "1" and the item's own allowComment to be
        // set.
        ConfigModel configModel = DataPreference.readConfig();
        if(configModel!=null && !StringUtil.isEmpty(configModel.getHasUserModel())){
            mBind.setHasComment(true);
        }
        mBind.ibCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClicked();
            }
        });
        mBind.ibComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentListClicked();
            }
        });
        // Focusing the comment box while logged out shows a login prompt and calls
        // startLoginActivity. The click event is logged either way.
        mBind.etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!DataPreference.hasLogin()) {
                        ToastUtil.showLongToast(getBaseContext(),"请先登录");
                        startLoginActivity();
                    }
                    LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_comment_click", String.valueOf(newsId));
                }
            }
        });
        mBind.etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send posts the text with commentId as parent, so a reply set up by
                // onCommentReplyClicked goes under that comment and a plain send is top-level. The
                // box, the hint and commentId are then reset so the next post is top-level again.
                // A logged-out user gets the prompt and nothing is posted.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!DataPreference.hasLogin()) {
                        ToastUtil.showLongToast(getBaseContext(),"请先登录");
                        startLoginActivity();
                        return false;
                    }
                    if (news != null) {
                        commentViewModel.addComment(news.getId(), mBind.etComment.getText().toString(),commentId);
                    }
                    LogHelper.getInstance().statistics(STSTopicType.NEWS,
                            "news_comment_submit",
                            String.valueOf(newsId)
                    );
                    mBind.etComment.setText("");
                    mBind.etComment.setHint("我来说两句");
                    commentId = 0;
                    hideSoftInput();
                }
                return false;
            }
        });
        // Tags flow in a five-column staggered grid, with a 5 dp spacing converted to pixels for
        // the divider.
        tagLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        tagAdapter = new FusionNewsTagAdapter(getBaseContext(), tagList);
        mBind.tagList.setLayoutManager(tagLayoutManager);
        mBind.tagList.setAdapter(tagAdapter);
        mBind.tagList.addItemDecoration(new DividerItemDecoration(DisplayUtil.dpToPx(5),0));
        mBind.tagList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
                onTagItemClicked(adapter, view, position, viewType);
            }
        });
        LinearLayoutManager relatedLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        relatedAdapter = new FusionNewsListAdapter(getBaseContext(), relatedNews);
        mBind.relatedNews.setLayoutManager(relatedLayoutManager);
        mBind.relatedNews.setAdapter(relatedAdapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything together.
        mBind.relatedNews.setNestedScrollingEnabled(false);
        relatedAdapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClicked(NewsModel data) {
                onRelatedNewsPraiseClicked(data);
            }

            @Override
            public void onShareClicked(NewsModel data) {
                onRelatedNewsShareClicked(data);
            }

            @Override
            public void onImageClicked(NewsModel data) {
                onRelatedNewsImageClicked(data);
            }

            @Override
            public void onColumnClicked(ColumnModel data) {
                onRelatedNewsColumnClicked(data);
            }

            // Items without inline HTML are given straight to the bound service once it is
            // connected. Otherwise the host activity's player takes the item.
            @Override
            public void readContent(NewsModel news) {
                if(TextUtils.isEmpty(news.getContentHtml())){
                    if (speechSynthesizerService != null) {
                        speechSynthesizerService.setData(news);
                    }
                }else {
                    startPlay(news);
                }
            }

            @Override
            public void stopContent(NewsModel news) {
                // Pauses whichever host activity is reading. Each known host type is checked in
                // turn, and its speakPaused is called if it matches.
                if(getActivity() instanceof FusionMainActivity){
                    ((FusionMainActivity)getActivity()).speakPaused();
                }
                if(getActivity() instanceof FusionSearchActivity){
                    ((FusionSearchActivity)getActivity()).speakPaused();
                }
                if(getActivity() instanceof FusionCollectionActivity){
                    ((FusionCollectionActivity)getActivity()).speakPaused();
                }
                if(getActivity() instanceof FusionNewsPushedActivity){
                    ((FusionNewsPushedActivity)getActivity()).speakPaused();
                }
                if(getActivity() instanceof FusionOpenTypeActivity){
                    ((FusionOpenTypeActivity)getActivity()).speakPaused();
                }
            }
        });
        mBind.relatedNews.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, View view, int position, int viewType) {
                relatedNewsItemClicked(adapter, view, position, viewType);
            }
        });
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        // Starts with no data; updateCommentList fills it once the first comment list arrives.
        commentAdapter = new FusionCommentAdapter(getBaseContext(),null);
        mBind.commentList.setLayoutManager(commentLayoutManager);
        mBind.commentList.setAdapter(commentAdapter);
        commentAdapter.setOnFunctionBtnClickListener(new FusionCommentAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClickListener(CommentModel commentModel) {
                onCommentPraiseClicked(commentModel);
            }

            @Override
            public void onReplyClickListener(CommentModel commentModel) {
                onCommentReplyClicked(commentModel);
            }
        });
        mBind.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes or unlikes the main item: the current hasLiked value tells the view model
                // which way to go. praiseNews records that the main item, not a related one, is
                // the target for the reply.
                if (news != null) {
                    praiseNews = news;
                    praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
                    LogHelper.getInstance().statistics(STSTopicType.NEWS,
                            "news_click",
                            String.valueOf(news.getId())
                    );
                }
            }
        });
        mBind.ivShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat();
                addShareCount();
            }
        });
        mBind.ivShareWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoment();
                addShareCount();
            }
        });
        mBind.ivShareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMore();
                addShareCount();
            }
        });
        initWebView();
        // If an item with a title is already held before the detail loads, the layout binds it
        // right away.
        if (news != null && !StringUtil.isEmpty(news.getTitle())) {
            mBind.setModel(news);
        }
        // Every scroll of the article goes through hidePlayTitle, which asks the host's speech
        // service to hide its title.
        mBind.nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hidePlayTitle();
            }
        });
    }

    public void hidePlayTitle() {
        // The call is made only when the host is FusionOpenTypeActivity and its service is
        // present; other hosts are left alone.
        if (getActivity() instanceof FusionOpenTypeActivity) {
            FusionOpenTypeActivity activity = (FusionOpenTypeActivity) getActivity();
            if (activity.getSpeechSynthesizerService() != null) {
                activity.getSpeechSynthesizerService().onHideTitle();
            }
        }
    }

    private void startPlay(NewsModel data) {
        // Hands the item to the host activity's own player, using the same type checks as
        // stopContent. Nothing happens if the host is none of these types.
        if(getActivity() instanceof FusionMainActivity){
            ((FusionMainActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if(getActivity() instanceof FusionSearchActivity){
            ((FusionSearchActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if(getActivity() instanceof FusionCollectionActivity){
            ((FusionCollectionActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if(getActivity() instanceof FusionNewsPushedActivity){
            ((FusionNewsPushedActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if(getActivity() instanceof FusionOpenTypeActivity){
            ((FusionOpenTypeActivity)getActivity()).setSpeechSynthesizerData(data);
        }
    }

    public void openFileChooseProcess() {
        // GET_CONTENT with CATEGORY_OPENABLE limits the chooser to images that can be opened as a
        // stream. The answer comes back in onActivityResult under CHOOSE_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    public void initViewModel() {
        // Each view model is scoped to this fragment, so it survives the view being rebuilt and
        // keeps its last values.
        newsViewModel = new ViewModelProvider(this,new FusionViewModelFactory()).get(NewsViewModel.class);
        commentViewModel = new ViewModelProvider(this,new FusionViewModelFactory()).get(CommentViewModel.class);
        praiseViewModel = new ViewModelProvider(this,new FusionViewModelFactory()).get(PraiseViewModel.class);
        collectionViewModel = new ViewModelProvider(this,new FusionViewModelFactory()).get(CollectionViewModel.class);
        statsViewModel = new ViewModelProvider(this,new FusionViewModelFactory()).get(StatsViewModel.class);
        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(),message);
            }
        });
        // Each new detail replaces news and redraws the whole screen through updateView.
        newsViewModel.newsDetailModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<NewsModel>() {
            @Override
            public void onChanged(NewsModel newsModel) {
                news = newsModel;
                updateView();
            }
        });
        newsViewModel.relatedNewsModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModelList) {
                // The list from the view model replaces the field, so the adapter and the later
                // size check in updateView see the same list.
                relatedNews = newsModelList;
                relatedAdapter.setData(relatedNews);
                mBind.setHasRelatedNews(relatedNews.size() > 0);
            }
        });
        // The three loads start only when an id was parsed, and each answers through its observer
        // registered in this method.
        if (newsId > 0) {
            newsViewModel.getNewsDetail(newsId);
            newsViewModel.getRelatedNews(newsId);
            commentViewModel.getCommentList(newsId, 0, 0);
        }
        commentViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(), message);
            }
        });
        commentViewModel.requestSuccess.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // After a successful post the list is fetched again and the flag is reset to
                // false. A later observer, such as one added when the view is rebuilt, then does
                // not receive true again and does not repeat the toast and fetch.
                if (result) {
                    ToastUtil.showLongToast(getBaseContext(),"评论成功");
                    fetchCommentList();
                    commentViewModel.requestSuccess.setValue(false);
                }
            }
        });
        commentViewModel.commentListModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ListData<CommentModel>>() {
            @Override
            public void onChanged(ListData<CommentModel> commentModelListData) {
                // Only top-level comments, those with parentId 0, are kept, and replies are
                // dropped. For comments whose parentIds are 0, 7 and 0, two remain.
                commentList.clear();
                for(CommentModel commentModel:commentModelListData.getData()){
                    if(commentModel.getParentId() == 0){
                        commentList.add(commentModel);
                    }
                }
                updateCommentList();
            }
        });
        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(),s);
            }
        });
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean praise) {
                // praiseNews is either the main item or a related one. Its state flips and its
                // count moves by one: a like count of 10 with hasLiked 0 becomes 11 with hasLiked
                // 1, with the success toast, and a second round turns it back to 10 and 0. The
                // main button and the related list are both redrawn, since either may have
                // changed.
                if (praise) {
                    if (praiseNews != null) {
                        ToastUtil.showToast(getBaseContext(),praiseNews.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                        praiseNews.setLikeNum(praiseNews.getHasLiked() == 0 ? praiseNews.getLikeNum() + 1 : praiseNews.getLikeNum() - 1);
                        praiseNews.setHasLiked(praiseNews.getHasLiked() == 0 ? 1 : 0);
                        mBind.setHasLike(news.getHasLiked() == 1);
                        relatedAdapter.notifyDataSetChanged();
                    }
                    // Reset so that the stored true is not delivered again to a new observer.
                    praiseViewModel.praiseModel.setValue(false);
                }

            }
        });
        praiseViewModel.praiseCommentModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean praise) {
                if (praise) {
                    // The comment like call always passes false, so this path only adds: the count
                    // goes up by one on each success.
                    lastPraisedComment.setLikeNum(lastPraisedComment.getLikeNum() + 1);
                    commentAdapter.notifyDataSetChanged();
                    praiseViewModel.praiseCommentModel.setValue(false);
                }
            }
        });
        collectionViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(),s);
            }
        });
        collectionViewModel.collectModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean collect) {
                // The reply becomes the item's hasCollected, which the next onCollectClicked sends
                // back as the current state.
                if(news!=null){
                    if(collect){
                        news.setHasCollected(1);
                    }else{
                        news.setHasCollected(0);
                    }
                }
            }
        });
    }

    public String getProcessName(Context cxt) {
        // Finds this process's name by walking the running processes until one has a pid equal to
        // myPid. It returns null for a null context or when no entry matches.
        if (cxt == null) {
            return null;
        } else {
            ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List runningApps = am.getRunningAppProcesses();
            Iterator iterator = runningApps.iterator();

            ActivityManager.RunningAppProcessInfo info;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                info = (ActivityManager.RunningAppProcessInfo) iterator.next();
            } while (info.pid != android.os.Process.myPid());

            return info.processName;
        }
    }

    private boolean checkStoragePermission() {
        List<String> permissions = new ArrayList<>();
        // Below API 23 permissions are granted at install, so true is returned. Otherwise any
        // missing read or write storage permission is requested; with both missing, both go in one
        // request. A toast explains the request, and false is returned so the caller does not
        // start the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getBaseContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST_STORAGE);
                ToastUtils.showToast(getBaseContext(), "请允许应用进行文件处理。");
                return false;
            }
        }
        return true;
    }

    public void initWebView() {
        // From API 28, WebView data directories cannot be shared between processes. When this code
        // runs in a process whose name differs from the package name, that process name is used as
        // the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = this.getProcessName(this.getBaseContext());
            if (!PackageUtil.getPackageName(this.getBaseContext()).equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        this.mBind.webView.setDrawingCacheEnabled(true);
        this.mBind.webView.buildDrawingCache();
        this.mBind.webView.buildLayer();
        this.mBind.webView.resumeTimers();
        this.webSettings = this.mBind.webView.getSettings();
        // Single-column layout with overview mode fits the body to the screen width. JavaScript is
        // on for the page and the App bridge, and caching is off so each load fetches fresh
        // content.
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes this fragment to page scripts as window.App; the onclick handlers that
        // updateWebView adds to images call through this name.
        this.mBind.webView.addJavascriptInterface(this, "App");
        this.mBind.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // If storage permission is missing, the request is started and this download is
                // skipped; the user has to trigger it again after granting.
                if (FusionNewsFragment.this.checkStoragePermission()) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The download is limited to Wi-Fi and kept out of the downloads UI, and it
                    // notifies when done. The file name is guessed from the URL,
                    // Content-Disposition and MIME type, and the file is saved in the public
                    // Downloads folder.
                    request.setAllowedOverMetered(false);
                    request.setVisibleInDownloadsUi(false);
                    request.setAllowedOverRoaming(true);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager downloadManager = (DownloadManager) FusionNewsFragment.this.getBaseContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                }
            }
        });
        this.mBind.webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        this.mBind.webView.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept for onActivityResult. Returning true tells the WebView that
                // the chooser is being handled here.
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a fullscreen view is already showing, the new one is dismissed at once.
                // Otherwise the view goes into flWeb while the article and bottom bar hide. Under
                // FusionOpenTypeActivity the screen also turns landscape and the action bar hides,
                // which onConfigurationChanged pairs with the fullscreen flag.
                if (this.mCustomView != null) {
                    callback.onCustomViewHidden();
                } else {
                    this.mCustomView = view;
                    mBind.flWeb.setVisibility(View.VISIBLE);
                    mBind.flWeb.addView(this.mCustomView);
                    this.mCustomViewCallback = callback;
                    mBind.clBottom.setVisibility(View.GONE);
                    mBind.nsvContent.setVisibility(View.GONE);
                    if (getActivity() instanceof FusionOpenTypeActivity) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        FusionOpenTypeActivity activity = (FusionOpenTypeActivity) getActivity();
                        ActionBar supportActionBar = activity.getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.hide();
                        }
                    }
                }
            }

            public void onHideCustomView() {
                // The article and the bar come back even when nothing was shown. The rest undoes
                // onShowCustomView, tells the page through the saved callback and returns to
                // portrait under FusionOpenTypeActivity.
                mBind.nsvContent.setVisibility(View.VISIBLE);
                mBind.clBottom.setVisibility(View.VISIBLE);
                if (this.mCustomView == null) {
                    return;
                } else {
                    this.mCustomView.setVisibility(View.GONE);
                    mBind.flWeb.removeView(this.mCustomView);
                    mBind.flWeb.setVisibility(View.GONE);
                    this.mCustomViewCallback.onCustomViewHidden();
                    this.mCustomView = null;
                    if (getActivity() instanceof FusionOpenTypeActivity) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        FusionOpenTypeActivity activity = (FusionOpenTypeActivity) getActivity();
                        ActionBar supportActionBar = activity.getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.show();
                        }
                    }
                    super.onHideCustomView();
                }
            }
        });
        this.mBind.webView.setWebViewClient(new WebViewClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (handler != null) {
                    handler.cancel();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are never loaded inside this view. A link on the portal host whose
                // query has both open_type_id and open_type_val opens the matching in-app screen,
                // and any other http or https link opens in the app's web activity.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if(Uri.parse(url).getHost().equals("portal.newsapp.example")) {
                        // The '#' characters are removed so that parameters written after a
                        // fragment become a real query. In
                        // .../p#/x?open_type_id=2&open_type_val=88, removing '#' gives
                        // .../p/x?open_type_id=2&open_type_val=88, and open_type_id reads as 2,
                        // which parseInt needs to be a whole number.
                        Uri uri = Uri.parse(url.replaceAll("#", ""));
                        String open_type_id = uri.getQueryParameter("open_type_id");
                        String open_type_val = uri.getQueryParameter("open_type_val");
                        if(!TextUtils.isEmpty(open_type_id) && !TextUtils.isEmpty(open_type_val)){
                            startOpenTypeActivity(getBaseContext(), Integer.parseInt(open_type_id), open_type_val);
                            return true;
                        }
                    }
                    OpenTypeTool.startWebActivity(url);
                    return true;
                }
                // Links with this custom scheme start an external activity when one resolves for
                // them, and they are consumed either way so the WebView does not try to load them.
                // Any other link returns false and loads in place.
                if (url.startsWith("kmzscc")) {
                    PackageManager packageManager = getBaseContext().getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (!list.isEmpty()) {
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if(request.getUrl().getHost().equals("portal.newsapp.example")) {
                        Uri uri = Uri.parse(request.getUrl().toString().replaceAll("#", ""));
                        String open_type_id = uri.getQueryParameter("open_type_id");
                        String open_type_val = uri.getQueryParameter("open_type_val");
                        if(!TextUtils.isEmpty(open_type_id) && !TextUtils.isEmpty(open_type_val)){
                            startOpenTypeActivity(getBaseContext(), Integer.parseInt(open_type_id), open_type_val);
                            return true;
                        }
                    }
                    OpenTypeTool.startWebActivity(request.getUrl().toString());
                    return true;
                }
                if (url.startsWith("kmzscc")) {
                    PackageManager packageManager = getBaseContext().getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    if (!list.isEmpty()) {
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    public void updateWebView() {
        if (news != null) {
            // Nothing is loaded when the item has no inline HTML.
            if (!TextUtils.isEmpty(news.getContentHtml())) {
                Document document = Jsoup.parse(news.getContentHtml());
                // Each image is stretched to full width with its own size attributes removed.
                // Tapping it calls App.showBigImg, and its src is added to photos in order.
                Elements images = document.select("img");
                photos = new ArrayList<>();
                for (Element e : images) {
                    e.attr("style", "width:100%;height:auto;");
                    e.attr("onclick", "javascript:window.App.showBigImg();");
                    e.removeAttr("width");
                    e.removeAttr("height");
                    photos.add(e.attr("src"));
                }
                Elements videos = document.select("video");
                // Each video is set to full width, inline playback, visible controls and no
                // download option, and its class, setup data and fixed size are removed.
                for(Element v:videos){
                    int height = DisplayUtil.getScreenWidthDp() / 16;
                    v.attr("style","width:100%;");
                    v.attr("x5-video-player-type","h5");
                    v.attr("x5-video-player-fullscreen","true");
                    v.attr("preload","auto");
                    v.attr("x-webkit-airplay","true");
                    v.attr("webkit-playsinline","true");
                    v.attr("controls","true");
                    v.attr("controlsList","nodownload");
                    v.removeAttr("data-setup");
                    v.removeAttr("class");
                    v.removeAttr("width");
                    v.removeAttr("height");
                }
                // A missing source or author becomes an empty string, so the template never
                // receives null.
                String source = !TextUtils.isEmpty(news.getSource()) ? news.getSource() : "";
                String author = !TextUtils.isEmpty(news.getAuthor()) ? news.getAuthor() : "";
                String url="";
                // The rewritten body, source and author fill the format_html_content template, and
                // an empty value fills its last placeholder.
                String html = getBaseContext().getResources().getString(R.string.format_html_content, document.toString(), source, author, url);
                // Loading with the service base URL lets relative image and video paths in the
                // body resolve against that server.
                mBind.webView.loadDataWithBaseURL(ServiceSetting.getBaseUrl(), html, "text/html", "utf-8", null);
            }
        }
    }

    public void updateView() {
        if(news!=null && !news.getTitle().isEmpty()){
            // For an item that allows voice, the title is drawn with a speaker icon. It shows as
            // playing only if the bound service is reading this same id, and isInitRead is then
            // set so that a tap resumes rather than restarts. Other items get a plain title.
            if(news.getAllowVoice() == 1) {
                updateVoiceUi(false);
                if(speechSynthesizerService!=null){
                    if(speechSynthesizerService!=null && speechSynthesizerService.data!=null){
                        if(newsId == speechSynthesizerService.data.getId() && speechSynthesizerService.reading){
                            updateVoiceUi(true);
                            isInitRead = true;
                        }
                    }
                }
            }else{
                mBind.tvTitle.setText(news.getTitle());
            }
        }
        if (news != null && !news.getTitle().isEmpty()) {

            // Once a detail with a title is present, that title goes into the action bar and the
            // item into the binding, with its like state.
            if (getActivity() != null && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
                ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
                if (actionBar != null){
                    actionBar.setTitle(news.getTitle());
                }
            }
            mBind.setModel(news);
            mBind.setHasLike(news.getHasLiked()==1);
        }
        // Tags are shown only when the item has at least one; otherwise the previous visibility
        // stays.
        if (news != null && news.getNewsTags() != null && news.getNewsTags().size() > 0) {

            mBind.setHasTags(true);
            tagList = news.getNewsTags();
            tagAdapter.setData(tagList);
        }
        if (relatedNews.size() > 0) {
            mBind.setHasRelatedNews(true);
        }
        // Comments are shown only when config's user-model value equals "1" and the item allows
        // comments. Every other case hides them, overriding the earlier setting from initView.
        if(DataPreference.readConfig()!=null && DataPreference.readConfig().getHasUserModel()!=null && DataPreference.readConfig().getHasUserModel().equals(""+1) ) {
            if(news.getAllowComment() == 1){
                mBind.setHasComment(true);
            }else{
                mBind.setHasComment(false);
            }
        }else{
            mBind.setHasComment(false);
        }
        // Called on every update; the menu is cleared first, so a repeated detail keeps one item.
        if (mMenu != null) mMenu.clear();
        if (news != null && news.getAllowShare() == 1) {
            createOptionsMenu(mMenu);
        }else {
            createEmptyOptionsMenu(mMenu);
        }
        // The body is rendered last, after the fields it reads have been set.
        updateWebView();
    }

    public void fetchCommentList() {
        commentViewModel.getCommentList(newsId, 0, 0);
    }

    public void updateCommentList() {
        // The item's comment count is set from the number of top-level comments kept, but only
        // when there is at least one.
        if (news != null && commentList!=null && commentList.size()>0) {
            news.setCommentNum(commentList.size());
            mBind.setModel(news);
        }
        // The first list decides collapsing: with more than two comments, only the first two are
        // shown and a footer offers the rest. For five comments on first load, hideAllComment
        // turns true, the footer shows the count 5 and the adapter gets items 0 and 1. Later lists
        // with more than two comments stay collapsed until the footer is tapped. After that, or if
        // the first load had two or fewer, each refresh shows the full list.
        if (!hideAllComment && !firstRefreshComment) {
            commentAdapter.setData(commentList);
        } else {
            if (firstRefreshComment) {
                firstRefreshComment = false;
                if (commentList.size() > 2) {
                    hideAllComment = true;
                }
            }
            if (commentList.size() > 2) {
                if (commentFooterBind == null) {
                    commentFooterBind = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), R.layout.footer_fusion_comment, mBind.commentList, false);
                    String commentNumText = "全部评论(" + commentList.size() + ")";
                    commentFooterBind.setCommentNumString(commentNumText);
                    commentFooterBind.tvAllComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the adapter and removing the footer before setData shows
                            // the whole list. Setting hideAllComment to false sends later
                            // refreshes down the full-list path.
                            commentAdapter.clear();
                            mBind.commentList.removeFooterView(commentFooterBind.getRoot());
                            commentAdapter.setData(commentList);
                            hideAllComment = false;
                        }
                    });
                    mBind.commentList.addFooterView(commentFooterBind.getRoot());
                }
                commentAdapter.setData(commentList.subList(0, 2));
            } else {
                commentAdapter.setData(commentList);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is recognised by its title. Items without a title, and the empty-title
        // item, reach the default handling without sharing.
        if (item.getTitle() == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getTitle().equals(getString(R.string.share))) {
            if (news != null && news.getAllowShare() == 1) {
                shareMore();
                addShareCount();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareWeChat() {

    }

    public void shareMoment() {

    }

    public void shareMore() {

    }

    public void addShareCount(){
        // Logs a share event and reports it through statsViewModel, both keyed by newsId.
        LogHelper.getInstance().statistics(STSTopicType.SHARE,
                "news_share_forward_click",
                String.valueOf(newsId)
        );
        statsViewModel.newsShareAdd(newsId);
    }
    @JavascriptInterface
    public void showBigImg() {

    }
    public void onTagItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder>adapter, View view, int position, int viewType) {
        // A tag with a name opens search for that name; a null item or an empty name does nothing.
        VideoTagModel model = (VideoTagModel) adapter.getItem(position);
        if (model != null && !StringUtil.isEmpty(model.getTagName())) {
            startSearchActivity(model.getTagName());
        }
    }

    public void startSearchActivity(String keyword) {
        startActivity(FusionSearchActivity.newIntent(getBaseContext(),keyword));
    }

    public void startLoginActivity() {
    }

    /**
     * The link's open_type_val is passed on, together with otherParams when present.
     */
    public void startOpenTypeActivity(Context context, int open_type_id, String open_type_val) {
        if(otherParams!=null){
            OpenTypeTool.startOpenActivity(open_type_id,open_type_val, otherParams);
        }else {
            OpenTypeTool.startOpenActivity(open_type_id, open_type_val);
        }
    }

    public void relatedNewsItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder>adapter, View view, int position, int viewType) {
        NewsModel item = (NewsModel) adapter.getItem(position);
        // An item without an openValue falls back to its id so the opened screen has something to
        // load. The item itself travels in OtherParamModel, and the click is logged.
        if(StringUtil.isEmpty(item.getOpenValue())){
            item.setOpenValue(String.valueOf(item.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(item);
        OpenTypeTool.startOpenActivity(item.getOpenType(), item.getOpenValue(),otherParamModel);
        onNewsViewStats(item);
    }

    public void onRelatedNewsImageClicked(NewsModel data) {
        // The same opening path as a row click, used when the item's image is tapped.
        if(StringUtil.isEmpty(data.getOpenValue())){
            data.setOpenValue(String.valueOf(data.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(data);
        OpenTypeTool.startOpenActivity(data.getOpenType(), data.getOpenValue(),otherParamModel);
        onNewsViewStats(data);
    }

    public void onRelatedNewsPraiseClicked(NewsModel data) {
        // Marks the related item as the like target; the praiseModel observer flips its state when
        // the reply comes.
        praiseNews = data;
        praiseViewModel.praiseNews(data.getId(), data.getHasLiked() == 1);
    }

    public void onRelatedNewsShareClicked(NewsModel data) {
        // Only logs the share event, keyed by the related item's id; no share is reported through
        // statsViewModel here.
        LogHelper.getInstance().statistics(STSTopicType.SHARE,
                "news_share_forward_click",
                String.valueOf(data.getId())
        );
    }

    public void onRelatedNewsColumnClicked(ColumnModel data) {
        // A column without an openValue falls back to its category id.
        if(StringUtil.isEmpty(data.getOpenValue())){
            data.setOpenValue(String.valueOf(data.getCatId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(data);
        OpenTypeTool.startOpenActivity(data.getOpenType(), data.getOpenValue(),otherParamModel);
        onColumnActiveStats(data);
    }

    public void onCommentReplyClicked(CommentModel data) {
        // Sets the parent for the next send and moves focus to the box with a reply hint naming
        // the author, or an empty name when user info is missing. The soft keyboard is then shown
        // for typing.
        commentId = data.getCommentId();
        mBind.etComment.setText("");
        mBind.etComment.setFocusable(true);
        mBind.etComment.setFocusableInTouchMode(true);
        mBind.etComment.requestFocus();
        String userName = "";
        if(data.getUserInfo()!=null) {
            userName = data.getUserInfo().getUserName();
        }
        mBind.etComment.setHint("回复@" + userName);
        showSoftInput();
    }

    public void onCommentPraiseClicked(CommentModel data) {
        // Remembers which comment to update when the like reply arrives; false is passed as the
        // second argument on each call.
        lastPraisedComment = data;
        praiseViewModel.praiseComment(data.getCommentId(), false);
    }

    public void onCollectClicked(){
        // A logged-out user is routed to startLoginActivity instead. Otherwise the current
        // hasCollected is sent so the view model can toggle it.
        if (!DataPreference.hasLogin()) {
            startLoginActivity();
        }else {
            if(news!=null) {
                collectionViewModel.collect(news.getId(), news.getHasCollected() == 1);
            }
        }
    }

    public void onCommentListClicked(){
        // A local id shadows the field, and 0 is passed when the detail has not loaded yet.
        long newsId = 0;
        if(news!=null) {
            newsId = news.getId();
        }
        startActivity(FusionCommentListActivity.newIntent(getBaseContext(), newsId));
    }

    public void onNewsViewStats(NewsModel data){
        LogHelper.getInstance().statistics(STSTopicType.NEWS,
                "news_click",
                String.valueOf(data.getId())
        );
    }
    public void onColumnActiveStats(ColumnModel data){
        LogHelper.getInstance().statistics(STSTopicType.COLUMN,
                "cat_click",
                String.valueOf(data.getCatId())
        );
    }

    private void updateVoiceUi(boolean isStart){
        // Draws the title followed by a tappable speaker icon; isStart picks the playing icon or
        // the normal one.
        if(news==null){
            return;
        }
        int img = isStart ? R.drawable.icon_official_voice : R.drawable.icon_official_voice_normal;
        ImageSpan image = new ImageSpan(getBaseContext(), img);
        // A placeholder character is appended for the icon to cover. A title "Storm" becomes
        // "Storm0" of length 6, and both spans cover index 5 to 6, so the icon replaces the 0 and
        // only the icon is tappable.
        SpannableString spannableString = new SpannableString(news.getTitle()+"0");
        // In grey mode the icon is desaturated to saturation 0, so it matches the grey display.
        if(DataPreference.getInstance().isGrey()){
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            image.getDrawable().setColorFilter(filter);
        }
        spannableString.setSpan(image, spannableString.length()-1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first tap hands the item to the service. Later taps restart from the
                // beginning once reading has finished, and otherwise resume. Nothing happens until
                // the service is bound.
                if(speechSynthesizerService!=null){
                    if(!isInitRead){
                        speechSynthesizerService.setData(news);
                        isInitRead = true;
                    }else{
                        if(speechSynthesizerService.isFinish){
                            speechSynthesizerService.setData(news);
                            isInitRead = true;
                        }else {
                            speechSynthesizerService.startPlay();
                        }
                    }
                }
            }
        }, spannableString.length()-1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBind.tvTitle.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mBind.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own binder type to reach the service object. From
        // then on, this fragment observes the service's play state.
        SpeechSynthesizerService.SpeechSynthesizerBinder binder = (SpeechSynthesizerService.SpeechSynthesizerBinder)service;
        speechSynthesizerService = binder.getService();
        speechSynthesizerService.speechSynthesizerState.addObserver(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that callers take their null paths until the service reconnects.
        speechSynthesizerService = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Start and play states show the playing icon; stop, pause, finish, hide and cancel show
        // the normal one. Any other state, and a null argument, change nothing.
        if(o instanceof SpeechSynthesizerState){
            if(arg!=null){
                SpeechSynthesizerState.PlayState state = (SpeechSynthesizerState.PlayState) arg;
                switch (state.getState()){
                    case SpeechSynthesizerService.STATE_START:
                    case SpeechSynthesizerService.STATE_PLAY:
                        updateVoiceUi(true);
                        break;
                    case SpeechSynthesizerService.STATE_STOP:
                    case SpeechSynthesizerService.STATE_PAUSE:
                    case SpeechSynthesizerService.STATE_FINISH:
                    case SpeechSynthesizerService.STATE_HIDE:
                    case SpeechSynthesizerService.STATE_CANCEL:
                        updateVoiceUi(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the binding made in initView and stops observing the service's state. If the
        // fragment is no longer attached to an activity, it is not unbound here.
        if (speechSynthesizerService != null) {
            speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
        }
        if(getActivity()!=null){
            getActivity().unbindService(this);
        }
    }
}
