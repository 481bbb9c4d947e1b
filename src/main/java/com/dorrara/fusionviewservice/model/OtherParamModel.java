/*
 * Mutable bundle of extras carried when a page is opened, made Parcelable so it can travel in an
 * Intent or fragment arguments. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order: two parcelables, four flag bytes, the title, then one more flag byte.
 * Any change to one side without the other shifts every later value. Booleans are written as byte
 * 1 or 0, and any nonzero byte reads back as true.
 */
package com.dorrara.fusionviewservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;

/**
 * description：打开页面时附带的参数（来源新闻/栏目、朗读浮窗状态、标题）
 */
public class OtherParamModel implements Parcelable {

    private NewsModel newsModel;
    private ColumnModel columnModel;
    private boolean isId;
    private boolean isRead;
    private boolean isShowClVoice;
    private boolean isShowTitle;
    private String title;
    private boolean noNeedUpdateTitle;

    public OtherParamModel() {
    }

    protected OtherParamModel(Parcel in) {
        // The read order mirrors writeToParcel, and each model is loaded with its own class
        // loader.
        newsModel = in.readParcelable(NewsModel.class.getClassLoader());
        columnModel = in.readParcelable(ColumnModel.class.getClassLoader());
        isId = in.readByte() != 0;
        isRead = in.readByte() != 0;
        isShowClVoice = in.readByte() != 0;
        isShowTitle = in.readByte() != 0;
        title = in.readString();
        // Read after the title because it is written after the title, so a new field must go in
        // the same position on both sides.
        noNeedUpdateTitle = in.readByte() != 0;
    }

    /**
     * Android locates this factory by the field name CREATOR, so the name must stay as it is.
     */
    public static final Creator<OtherParamModel> CREATOR = new Creator<OtherParamModel>() {
        @Override
        public OtherParamModel createFromParcel(Parcel in) {
            return new OtherParamModel(in);
        }

        @Override
        public OtherParamModel[] newArray(int size) {
            return new OtherParamModel[size];
        }
    };

    public NewsModel getNewsModel() {
        return newsModel;
    }

    public void setNewsModel(NewsModel newsModel) {
        this.newsModel = newsModel;
    }

    public ColumnModel getColumnModel() {
        return columnModel;
    }

    public void setColumnModel(ColumnModel columnModel) {
        this.columnModel = columnModel;
    }

    /**
     * 打开的是否正是朗读中的新闻
     */
    public boolean isId() {
        return isId;
    }

    /**
     * The setter is named setIsId while the getter is isId.
     */
    public void setIsId(boolean isId) {
        this.isId = isId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isShowClVoice() {
        return isShowClVoice;
    }

    public void setIsShowClVoice(boolean isShowClVoice) {
        this.isShowClVoice = isShowClVoice;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 为 true 时页面不改动作栏标题（例如作为栏目页里的子页面）
     */
    public boolean isNoNeedUpdateTitle() {
        return noNeedUpdateTitle;
    }

    public void setNoNeedUpdateTitle(boolean noNeedUpdateTitle) {
        this.noNeedUpdateTitle = noNeedUpdateTitle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null model is written as null and reads back as null.
        dest.writeParcelable(newsModel, flags);
        dest.writeParcelable(columnModel, flags);
        dest.writeByte((byte) (isId ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isShowClVoice ? 1 : 0));
        dest.writeByte((byte) (isShowTitle ? 1 : 0));
        // A null title survives the round trip as null.
        dest.writeString(title);
        dest.writeByte((byte) (noNeedUpdateTitle ? 1 : 0));
    }
}
