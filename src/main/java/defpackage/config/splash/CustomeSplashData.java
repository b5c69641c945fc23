/*
 * Describes a splash entry that Gson reads from JSON: a nested Cta object, image, name and video
 * strings, and an integer skip time, each exposed through a getter and setter.
 */
package defpackage.config.splash;

import com.google.gson.annotations.SerializedName;

public class CustomeSplashData {
    /**
     * Gson builds this from the nested cta object, and it stays null when that key is missing.
     */
    @SerializedName("cta")
    private Cta cta;

    @SerializedName("img")
    private String img;

    @SerializedName("name")
    private String name;

    /**
     * Maps the snake_case key skip_time, and it keeps the int default 0 when the key is absent.
     */
    @SerializedName("skip_time")
    private int skipTime;

    @SerializedName("video")
    private String video;

    public Cta getCta() {
        return cta;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public String getVideo() {
        return video;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
