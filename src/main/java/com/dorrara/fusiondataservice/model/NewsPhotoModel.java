/*
 * One photo of a gallery news item, holding a URL and a description, and parcelable so it can
 * travel in an Intent or Bundle.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图集新闻中的一张图片。
 */
public class NewsPhotoModel implements Parcelable {

    private String url;
    private String desc;

    public NewsPhotoModel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side would swap
     * url and desc.
     */
    protected NewsPhotoModel(Parcel in) {
        url = in.readString();
        desc = in.readString();
    }

    public static final Creator<NewsPhotoModel> CREATOR = new Creator<NewsPhotoModel>() {
        @Override
        public NewsPhotoModel createFromParcel(Parcel in) {
            return new NewsPhotoModel(in);
        }

        @Override
        public NewsPhotoModel[] newArray(int size) {
            return new NewsPhotoModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(desc);
    }
}
