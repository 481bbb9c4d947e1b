/*
 * State that every view model shares: alert text, a success flag, and two counters. Each counter
 * posts its next value whenever a refresh or a load-more finishes.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 视图模型公共状态：提示消息、请求成功标志，以及刷新/加载更多结束的计数。
 */
public class BaseViewModel extends ViewModel {

    public MutableLiveData<String> alertMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> requestSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> refreshModel = new MutableLiveData<>();
    public MutableLiveData<Integer> loadMoreModel = new MutableLiveData<>();
    public int refreshCount = 0;
    public int loadMoreCount = 0;
}
