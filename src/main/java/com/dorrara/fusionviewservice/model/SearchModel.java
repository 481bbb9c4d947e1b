/*
 * Holds the search keyword as a bindable property; @Bindable on getKeyword generates BR.keyword,
 * which the setter uses to notify bound views.
 */
package com.dorrara.fusionviewservice.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dorrara.fusionviewservice.BR;

/**
 * description：搜索页的关键字，与输入框双向绑定
 */
public class SearchModel extends BaseObservable {

    private String keyword;

    @Bindable
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Without this notification, bound views would keep showing the old keyword.
        notifyPropertyChanged(BR.keyword);
    }
}
