/*
 * Holds one media item parsed by Gson from JSON, exposing its fields and deriving asset locations
 * from the tempPath folder prefix. The video, cover, preview and zip getters either return a full
 * http link taken from the JSON or append a fixed file name directly to tempPath, so a tempPath of
 * "t/" yields "t/file.zip".
 */
package video.api;

import com.google.gson.annotations.SerializedName;

public class MediaItem {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;

    @SerializedName("video")
    private String video;

    @SerializedName("user_id")
    private String userId;


    /**
     * Gson builds items through the implicit no-argument constructor, so these initializers remain
     * whenever a key is absent from the JSON.
     */
    @SerializedName("total_img")
    private String totalImg = "1";


    @SerializedName("iw")
    private int iw = 1;

    @SerializedName("temp_by_id")
    private int tempById = 0;

    @SerializedName("temp_by_name")
    private String tempByName = "";

    @SerializedName("views")
    private Integer views = 0;

    @SerializedName("download")
    private Integer download = 0;

    @SerializedName("size")
    private Long size;

    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("user_video_size")
    private Long userVideoSize;

    @SerializedName("user_video_id")
    private String userVideoId;

    @SerializedName("is_p")
    private int isPremium = 0;

    @SerializedName("is_preview")
    private int isPreview = 0;


    @SerializedName("assetsData")
    private String assetsData = null;

    @SerializedName("newData")
    private String newData = null;

    @SerializedName("color")
    private String color;

    @SerializedName("temp_path")
    private String tempPath;

    @SerializedName("duration")
    private Integer duration = 0;

    /**
     * Clears the flag on this object only, after which getPremium returns 0.
     */
    public final void resetPremium() {
        this.isPremium = 0;
    }
    @SerializedName("min_ver")
    private int minVersion = 0;

    public final int getMinVersion() {
        return minVersion;
    }

    public final String getZipPath() {
        return tempPath + "file.zip";
    }

    public final int getPremium() {
        return isPremium;
    }

    public final String getPreviewUrl() {
        // Returns the preview path only when is_preview equals exactly 1; the default 0 or any
        // other value gives an empty string.
        try{return this.isPreview == 1 ? tempPath+ "preview.webp" : "";}catch (Exception e){}
        return "";
    }


    public final String getId() { return id; }
    public final String getTitle() { return title; }
    public final String getTempPath() { return tempPath; }

    public final Integer getViews() {
        return views;
    }

    public final Long getSize() {
        return size;
    }

    public final String getWidth() {
        return width;
    }

    public final String getHeight() {
        return height;
    }

    public final String getUserImage() {
        return userImage;
    }
    public final String getColor() {
        return color;
    }
    public final String getAssetsData() { return assetsData; }
    public final String getNewData() { return newData; }
    public final String getVideoUrl() {
        // A video value containing "http" anywhere is used unchanged; null or any other value
        // falls back to tempPath plus "video.mp4".
        try{return this.video != null && this.video.contains("http") ? this.video : this.tempPath+ "video.mp4";}catch (Exception e){}
        return this.tempPath + "video.mp4";

    }

    public final String getCoverUrl() {
        try {
            // Same rule as the video URL: an img containing "http" wins, otherwise tempPath plus
            // "cover.png".
            return this.img != null && this.img.contains("http")  ? this.img : this.tempPath + "cover.png";
        } catch (Exception e) {
            // Fall back to the cover image inside the template folder
            return  this.tempPath + "cover.png";
        }
    }

    public final String getTempByName() {
        return tempByName;
    }
    public final String getTotalImg() {
        return totalImg;
    }

    public final int getIw() {
        return iw;
    }




}
