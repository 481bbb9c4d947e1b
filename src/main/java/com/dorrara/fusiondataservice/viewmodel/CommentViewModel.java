/*
 * Loads a news item's comments in pages and posts new comments. Refresh and load-more both go
 * through getCommentList, which tags each result with a ListType. It also bumps the inherited
 * refreshModel or loadMoreModel on success and on failure, so observers hear back from each paged
 * request whatever its outcome.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.ListType;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentViewModel extends BaseViewModel{


    public MutableLiveData<ListData<CommentModel>> commentListModel = new MutableLiveData<>();

    /**
     * Uses maxId as the bound and minId 0, which gives a REFRESH request.
     */
    public void refreshCommentList(long newsId,long maxId){
        getCommentList(newsId,0,maxId);
    }

    public void loadMoreCommentList(long newsId,long minId){
        getCommentList(newsId,minId,0);
    }

    /**
     * The type depends on which id is positive, and minId is checked last, so it wins. (0, 120)
     * gives REFRESH, (80, 0) gives LOADMORE, (80, 120) gives LOADMORE, and (0, 0) gives DEFAULT,
     * which bumps neither counter. The service takes maxId before minId.
     */
    public void getCommentList(long newsId, long minId, long maxId){

        ListType tempListType=ListType.DEFAULT;
        if (maxId>0) tempListType=ListType.REFRESH;
        if (minId>0) tempListType=ListType.LOADMORE;
        ListType finalListType=tempListType;

        ApiServiceFactory.getNewsService().commentList(newsId,maxId,minId).enqueue(new HttpCallback<List<CommentModel>>(false) {
            @Override
            public void onSuccess(List<CommentModel> commentModels) {
                ListData<CommentModel> listData=new ListData<>();
                listData.setListType(finalListType);

                if (finalListType==ListType.REFRESH){
                    // This is a post-increment, so the first refresh posts 0 and leaves
                    // refreshCount at 1. The signal is sent before the list itself.
                    refreshModel.setValue(refreshCount++);
                }else if(finalListType==ListType.LOADMORE){
                    loadMoreModel.setValue(loadMoreCount++);
                }

                // A null or empty page is still posted as an empty list, so a load-more past the
                // end still reaches observers.
                if (commentModels==null || commentModels.size()==0) {
                    listData.setData(new ArrayList<>());
                    commentListModel.setValue(listData);
                    return;
                }

                listData.setData(commentModels);
                commentListModel.setValue(listData);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                if (finalListType==ListType.REFRESH){
                    refreshModel.setValue(refreshCount++);
                }else if(finalListType==ListType.LOADMORE){
                    loadMoreModel.setValue(loadMoreCount++);
                }
            }
        });
    }

    /**
     * Checks input before any request: a zero newsId, or content that is null or empty, raises an
     * alert and returns.
     */
    public void addComment(long newsId,String content,long pid){
        if (newsId==0){
            alertMessage.setValue("评论新闻ID为0");
            return;
        }
        if (content==null || content.isEmpty()){
            alertMessage.setValue("请输入评论内容");
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("news_id",newsId);
        map.put("comment_content",content);
        // comment_pid is only sent when pid is positive.
        if (pid>0) {
            map.put("comment_pid",pid);
        }

        ApiServiceFactory.getNewsService().addComment(map).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object o) {
                requestSuccess.setValue(true);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue("评论失败，"+msg);
            }
        });
    }
}
