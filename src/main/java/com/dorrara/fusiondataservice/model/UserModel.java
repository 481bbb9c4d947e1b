/*
 * The signed-in user as parsed by Gson, with nickname and the four bind_* keys mapped to camelCase
 * fields, and as a Parcelable that writes and reads every field in one fixed order. The uid is a
 * primitive, so it is 0 when the JSON omits it, while the strings and bind objects stay null.
 * Setters exist only for the token and the nickname, avatar, address and birthday fields; uid and
 * the bindings are set only by parsing or unparcelling.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户。
 */
public class UserModel implements Parcelable {

    private long uid;
    private String token;
    @SerializedName("nickname")
    private String nickName;
    private String avatar;
    private String address;
    private String birthday;
    @SerializedName("bind_mobile")
    private UserBindModel bindMobile;
    @SerializedName("bind_qq")
    private UserBindModel bindQQ;
    @SerializedName("bind_wechat")
    private UserBindModel bindWeChat;
    @SerializedName("bind_weibo")
    private UserBindModel bindWeibo;

    public UserModel() {
    }

    /**
     * Order must mirror writeToParcel exactly: uid, five strings, then the mobile, QQ, WeChat and
     * Weibo bindings. Adding a field means adding it at the same position on both sides.
     */
    protected UserModel(Parcel in) {
        uid = in.readLong();
        token = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        address = in.readString();
        birthday = in.readString();
        // Each binding may come back null, matching one written as null.
        bindMobile = in.readParcelable(UserBindModel.class.getClassLoader());
        bindQQ = in.readParcelable(UserBindModel.class.getClassLoader());
        bindWeChat = in.readParcelable(UserBindModel.class.getClassLoader());
        bindWeibo = in.readParcelable(UserBindModel.class.getClassLoader());
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replacing the token changes only this instance; parcels already written keep the old value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public UserBindModel getBindMobile() {
        return bindMobile;
    }

    public UserBindModel getBindQQ() {
        return bindQQ;
    }

    public UserBindModel getBindWeChat() {
        return bindWeChat;
    }

    public UserBindModel getBindWeibo() {
        return bindWeibo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads, and passes flags through to each
        // nested binding.
        dest.writeLong(uid);
        dest.writeString(token);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeParcelable(bindMobile, flags);
        dest.writeParcelable(bindQQ, flags);
        dest.writeParcelable(bindWeChat, flags);
        dest.writeParcelable(bindWeibo, flags);
    }
}
