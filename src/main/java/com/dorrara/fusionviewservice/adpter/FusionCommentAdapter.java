/*
 * Shows comments in a RecyclerView. Each holder binds one CommentModel from the adapter's data and
 * forwards praise and reply clicks to the single listener the activity sets. The adapter never
 * changes like counts itself. The activity updates the model and calls notifyDataSetChanged so the
 * new count is bound again.
 */
package com.dorrara.fusionviewservice.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.CommentUserModel;
import com.dorrara.fusionviewservice.databinding.ItemFusionCommentBinding;
import com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter;
import com.dorrara.kbviewlib.recycler.BaseViewHolder;

import java.util.List;

/**
 * description：新闻评论列表（头像、昵称、内容、点赞数、回复）
 */
public class FusionCommentAdapter extends BaseRecyclerAdapter<CommentModel, RecyclerView.ViewHolder> {

    /**
     * Callback for the two row buttons; each method receives the comment of the row that was
     * clicked.
     */
    public interface OnFunctionBtnClickListener {
        void onPraiseClickListener(CommentModel commentModel);

        void onReplyClickListener(CommentModel commentModel);
    }

    /**
     * May be null; clicks are ignored until a listener is set.
     */
    private OnFunctionBtnClickListener onFunctionBtnClickListener;

    public FusionCommentAdapter(Context context, List<CommentModel> data) {
        super(context, data);
    }

    public void setOnFunctionBtnClickListener(OnFunctionBtnClickListener onFunctionBtnClickListener) {
        this.onFunctionBtnClickListener = onFunctionBtnClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFusionCommentBinding binding = ItemFusionCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseViewHolder(binding.getRoot()) {
            @Override
            public void onBind(BaseRecyclerAdapter adapter, int position) {
                // The item is fetched by position at bind time, so a recycled view shows whichever
                // comment now sits at that position.
                CommentModel comment = (CommentModel) adapter.getItem(position);
                CommentUserModel user = comment.getUserInfo();
                // A comment without user info shows an empty name and passes null to Glide, so no
                // avatar is loaded.
                binding.tvUserName.setText(user == null ? "" : user.getUserName());
                binding.tvContent.setText(comment.getContent());
                binding.tvPraise.setText(String.valueOf(comment.getLikeNum()));
                Glide.with(getContext()).load(user == null ? null : user.getAvatar()).circleCrop().into(binding.ivAvatar);
                // Listeners are replaced on every bind and capture this bind's comment, so a
                // reused row never reports an earlier comment.
                binding.tvPraise.setOnClickListener(v -> {
                    if (onFunctionBtnClickListener != null) {
                        onFunctionBtnClickListener.onPraiseClickListener(comment);
                    }
                });
                binding.tvReply.setOnClickListener(v -> {
                    if (onFunctionBtnClickListener != null) {
                        onFunctionBtnClickListener.onReplyClickListener(comment);
                    }
                });
            }
        };
    }
}
