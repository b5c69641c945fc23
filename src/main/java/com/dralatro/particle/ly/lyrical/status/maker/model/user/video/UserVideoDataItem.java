/*
 * Describes one user video entry read by Gson: asset data, size and dimension strings, template id
 * and path, owner name and thumbnail, and like state. Only the like flag, the like count and the
 * owner thumbnail can change after parsing, through their setters; every other field has only a
 * getter.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.user.video;

import com.google.gson.annotations.SerializedName;

public class UserVideoDataItem {

    /**
     * Starts as an empty string, not null, so reads give a non-null value when the JSON lacks
     * assetsData.
     */
    @SerializedName("assetsData")
    private String assetsData = "";

    @SerializedName("color")
    private String color;

    @SerializedName("height")
    private String height;

    @SerializedName("image")
    private String image;

    /**
     * Read from is_like as an int; it starts at 0, and setIsLike changes it locally.
     */
    @SerializedName("is_like")
    private int isLike = 0;

    /**
     * Filled from the iw key, and stays at 1 when that key is absent.
     */
    @SerializedName("iw")
    private int columns = 1;

    /**
     * A boxed Integer that starts at 0, but a JSON null or setLikes(null) can still make getLikes
     * return null.
     */
    @SerializedName("likes")
    private Integer likes = 0;

    @SerializedName("size")
    private String size;

    @SerializedName("temp_id")
    private String tempId;

    @SerializedName("temp_path")
    private String tempPath;

    @SerializedName("title")
    private String title;

    @SerializedName("total_img")
    private String totalImg;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String userName;

    @SerializedName("profile_thumb")
    private String userProfileThumb;

    @SerializedName("vid")
    private String vid;

    @SerializedName("video")
    private String video;

    @SerializedName("width")
    private String width;

    public String getAssetsData() {
        return assetsData;
    }

    public String getColor() {
        return color;
    }

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getColumns() {
        return columns;
    }

    public Integer getLikes() {
        return likes;
    }

    public String getSize() {
        return size;
    }

    public String getTempId() {
        return tempId;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalImg() {
        return totalImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfileThumb() {
        return userProfileThumb;
    }

    public String getVid() {
        return vid;
    }

    public String getVideo() {
        return video;
    }

    public String getWidth() {
        return width;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setUserProfileThumb(String userProfileThumb) {
        this.userProfileThumb = userProfileThumb;
    }
}
