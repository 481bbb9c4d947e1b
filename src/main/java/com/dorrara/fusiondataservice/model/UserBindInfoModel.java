/*
 * Details of one account binding, a nickname and a mobile number, parcelable with a matching write
 * and read order.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定详情：第三方账号的昵称，或绑定的手机号。
 */
public class UserBindInfoModel implements Parcelable {

    private String nickname;
    private String mobile;

    public UserBindInfoModel() {
    }

    /**
     * Reads nickname then mobile, the order writeToParcel uses. Either may be null, since
     * writeString and readString carry null through.
     */
    protected UserBindInfoModel(Parcel in) {
        nickname = in.readString();
        mobile = in.readString();
    }

    public static final Creator<UserBindInfoModel> CREATOR = new Creator<UserBindInfoModel>() {
        @Override
        public UserBindInfoModel createFromParcel(Parcel in) {
            return new UserBindInfoModel(in);
        }

        @Override
        public UserBindInfoModel[] newArray(int size) {
            return new UserBindInfoModel[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(mobile);
    }
}
