package app.settings2;

import com.google.gson.annotations.SerializedName;

/**
 * One model file of the "images" list of the app config's appData: the model's key (its name),
 * where it is downloaded from, its version and the folder name it unpacks to. The editor's
 * vidonn effects need these files (DownloadBaseActivity.downloadAssets); the stored version of
 * each is kept under "VidoNN_" + key.
 */
public class ModelFileItem {

    @SerializedName("key")
    private String key;

    @SerializedName("url")
    private String url = "";

    @SerializedName("version")
    private long version;

    @SerializedName("fileName")
    private String fileName = "";

    public final String getKey() {
        return key;
    }

    public final String getUrl() {
        return url;
    }

    public final long getVersion() {
        return version;
    }

    public final String getFileName() {
        return fileName;
    }

    /** The model's name: its key. */
    public final String getName() {
        return key;
    }

    /** The version, as the download listener stores it. */
    public final Long getValue() {
        return version;
    }
}
