/*
 * Holds one news item as received from the server: Gson fills the fields through their
 * SerializedName keys, and Android passes the item between components as a Parcelable. Parcelling
 * writes and reads every field in one fixed order, so writeToParcel and the Parcel constructor
 * must list the fields identically. Some getters are @Bindable, and their setters call
 * notifyPropertyChanged, so data-bound views refresh when counts, like, collect or share state,
 * video URL, tags or related data change. Two items count as equal when their news ids match,
 * whatever their other fields hold.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * BaseObservable supplies notifyPropertyChanged for the bindable setters, and Parcelable lets
 * whole items travel in Intents or Bundles.
 */
public class NewsModel extends BaseObservable implements Parcelable {

    /**
     * Here and below the JSON keys differ from the field names: Gson reads "news_id" into id,
     * which equals and hashCode use, while "order_id" goes to the separate orderId.
     */
    @SerializedName("order_id")
    private long orderId;
    @SerializedName("news_id")
    private long id;
    private String title;
    private String desc;
    private String author;
    @SerializedName("show_time")
    private long showTime;
    @SerializedName("news_thumb")
    private String newsThumb;
    @SerializedName("ad_thumb")
    private String adThumb;
    /**
     * A plain list of strings from the "images" key, parcelled as a string list.
     */
    private List<String> images;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_cover")
    private String videoCover;
    /**
     * The "icon_info" object is read into a TagModel, which is parcelled with writeParcelable
     * below.
     */
    @SerializedName("icon_info")
    private TagModel tag;
    @SerializedName("cat_info")
    private ColumnModel catInfo;
    private String source;
    @SerializedName("comment_num")
    private int commentNum;
    @SerializedName("has_liked")
    private int hasLiked;
    @SerializedName("show_style")
    private int showStyle;
    @SerializedName("open_type")
    private int openType;
    @SerializedName("open_value")
    private String openValue;
    @SerializedName("is_top")
    private int isTop;
    @SerializedName("source_info")
    private String sourceInfo;
    @SerializedName("view_num")
    private int viewNum;
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("allow_voice")
    private int allowVoice;
    @SerializedName("voice_type")
    private int voiceType;
    @SerializedName("has_collected")
    private int hasCollected;
    @SerializedName("allow_comment")
    private int allowComment;
    /**
     * Element types here and in the lists below must provide a CREATOR, because the Parcel
     * constructor rebuilds these lists through it.
     */
    @SerializedName("photos")
    private List<NewsPhotoModel> photos;
    @SerializedName("content_html")
    private String contentHtml;
    @SerializedName("push_id")
    private int pushId;
    @SerializedName("other_data")
    private List<ColumnModel> otherData;
    @SerializedName("news_tags")
    private List<VideoTagModel> newsTags;
    @SerializedName("allow_share")
    private int allowShare;
    /**
     * The "videos_url" key holds a list of VideoFormatModel objects and is separate from the
     * single videoUrl string.
     */
    @SerializedName("videos_url")
    private List<VideoFormatModel> videoFormats;

    /**
     * Instances built here keep Java defaults (0 and null) in every field until Gson or a setter
     * fills them.
     */
    public NewsModel() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side is moved or
     * extended without the other, every later field is read from the wrong bytes.
     */
    protected NewsModel(Parcel in) {
        orderId = in.readLong();
        id = in.readLong();
        title = in.readString();
        desc = in.readString();
        author = in.readString();
        showTime = in.readLong();
        newsThumb = in.readString();
        adThumb = in.readString();
        images = in.createStringArrayList();
        videoUrl = in.readString();
        videoCover = in.readString();
        // writeParcelable stores the class name, and the class loader given here must be able to
        // load that class for the value to be rebuilt.
        tag = in.readParcelable(TagModel.class.getClassLoader());
        catInfo = in.readParcelable(ColumnModel.class.getClassLoader());
        source = in.readString();
        commentNum = in.readInt();
        hasLiked = in.readInt();
        showStyle = in.readInt();
        openType = in.readInt();
        openValue = in.readString();
        isTop = in.readInt();
        sourceInfo = in.readString();
        viewNum = in.readInt();
        likeNum = in.readInt();
        allowVoice = in.readInt();
        voiceType = in.readInt();
        hasCollected = in.readInt();
        allowComment = in.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        photos = in.createTypedArrayList(NewsPhotoModel.CREATOR);
        contentHtml = in.readString();
        pushId = in.readInt();
        otherData = in.createTypedArrayList(ColumnModel.CREATOR);
        newsTags = in.createTypedArrayList(VideoTagModel.CREATOR);
        allowShare = in.readInt();
        // Last on both sides, matching the final writeTypedList in writeToParcel.
        videoFormats=in.createTypedArrayList(VideoFormatModel.CREATOR);
    }

