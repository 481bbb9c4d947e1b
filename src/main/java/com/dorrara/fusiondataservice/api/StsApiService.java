package com.dorrara.fusiondataservice.api;

import com.dorrara.fusiondataservice.model.STSModel;
import com.dorrara.kbnetworklib.network.HttpResponse;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 日志服务临时授权。
 */
public interface StsApiService {

    /**
     * 获取 STS 授权
     */
    @POST("sts/authentication")
    Call<HttpResponse<STSModel>> getSTSAuthentication();
}
