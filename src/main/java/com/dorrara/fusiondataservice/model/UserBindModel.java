/*
 * Wrapper around one binding's details, parcelled as a nested Parcelable so that UserModel can
 * carry it.
 */
package com.dorrara.fusiondataservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的一项绑定（手机号或第三方账号），未绑定时为 null。
 */
public class UserBindModel implements Parcelable {

    private UserBindInfoModel info;

    public UserBindModel() {
    }

    protected UserBindModel(Parcel in) {
        // Passing this class loader lets the nested UserBindInfoModel be found. A null info
        // written by writeParcelable comes back as null.
        info = in.readParcelable(UserBindInfoModel.class.getClassLoader());
    }

    public static final Creator<UserBindModel> CREATOR = new Creator<UserBindModel>() {
        @Override
        public UserBindModel createFromParcel(Parcel in) {
            return new UserBindModel(in);
        }

        @Override
        public UserBindModel[] newArray(int size) {
            return new UserBindModel[size];
        }
    };

    public UserBindInfoModel getInfo() {
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
    }
}
