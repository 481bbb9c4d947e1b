/*
 * Corner tag of a news item: label text plus text and background colour strings, parsed by Gson
 * from snake_case keys and parcelable for passing between components. The colours are kept as
 * plain strings; nothing here validates or parses them.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻角标（NewsModel 的 icon_info）。颜色为 "#RRGGBB" 或 "#AARRGGBB"。
 */
public class TagModel implements Parcelable {

    @SerializedName("icon_title")
    private String iconTitle;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("bg_color")
    private String bgColor;

    public TagModel() {
    }

    /**
     * Field order must match writeToParcel: title, then text colour, then background colour. A
     * mismatch silently assigns the colours to the wrong field.
     */
    protected TagModel(Parcel in) {
        iconTitle = in.readString();
        textColor = in.readString();
        bgColor = in.readString();
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel in) {
            return new TagModel(in);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    public String getIconTitle() {
        return iconTitle;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconTitle);
        dest.writeString(textColor);
        dest.writeString(bgColor);
    }
}
