/*
 * One video resolution, a display name and a play URL, parcelable for passing with a news item.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频的一种清晰度：名称（如"高清"）和播放地址。
 */
public class VideoFormatModel implements Parcelable {

    private String name;
    private String url;

    public VideoFormatModel() {
    }

    /**
     * Reads name then url, mirroring writeToParcel; swapping either side would put the URL into
     * the name.
     */
    protected VideoFormatModel(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<VideoFormatModel> CREATOR = new Creator<VideoFormatModel>() {
        @Override
        public VideoFormatModel createFromParcel(Parcel in) {
            return new VideoFormatModel(in);
        }

        @Override
        public VideoFormatModel[] newArray(int size) {
            return new VideoFormatModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }
}
