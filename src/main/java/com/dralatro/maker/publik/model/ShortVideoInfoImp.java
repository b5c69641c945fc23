/*
 * Holds the whole state of one edit as a draft: the scene list, the layer lists, the audio mix,
 * filter, MV and cover settings. The folder is derived from createTime by createBasePath.
 * moveToDraft and saveToGSONConfig both call it when basePath is still empty, and saveToGSONConfig
 * then hands this object to DraftFileUtils.save. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a field added or moved must change both. Every
 * list field starts as an empty list and its setter turns null into an empty list, so the list
 * getters never return null.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.core.Music;
import com.core.models.EffectInfo;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.api.manager.UIConfiguration;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.utils.DraftFileUtils;
import com.dralatro.maker.publik.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A video project (draft): its scenes and every layer of the edit, with its own folder (basePath)
 * where the draft file and the cover are kept.
 */
public class ShortVideoInfoImp implements Parcelable {

    /** Version of the draft format: from 1 on the draft is kept in its folder's draft file. */
    public static final int VERSION = 1;

    private int id;
    /**
     * Names the draft folder through createBasePath; there is no setter, so only the constructor
     * or a parcel sets it.
     */
    private long createTime;
    private float duration;
    /**
     * Starts at VERSION and has no setter, so only a parcel can change it, carrying the version
     * the object was written with.
     */
    private int ver = VERSION;
    private String basePath;
    private String cover;
    private float playerAsp;
    /**
     * Read back through getCurProportion.
     */
    private float proportion;
    private ArrayList<Scene> sceneList = new ArrayList<>();
    private ArrayList<WordInfo> wordInfoList = new ArrayList<>();
    private ArrayList<StickerInfo> stickerList = new ArrayList<>();
    private ArrayList<MOInfo> moInfos = new ArrayList<>();
    private ArrayList<AudioInfo> audioInfos = new ArrayList<>();
    private ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    private ArrayList<SoundInfo> musicInfos = new ArrayList<>();
    private ArrayList<EffectInfo> effectInfos = new ArrayList<>();
    private ArrayList<CollageInfo> collageInfos = new ArrayList<>();
    private ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();
    private ExportConfiguration exportConfiguration;
    private UIConfiguration uiConfiguration;
    private int soundEffectId;
    private boolean zoomOut;
    private boolean enableBackground;
    /**
     * Both volumes start at 100 and change only through setMusic or a parcel.
     */
    private int factor = 100;
    private int musicFactor = 100;
    private boolean mediaMute;
    private int musicIndex;
    private Music music;
    private String musicName;
    private String filterGroupId;
    private int filterIndex = -1; // none kept, as the filter panel's none gives
    private VisualFilterConfig lookupConfig;
    private int mvId;
    private boolean removeMVMusic;
    private float musicPitch;
    private CaptionLiteObject coverCaption;
    private CollageInfo watermark;
    private int bgColor;

    public ShortVideoInfoImp(long createTime, float duration) {
        this.createTime = createTime;
        this.duration = duration;
    }

    /** Makes the project's folder in the drafts folder, named by its create time. */
    public void createBasePath() {
        // The folder name is createTime alone as text; for example, a createTime of 42 passes
        // "42". Repeated calls therefore give the same path.
        basePath = PathUtils.getDraftPath(String.valueOf(createTime));
    }

