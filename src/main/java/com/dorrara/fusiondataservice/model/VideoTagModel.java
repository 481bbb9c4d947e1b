/*
 * Tag with a numeric id and a name, parsed from tag_id and tag_name and parcelable.
 * NewsViewModel.getVideoTagList publishes lists of these.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频/新闻标签。
 */
public class VideoTagModel implements Parcelable {

    @SerializedName("tag_id")
    private long tagId;
    @SerializedName("tag_name")
    private String tagName;

    public VideoTagModel() {
    }

    /**
     * Reads the long id before the name, the same order writeToParcel uses. A missing tag_id
     * parses as 0.
     */
    protected VideoTagModel(Parcel in) {
        tagId = in.readLong();
        tagName = in.readString();
    }

    public static final Creator<VideoTagModel> CREATOR = new Creator<VideoTagModel>() {
        @Override
        public VideoTagModel createFromParcel(Parcel in) {
            return new VideoTagModel(in);
        }

        @Override
        public VideoTagModel[] newArray(int size) {
            return new VideoTagModel[size];
        }
    };

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(tagName);
    }
}
