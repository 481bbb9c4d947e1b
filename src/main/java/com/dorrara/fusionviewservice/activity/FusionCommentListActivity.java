/*
 * Shows all comments of one news item and lets the user post a comment or a reply. initViewModel
 * registers observers on CommentViewModel and PraiseViewModel and then asks for the first page.
 * Each delivered page goes to onCommentListLoaded, which merges it into commentList and the
 * adapter and then recomputes maxId and minId. Pull-to-refresh and load-more send those ids back
 * to the view model, so they have to be kept current after every load. Adapter clicks set
 * lastPraisedComment or commentId, and the praise and post-success observers later read and reset
 * them.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.ListType;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.viewmodel.CommentViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.PraiseViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionCommentAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionCommentListBinding;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条新闻的全部评论：下拉取更新的评论，上拉取更早的评论；底部输入框发表评论或回复。
 */
public class FusionCommentListActivity extends BaseActivity {

    /**
     * Extra key under which newIntent stores the news id; onCreate reads it with 0 as the default
     * when it is missing.
     */
    public static final String NEWS_ID = "newsId";

    public ActivityFusionCommentListBinding mBind;
    public CommentViewModel commentViewModel;
    public PraiseViewModel praiseViewModel;
    public FusionCommentAdapter commentAdapter;
    public List<CommentModel> commentList = new ArrayList<>();
    public long newsId;
    /**
     * 已取到的评论中最大、最小的评论 ID：下拉刷新取比 maxId 新的，加载更多取比 minId 早的。
     */
    public long maxId;
    public long minId;
    /**
     * 非 0 时发表的是对该评论的回复，发表成功后归 0。
     */
    public long commentId;
    /**
     * Holds only the comment clicked most recently. When a praise result arrives, that comment's
     * like count is raised by one locally instead of reloading the list.
     */
    public CommentModel lastPraisedComment;

