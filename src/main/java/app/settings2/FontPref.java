package app.settings2;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * A font the app config names: where to get it (an http url or an "assets/" path) and the name of
 * the local copy in the app's fonts folder.
 */
public class FontPref {

    @SerializedName("url")
    private String url = "";

    @SerializedName("name")
    private String name = "";

    public final String getValue() {
        return url;
    }

    public final File getFile() {
        File dir = new File(App.app.getFilesDir(), "fonts");
        dir.mkdirs();
        return new File(dir, name);
    }
}
