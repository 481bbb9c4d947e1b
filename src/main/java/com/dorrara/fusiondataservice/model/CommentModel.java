/*
 * Gson fills one comment per instance, and SerializedName maps the snake_case keys. Setters let
 * callers build or update a comment locally, such as changing its like count.
 */
package com.dorrara.fusiondataservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻评论；parent_id 为 0 的是一级评论，否则是对该评论的回复。
 */
public class CommentModel {

    @SerializedName("comment_id")
    private long commentId;
    /**
     * Has only a getter, so the reply relation is fixed by the parsed data.
     */
    @SerializedName("parent_id")
    private long parentId;
    private String content;
    @SerializedName("like_num")
    private int likeNum;
    /**
     * Parsed as a nested object, or left null when the key is absent.
     */
    @SerializedName("user_info")
    private CommentUserModel userInfo;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public CommentUserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CommentUserModel userInfo) {
        this.userInfo = userInfo;
    }
}
