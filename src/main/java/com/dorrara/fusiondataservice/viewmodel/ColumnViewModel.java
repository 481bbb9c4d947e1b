/*
 * Loads column data from the news service and publishes it through LiveData. getColumnList fills
 * the column info and the plain sub-column list. getCatsAndNews and getSubCatAndNewsList call two
 * endpoints whose results both go through publishColumnNews into the same info and
 * columnNewsListModel fields. Failures post the message to alertMessage, and only the two
 * news-bearing calls also end a refresh.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ColumnResponse;
import com.dorrara.fusiondataservice.model.WHColumnNewsModel;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class ColumnViewModel extends BaseViewModel {

    /**
     * Replaced only when a reply carries info, so an earlier column's info survives a reply
     * without it.
     */
    public MutableLiveData<ColumnModel> infoModel = new MutableLiveData<>();
    /** cat/list 的子栏目 */
    public MutableLiveData<List<ColumnModel>> columnListModel = new MutableLiveData<>();
    /** cat/getCatsAndNews、news/cats_news 的子栏目，各带 news_list */
    public MutableLiveData<List<ColumnModel>> columnNewsListModel = new MutableLiveData<>();

    /**
     * 栏目信息（标题、顶部图、导航背景图）
     */
    public void getColumnList(long catId) {
        ApiServiceFactory.getNewsService().getColumnList(catId).enqueue(new HttpCallback<ColumnResponse>(false) {
            @Override
            public void onSuccess(ColumnResponse data) {
                if (data != null && data.getInfo() != null) {
                    infoModel.setValue(data.getInfo());
                }
                // Always publishes, using an empty list when the body or its list is null, so
                // observers get a value even for an empty column.
                columnListModel.setValue(data != null && data.getList() != null ? data.getList() : new ArrayList<>());
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * 父栏目的子栏目及各子栏目的新闻（cat/getCatsAndNews）
     */
    public void getCatsAndNews(long parentId) {
        ApiServiceFactory.getNewsService().columnNewsList(parentId).enqueue(new HttpCallback<ColumnResponse>(false) {
            @Override
            public void onSuccess(ColumnResponse data) {
                publishColumnNews(data != null ? data.getInfo() : null, data != null ? data.getList() : null);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                // Advances the refresh counter even on failure, so observers waiting for the
                // refresh to end are still released.
                refreshModel.setValue(refreshCount++);
            }
        });
    }

    /**
     * 栏目的子栏目及各子栏目的新闻（news/cats_news）
     */
    public void getSubCatAndNewsList(long catId) {
        ApiServiceFactory.getNewsService().getSubCatAndNewsList(catId).enqueue(new HttpCallback<WHColumnNewsModel>(false) {
            @Override
            public void onSuccess(WHColumnNewsModel data) {
                publishColumnNews(data != null ? data.getInfo() : null, data != null ? data.getList() : null);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                refreshModel.setValue(refreshCount++);
            }
        });
    }

    /**
     * Order matters: info first, then the refresh counter, then the list, so the refresh has ended
     * by the time the new list arrives. A null list is published as an empty one.
     */
    private void publishColumnNews(ColumnModel info, List<ColumnModel> list) {
        if (info != null) {
            infoModel.setValue(info);
        }
        refreshModel.setValue(refreshCount++);
        columnNewsListModel.setValue(list != null ? list : new ArrayList<>());
    }
}
