/*
 * Static entry point for the editing engine. A support flag, fixed when the class loads, gates a
 * one-time setup of the recorder, render helper and editor. The class also extracts packaged media
 * archives into a cache folder keyed by the archive path. Each extracted archive becomes a
 * ProjectMVInfo kept in cachedCases, which findCaseById searches; initialize empties that list and
 * both maps. initialize reads storageMode and debugDir, so set them before calling it.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.core.models.VideoConfig;
import com.core.models.effect.ProjectMVInfo;
import com.core.models.effect.MediaProject;
import com.core.models.effect.TransformHolder;
import com.core.models.internal.CoreConfig;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.recorder.api.RecorderCore;

import app.util.ListUtils;

import app.download.EngineAvailability;
import app.download.FileUtils2;
import app.download.ScreenUtils;
import app.audio.InitException;
import app.media4.CacheDirectories;
import app.media4.ConfigStore;
import app.media4.VideoRenderHelper;
import app.parcel.CoreSettings;
import app.media4.TaskHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class EngineManager {

    public enum StorageMode { Default, External }
    public static StorageMode storageMode = StorageMode.Default;
    public static boolean keepCache;
    public static boolean initialized;
    public static File debugDir;
    public static final boolean supported;
    public static final int maxWidth = 1280;

    /**
     * Raw list of ProjectMVInfo objects; findCaseById casts every element, so anything else added
     * here throws ClassCastException on lookup.
     */
    public static final ArrayList cachedCases = new ArrayList();
    public static final HashMap entryMap = new HashMap();
    public static final HashMap resultMap = new HashMap();

    static {
        // Runs once at class load, so supported reflects availability at that moment and is final
        // afterwards.
        EngineAvailability.preload();
        supported = EngineAvailability.isAvailable || EngineAvailability.forceMode;
    }

    public static void setMediaPlaceholderPath(String path) {
        EnhanceVideoEditor.darkness();
        EnhanceVideoEditor.thing(path);
        Context context = EnhanceVideoEditor.darkness();
        // The path is saved only when a context exists, the path is non-empty and it differs from
        // the stored value, so an unchanged path causes no write; apply commits asynchronously.
        if (context != null && !TextUtils.isEmpty(path)) {
            SharedPreferences preferences = context.getSharedPreferences("coreConfig", 0);
            if (!TextUtils.equals(preferences.getString("mediaplaceholderpath", ""), path) && !TextUtils.isEmpty(path)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("mediaplaceholderpath", path);
                editor.apply();
            }
        }
    }

    public static void initialize(Context context, String coreKey, String recorderKey, boolean debug, boolean keepCacheFlag) throws InitException {
        try {
            // Screen metrics are set up on every call, even when the engine is unsupported or
            // already initialized and the method returns at once.
            ScreenUtils.init(context);
            if (!supported || initialized) {
                return;
            }
            RecorderCore.setDebugable(debug);
            VideoRenderHelper.initCoreData(context, coreKey, EngineManager.debugDir, storageMode == StorageMode.External);
            CoreSettings.marker = VideoRenderHelper.helper;
            CoreSettings.enabled = debug;
            RecorderCore.initialize(context, recorderKey, CacheDirectories.rootDir, true);
            EnhanceVideoEditor.init(context, context.getPackageName(), "1.4.9.19450VESDK_", context.getPackageName(), "");
            // Earlier cached cases and map entries are emptied before initialized is set.
            cachedCases.clear();
            entryMap.clear();
            resultMap.clear();
            EngineManager.keepCache = keepCacheFlag;
            // This is set before the config save and the later steps. An exception from those
            // steps is still wrapped in InitException, but initialized stays true and a repeat
            // call returns early.
            initialized = true;
            ConfigStore.saveConfig(context, new CoreConfig(coreKey, recorderKey, keepCacheFlag));
            VideoConfig.checkEncoderProfile();
            EnhanceVideoEditor.registerCustomDraw(new EditorContextCallback(context));
        } catch (UnsatisfiedLinkError e) {
            throw new InitException("Library .so load failed.", e);
        } catch (Exception e) {
            throw new InitException(e);
        }
    }

    public static ProjectMVInfo loadPackagedMedia(String zipPath) throws IOException, JSONException {
        if (TextUtils.isEmpty(zipPath)) {
            return null;
        }
        // The cache folder name is the archive path's hashCode as decimal text, which can be
        // negative (for example "-42"); the same string keys the stored timestamp.
        String num = Integer.toString(zipPath.hashCode());
        StringBuilder sb = new StringBuilder();
        TaskHelper marker = VideoRenderHelper.helper;
        String pathName = ListUtils.buildPath(CacheDirectories.mvDir, "/", num, sb);
        File mvDir = new File(pathName);
        boolean isCheckPass = false;
        String entry = null;
        // Reuse the extracted copy while it is still current, otherwise unzip again
        if (mvDir.isDirectory()) {
            // The folder is reused only when both the folder and its first listed entry pass
            // isBeforeStoredTime for this key. File.listFiles gives no set order, so the first
            // entry is whatever the file system returns.
            if ((isCheckPass = VideoRenderHelper.isBeforeStoredTime(mvDir.lastModified(), num))) {
                File[] listFiles = mvDir.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    entry = listFiles[0].getAbsolutePath();
                    isCheckPass = VideoRenderHelper.isBeforeStoredTime(listFiles[0].lastModified(), num);
                }
            }
        }
        ProjectMVInfo _case;
        if (isCheckPass) {
            // A folder that passes the check but has no entries yields null without extracting
            // again.
            if (TextUtils.isEmpty(entry)) {
                _case = null;
            } else {
                _case = new ProjectMVInfo();
                _case.setKey(entry);
                MediaProject item = new MediaProject();
                item.setFolder(_case.getKey());
                TransformHolder.getInstance().loadConfig(item, _case, _case.getKey());
            }
        } else {
            // Any old copy is deleted before unzipping; the timestamp is saved only when the unzip
            // result is a directory.
            FileUtils2.deleteAll(mvDir);
            String unzipPath = FileUtils2.unzip(zipPath, mvDir.getAbsolutePath());
            File file2 = new File(unzipPath);
            if (file2.isDirectory()) {
                _case = new ProjectMVInfo();
                _case.setKey(file2.getAbsolutePath());
                MediaProject item2 = new MediaProject();
                item2.setFolder(_case.getKey());
                TransformHolder.getInstance().loadConfig(item2, _case, _case.getKey());
                VideoRenderHelper.saveTimestamp(num);
            } else {
                _case = null;
            }
        }
        if (_case != null) {
            MediaProject item3 = new MediaProject();
            item3.setFolder(_case.getKey());
            item3.setTotalLength((long) item3.getFolder().hashCode());
            item3.setName(_case.getName());
            TransformHolder.getInstance().loadConfig(item3, item3.getFolder());
            // Durations come from the project already attached to the info, before it is replaced
            // below; milliseconds become seconds, so 2500 gives 2.5f.
            MediaProject item4 = _case.getProject();
            if (item4 != null) {
                _case.setHeadDuration(((float) item4.getTotalDuration()) / 1000.0f);
                _case.setLastDuration(((float) item4.getMode()) / 1000.0f);
            }
            _case.setProject(item3);
            // The info is added only when no cached entry has its id. findCaseById returns null
            // for id 0, so an info with id 0 is appended on every call.
            if (cachedCases != null && findCaseById(_case.getId()) == null) {
                cachedCases.add(_case);
            }
        }
        return _case;
    }

    public static MediaProject findCaseById(int id) {
        // Linear scan that returns the project of the first entry with a matching id; id 0 or no
        // match gives null.
        if (id == 0 || cachedCases == null) {
            return null;
        }
        int size = cachedCases.size();
        ProjectMVInfo _case = null;
        boolean found = false;
        for (int index = 0; index < size; index++) {
            _case = (ProjectMVInfo) cachedCases.get(index);
            if (_case.getId() == id) {
                found = true;
                break;
            }
        }
        if (!found || _case == null) {
            return null;
        }
        return _case.getProject();
    }
}
