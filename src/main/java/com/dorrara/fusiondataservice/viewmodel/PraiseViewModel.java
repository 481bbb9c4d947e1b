/*
 * Sends praise or cancel-praise for a news item or a comment through one shared request builder.
 * Each entry point routes its result to its own LiveData, and failures go to alertMessage.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞与取消点赞，和收藏共用 user_behave/add：behave_type 2 为点赞，type_id 1 为新闻、2 为评论。
 * 请求成功时对应的 LiveData 收到 true。
 */
public class PraiseViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> praiseModel = new MutableLiveData<>();
    public MutableLiveData<Boolean> praiseCommentModel = new MutableLiveData<>();

    public void praiseNews(long newsId, boolean isCancel) {
        // An id of 0 counts as missing: the message is shown and no request is sent.
        if (newsId == 0) {
            alertMessage.setValue("点赞没有新闻ID");
            return;
        }
        praise(1, newsId, isCancel, praiseModel);
    }

    public void praiseComment(long commentId, boolean isCancel) {
        if (commentId == 0) {
            alertMessage.setValue("点赞没有评论ID");
            return;
        }
        praise(2, commentId, isCancel, praiseCommentModel);
    }

    private void praise(int typeId, long typeVal, boolean isCancel, MutableLiveData<Boolean> result) {
        Map<String, Object> map = new HashMap<>();
        map.put("behave_type", 2);
        map.put("type_id", typeId);
        map.put("type_val", typeVal);
        // The boolean becomes 1 or 0, so cancelling sends is_cancel 1.
        map.put("is_cancel", isCancel ? 1 : 0);
        ApiServiceFactory.getNewsService().praise(map).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object o) {
                // True is posted for both praise and cancel, so observers must remember which one
                // they asked for.
                result.setValue(true);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue("点赞失败，" + msg);
            }
        });
    }
}
