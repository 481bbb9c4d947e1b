/*
 * Reports how long a news item was watched to the user service as a fire-and-forget request. The
 * outcome is only logged and nothing is returned to the caller.
 */
package com.dorrara.fusiondataservice.util;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.kbnetworklib.network.HttpCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class StatsUtil {
    public static void newsViewTimeAdd(long newsId,int watchTime){
        // No request is sent for a zero id or for a user who is not logged in, so views without a
        // login are never reported.
        if (newsId==0) return;
        if (!DataPreference.hasLogin()) return;

        new Thread(){
            @Override
            public void run() {
                super.run();
                Map<String,Object> map=new HashMap<>();

                map.put("news_id",newsId);
                map.put("watch_time",watchTime);

                ApiServiceFactory.getUserService().newsViewTimeAdd(map).enqueue(new HttpCallback<Object>(false) {
                    @Override
                    public void onSuccess(Object o) {
                        Logger.d("StatsUtil: 统计成功");
                    }

                    @Override
                    public void onFailMessage(String msg, int code) {
                        Logger.d("StatsUtil 统计失败 :"+msg);
                    }
                });
            }
        }.start();
    }

}
