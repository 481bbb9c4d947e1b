/*
 * Fetches news detail, related news, paged news, pushed news, small videos, video tags and special
 * topics, and publishes videos, through the news service, turning each reply into a LiveData
 * value. Paged calls derive a ListType from their min and max ids and send both ids to the server.
 * On success or failure they call finishPaging, so the matching BaseViewModel counter advances
 * before the page is published, or instead of it. Null bodies become empty lists for list fields,
 * while detail-style results are skipped when null. Every failure posts an alert message.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ListData;
import com.dorrara.fusiondataservice.model.ListType;
import com.dorrara.fusiondataservice.model.NewsListResponse;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusiondataservice.model.SpecialResponse;
import com.dorrara.fusiondataservice.model.VideoTagModel;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsViewModel extends BaseViewModel {

    public MutableLiveData<NewsModel> newsDetailModel = new MutableLiveData<>();
    public MutableLiveData<List<NewsModel>> relatedNewsModel = new MutableLiveData<>();
    /**
     * Shared by getNewsList, getPushedNewsList and getSmallVideoList; a ListData records only the
     * load type, not which request produced it.
     */
    public MutableLiveData<ListData<NewsModel>> newsModel = new MutableLiveData<>();
    public MutableLiveData<List<NewsModel>> topNewsModel = new MutableLiveData<>();
    public MutableLiveData<List<NewsModel>> slideNewsModel = new MutableLiveData<>();
    public MutableLiveData<List<NewsModel>> recommendModel = new MutableLiveData<>();
    public MutableLiveData<List<ColumnModel>> columnListModel = new MutableLiveData<>();
    public MutableLiveData<Boolean> publishSuccess = new MutableLiveData<>();
    public MutableLiveData<List<VideoTagModel>> videoTagList = new MutableLiveData<>();
    public MutableLiveData<ListData<SpecialModel>> specialListModel = new MutableLiveData<>();
    public MutableLiveData<SpecialResponse> specialModel = new MutableLiveData<>();

    /**
     * 新闻详情
     */
    public void getNewsDetail(long newsId) {
        ApiServiceFactory.getNewsService().getNewsInfo(newsId).enqueue(new HttpCallback<NewsModel>(false) {
            @Override
            public void onSuccess(NewsModel data) {
                // A null body leaves the current detail in place and raises no alert.
                if (data != null) {
                    newsDetailModel.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * 相关新闻
     */
    public void getRelatedNews(long newsId) {
        ApiServiceFactory.getNewsService().relatedNews(newsId).enqueue(new HttpCallback<List<NewsModel>>(false) {
            @Override
            public void onSuccess(List<NewsModel> data) {
                // Null becomes an empty list, so the related list always receives a value.
                relatedNewsModel.setValue(data != null ? data : new ArrayList<>());
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * 下拉刷新：取比 orderId 新的新闻
     */
    public void refreshNewsList(long catId, long orderId, int type) {
        // Refresh sends minId 0 and the order id as maxId: orderId 900 gives min_id 0, max_id 900
        // and ListType REFRESH.
        getNewsList(catId, 0, orderId, type);
    }

    /**
     * 加载更多：取比 orderId 旧的新闻
     */
    public void loadMoreNewsList(long catId, long orderId, int type) {
        // Load more swaps the slots: orderId 900 becomes min_id 900, max_id 0 and ListType
        // LOADMORE.
        getNewsList(catId, orderId, 0, type);
    }

    /**
     * 栏目新闻列表。maxId 大于 0 为刷新，minId 大于 0 为加载更多，都为 0 是首次加载；
     * 首次加载时同时发布置顶、轮播、推荐和子栏目（非空时）。
     */
    public void getNewsList(long catId, long minId, long maxId, int type) {
        // ListType.of tests minId first, so when both ids are positive the call is treated as load
        // more.
        ListType finalListType = ListType.of(maxId, minId);

        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("min_id", minId);
        map.put("max_id", maxId);
        map.put("type", type);
        ApiServiceFactory.getNewsService().getNewsList(map).enqueue(new HttpCallback<NewsListResponse>(false) {
            @Override
            public void onSuccess(NewsListResponse data) {
                // The top list is republished on a first load and on refresh even when empty,
                // replacing the old one; only load more leaves it alone.
                if (data != null && finalListType != ListType.LOADMORE && data.getTopList() != null) {
                    topNewsModel.setValue(data.getTopList());
                }
                // Slide, recommend and sub-column lists are published only on a first load and
                // only when non-empty, so an empty reply keeps the previous value.
                if (data != null && finalListType == ListType.DEFAULT) {
                    if (notEmpty(data.getSlideList())) slideNewsModel.setValue(data.getSlideList());
                    if (notEmpty(data.getRecommendList())) recommendModel.setValue(data.getRecommendList());
                    if (notEmpty(data.getCatList())) columnListModel.setValue(data.getCatList());
                }
                // Published after the side lists, so observers of the page see those lists already
                // updated.
                postList(newsModel, finalListType, data != null ? data.getList() : null);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                // A failed first load changes no counter, since finishPaging ignores DEFAULT.
                finishPaging(finalListType);
            }
        });
    }

    /**
     * 推送新闻列表。maxPushId 大于 0 为刷新，minPushId 大于 0 为加载更多。
     */
    public void getPushedNewsList(int size, int maxPushId, int minPushId) {
        // The int ids widen to long for ListType.of; a positive minPushId means load more even
        // when maxPushId is also set.
        ListType finalListType = ListType.of(maxPushId, minPushId);

        Map<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("max_id", maxPushId);
        map.put("min_id", minPushId);
        ApiServiceFactory.getNewsService().pushedNewsList(map).enqueue(new HttpCallback<List<NewsModel>>(false) {
            @Override
            public void onSuccess(List<NewsModel> data) {
                // The reply is a bare list, so a null body is passed on as null and postList turns
                // it into an empty page.
                postList(newsModel, finalListType, data);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                finishPaging(finalListType);
            }
        });
    }

    /**
     * 小视频列表。maxId 大于 0 为刷新，minId 大于 0 为加载更多；结果发到 newsModel。
     */
    public void getSmallVideoList(long catId, long minId, long maxId) {
        ListType finalListType = ListType.of(maxId, minId);

        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("min_id", minId);
        map.put("max_id", maxId);
        ApiServiceFactory.getNewsService().getSmallVideoList(map).enqueue(new HttpCallback<NewsListResponse>(false) {
            @Override
            public void onSuccess(NewsListResponse data) {
                // Only the page list is read from NewsListResponse; the top, slide and other lists
                // are ignored here.
                postList(newsModel, finalListType, data != null ? data.getList() : null);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                finishPaging(finalListType);
            }
        });
    }

    /**
     * 栏目可选的视频标签
     */
    public void getVideoTagList(long catId) {
        ApiServiceFactory.getNewsService().getVideoTagList(catId).enqueue(new HttpCallback<List<VideoTagModel>>(false) {
            @Override
            public void onSuccess(List<VideoTagModel> data) {
                // A null reply becomes an empty list, so observers always get a value.
                videoTagList.setValue(data != null ? data : new ArrayList<>());
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * 发布小视频，tag_ids 以逗号分隔
     */
    public void publishVideo(long catId, String title, String videoUrl, List<Long> tagIds) {
        // Joins ids with commas and no spaces: [3, 7, 12] gives 3,7,12, and a null or empty list
        // gives an empty string.
        StringBuilder ids = new StringBuilder();
        if (tagIds != null) {
            for (Long id : tagIds) {
                if (ids.length() > 0) ids.append(',');
                ids.append(id);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        // A null title is sent as an empty string; videoUrl is sent as given.
        map.put("title", title == null ? "" : title);
        map.put("video_url", videoUrl);
        map.put("tag_ids", ids.toString());
        ApiServiceFactory.getNewsService().publishSmallVideo(map).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object o) {
                // The reply body is ignored; any success callback counts as published.
                publishSuccess.setValue(true);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue("发布失败，" + msg);
                // Posting false separates a failed attempt from the initial unset value.
                publishSuccess.setValue(false);
            }
        });
    }

    /**
     * 栏目下的专题列表，按专题 id 分页：maxId 大于 0 为刷新，minId 大于 0 为加载更多。
     */
    public void getSpecialList(long catId, long minId, long maxId) {
        ListType finalListType = ListType.of(maxId, minId);

        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("min_id", minId);
        map.put("max_id", maxId);
        ApiServiceFactory.getNewsService().getSpecialList(map).enqueue(new HttpCallback<List<SpecialModel>>(false) {
            @Override
            public void onSuccess(List<SpecialModel> data) {
                // Mirrors postList for special topics: the counter advances before the page is
                // published, and a null list becomes empty.
                finishPaging(finalListType);
                ListData<SpecialModel> listData = new ListData<>();
                listData.setListType(finalListType);
                listData.setData(data != null ? data : new ArrayList<>());
                specialListModel.setValue(listData);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
                finishPaging(finalListType);
            }
        });
    }

    /**
     * 专题信息及其分组的新闻
     */
    public void getSpecialNews(long specialId) {
        Map<String, Object> map = new HashMap<>();
        map.put("special_id", specialId);
        ApiServiceFactory.getNewsService().getSpecialNews(map).enqueue(new HttpCallback<SpecialResponse>(false) {
            @Override
            public void onSuccess(SpecialResponse data) {
                // A null body is dropped with no alert and no change to specialModel.
                if (data != null) {
                    specialModel.setValue(data);
                }
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });
    }

    /**
     * 先结束刷新/加载更多，再发布这一页（空页发布空列表）。
     */
    void postList(MutableLiveData<ListData<NewsModel>> target, ListType listType, List<NewsModel> list) {
        // Ending the paging state first makes the counter observers fire before the page observer.
        // An empty or null list still produces a page carrying its type.
        finishPaging(listType);
        ListData<NewsModel> listData = new ListData<>();
        listData.setListType(listType);
        listData.setData(list != null ? list : new ArrayList<>());
        target.setValue(listData);
    }

    /**
     * Posts the current count and then increments it, so successive refreshes emit 0, 1, 2 and so
     * on; DEFAULT posts nothing.
     */
    void finishPaging(ListType listType) {
        if (listType == ListType.REFRESH) {
            refreshModel.setValue(refreshCount++);
        } else if (listType == ListType.LOADMORE) {
            loadMoreModel.setValue(loadMoreCount++);
        }
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
