/*
 * Holds a user's public profile read from JSON: the name, the short-keyed ui, ut, pp and pt
 * values, and social counts. Likes, following, followers and total videos are strings, while
 * follow and block state are ints. Several fields can be updated in place through setters after
 * loading.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.profile;

import com.google.gson.annotations.SerializedName;

public class UserProfileInfo  {
    @SerializedName("name")
    private String name;

    @SerializedName("ui")
    private String ui;

    @SerializedName("ut")
    private String ut;

    @SerializedName("pp")
    private String pp;

    @SerializedName("pt")
    private String pt;

    @SerializedName("likes")
    private String likes;

    /**
     * The follow and block flags start at 0 before any value is read.
     */
    @SerializedName("is_follow")
    private int is_follow = 0;

    @SerializedName("is_block")
    private int is_block = 0;

    @SerializedName("following")
    private String following;

    @SerializedName("followers")
    private String followers;

    @SerializedName("total_video")
    private String totalVideo;

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }
    public int getIsBlock() {
        return is_block;
    }

    public int getIsFollow() {
        return is_follow;
    }

    public String getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public String getPt() {
        return pt;
    }

    public String getTotalVideo() {
        return totalVideo;
    }

    public String getUi() {
        return ui;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    /**
     * Stores the given int as is, with no range check, and getIsBlock returns it unchanged.
     */
    public void setIsBlock(int block) {
        this.is_block = block;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }
}
