/*
 * Gson fills one commenter record per instance. Only user_name needs a SerializedName, since uid
 * and avatar match their JSON keys as written; setters allow building a record locally.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 评论者信息。
 */
public class CommentUserModel {

    /**
     * An int, unlike the long ids used by comments and columns.
     */
    private int uid;
    @SerializedName("user_name")
    private String userName;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