    /** Makes sure the project's folder exists, creating it when it doesn't. */
    public void moveToDraft() {
        // An empty basePath means no folder has been chosen yet, so one is derived. Otherwise the
        // directory is made again if it was removed. The result of mkdirs is ignored, so a folder
        // that cannot be created stays missing with no error.
        if (TextUtils.isEmpty(basePath)) {
            createBasePath();
        } else {
            File dir = new File(basePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /** Writes the project to its folder's draft file. */
    public void saveToGSONConfig() {
        // Fills basePath first, so DraftFileUtils.save is never handed an empty folder path.
        if (TextUtils.isEmpty(basePath)) {
            createBasePath();
        }
        try {
            DraftFileUtils.save(this, basePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getVer() {
        return ver;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getPlayerAsp() {
        return playerAsp;
    }

    public void setPlayerAsp(float playerAsp) {
        this.playerAsp = playerAsp;
    }

    public float getCurProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public ArrayList<Scene> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<Scene> sceneList) {
        // Copies the given items into a new ArrayList, so later changes to the caller's list do
        // not reach the project; null becomes an empty list.
        this.sceneList = sceneList != null ? new ArrayList<>(sceneList) : new ArrayList<>();
    }

    public ArrayList<WordInfo> getWordInfoList() {
        return wordInfoList;
    }

    public void setWordInfoList(ArrayList<WordInfo> wordInfoList) {
        // Unlike setSceneList, this setter and the other list setters below keep the caller's own
        // list object; null becomes an empty list.
        this.wordInfoList = wordInfoList != null ? wordInfoList : new ArrayList<>();
    }

    public ArrayList<StickerInfo> getStickerList() {
        return stickerList;
    }

    public void setStickerList(ArrayList<StickerInfo> stickerList) {
        this.stickerList = stickerList != null ? stickerList : new ArrayList<>();
    }

    public ArrayList<MOInfo> getMOInfos() {
        return moInfos;
    }

    public void setMOInfos(ArrayList<MOInfo> moInfos) {
        this.moInfos = moInfos != null ? moInfos : new ArrayList<>();
    }

    public ArrayList<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    public void setAudioInfos(ArrayList<AudioInfo> audioInfos) {
        this.audioInfos = audioInfos != null ? audioInfos : new ArrayList<>();
    }

    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public void setSoundInfos(ArrayList<SoundInfo> soundInfos) {
        this.soundInfos = soundInfos != null ? soundInfos : new ArrayList<>();
    }

    public ArrayList<SoundInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<SoundInfo> musicInfos) {
        this.musicInfos = musicInfos != null ? musicInfos : new ArrayList<>();
    }

    public ArrayList<EffectInfo> getEffectInfos() {
        return effectInfos;
    }

    public void setEffectInfos(ArrayList<EffectInfo> effectInfos) {
        this.effectInfos = effectInfos != null ? effectInfos : new ArrayList<>();
    }

    public ArrayList<CollageInfo> getCollageInfos() {
        return collageInfos;
    }

    public void setCollageInfos(ArrayList<CollageInfo> collageInfos) {
        this.collageInfos = collageInfos != null ? collageInfos : new ArrayList<>();
    }

    public ArrayList<GraffitiInfo> getGraffitiList() {
        return graffitiList;
    }

    public void setGraffitiList(ArrayList<GraffitiInfo> graffitiList) {
        this.graffitiList = graffitiList != null ? graffitiList : new ArrayList<>();
    }

    public ExportConfiguration getExportConfiguration() {
        return exportConfiguration;
    }

    public void setExportConfiguration(ExportConfiguration exportConfiguration) {
        this.exportConfiguration = exportConfiguration;
    }

    public UIConfiguration getUIConfiguration() {
        return uiConfiguration;
    }

    public void setUIConfiguration(UIConfiguration uiConfiguration) {
        this.uiConfiguration = uiConfiguration;
    }

    public int getSoundEffectId() {
        return soundEffectId;
    }

    public void setSoundEffectId(int soundEffectId) {
        this.soundEffectId = soundEffectId;
    }

    public boolean isZoomOut() {
        return zoomOut;
    }

    public void setZoomOut(boolean zoomOut) {
        this.zoomOut = zoomOut;
    }

    public boolean isEnableBackground() {
        return enableBackground;
    }

    public void enableBackground(boolean enable) {
        this.enableBackground = enable;
    }

    /** The volumes of the video's own sound (factor) and of the music, and the music itself. */
    public void setMusic(int factor, int musicFactor, boolean mediaMute, int musicIndex, Music music, String musicName) {
        // All six values are replaced together and none has its own setter. A caller that changes
        // one volume must pass the others back from their getters.
        this.factor = factor;
        this.musicFactor = musicFactor;
        this.mediaMute = mediaMute;
        this.musicIndex = musicIndex;
        this.music = music;
        this.musicName = musicName;
    }

    public int getFactor() {
        return factor;
    }

    public int getMusicFactor() {
        return musicFactor;
    }

    public boolean isMediaMute() {
        return mediaMute;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public Music getMusic() {
        return music;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getFilterGroupId() {
        return filterGroupId;
    }

    public void setFilterGroupId(String filterGroupId) {
        this.filterGroupId = filterGroupId;
    }

    public void setFilter(int filterIndex, VisualFilterConfig lookupConfig) {
        // The filter index and its lookup config are always replaced as a pair.
        this.filterIndex = filterIndex;
        this.lookupConfig = lookupConfig;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public VisualFilterConfig getLookupConfig() {
        return lookupConfig;
    }

    public void setMV(int mvId, boolean removeMVMusic) {
        // mvId is 0 until set here or read from a parcel.
        this.mvId = mvId;
        this.removeMVMusic = removeMVMusic;
    }

    public int getMVId() {
        return mvId;
    }

    public boolean isRemoveMVMusic() {
        return removeMVMusic;
    }

    public float getMusicPitch() {
        return musicPitch;
    }

    public void setMusicPitch(float musicPitch) {
        this.musicPitch = musicPitch;
    }

    public CaptionLiteObject getCoverCaption() {
        return coverCaption;
    }

    public void setCoverCaption(CaptionLiteObject coverCaption) {
        this.coverCaption = coverCaption;
    }

    public CollageInfo getWatermark() {
        return watermark;
    }

    public void setWatermark(CollageInfo watermark) {
        this.watermark = watermark;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    protected ShortVideoInfoImp(Parcel in) {
        // This class's loader is used for every nested list item and parcelable read below.
        ClassLoader loader = getClass().getClassLoader();
        id = in.readInt();
        createTime = in.readLong();
        duration = in.readFloat();
        ver = in.readInt();
        basePath = in.readString();
        cover = in.readString();
        playerAsp = in.readFloat();
        proportion = in.readFloat();
        // readList appends into the lists the field initializers already made, so each list holds
        // exactly what was written.
        in.readList(sceneList, loader);
        in.readList(wordInfoList, loader);
        in.readList(stickerList, loader);
        in.readList(moInfos, loader);
        // Only the Parcelable audio items were written (see writeToParcel), so only those come
        // back.
        in.readList(audioInfos, loader);
        in.readList(soundInfos, loader);
        in.readList(musicInfos, loader);
        in.readList(effectInfos, loader);
        in.readList(collageInfos, loader);
        in.readList(graffitiList, loader);
        exportConfiguration = in.readParcelable(loader);
        uiConfiguration = in.readParcelable(loader);
        soundEffectId = in.readInt();
        // Booleans travel as one byte each; any nonzero byte reads as true.
        zoomOut = in.readByte() != 0;
        enableBackground = in.readByte() != 0;
        factor = in.readInt();
        musicFactor = in.readInt();
        mediaMute = in.readByte() != 0;
        musicIndex = in.readInt();
        music = in.readParcelable(loader);
        musicName = in.readString();
        filterGroupId = in.readString();
        filterIndex = in.readInt();
        lookupConfig = in.readParcelable(loader);
        mvId = in.readInt();
        removeMVMusic = in.readByte() != 0;
        musicPitch = in.readFloat();
        coverCaption = in.readParcelable(loader);
        watermark = in.readParcelable(loader);
        bgColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor; swapping two
        // writes of the same type would silently exchange their values on read.
        dest.writeInt(id);
        dest.writeLong(createTime);
        dest.writeFloat(duration);
        dest.writeInt(ver);
        dest.writeString(basePath);
        dest.writeString(cover);
        dest.writeFloat(playerAsp);
        dest.writeFloat(proportion);
        dest.writeList(sceneList);
        dest.writeList(wordInfoList);
        dest.writeList(stickerList);
        dest.writeList(moInfos);
        // Writes a filtered copy of the list. For example, three items of which one is not
        // Parcelable come back as two after a round trip.
        dest.writeList(parcelable(audioInfos));
        dest.writeList(soundInfos);
        dest.writeList(musicInfos);
        dest.writeList(effectInfos);
        dest.writeList(collageInfos);
        dest.writeList(graffitiList);
        dest.writeParcelable(exportConfiguration, flags);
        dest.writeParcelable(uiConfiguration, flags);
        dest.writeInt(soundEffectId);
        dest.writeByte((byte) (zoomOut ? 1 : 0));
        dest.writeByte((byte) (enableBackground ? 1 : 0));
        dest.writeInt(factor);
        dest.writeInt(musicFactor);
        dest.writeByte((byte) (mediaMute ? 1 : 0));
        dest.writeInt(musicIndex);
        dest.writeParcelable(music, flags);
        dest.writeString(musicName);
        dest.writeString(filterGroupId);
        dest.writeInt(filterIndex);
        dest.writeParcelable(lookupConfig, flags);
        dest.writeInt(mvId);
        dest.writeByte((byte) (removeMVMusic ? 1 : 0));
        dest.writeFloat(musicPitch);
        dest.writeParcelable(coverCaption, flags);
        dest.writeParcelable(watermark, flags);
        dest.writeInt(bgColor);
    }

    /** The items of the list that can be written to a parcel. */
    private static List<Object> parcelable(List<?> list) {
        // Keeps the kept items in their original order, and an empty list gives an empty result.
        // audioInfos, its only caller's argument, is never null.
        List<Object> result = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Parcelable) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShortVideoInfoImp> CREATOR = new Creator<ShortVideoInfoImp>() {
        @Override
        public ShortVideoInfoImp createFromParcel(Parcel in) {
            return new ShortVideoInfoImp(in);
        }

        @Override
        public ShortVideoInfoImp[] newArray(int size) {
            return new ShortVideoInfoImp[size];
        }
    };
}
