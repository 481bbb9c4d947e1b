/*
 * Fetches the app configuration from the news service, saves the raw response through
 * DataPreference and spreads its parts into shared state. configApp reports failures through an
 * instance's alertMessage and then calls setData. configAppCompletableFuture offers the same fetch
 * as a future. It saves the response but does not call setData itself. The LiveData fields are
 * static, so every instance and static caller shares them.
 */
package com.dorrara.fusiondataservice.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.data.GlobalData;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.kbnetworklib.network.HttpCallback;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ConfigViewModel extends BaseViewModel {

    /**
     * Static, so one config value is shared by every ConfigViewModel and by static callers such as
     * setData.
     */
    public static MutableLiveData<ConfigModel> configModel = new MutableLiveData<>();
    public static MutableLiveData<List<ColumnModel>> bottomBtn = new MutableLiveData<>();

    public void configApp() {

        ApiServiceFactory.getNewsService().configApp().enqueue(new HttpCallback<ConfigResponse>(false) {
            @Override
            public void onSuccess(ConfigResponse configResponse) {
                // A null response is ignored: nothing is saved, no alert is shown, and the
                // LiveData keep their old values.
                if (configResponse == null) return;

                DataPreference.saveConfigResponse(configResponse);
                setData(configResponse);
            }

            @Override
            public void onFailMessage(String msg, int code) {
                alertMessage.setValue(msg);
            }
        });

    }

    /**
     * Completes with a non-null response, or exceptionally on a failure callback. A null body
     * leaves the future uncompleted forever, so callers should apply a timeout.
     */
    public static CompletableFuture<ConfigResponse> configAppCompletableFuture(){
        CompletableFuture<ConfigResponse> completableFuture = new CompletableFuture<ConfigResponse>();

        // The catch covers exceptions thrown while building or enqueuing the call; failures
        // delivered later complete the future in the callback.
        new Thread(()->{
            try{
                ApiServiceFactory.getNewsService().configApp().enqueue(new HttpCallback<ConfigResponse>(false) {
                    @Override
                    public void onSuccess(ConfigResponse configResponse) {
                        if (configResponse == null) return;

                        DataPreference.saveConfigResponse(configResponse);
                        completableFuture.complete(configResponse);
                    }

                    @Override
                    public void onFailMessage(String msg, int code) {
                        completableFuture.completeExceptionally(new Exception(msg));
                    }
                });

            }catch (Exception ex){
                completableFuture.completeExceptionally(ex);
                Log.e("completableFuture", "configAppCompletableFuture: ",ex);
            }
        }).start();

        return completableFuture;
    }

    /**
     * Reads getConfig() directly, so callers must not pass a null response. It uses postValue,
     * which LiveData accepts from any thread, so setData can run from a network callback or a
     * background thread.
     */
    public static void setData(ConfigResponse configResponse) {
        if (configResponse.getConfig() != null) {
            configModel.postValue(configResponse.getConfig());

            // Every call to setData copies each URL and key into global or preference storage,
            // overwriting the values from the previous call.
            GlobalData.HIDE_AD_CSS_URL = configResponse.getConfig().getCssUrl();
            DataPreference.setNetworkProtocolUrl(configResponse.getConfig().getNetworkProtocolUrl());
            DataPreference.setPrivacyPolicyUrl(configResponse.getConfig().getPrivacyPolicyUrl());
            DataPreference.setUserProtocolUrl(configResponse.getConfig().getUserProtocolUrl());
            DataPreference.setAliAppKey(configResponse.getConfig().getAliAppKey());
            DataPreference.setMyPublishSmallHornBbsUrl(configResponse.getConfig().getMyPublishSmallHornBbsUrl());
            DataPreference.setMyPublishInformationBbsUrl(configResponse.getConfig().getMyPublishInformationBbsUrl());
            DataPreference.setMyPublishBbsCommentUrl(configResponse.getConfig().getMyPublishBbsCommentUrl());
            DataPreference.setMyExpertBbsUrl(configResponse.getConfig().getMyExpertBbsUrl());
            DataPreference.setMyPublishPoliticsBbsUrl(configResponse.getConfig().getMyPublishPoliticsBbsUrl());
        }
        // The two parts are handled independently. A response with only bottom buttons still
        // updates bottomBtn, and a missing part keeps its previous value.
        if (configResponse.getBottomBtn() != null) {
            bottomBtn.postValue(configResponse.getBottomBtn());
        }
    }
}