    public static Intent newIntent(Context context, long newsId) {
        Intent intent = new Intent(context, FusionCommentListActivity.class);
        intent.putExtra(NEWS_ID, newsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newsId must be read before initViewModel, because its first getCommentList call uses it.
        newsId = getIntent().getLongExtra(NEWS_ID, 0);
        // The binding is created before initView because initView reads views from mBind.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_comment_list);
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("全部评论");
        }
        // Starts with null data; the list is supplied later by setData in onCommentListLoaded.
        commentAdapter = new FusionCommentAdapter(this, null);
        commentAdapter.setOnFunctionBtnClickListener(new FusionCommentAdapter.OnFunctionBtnClickListener() {
            @Override
            public void onPraiseClickListener(CommentModel commentModel) {
                lastPraisedComment = commentModel;
                // praiseViewModel is assigned in initViewModel, which onCreate runs right after
                // initView, so it is set before any row can be clicked.
                praiseViewModel.praiseComment(commentModel.getCommentId(), false);
            }

            @Override
            public void onReplyClickListener(CommentModel commentModel) {
                onCommentReplyClicked(commentModel);
            }
        });
        mBind.commentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBind.commentList.setAdapter(commentAdapter);
        // The ids are read when the gesture fires, not when the listener is set, so each refresh
        // uses the latest maxId and each load-more uses the latest minId. Example: after ids 9 to
        // 15 are loaded, refresh asks for comments newer than 15 and load-more asks for comments
        // older than 9.
        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> commentViewModel.refreshCommentList(newsId, maxId));
        mBind.refreshLayout.setOnLoadMoreListener(refreshLayout -> commentViewModel.loadMoreCommentList(newsId, minId));
        mBind.tvSend.setOnClickListener(v -> sendComment());
        // Lets the keyboard's send action post the comment too. Returning true consumes that
        // action; any other action falls through to default handling.
        mBind.etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment();
                return true;
            }
            return false;
        });
    }

    public void initViewModel() {
        commentViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(CommentViewModel.class);
        praiseViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(PraiseViewModel.class);
        commentViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionCommentListActivity.this, s);
            }
        });
        // The refresh and load-more counters only stop the pull animations; the comments
        // themselves arrive through commentListModel.
        commentViewModel.refreshModel.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                mBind.refreshLayout.finishRefresh();
            }
        });
        commentViewModel.loadMoreModel.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                mBind.refreshLayout.finishLoadMore();
            }
        });
        commentViewModel.commentListModel.observe(this, new Observer<ListData<CommentModel>>() {
            @Override
            public void onChanged(ListData<CommentModel> listData) {
                onCommentListLoaded(listData);
            }
        });
        commentViewModel.requestSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // After a successful post, the input and the reply target are cleared so the next
                // post is a top-level comment. The list is then reloaded with ids 0, which takes
                // the replace branch of onCommentListLoaded.
                if (success) {
                    ToastUtil.showLongToast(FusionCommentListActivity.this, "评论成功");
                    mBind.etComment.setText("");
                    mBind.etComment.setHint("我来说两句");
                    commentId = 0;
                    hideSoftInput();
                    commentViewModel.getCommentList(newsId, 0, 0);
                    // Setting false stops LiveData from delivering true again to a new observer,
                    // for example after recreation, which would repeat the toast and the reload.
                    // The observer ignores the false value itself.
                    commentViewModel.requestSuccess.setValue(false);
                }
            }
        });
        praiseViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showLongToast(FusionCommentListActivity.this, s);
            }
        });
        praiseViewModel.praiseCommentModel.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean praise) {
                // The value is reset below for the same reason: a true delivered again would
                // otherwise add a second like.
                if (praise && lastPraisedComment != null) {
                    lastPraisedComment.setLikeNum(lastPraisedComment.getLikeNum() + 1);
                    commentAdapter.notifyDataSetChanged();
                    praiseViewModel.praiseCommentModel.setValue(false);
                }
            }
        });
        // Initial load; ids of 0 mean no bound on either side.
        commentViewModel.getCommentList(newsId, 0, 0);
    }

    /**
     * 首次（或发表后）整体替换；下拉刷新的新评论放在最前；加载更多接在最后，取空即没有更多。
     */
    public void onCommentListLoaded(ListData<CommentModel> listData) {
        List<CommentModel> data = listData.getData();
        if (listData.getListType() == ListType.REFRESH) {
            commentList.addAll(0, data);
            commentAdapter.addAll(0, data);
        } else if (listData.getListType() == ListType.LOADMORE) {
            commentList.addAll(data);
            commentAdapter.addAll(data);
            // An empty load-more page turns further loading off. Only the replace branch turns it
            // back on.
            if (data.isEmpty()) {
                mBind.refreshLayout.setNoMoreData(true);
            }
        } else {
            commentList.clear();
            commentList.addAll(data);
            commentAdapter.setData(commentList);
            // Both ids are reset before the loop below so they are recomputed from the new list
            // alone.
            maxId = 0;
            minId = 0;
            mBind.refreshLayout.setNoMoreData(false);
            // 没有评论时刷新/加载更多也走这里，要结束它们的动画
            mBind.refreshLayout.finishRefresh();
            mBind.refreshLayout.finishLoadMore();
        }
        // Runs after every branch, with 0 meaning no id yet. Example: start at 0 and 0, load ids
        // 12, 15 and 9, and the result is maxId 15, minId 9. A later refresh bringing id 20 raises
        // maxId to 20 and leaves minId at 9. An empty page leaves both ids unchanged.
        for (CommentModel model : data) {
            if (maxId == 0 || model.getCommentId() > maxId) {
                maxId = model.getCommentId();
            }
            if (minId == 0 || model.getCommentId() < minId) {
                minId = model.getCommentId();
            }
        }
    }

    public void sendComment() {
        // When the user is not logged in, nothing is posted and the login screen is opened
        // instead.
        if (!DataPreference.hasLogin()) {
            ToastUtil.showLongToast(this, "请先登录");
            startLoginActivity();
            return;
        }
        // The text is passed exactly as typed. A commentId of 0 posts a top-level comment; any
        // other value posts a reply to that comment.
        commentViewModel.addComment(newsId, mBind.etComment.getText().toString(), commentId);
        // The statistics event is logged on every send attempt by a logged-in user, before the
        // result is known.
        LogHelper.getInstance().statistics(STSTopicType.NEWS, "news_comment_submit", String.valueOf(newsId));
    }

    public void onCommentReplyClicked(CommentModel data) {
        // Stored so the next sendComment posts a reply. It stays set until a post succeeds.
        commentId = data.getCommentId();
        // Falls back to an empty name when the comment has no user info, so the hint becomes just
        // "回复@".
        String userName = "";
        if (data.getUserInfo() != null) {
            userName = data.getUserInfo().getUserName();
        }
        mBind.etComment.setText("");
        mBind.etComment.setHint("回复@" + userName);
        mBind.etComment.requestFocus();
    }

    public void startLoginActivity() {
        startActivityForResult(new Intent(this, FusionLoginActivity.class), 51);
    }
}
