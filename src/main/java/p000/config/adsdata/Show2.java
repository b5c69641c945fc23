/*
 * Lists of ad-network names, read by Gson and keyed by screen event or button, mirroring Show but
 * holding strings instead of flags. Every field starts as an empty list, so a key missing from the
 * JSON yields an empty list rather than null. Nine getters also replace a null field, as a JSON
 * null would leave, with a new list holding the single entry "admob", store it and return it; the
 * two home getters do not.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Show2 {

    /**
     * Getters hand out the stored ArrayList itself, so a caller that adds or removes entries
     * changes this object for every later caller.
     */
    @SerializedName("postOpen")
    private List<String> postOpen = new ArrayList<>();

    @SerializedName("tDetailOpen")
    private List<String> tDetailOpen = new ArrayList<>();

    @SerializedName("catOpen")
    private List<String> catOpen = new ArrayList<>();

    @SerializedName("createBtn")
    private List<String> createBtn = new ArrayList<>();

    @SerializedName("imagepicker")
    private List<String> imagepicker = new ArrayList<>();

    @SerializedName("resultOpen")
    private List<String> resultOpen = new ArrayList<>();

    @SerializedName("profileOpen")
    private List<String> profileOpen = new ArrayList<>();

    @SerializedName("exportBtn")
    private List<String> exportBtn = new ArrayList<>();

    @SerializedName("vePlusBtn")
    private List<String> vePlusBtn = new ArrayList<>();

    @SerializedName("homeDiscover")
    private List<String> homeDiscover = new ArrayList<>();

    @SerializedName("homeUserProfile")
    private List<String> homeUserProfile = new ArrayList<>();

    /**
     * An absent key gives the empty initializer list, returned as is; only an explicit null
     * becomes ["admob"], so absent yields zero entries while null yields one.
     */
    public List<String> getCatOpen() {
        if (catOpen == null) {
            catOpen = new ArrayList<>();
            catOpen.add("admob");
        }
        return catOpen;
    }

    public List<String> getCreateBtn() {
        if (createBtn == null) {
            createBtn = new ArrayList<>();
            createBtn.add("admob");
        }
        return createBtn;
    }

    public List<String> getExportBtn() {
        if (exportBtn == null) {
            exportBtn = new ArrayList<>();
            exportBtn.add("admob");
        }
        return exportBtn;
    }

    public List<String> getImagepicker() {
        if (imagepicker == null) {
            imagepicker = new ArrayList<>();
            imagepicker.add("admob");
        }
        return imagepicker;
    }

    public List<String> getPostOpen() {
        if (postOpen == null) {
            postOpen = new ArrayList<>();
            postOpen.add("admob");
        }
        return postOpen;
    }

    public List<String> getProfileOpen() {
        if (profileOpen == null) {
            profileOpen = new ArrayList<>();
            profileOpen.add("admob");
        }
        return profileOpen;
    }

    public List<String> getResultOpen() {
        if (resultOpen == null) {
            resultOpen = new ArrayList<>();
            resultOpen.add("admob");
        }
        return resultOpen;
    }

    public List<String> getVePlusBtn() {
        if (vePlusBtn == null) {
            vePlusBtn = new ArrayList<>();
            vePlusBtn.add("admob");
        }
        return vePlusBtn;
    }

    public List<String> gettDetailOpen() {
        if (tDetailOpen == null) {
            tDetailOpen = new ArrayList<>();
            tDetailOpen.add("admob");
        }
        return tDetailOpen;
    }

    /**
     * Returns the field unchanged, so an explicit JSON null here reaches the caller as null
     * instead of a default list.
     */
    public List<String> getHomeDiscover() {
        return homeDiscover;
    }

    public List<String> getHomeUserProfile() {
        return homeUserProfile;
    }
}
