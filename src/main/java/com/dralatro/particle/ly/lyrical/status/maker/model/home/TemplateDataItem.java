/*
 * Holds one template or user-video entry read from JSON, and most of its fields can be edited
 * through setters. An explicit img or video value is used when it contains "http". Otherwise a
 * fixed file name (cover.png, video.mp4, preview.webp, file.zip) is appended straight to
 * temp_path, so temp_path must already end with its separator. Likes are formatted for display
 * through CountFormatter once they pass 1000. Several numeric-looking values, such as height,
 * width and totalImg, are kept as strings.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.home;

import com.google.gson.annotations.SerializedName;

import app.ads4.CountFormatter;

public class TemplateDataItem {

    @SerializedName("height")
    private String height;

    /**
     * Starts as an empty string rather than null before any value is read.
     */
    @SerializedName("temp_by_name")
    private String temp_by_name = "";

    @SerializedName("size")
    private Long size;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_video")
    private String userVideo;

    /**
     * Primitive int, so it reads 0 rather than null when nothing sets it.
     */
    @SerializedName("min_ver")
    private int min_ver ;

    @SerializedName("user_video_id")
    private String userVideoId;

    /**
     * Views, download and duration start at 0 as boxed Integers, so their getters return 0 instead
     * of null until a value replaces them.
     */
    @SerializedName("views")
    private Integer views = 0;

    @SerializedName("width")
    private String width;

    /**
     * Defaults to the string "1", so a caller parsing it as a count gets 1 when nothing replaces
     * it.
     */
    @SerializedName("total_img")
    private String totalImg = "1";

    /**
     * Only the value 1 enables getPreviewUrl; any other number gives an empty preview URL.
     */
    @SerializedName("is_preview")
    private int is_preview ;

    @SerializedName("download")
    private Integer download = 0;

    @SerializedName("assetsData")
    private String assetsData ;

    @SerializedName("newData")
    private String assetsDataNew ;

    /**
     * Starts at 1, not 0, unlike the other int flags here.
     */
    @SerializedName("iw")
    private int iw = 1;

    @SerializedName("is_p")
    private int is_p ;

    @SerializedName("uvl")
    private int userVideoLikes ;

    @SerializedName("isuvl")
    private int isUserVideoLike ;

    @SerializedName("temp_path")
    private String temp_path;

    @SerializedName("temp_by_id")
    private int temp_by_id ;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("user_video_size")
    private Long userVideoSize;

    @SerializedName("profile_thumb")
    private String userProfileThumb;

    @SerializedName("img")
    private String img;

    @SerializedName("video")
    private String video;

    @SerializedName("id")
    private String id;

    @SerializedName("duration")
    private Integer duration = 0;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    /**
     * Plain concatenation: temp_path "base/" gives "base/file.zip", and a null temp_path gives
     * "nullfile.zip".
     */
    public String getZipUrl() {
        return temp_path + "file.zip";
    }


    public int getIw() {
        return iw;
    }

    public int getMinVer(){ return  min_ver;}

    public void setAssetsData(String assetsData) {
        this.assetsData = assetsData;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHeight(String height) {
        this.height = height;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setIsUserVideoLike(int isLike) {
        this.isUserVideoLike = isLike;
    }

    public void setIsP(int is_p) {
        this.is_p = is_p;
    }


    public void setIw(int isWishList) {
        this.iw = isWishList;
    }

    public void setTempById(int or) {
        this.temp_by_id = or;
    }

    public void setTempPath(String temp_path) {
        this.temp_path = temp_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalImg(String totalImg) {
        this.totalImg = totalImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserProfileThumb(String userProfileThumb) {
        this.userProfileThumb = userProfileThumb;
    }

    public void setUserVideo(String userVideo) {
        this.userVideo = userVideo;
    }


    public void setUserVideoId(String userVideoId) {
        this.userVideoId = userVideoId;
    }

    public void setUserVideoLikes(int userVideoLikes) {
        this.userVideoLikes = userVideoLikes;
    }

    public void setUserVideoSize(Long userVideoSize) {
        this.userVideoSize = userVideoSize;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAssetsData() {
        return assetsData;
    }


    public String getAssetsDataNew() {
        return assetsDataNew;
    }

    public String getColor() {
        return color;
    }

    public Integer getDownload() {
        return download;
    }


    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    /**
     * An img containing "http" anywhere, not only as a prefix, is returned as is. A null or
     * non-matching img falls back to temp_path plus "cover.png", for example "base/cover.png".
     */
    public String getCoverUrl() {
        try {
            if (img != null && img.contains("http")){
                return img;
            }
        } catch (Exception ex){
        }
        return temp_path + "cover.png";
    }

    public int getIsUserVideoLike() {
        return isUserVideoLike;
    }

    public int getIsP() {
        return is_p;
    }

    /**
     * Returns "" rather than null when there is no preview, so callers test for an empty string.
     */
    public String getPreviewUrl() {
        try {
            if (is_preview == 1) {
                return temp_path + "preview.webp";
            }
        } catch (Exception ex){

        }
        return "";
    }

    public Long getSize() {
        return size;
    }


    public String getTempByName() {
        return temp_by_name;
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

    public String getUserImage() {
        return userImage;
    }

    public String getUserProfileThumb() {
        return userProfileThumb;
    }


    public String getUserVideo() {
        return userVideo;
    }

    public String getUserVideoId() {
        return userVideoId;
    }

    /**
     * Counts above 1000 go to CountFormatter and never get the " Likes" suffix. Counts of 1000 and
     * below print the raw number: 250 with showText true gives "250 Likes", and 1000 gives "1000
     * Likes". Negative counts fall through to "0", plus the suffix when showText is true. showText
     * must be non-null, since it is unboxed on the suffix paths, including the fallback outside
     * the try.
     */
    public String formatUserVideoLikes(Boolean showText) {
        try {
            if (userVideoLikes >= 0){
                if (userVideoLikes > 1000){
                    return CountFormatter.format(userVideoLikes);
                }else {
                    return userVideoLikes + (showText ? " Likes" : "");
                }
            }
        }
        catch (Exception ex){
        }
        return "0" + (showText ? " Likes" : "");
    }

    public int getUserVideoLikes() {
        return userVideoLikes;
    }

    public Long getUserVideoSize() {
        return userVideoSize;
    }

    /**
     * Same rule as getCoverUrl: a video value containing "http" wins, otherwise temp_path plus
     * "video.mp4" is returned.
     */
    public String getVideoUrl() {
        try {
            if (video != null && video.contains("http") ){
                return video;
            }
        } catch (Exception ex){
        }
        return temp_path + "video.mp4";
    }

    public Integer getViews() {
        return views;
    }

    public String getWidth() {
        return width;
    }


}
