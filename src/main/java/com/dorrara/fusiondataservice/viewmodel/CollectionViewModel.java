/*
 * View model that lists collected news and sets one item's collected state. Results reach
 * observers through two LiveData fields, and failures go to the inherited alertMessage.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionViewModel extends BaseViewModel {

    /**
     * After a successful collect call this holds the new state: true after collecting and false
     * after cancelling.
     */
    public MutableLiveData<Boolean> collectModel = new MutableLiveData<>();
    public MutableLiveData<List<NewsModel>> collectionModel = new MutableLiveData<>();

    public void getCollectionList(){

        Map<String,Object> map=new HashMap<>();
        // behave_type and type_id are both 1 here and in collect, so the list and the toggle
        // address the same kind of record.
        map.put("behave_type",1);
        map.put("type_id",1);

        ApiServiceFactory.getNewsService().collection(map).enqueue(new HttpCallback<List<NewsModel>>(false) {
            @Override
            public void onSuccess(List<NewsModel> newsModels) {
                // A null result posts nothing; an empty one is posted, so observers drop the rows of
                // un-collected items.
                if (newsModels==null) return;

                collectionModel.setValue(newsModels);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });

    }

    /**
     * Sends one request that adds newsId to the collection or removes it. A zero id is rejected
     * locally with an alert, and no request is sent.
     */
    public void collect(long newsId,boolean isCancel){
        if (newsId==0) {
            alertMessage.setValue("收藏没有新闻ID");
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("behave_type",1);
        map.put("type_id",1);
        map.put("type_val",newsId);
        // is_cancel goes to the server as 1 or 0 rather than as a boolean.
        if (isCancel) {
            map.put("is_cancel",1);
        }else {
            map.put("is_cancel",0);
        }

        ApiServiceFactory.getNewsService().collect(map).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object o) {
                if (isCancel) {
                    collectModel.setValue(false);
                }else {
                    collectModel.setValue(true);
                }
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue("收藏失败，"+msg);
            }
        });

    }

}
