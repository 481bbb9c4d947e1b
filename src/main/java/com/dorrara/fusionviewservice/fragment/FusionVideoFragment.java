/*
 * Shows one news item with its video: the detail, related news and comment list are loaded through
 * view models, the video plays in the bound player, and the user can like, collect, comment, reply
 * and record share clicks. onCreate resolves newsId, onCreateView inflates the binding once and
 * wires every listener through initView, and onViewCreated creates the view models, subscribes to
 * their LiveData and sends the first requests. The fragment also binds SpeechSynthesizerService
 * and observes its state, so the icon at the end of the title works as a read-aloud toggle. Fields
 * such as news, praiseNews, lastPraisedComment and commentId carry an action's target from the
 * click to the LiveData callback that completes it.
 */
package com.dorrara.fusionviewservice.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.CommentUserModel;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusiondataservice.model.UserModel;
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
import com.dorrara.fusionviewservice.databinding.FragmentFusionVideoBinding;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.util.DisplayUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.DividerItemDecoration;
import com.dorrara.kbviewlib.recycler.WrapperRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 新媒体内容展示 fragment
 */
public class FusionVideoFragment extends FusionBaseFragment implements ServiceConnection, Observer{
    public static final String TAG = "FusionVideo";
    /**
     * Stays false until the service has been handed this news once, either by the first title-icon
     * click or by updateNewsView finding the service already reading this item. After that, a
     * click resumes playback with startPlay instead of passing the data again.
     */
    private boolean isInitRead = false;

    /**
     * Argument key written by newInstance(long).
     */
    public static final String NEWS_ID = "newsId";
    /**
     * Stays 0 unless onCreate parses a non-empty openValue. The detail, related-news, comment and
     * share-count requests all use it.
     */
    public long newsId = 0L;

    /**
     * Starts as an empty model, so the null checks pass before the first detail arrives. Each
     * emission of newsDetailModel replaces it.
     */
    public NewsModel news = new NewsModel();
    //tag 列表
    public List<VideoTagModel> tagList = new ArrayList<>();
    //相关新闻
    public List<NewsModel> relatedNews = new ArrayList<>();
    //评论列表
    public List<CommentModel> commentList = new ArrayList<>();

    public ArrayList<String> photos = new ArrayList<>();

    public FusionNewsListAdapter relatedAdapter;
    public FusionNewsTagAdapter tagAdapter;
    /**
     * Inflated lazily, and only once, by updateCommentList the first time more than two comments
     * are folded. While it is null, no footer has been added to the comment list.
     */
    public FooterFusionCommentBinding commentFooterBind;
    public FusionCommentAdapter commentAdapter;

    /**
     * Five columns stacked vertically for the tag chips.
     */
    public StaggeredGridLayoutManager tagLayoutManager;

    /**
     * Kept across view recreation, so the layout and its listeners are built by initView only
     * once.
     */
    public FragmentFusionVideoBinding mBind;

    //计算点赞的评论
    public CommentModel lastPraisedComment;
    // 正在点赞的新闻：本条或相关新闻
    public NewsModel praiseNews;

    /**
     * Stored by onCreateOptionsMenu so that updateNewsView can rebuild the items when a later
     * detail arrives.
     */
    public Menu mMenu;

    public NewsViewModel newsViewModel;
    public CommentViewModel commentViewModel;
    public PraiseViewModel praiseViewModel;
    public CollectionViewModel collectionViewModel;
    public StatsViewModel statsViewModel;

    /**
     * Created with the looper of the thread that constructs the fragment.
     */
    public Handler mHandler = new Handler();

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Binding is asynchronous, so
     * every use checks it for null first.
     */
    SpeechSynthesizerService speechSynthesizerService;

    /**
     * True until the first comment list is shown. That first list alone decides whether the
     * comments start folded.
     */
    public boolean firstRefreshComment = true;

    /**
     * True while only the first two comments are shown behind the all-comments footer. A click on
     * the footer clears it for good.
     */
    public boolean hideAllComment = false;

