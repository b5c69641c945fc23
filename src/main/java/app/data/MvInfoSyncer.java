/*
 * Reconciles a list of MV entries from the web with records in the local MVData store, matched by
 * URL, and returns exactly one entry per input item in the same order. Unknown URLs become fresh
 * entries with id -1, aspect ratio 1.0 and no local path. When the stored update time differs, the
 * local files are deleted, the record is reset and written back to the store. When it matches, the
 * packaged media at the local path is read to refresh durations, id and aspect ratio. The loader
 * itself only fixes its type to "mv".
 */
package app.data;

import android.text.TextUtils;

import app.audio.EngineManager;
import app.download.FileUtils2;
import app.settings.AppSettings;

import com.core.models.MVInfo;
import com.dralatro.maker.publik.database.MVData;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.model.MVWebInfo;
import com.dralatro.maker.publik.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class MvInfoSyncer extends BaseResourceLoader {

    public final AppSettings.MvpView gson;

    public final String type;

    public MvInfoSyncer(@NotNull AppSettings.MvpView gson) {
        super(gson);
        this.gson = gson;
        this.type = "mv";
    }

    // Merges web MV entries with the locally stored ones, resetting entries whose update time changed.
    public static ArrayList<IApiInfo> mergeWithLocal(ArrayList<IApiInfo> list) {
        ArrayList<IApiInfo> newList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each element must be an MVWebInfo, or the cast throws ClassCastException.
            IApiInfo webInfo = (MVWebInfo) list.get(i);
            String url = webInfo.getUrl();
            String name = webInfo.getName();
            String cover = webInfo.getCover();
            String path = "";
            long updatetime = webInfo.getUpdatetime();
            MVWebInfo local = (MVWebInfo) MVData.getInstance().quweryOne(url);
            if (local == null) {
                newList.add(new MVWebInfo(-1, 1.0f, url, cover, name, path, updatetime));
            } else {
                // Only this branch persists changes through replace; the matching branch below
                // updates the in-memory record only.
                if (updatetime != local.getUpdatetime()) {
                    FileUtils2.deleteAll(local.getLocalPath());
                    // Resets the record to the same placeholder id -1 and ratio 1.0 given to fresh
                    // entries.
                    local.setId(-1, 1.0f);
                    local.setCover(cover);
                    local.setHeadDuration(0);
                    local.setLastDuration(0);
                    local.setLocalPath("");
                    local.setName(webInfo.getName());
                    local.setUpdatetime(updatetime);
                    newList.add(local);
                    MVData.getInstance().replace(local);
                } else {
                    local.setUpdatetime(updatetime);
                    String filePath = local.getLocalPath();
                    filePath.getClass();
                    if (!TextUtils.isEmpty(filePath)) {
                        try {
                            // Any exception other than IOException or JSONException thrown while
                            // loading propagates out of the method and aborts the whole merge.
                            MVInfo mvInfo = EngineManager.loadPackagedMedia(filePath);
                            if (mvInfo != null) {
                                local.setHeadDuration(Utils.s2ms(mvInfo.getHeadDuration()));
                                local.setLastDuration(Utils.s2ms(mvInfo.getLastDuration()));
                                local.setId(mvInfo.getId(), mvInfo.getAspectRatio());
                                local.setCover(cover);
                                newList.add(local);
                            } else {
                                // If the media yields no info or fails to load, a fresh entry
                                // keeps the existing path but drops the stored durations and id.
                                newList.add(new MVWebInfo(-1, 1.0f, url, cover, name, filePath, updatetime));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            newList.add(new MVWebInfo(-1, 1.0f, url, cover, name, filePath, updatetime));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            newList.add(new MVWebInfo(-1, 1.0f, url, cover, name, filePath, updatetime));
                        }
                    } else {
                        newList.add(new MVWebInfo(-1, 1.0f, url, cover, name, filePath, updatetime));
                    }
                }
            }
        }
        return newList;
    }
}
