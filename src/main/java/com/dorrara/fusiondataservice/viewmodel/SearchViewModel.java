/*
 * Searches news by keyword, tag and time range, and loads hot tags. The three public search
 * methods differ only in the min_id and max_id they pass to search. ListType.of derives the list
 * type from those ids, and the type labels the result so the page knows whether to replace or
 * append. finishPaging bumps the inherited refresh or load-more counter on both success and
 * failure, so a pending indicator always ends.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.ListType;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.entity.Tag;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchViewModel extends BaseViewModel {

    public MutableLiveData<ListData<NewsModel>> searchListModel = new MutableLiveData<>();
    public MutableLiveData<List<Tag>> tagList = new MutableLiveData<>();

    /**
     * 搜索：关键词、标签、时间范围（毫秒，日历所选；按秒发送，0 表示不限）
     */
    public void searchNews(String keyword, String tag, long startTime, long endTime) {
        // Both ids at 0 mark a first search.
        search(keyword, tag, startTime, endTime, 0, 0);
    }

    /**
     * 刷新：取比 orderId 新的结果
     */
    public void refreshSearchNews(String keyword, String tag, long startTime, long endTime, long orderId) {
        search(keyword, tag, startTime, endTime, 0, orderId);
    }

    /**
     * 加载更多：取比 orderId 旧的结果
     */
    public void loadMoreSearchNews(String keyword, String tag, long startTime, long endTime, long orderId) {
        search(keyword, tag, startTime, endTime, orderId, 0);
    }

    private void search(String keyword, String tag, long startTime, long endTime, long minId, long maxId) {
        // Computed before the request and captured by the callback, so each response is labelled
        // by the request that produced it.
        ListType finalListType = ListType.of(maxId, minId);

        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword == null ? "" : keyword);
        map.put("tag", tag == null ? "" : tag);
        // Integer division drops the milliseconds, for example 1500 becomes 1; 0 stays 0, so an
        // unset bound is still sent as unlimited.
        map.put("start_time", startTime / 1000);
        map.put("end_time", endTime / 1000);
        map.put("min_id", minId);
        map.put("max_id", maxId);
        ApiServiceFactory.getNewsService().searchNewsList(map).enqueue(new HttpCallback<List<NewsModel>>(false) {
            @Override
            public void onSuccess(List<NewsModel> data) {
                // The paging counter changes before the list is posted, so its observers run
                // first.
                finishPaging(finalListType);
                ListData<NewsModel> listData = new ListData<>();
                listData.setListType(finalListType);
                // A null body becomes an empty list, so observers never receive null data.
                listData.setData(data != null ? data : new ArrayList<>());
                searchListModel.setValue(listData);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                finishPaging(finalListType);
            }
        });
    }

    /**
     * 热门搜索标签
     */
    public void getTags() {
        ApiServiceFactory.getNewsService().tagList(1).enqueue(new HttpCallback<List<Tag>>(false) {
            @Override
            public void onSuccess(List<Tag> data) {
                // A null body leaves the previous tags in place.
                if (data != null) {
                    tagList.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * Posts the count before incrementing it, so each finished request publishes a new number. Any
     * other ListType posts nothing.
     */
    private void finishPaging(ListType listType) {
        if (listType == ListType.REFRESH) {
            refreshModel.setValue(refreshCount++);
        } else if (listType == ListType.LOADMORE) {
            loadMoreModel.setValue(loadMoreCount++);
        }
    }
}
