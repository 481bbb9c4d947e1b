/*
 * Fetches object storage upload parameters on each call and saves bucket, endpoint, domain and dir
 * into DataPreference. UrlUtils later reads the dir, domain and endpoint from there.
 */
package com.dorrara.fusiondataservice.oss;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.kbnetworklib.network.HttpCallback;
import com.orhanobut.logger.Logger;

/**
 * 获取对象存储上传参数并保存到 DataPreference。
 */
public class OSSParamFetcher {

    public static void getOSSUploadParams() {
        ApiServiceFactory.getNewsService().getOSSUploadParams().enqueue(new HttpCallback<OSSParamModel>(false) {
            @Override
            public void onSuccess(OSSParamModel data) {
                // A null body keeps whatever values were saved before. A failure only logs, so
                // earlier or absent values stay in use.
                if (data == null) return;
                DataPreference.saveOSSBucket(data.getBucket());
                DataPreference.saveOSSEndpoint(data.getEndpoint());
                DataPreference.saveOSSDomain(data.getDomain());
                DataPreference.saveOSSDir(data.getDir());
            }

            @Override
            public void onFailMessage(String msg, int code) {
                Logger.e("getOSSUploadParams error: " + msg);
            }
        });
    }
}
