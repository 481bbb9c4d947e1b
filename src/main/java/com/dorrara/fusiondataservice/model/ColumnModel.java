/*
 * Holds one column as parsed by Gson from snake_case JSON keys, and can cross component boundaries
 * as a Parcelable, including its nested news list. The Parcel constructor and writeToParcel must
 * handle the fields in exactly the same order and with the same types. A Parcel is read back
 * sequentially with no field names, so a mismatch misreads every later field.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 栏目（底部按钮、子栏目、新闻所属栏目）。
 */
public class ColumnModel implements Parcelable {

    /**
     * SerializedName maps the JSON names onto camelCase fields; title and desc use their own
     * names.
     */
    @SerializedName("cat_id")
    private long catId;
    private String title;
    private String desc;
    @SerializedName("open_type")
    private int openType;
    @SerializedName("open_value")
    private String openValue;
    @SerializedName("bar_image")
    private String barImage;
    @SerializedName("nav_logo")
    private String navLogo;
    @SerializedName("top_image")
    private String topImage;
    @SerializedName("nav_image")
    private String navImage;
    @SerializedName("allow_share")
    private int allowShare;
    /**
     * Null after parsing when the response has no news_list. writeTypedList then writes a null
     * marker, which createTypedArrayList reads back as null.
     */
    @SerializedName("news_list")
    private List<NewsModel> newsList;

    public ColumnModel() {
    }

    protected ColumnModel(Parcel in) {
        catId = in.readLong();
        title = in.readString();
        desc = in.readString();
        openType = in.readInt();
        openValue = in.readString();
        barImage = in.readString();
        navLogo = in.readString();
        topImage = in.readString();
        navImage = in.readString();
        allowShare = in.readInt();
        // Relies on NewsModel.CREATOR, so NewsModel must itself be Parcelable with matching read
        // and write order.
        newsList = in.createTypedArrayList(NewsModel.CREATOR);
    }

    /**
     * Required by the Parcelable contract: the system looks it up by this exact public static name
     * when unparcelling.
     */
    public static final Creator<ColumnModel> CREATOR = new Creator<ColumnModel>() {
        @Override
        public ColumnModel createFromParcel(Parcel in) {
            return new ColumnModel(in);
        }

        @Override
        public ColumnModel[] newArray(int size) {
            return new ColumnModel[size];
        }
    };

    public long getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpenValue() {
        return openValue;
    }

    /**
     * The only setter, which lets callers replace the open value after parsing.
     */
    public void setOpenValue(String openValue) {
        this.openValue = openValue;
    }

    public String getBarImage() {
        return barImage;
    }

    public String getNavLogo() {
        return navLogo;
    }

    public String getTopImage() {
        return topImage;
    }

    public String getNavImage() {
        return navImage;
    }

    public int getAllowShare() {
        return allowShare;
    }

    public List<NewsModel> getNewsList() {
        return newsList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor, so a new field has to be added at the same
        // position in both.
        dest.writeLong(catId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(openType);
        dest.writeString(openValue);
        dest.writeString(barImage);
        dest.writeString(navLogo);
        dest.writeString(topImage);
        dest.writeString(navImage);
        dest.writeInt(allowShare);
        dest.writeTypedList(newsList);
    }
}
