/*
 * Fires share-count reports and only logs the outcome; nothing is shown to the user.
 */
package com.dorrara.fusiondataservice.viewmodel;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.kbnetworklib.network.HttpCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报，结果只记日志。
 */
public class StatsViewModel extends BaseViewModel {

    /**
     * 新闻分享次数 +1
     */
    public void newsShareAdd(long newsId) {
        // An id of 0 is skipped silently, with no alert.
        if (newsId == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("news_id", newsId);
        ApiServiceFactory.getUserService().newsShareAdd(map).enqueue(new HttpCallback<Object>(false) {
            @Override
            public void onSuccess(Object data) {
                Logger.d("newsShareAdd success");
            }

            @Override
            public void onFailMessage(String msg, int code) {
                Logger.d("newsShareAdd fail: " + msg);
            }
        });
    }
}