    /**
     * The Android framework looks up this static field by name to rebuild NewsModel objects and
     * arrays from a Parcel.
     */
    public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel in) {
            return new NewsModel(in);
        }

        @Override
        public NewsModel[] newArray(int size) {
            return new NewsModel[size];
        }
    };

    /**
     * Compares only the news id. An item with id 5 and title "A" equals one with id 5 and title
     * "B", so collections treat them as the same item.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NewsModel) {
            return getId() == ((NewsModel) obj).getId();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Built from the id alone to stay consistent with equals. For id 5, Objects.hash gives 31
        // * 1 + Long.hashCode(5) = 36.
        return Objects.hash(getId());
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public String getNewsThumb() {
        return newsThumb;
    }

    public void setNewsThumb(String newsThumb) {
        this.newsThumb = newsThumb;
    }

    public String getAdThumb() {
        return adThumb;
    }

    public void setAdThumb(String adThumb) {
        this.adThumb = adThumb;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Bindable
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        // The field is assigned before notifying, so bound views that re-read the getter see the
        // new value. Setters without such a call, such as setTitle, do not refresh bound views.
        notifyPropertyChanged(BR.videoUrl);
    }

    public List<VideoFormatModel> getVideoFormats() {
        return videoFormats;
    }

    public void setVideoFormats(List<VideoFormatModel> videoFormats) {
        this.videoFormats = videoFormats;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public TagModel getTag() {
        return tag;
    }

    public void setTag(TagModel tag) {
        this.tag = tag;
    }

    public ColumnModel getCatInfo() {
        return catInfo;
    }

    public void setCatInfo(ColumnModel catInfo) {
        this.catInfo = catInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Bindable
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Notifies BR.commentNum, so a view showing the comment count updates as soon as the number is
     * changed.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
        notifyPropertyChanged(BR.commentNum);
    }

    @Bindable
    public int getHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(int hasLiked) {
        // Stores the like state exactly as given, with no range check, and then notifies its
        // views.
        this.hasLiked = hasLiked;
        notifyPropertyChanged(BR.hasLiked);
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getOpenValue() {
        return openValue;
    }

    public void setOpenValue(String openValue) {
        this.openValue = openValue;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    @Bindable
    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
        notifyPropertyChanged(BR.viewNum);
    }

    @Bindable
    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public int getAllowVoice() {
        return allowVoice;
    }

    public void setAllowVoice(int allowVoice) {
        this.allowVoice = allowVoice;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    @Bindable
    public int getHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(int hasCollected) {
        this.hasCollected = hasCollected;
        notifyPropertyChanged(BR.hasCollected);
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public List<NewsPhotoModel> getPhotos() {
        return photos;
    }

    public void setPhotos(List<NewsPhotoModel> photos) {
        this.photos = photos;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    @Bindable
    public List<VideoTagModel> getNewsTags() {
        return newsTags;
    }

    /**
     * Only replacing the list notifies views. Adding to or removing from the list returned by
     * getNewsTags does not.
     */
    public void setNewsTags(List<VideoTagModel> newsTags) {
        this.newsTags = newsTags;
        notifyPropertyChanged(BR.newsTags);
    }

    @Bindable
    public List<ColumnModel> getOtherData() {
        return otherData;
    }

    public void setOtherData(List<ColumnModel> otherData) {
        this.otherData = otherData;
        // Like newsTags, changes inside the returned list are not reported to bound views.
        notifyPropertyChanged(BR.otherData);
    }

    @Bindable
    public int getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(int allowShare) {
        this.allowShare = allowShare;
        notifyPropertyChanged(BR.allowShare);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same field sequence that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(author);
        dest.writeLong(showTime);
        dest.writeString(newsThumb);
        dest.writeString(adThumb);
        // Matched by createStringArrayList in the constructor, and a null list is written so that
        // it reads back as null.
        dest.writeStringList(images);
        dest.writeString(videoUrl);
        dest.writeString(videoCover);
        // The flags are passed through unchanged to the nested TagModel and ColumnModel.
        dest.writeParcelable(tag, flags);
        dest.writeParcelable(catInfo, flags);
        dest.writeString(source);
        dest.writeInt(commentNum);
        dest.writeInt(hasLiked);
        dest.writeInt(showStyle);
        dest.writeInt(openType);
        dest.writeString(openValue);
        dest.writeInt(isTop);
        dest.writeString(sourceInfo);
        dest.writeInt(viewNum);
        dest.writeInt(likeNum);
        dest.writeInt(allowVoice);
        dest.writeInt(voiceType);
        dest.writeInt(hasCollected);
        dest.writeInt(allowComment);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null.
        dest.writeTypedList(photos);
        dest.writeString(contentHtml);
        dest.writeInt(pushId);
        dest.writeTypedList(otherData);
        dest.writeTypedList(newsTags);
        dest.writeInt(allowShare);
        // Written last, so a new field added before this line must also be read before
        // videoFormats in the constructor.
        dest.writeTypedList(videoFormats);
    }
}