    /**
     * The id is stored under NEWS_ID. The base fragment is then expected to surface it as
     * openValue, which onCreate parses.
     */
    public static FusionVideoFragment newInstance(long newsId) {
        FusionVideoFragment fragment = new FusionVideoFragment();
        Bundle args = new Bundle();
        args.putLong(NEWS_ID, newsId);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * openValue carries the news id as text. onCreate turns it into newsId with stringToLong.
     */
    public static FusionVideoFragment newInstance(int openType, String openValue) {
        FusionVideoFragment fragment = new FusionVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, with the extra parameters added as a Parcelable.
     */
    public static FusionVideoFragment newInstance(int openType, String openValue, OtherParamModel otherParams) {
        FusionVideoFragment fragment = new FusionVideoFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        args.putParcelable("otherParams", otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newsId is taken from openValue only when openValue is non-empty; otherwise it keeps the
        // default of 0L. FusionBaseFragment fills openValue from NEWS_ID when the fragment was
        // built with newInstance(long).
        if (!StringUtil.isEmpty(openValue)) {
            newsId = StringUtil.stringToLong(openValue);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the binding already exists, its root is detached from the old parent before being
        // returned. A view can have only one parent, and attaching it to the new container would
        // otherwise throw IllegalStateException.
        if (mBind == null) {
            mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_video, container, false);
            // Runs only for the first inflation, so listeners and the service binding are not
            // duplicated when the view is recreated.
            initView();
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
        super.onViewCreated(view, savedInstanceState);
        // Observers need getViewLifecycleOwner, which exists only once onCreateView has returned a
        // view. Each recreated view subscribes again and sends fresh requests, while
        // ViewModelProvider hands back the same fragment-scoped view models.
        initViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video whenever the fragment leaves the foreground.
        mBind.player.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not only this fragment's player.
        GSYVideoManager.releaseAllVideos();
        // The service is unbound from the activity that bound it in initView, so the binding lasts
        // for the fragment's whole lifetime and not only for its view; its state is no longer
        // observed.
        if (speechSynthesizerService != null) {
            speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
        }
        if (getActivity() != null) {
            getActivity().unbindService(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When the share item is not allowed here, nothing is added. updateNewsView adds either
        // the share item or a blank item once the detail arrives.
        mMenu = menu;
        if (news != null && news.getAllowShare() == 1) createOptionsMenu(menu);
    }

    //创建分享按钮
    public void createOptionsMenu(Menu menu) {
        // Null-tolerant because updateNewsView may pass mMenu before onCreateOptionsMenu has
        // stored it.
        if (menu != null) {
            menu.add(R.string.share).setIcon(R.drawable.icon_top_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    //创建空白 item
    public void createEmptyOptionsMenu(Menu menu) {
        if (menu != null) {
            // Shown in place of the share item, so the action bar keeps the same number of items.
            menu.add("").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Runs once per binding. It binds the speech service, wires every click and editor listener,
     * and attaches the adapters for the tags, related news and comments.
     */
    public void initView() {
        if (getActivity() != null) {
            Intent intent = new Intent(getBaseContext(), SpeechSynthesizerService.class);
            // The call returns immediately. speechSynthesizerService is filled only later, in
            // onServiceConnected, and BIND_AUTO_CREATE creates the service if it is not running.
            getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        ConfigModel configModel = DataPreference.readConfig();
        // Any non-empty flag shows the comment bar for now. updateNewsView narrows this once the
        // detail arrives: for example, a flag of "0" shows the bar here and hides it afterwards.
        if (configModel != null && !StringUtil.isEmpty(configModel.getHasUserModel())) {
            mBind.setHasComment(true);
        }

        //点击收藏按钮的监听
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

        mBind.etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled. The user must be logged in, otherwise the
                // login hook runs and nothing is sent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!DataPreference.hasLogin()) {
                        startLoginActivity();
                        return false;
                    }
                    if (news != null) {
                        String content = mBind.etComment.getText().toString();
                        // The comment is first inserted locally at position 0, so it appears
                        // before the server confirms it.
                        if(!TextUtils.isEmpty(content)){
                            // 插入一条本地回复
                            CommentModel model = new CommentModel();
                            // With no stored user info, a placeholder guest name is used instead
                            // of a profile.
                            UserModel activeUser = DataPreference.readUserInfo();
                            if (activeUser != null) {
                                CommentUserModel userModel = new CommentUserModel();
                                userModel.setUserName(activeUser.getNickName());
                                // The uid is narrowed to int by the cast, so a value beyond the
                                // int range wraps around.
                                userModel.setUid((int) activeUser.getUid());
                                userModel.setAvatar(activeUser.getAvatar());
                                model.setUserInfo(userModel);
                            }else {
                                CommentUserModel userModel = new CommentUserModel();
                                userModel.setUserName("游客");
                                model.setUserInfo(userModel);
                            }
                            model.setContent(content);
                            // This is the id stored by onCommentReplyClicked, or 0 when no reply
                            // target was picked since the last send.
                            model.setCommentId(commentId);

                            //把伪评论放在列表头部
                            commentAdapter.add(0, model);
                        }
                        commentViewModel.addComment(news.getId(), content, commentId);
                    }
                    // The input is reset after sending: the text is cleared, the default hint is
                    // restored, the reply target goes back to 0 and the keyboard is hidden.
                    // Without the reset, the next comment would still be sent as a reply.
                    mBind.etComment.setText("");
                    mBind.etComment.setHint("我来说两句");
                    commentId = 0;
                    hideSoftInput();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        tagLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        // The adapter starts with the empty tagList. updateNewsView swaps in the tags from the
        // detail.
        tagAdapter = new FusionNewsTagAdapter(getBaseContext(), tagList);
        mBind.tagList.setLayoutManager(tagLayoutManager);
        mBind.tagList.setAdapter(tagAdapter);
        mBind.tagList.addItemDecoration(new DividerItemDecoration(DisplayUtil.dpToPx(5), 0));
        mBind.tagList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent,
                                    View itemView, int position, int viewType) {
                onTagItemClicked(parent, itemView, position, viewType);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false);
        relatedAdapter = new FusionNewsListAdapter(getBaseContext(), relatedNews);
        mBind.relatedNews.setLayoutManager(linearLayoutManager);
        mBind.relatedNews.setAdapter(relatedAdapter);
        // Turns off the list's own nested scrolling, so it moves together with its scrolling
        // parent.
        mBind.relatedNews.setNestedScrollingEnabled(false);
        relatedAdapter.setFunctionListener(new FusionNewsListAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClicked(NewsModel newsModel) {
                onRelatedNewsPraiseClicked(newsModel);
            }

            @Override
            public void onShareClicked(NewsModel newsModel) {
                onRelatedNewsShareClicked(newsModel);
            }

            @Override
            public void onImageClicked(NewsModel newsModel) {
                onRelatedNewsImageClicked(newsModel);
            }

            @Override
            public void onColumnClicked(ColumnModel columnModel) {
                onRelatedNewsColumnClicked(columnModel);
            }

            @Override
            public void readContent(NewsModel newsDetailModel) {
                // When the related news has no HTML content, it is passed straight to the bound
                // service once connected; otherwise it is forwarded to the host activity through
                // startPlay.
                if(TextUtils.isEmpty(newsDetailModel.getContentHtml())){
                    if (speechSynthesizerService != null) {
                        speechSynthesizerService.setData(newsDetailModel);
                    }
                }else {
                    startPlay(newsDetailModel);
                }
            }

            @Override
            public void stopContent(NewsModel newsModel) {
                // The pause is forwarded to whichever of these host activity types contains the
                // fragment. Any other host gets no call.
                if (getActivity() instanceof FusionMainActivity) {
                    ((FusionMainActivity)getActivity()).speakPaused();
                }

                if (getActivity() instanceof FusionSearchActivity) {
                    ((FusionSearchActivity)getActivity()).speakPaused();
                }

                if (getActivity() instanceof FusionNewsPushedActivity) {
                    ((FusionNewsPushedActivity)getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionCollectionActivity) {
                    ((FusionCollectionActivity)getActivity()).speakPaused();
                }
                if (getActivity() instanceof FusionOpenTypeActivity) {
                    ((FusionOpenTypeActivity)getActivity()).speakPaused();
                }
            }
        });
        mBind.relatedNews.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent,
                                    View itemView, int position, int viewType) {
                relatedNewsItemClicked(parent, itemView, position, viewType);
            }
        });

        LinearLayoutManager commentLinearLayoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL,
                false);
        // Starts with no data. updateCommentList fills it once the comment list arrives.
        commentAdapter = new FusionCommentAdapter(getBaseContext(), null);
        mBind.commentList.setLayoutManager(commentLinearLayoutManager);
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
                if (news != null) {
                    // praiseNews records which model the praise result will update. The current
                    // liked state is sent so the request can either add or remove the like.
                    praiseNews = news;
                    praiseViewModel.praiseNews(news.getId(), news.getHasLiked() == 1);
                }
            }
        });

        mBind.ivShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeChat();
                // Every share button runs its share action and then counts the share, both on the
                // server and in the statistics log.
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
        initPlayer();
    }

    /**
     * 点击音频播放按钮
     */
    private void startPlay(NewsModel data) {
        // Forwards the item to the host activity's speech handling, matched by concrete activity
        // type. Any other host ignores the request.
        if (getActivity() instanceof FusionMainActivity){
            ((FusionMainActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionSearchActivity){
            ((FusionSearchActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionCollectionActivity){
            ((FusionCollectionActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionNewsPushedActivity){
            ((FusionNewsPushedActivity)getActivity()).setSpeechSynthesizerData(data);
        }
        if (getActivity() instanceof FusionOpenTypeActivity){
            ((FusionOpenTypeActivity)getActivity()).setSpeechSynthesizerData(data);
        }
    }

    public void initViewModel() {
        // Each provider is scoped to this fragment, so the view models outlive a recreated view.
        // The factory only matters the first time each model is created.
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory())
                .get(NewsViewModel.class);
        commentViewModel = new ViewModelProvider(this, new FusionViewModelFactory())
                .get(CommentViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory())
                .get(PraiseViewModel.class);
        collectionViewModel = new ViewModelProvider(this, new FusionViewModelFactory())
                .get(CollectionViewModel.class);
        statsViewModel = new ViewModelProvider(this, new FusionViewModelFactory())
                .get(StatsViewModel.class);

        newsViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(), message);
            }
        });
        newsViewModel.newsDetailModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<NewsModel>() {
            @Override
            public void onChanged(NewsModel newsModel) {
                // Every emission replaces the current model and redraws the whole view, including
                // setting up the player again.
                news = newsModel;
                updateNewsView();
            }
        });
        newsViewModel.relatedNewsModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                // The field now points to the emitted list, and the adapter is given that same
                // list.
                relatedNews = newsModels;
                relatedAdapter.setData(relatedNews);
                updateRelatedView();
            }
        });

        // LiveData replays its latest value to observers that subscribe late. So the comment
        // request sent here, before the comment observers are registered, still reaches them.
        newsViewModel.getNewsDetail(newsId);
        newsViewModel.getRelatedNews(newsId);

        commentViewModel.getCommentList(newsId, 0, 0);
        commentViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(), message);
            }
        });
        commentViewModel.requestSuccess.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtil.showLongToast(getBaseContext(), "评论成功");
                }
            }
        });
        commentViewModel.commentListModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ListData<CommentModel>>() {
            @Override
            public void onChanged(ListData<CommentModel> commentModelListData) {
                // Only top-level comments, those with a parentId of 0, are kept. Replies are
                // dropped: for example, comments with parents 0, 0 and 5 leave two entries.
                commentList.clear();
                for (CommentModel c:commentModelListData.getData()) {
                    if (c.getParentId() == 0) {
                        commentList.add(c);
                    }
                }
                updateCommentList();
            }
        });

        praiseViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showLongToast(getBaseContext(), message);
            }
        });
        praiseViewModel.praiseModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean add) {
                // True signals a successful praise request. The local like state is then flipped:
                // for example, hasLiked 0 with likeNum 7 becomes hasLiked 1 with likeNum 8 and a
                // success toast.
                if (add) {
                    if (praiseNews != null) {
                        ToastUtil.showToast(getBaseContext(),
                                praiseNews.getHasLiked() == 0 ? "点赞成功！" : "取消点赞。");
                        praiseNews.setLikeNum(praiseNews.getHasLiked() == 0 ?
                                praiseNews.getLikeNum() + 1 :
                                praiseNews.getLikeNum() - 1);
                        praiseNews.setHasLiked(praiseNews.getHasLiked() == 0 ? 1 : 0);
                        // The like button always reflects the main news. The related list is
                        // refreshed in case praiseNews was one of its items.
                        mBind.setHasLike(news.getHasLiked() == 1);
                        relatedAdapter.notifyDataSetChanged();
                    }
                    // Reset to false so that a recreated view, which receives the last value
                    // again, does not flip the like a second time.
                    praiseViewModel.praiseModel.setValue(false);
                }
            }
        });

        praiseViewModel.praiseCommentModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean add) {
                // The comment to update is the one last stored in lastPraisedComment; if none is
                // stored the result is ignored. On success its like count goes up by one, the list is
                // redrawn and the flag is reset.
                if (lastPraisedComment == null) {
                    return;
                }
                if (add) {
                    lastPraisedComment.setLikeNum(lastPraisedComment.getLikeNum() + 1);
                    commentAdapter.notifyDataSetChanged();
                    // Same reset as for news praise, so a replayed true does not add a second
                    // like.
                    praiseViewModel.praiseCommentModel.setValue(false);
                }
            }
        });

        collectionViewModel.alertMessage.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(getBaseContext(), s);
            }
        });
        collectionViewModel.collectModel.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean && news != null) {
                    // The local collected flag follows the result: true marks the news as
                    // collected, anything else clears the mark.
                    news.setHasCollected(1);
                }else {
                    news.setHasCollected(0);
                }
            }
        });
    }

    /**
     * Sets up and starts the player from the current news. A list of video formats takes priority
     * over the single video URL, and the cover image falls back to the news thumbnail.
     */
    public void updatePlayer() {
        if (news == null) {
            return;
        }

        if (news.getVideoFormats() != null && news.getVideoFormats().size() > 0) {
            mBind.player.setUp(news.getVideoFormats(), true, "");
        }else {
            mBind.player.setUp(news.getVideoUrl(), true, "");
        }
        if (!StringUtil.isEmpty(news.getVideoCover())) {
            mBind.player.loadCoverImage(news.getVideoCover());
        }else {
            mBind.player.loadCoverImage(news.getNewsThumb());
        }
        mBind.player.getTitleTextView().setVisibility(View.GONE);
        mBind.player.getBackButton().setVisibility(View.GONE);
        //默认显示比例
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        //设置全屏按键功能
        mBind.player.getFullscreenButton().setOnClickListener((view) -> {
            // Full screen opens from the base context without the action bar, and the status bar
            // stays shown.
            mBind.player.startWindowFullscreen(getBaseContext(), false, true);
        });
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        mBind.player.setAutoFullWithSize(true);
        //是否可以滑动界面改变进度、声音等
        mBind.player.setIsTouchWiget(false);
        //音频焦点冲突时是否释放
        mBind.player.setReleaseWhenLossAudio(false);

        // Playback starts as soon as a detail is applied. A repeated detail emission sets up and
        // restarts the video again.
        mBind.player.startPlayLogic();
        onVideoPlayStats(news);
    }

    /**
     * Redraws everything that depends on news: the title, action bar, binding model, tags,
     * comment-bar visibility, menu and player. The player comes last.
     */
    public void updateNewsView() {
        //设置新闻标题
        if (news != null) {
            if (!news.getTitle().isEmpty()){
                // When reading aloud is allowed, the title gets the voice icon in its idle state.
                if (news.getAllowVoice() == 1){
                    updateVoiceUi(false);
                    // The icon switches to playing only if the service is bound, already holds
                    // data with this newsId and is reading. isInitRead then makes the next click
                    // resume playback rather than reload.
                    if (speechSynthesizerService!=null && speechSynthesizerService.data != null)
                        if (newsId == speechSynthesizerService.data.getId())
                            if (speechSynthesizerService.reading){
                                updateVoiceUi(true);
                                isInitRead = true;
                            }
                }else {
                    mBind.tvTitle.setText(news.getTitle());
                }
            }
        }

        if (news != null) {// 设置新闻内容
            // An empty title skips the action bar, the binding model and the like state.
            if (!news.getTitle().isEmpty()){
                if (getActivity() != null && ((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    if (actionBar != null){
                        actionBar.setTitle(news.getTitle());
                    }
                }
                mBind.setModel(news);
                mBind.setHasLike(news.getHasLiked() == 1);
            }
        }

        // Tags are shown only when the detail has at least one. Nothing here hides them again.
        if (news != null && news.getNewsTags() != null && news.getNewsTags().size() > 0) {
            mBind.setHasTags(true);
            tagList = news.getNewsTags();
            tagAdapter.setData(tagList);
        }

        // After the detail arrives, the comment bar is shown only when the configured flag is
        // exactly "1".
        if (DataPreference.readConfig() != null
                && !StringUtil.isEmpty(DataPreference.readConfig().getHasUserModel())
                && DataPreference.readConfig().getHasUserModel().equals(String.valueOf(1))) {
            mBind.setHasComment(true);
        }else {
            mBind.setHasComment(false);
        }

        // The share item is added only when sharing is allowed. Otherwise an empty-titled item is
        // added instead, which keeps the action bar layout the same. mMenu is null until
        // onCreateOptionsMenu runs, which then adds the share item itself; it is cleared first so
        // a repeated detail keeps one item.
        if (mMenu != null) mMenu.clear();
        if (news != null && news.getAllowShare() == 1) {
            createOptionsMenu(mMenu);
        }else {
            createEmptyOptionsMenu(mMenu);
        }


       // Runs last, so the player starts only after the rest of the view reflects the new detail.
       updatePlayer();
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own binder type. Registering as an observer routes
        // every play-state change into update.
        speechSynthesizerService = ((SpeechSynthesizerService.SpeechSynthesizerBinder)service).getService();
        speechSynthesizerService.speechSynthesizerState.addObserver(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Called when the service connection drops unexpectedly. Later clicks skip the service
        // until onServiceConnected runs again.
        speechSynthesizerService = null;
    }

    public void updateRelatedView() {
        // The related-news section appears once the list is non-empty. Nothing here hides it
        // again.
        if (relatedNews.size() > 0) {
            mBind.setHasRelatedNews(true);
        }
    }

    public void fetchCommentList() {
        // Sends the same request as the first load, with 0 for both paging arguments.
        commentViewModel.getCommentList(newsId, 0, 0);
    }

    /**
     * Sets the comment count to the number of top-level comments and decides how many comments to
     * show. Only the first list with more than two comments starts folded: two are shown, followed
     * by an all-comments footer. For example, 5 comments on the first load show two plus a footer
     * reading (5). Later refreshes keep that footer text, because it is built only once. A first
     * load with two or fewer comments leaves every later list unfolded.
     */
    public void updateCommentList(){
        if (news != null && commentList != null && commentList.size() > 0) {
            news.setCommentNum(commentList.size());
            mBind.setModel(news);
        }

        if (hideAllComment || firstRefreshComment) {
            if (firstRefreshComment) {
                firstRefreshComment = false;
                if (commentList.size() > 2) {
                    hideAllComment = true;
                }
            }
            if (commentList.size() > 2) {
                if (commentFooterBind == null) {
                    commentFooterBind = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()),
                            R.layout.footer_fusion_comment, mBind.commentList, false);
                    String commentNumStr = "全部评论(" + commentList.size() + ")";
                    commentFooterBind.setCommentNumString(commentNumStr);
                    commentFooterBind.tvAllComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the footer and shows the full list. Clearing hideAllComment
                            // means later refreshes are never folded again.
                            commentAdapter.clear();
                            mBind.commentList.removeFooterView(commentFooterBind.getRoot());
                            commentAdapter.setData(commentList);
                            hideAllComment = false;
                        }
                    });
                    mBind.commentList.addFooterView(commentFooterBind.getRoot());
                }
                commentAdapter.setData(commentList.subList(0, 2));
            }else {
                commentAdapter.setData(commentList);
            }
        }else {
            commentAdapter.setData(commentList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share item is recognised by its title text. The blank item's empty title never
        // matches, so it does nothing.
        if(item.getTitle() == null) {
            return super.onOptionsItemSelected(item);
        }
        if (item.getTitle().equals(getString(R.string.share))) {
            if (news != null && news.getAllowShare() == 1)
            {
                shareMore();
                addShareCount();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void onTagItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent,
                                 View itemView, int position, int viewType) {
        // The item is cast to VideoTagModel. A non-empty tag name opens search with that name as
        // the keyword.
        VideoTagModel item = (VideoTagModel) parent.getItem(position);
        if (item != null && !StringUtil.isEmpty(item.getTagName())) {
            startSearchActivity(item.getTagName());
        }
    }

    public void startSearchActivity(String keyword) {
        startActivity(FusionSearchActivity.newIntent(getBaseContext(), keyword));
    }

    public void shareWeChat(){
    }

    public void shareMoment(){
    }

    public void shareMore() {
    }

    /**
     * Both records use this fragment's newsId, whichever share path triggered them.
     */
    public void addShareCount() {
        statsViewModel.newsShareAdd(newsId);
        LogHelper.getInstance().statistics(STSTopicType.SHARE, "news_share_forward_click", String.valueOf(newsId));
    }

    public void startLoginActivity() {

    }

    public void relatedNewsItemClicked(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent,
                                       View itemView, int position, int viewType) {
        // A missing openValue defaults to the item's id. The model itself is changed, so later
        // clicks see the filled value.
        NewsModel related = (NewsModel) parent.getItem(position);
        if (StringUtil.isEmpty(related.getOpenValue())) {
            related.setOpenValue(String.valueOf(related.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(related);
        // The target screen is chosen by openType, and the whole item is passed along in
        // OtherParamModel.
        OpenTypeTool.startOpenActivity(related.getOpenType(), related.getOpenValue(), otherParamModel);
    }

    public void onRelatedNewsImageClicked(NewsModel related) {
        if (StringUtil.isEmpty(related.getOpenValue())) {
            related.setOpenValue(String.valueOf(related.getId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setNewsModel(related);
        OpenTypeTool.startOpenActivity(related.getOpenType(), related.getOpenValue(), otherParamModel);
        // Unlike a tap on the row, a tap on the image also logs a news click.
        onNewsViewStats(related);
    }

    public void onRelatedNewsPraiseClicked(NewsModel related) {
        praiseNews = related;
        // Uses the same praiseNews flow as the main like button. The result callback updates this
        // related item and refreshes the list.
        praiseViewModel.praiseNews(related.getId(), related.getHasLiked() == 1);
    }

    public void onRelatedNewsShareClicked(NewsModel related) {

    }

    public void onRelatedNewsColumnClicked(ColumnModel column) {
        if (StringUtil.isEmpty(column.getOpenValue())) {
            // A missing openValue defaults to the column's catId, and the model is changed in
            // place.
            column.setOpenValue(String.valueOf(column.getCatId()));
        }
        OtherParamModel otherParamModel = new OtherParamModel();
        otherParamModel.setColumnModel(column);
        OpenTypeTool.startOpenActivity(column.getOpenType(), column.getOpenValue(), otherParamModel);
        onColumnActiveStats(column);
    }

    /**
     * The target of the next reply. It is set here and reset to 0 by the send action.
     */
    public long commentId;
    public void onCommentReplyClicked(CommentModel comment) {
        // The replied-to comment id is remembered until the next send, which passes it to
        // addComment and then resets it to 0.
        commentId = comment.getCommentId();
        mBind.etComment.setText("");
        // Focus is forced onto the input before the keyboard opens. The hint names the replied-to
        // user, or just the prefix when the comment has no user info.
        mBind.etComment.setFocusable(true);
        mBind.etComment.setFocusableInTouchMode(true);
        mBind.etComment.requestFocus();
        String nickStr = "";
        if (comment.getUserInfo() != null) {
            nickStr = comment.getUserInfo().getUserName();
        }
        mBind.etComment.setHint("回复@"+nickStr);
        showSoftInput();
    }

    public void onCommentPraiseClicked(CommentModel comment) {
        // The callback increments whichever comment was clicked last. The second argument is
        // always false here, so the callback only ever adds a like.
        lastPraisedComment = comment;
        praiseViewModel.praiseComment(comment.getCommentId(), false);
    }

    public void onCollectClicked() {
        // Collecting requires login. The current collected state is sent so the request can toggle
        // it.
        if (!DataPreference.hasLogin()) {
            startLoginActivity();
            return;
        }
        if (news != null) {
            collectionViewModel.collect(news.getId(), news.getHasCollected() == 1);
        }
    }

    public void onCommentListClicked() {
        // Falls back to 0 when there is no news model.
        long id = 0L;
        if (news != null) {
            id = news.getId();
        }
        startActivity(FusionCommentListActivity.newIntent(getBaseContext(), id));
    }

    public void onNewsViewStats(NewsModel newsModel) {
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_click", String.valueOf(newsModel.getId()));
    }

    public void onColumnActiveStats(ColumnModel columnModel) {
        LogHelper.getInstance().statistics(STSTopicType.COLUMN, "cat_click", String.valueOf(columnModel.getCatId()));
    }

    public void onVideoPlayStats(NewsModel newsModel) {
    }

    public void initPlayer(){

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only state objects coming from SpeechSynthesizerState are handled. A null argument is
        // ignored.
        if (o instanceof SpeechSynthesizerState && arg != null) {
            int state = ((SpeechSynthesizerState.PlayState) arg).getState();
            // Start and play show the active icon, while the five stopping states show the idle
            // icon. Any other value leaves the icon unchanged.
            switch (state) {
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
            }
        }
    }

    /**
     * Rebuilds the title with a clickable voice icon at its end. Nothing happens when news is
     * null.
     */
    private void updateVoiceUi(boolean start) {
        if (news == null){
            return;
        }
        ImageSpan imageSpan = new ImageSpan(getBaseContext(), start ? R.drawable.icon_official_voice : R.drawable.icon_official_voice_normal);
        // One placeholder character is appended, and the icon replaces it. For example, a
        // three-character title becomes four characters, and the spans cover only the last
        // position.
        SpannableString spannableString = new SpannableString(news.getTitle() + "0");
        // In grey mode, a saturation of 0 draws the icon in greyscale.
        if (DataPreference.getInstance().isGrey()){
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            imageSpan.getDrawable().setColorFilter(filter);
        }
        spannableString.setSpan(imageSpan,
                spannableString.length() - 1,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This covers the same single character as the icon, so only the icon reacts to taps. The
        // first tap hands the news to the service, and later taps resume playback.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(speechSynthesizerService!=null){
                    if (!isInitRead){
                        speechSynthesizerService.setData(news);
                        isInitRead =true;
                    }else {
                        speechSynthesizerService.startPlay();
                    }
                }
            }
        }, spannableString.length() - 1,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBind.tvTitle.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        mBind.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
