/*
 * Maps JSON keys for screens and buttons, such as "postOpen" or "exportBtn", to lists of strings
 * filled by Gson. Each getter returns the stored list. When the JSON held an explicit null for
 * that key, the getter instead stores a new list containing only "admob" on first call and keeps
 * returning it.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlacementConfig {


    /**
     * The initializer covers a key missing from the JSON; an explicit null in the JSON overwrites
     * it, which is the case the getters repair.
     */
    @SerializedName("postOpen")
    private List<String> postOpenKeys = new ArrayList<>();

    @SerializedName("tDetailOpen")
    private List<String> tDetailOpenKeys = new ArrayList<>();

    @SerializedName("catOpen")
    private List<String> catOpenKeys = new ArrayList<>();

    @SerializedName("createBtn")
    private List<String> createBtnKeys = new ArrayList<>();

    @SerializedName("imagepicker")
    private List<String> imagePickerKeys = new ArrayList<>();

    @SerializedName("resultOpen")
    private List<String> resultOpenKeys = new ArrayList<>();

    @SerializedName("profileOpen")
    private List<String> profileOpenKeys = new ArrayList<>();

    @SerializedName("exportBtn")
    private List<String> exportBtnKeys = new ArrayList<>();

    @SerializedName("vePlusBtn")
    private List<String> vePlusBtnKeys = new ArrayList<>();

    @SerializedName("shareBtn")
    private List<String> shareBtnKeys = new ArrayList<>();

    @SerializedName("homeProjectBtn")
    private List<String> homeProjectBtnKeys  = new ArrayList<>();


    /**
     * Returns the field itself, not a copy, so a caller that adds or removes entries changes what
     * every later caller sees.
     */
    public final List<String> getResultOpenKeys() {
        if (resultOpenKeys == null) {
            resultOpenKeys =  new ArrayList<>();
            // An empty JSON array is not null and is returned as is; only null gets the default,
            // e.g. "resultOpen": null yields ["admob"].
            resultOpenKeys.add("admob");
        }
        return resultOpenKeys;
    }

    public final List<String> getPostOpenKeys() {
        if (postOpenKeys == null) {
            postOpenKeys =  new ArrayList<>();
            postOpenKeys.add("admob");
        }
        return postOpenKeys;
    }
    public final List<String> getTDetailOpenKeys() {
        if (tDetailOpenKeys == null) {
            tDetailOpenKeys =  new ArrayList<>();
            tDetailOpenKeys.add("admob");
        }
        return tDetailOpenKeys;
    }

    public final List<String> getHomeProjectBtnKeys() {
        if (homeProjectBtnKeys == null) {
            homeProjectBtnKeys =  new ArrayList<>();
            homeProjectBtnKeys.add("admob");
        }
        return homeProjectBtnKeys;
    }


    public final List<String> getCreateBtnKeys() {
        if (createBtnKeys == null) {
            createBtnKeys =  new ArrayList<>();
            createBtnKeys.add("admob");
        }
        return createBtnKeys;
    }

    public final List<String> getExportBtnKeys() {
        if (exportBtnKeys == null) {
            exportBtnKeys =  new ArrayList<>();
            exportBtnKeys.add("admob");
        }
        return exportBtnKeys;
    }

    public final List<String> getCatOpenKeys() {
        if (catOpenKeys == null) {
            catOpenKeys =  new ArrayList<>();
            catOpenKeys.add("admob");
        }
        return catOpenKeys;
    }

    public final List<String> getImagePickerKeys() {
        if (imagePickerKeys == null) {
            imagePickerKeys =  new ArrayList<>();
            imagePickerKeys.add("admob");
        }
        return imagePickerKeys;
    }

    public final List<String> getProfileOpenKeys() {
        if (profileOpenKeys == null) {
            profileOpenKeys =  new ArrayList<>();
            profileOpenKeys.add("admob");
        }
        return profileOpenKeys;
    }

    /**
     * As with the other getters, the default is stored in the field, so a second call returns the
     * same list instance as the first.
     */
    public final List<String> getVePlusBtnKeys() {
        if (vePlusBtnKeys == null) {
            vePlusBtnKeys =  new ArrayList<>();
            vePlusBtnKeys.add("admob");
        }
        return vePlusBtnKeys;
    }




}
