/*
 * Holds the video editor's edit-wide parameters in plain fields and serves them through three
 * interfaces: IParamData to the panels, IShortParamData to the export overlays and IMediaParam for
 * the whole-video filter. restore overwrites most fields from a saved project. mvAsp and duration
 * are not part of it, so they keep what they held before. Setters store what they are given,
 * except the graffiti list, which is never left null.
 */
package com.dralatro.maker.publik.utils;

import com.core.models.VisualFilterConfig;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;

import java.util.ArrayList;

/**
 * The edit-wide parameters of the video editor: volumes of the video's sound (factor) and of the
 * music, the whole-video filter, MV, proportion, background, graffiti, watermark, cover, music
 * pitch and sound effect, and the video's length in milliseconds.
 */
public class IParamDataImp implements IParamData, IShortParamData, IMediaParam {

    /**
     * Both volumes start at 100 until restore or setFactor changes them.
     */
    private int factor = 100;
    private int musicFactor = 100;
    private boolean mediaMute;
    private int musicIndex;
    private String musicName;
    private String filterSortId;
    private int filterIndex;
    private VisualFilterConfig lookupConfig;
    private int mvId;
    private float mvAsp;
    private boolean removeMVMusic;
    private float proportionAsp;
    private boolean enableBackground;
    /**
     * Starts true, unlike the other flags; only restore changes it.
     */
    private boolean zoomOut = true;
    private int bgColor;
    /**
     * The video's length in milliseconds. Only setDuration changes it; restore leaves it alone.
     */
    private int duration;
    private float musicPitch;
    private int soundEffectId;
    private ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();
    private CollageInfo watermark;
    private CaptionLiteObject coverCaption;

    /** Takes the parameters a saved project was left with. */
    public void restore(ShortVideoInfoImp info) {
        // A null project leaves every field as it was.
        if (info == null) {
            return;
        }
        factor = info.getFactor();
        musicFactor = info.getMusicFactor();
        mediaMute = info.isMediaMute();
        musicIndex = info.getMusicIndex();
        musicName = info.getMusicName();
        filterSortId = info.getFilterGroupId();
        filterIndex = info.getFilterIndex();
        lookupConfig = info.getLookupConfig();
        // Only the MV id is restored. mvAsp keeps its earlier value, so call setMVId afterwards if
        // the aspect must match the restored id.
        mvId = info.getMVId();
        removeMVMusic = info.isRemoveMVMusic();
        proportionAsp = info.getCurProportion();
        enableBackground = info.isEnableBackground();
        zoomOut = info.isZoomOut();
        bgColor = info.getBgColor();
        musicPitch = info.getMusicPitch();
        soundEffectId = info.getSoundEffectId();
        // The list is copied into a new ArrayList, so adding or removing graffiti here does not
        // change the project's list. The GraffitiInfo items themselves are shared.
        graffitiList = info.getGraffitiList() != null ? new ArrayList<>(info.getGraffitiList()) : new ArrayList<>();
        // The watermark and the cover caption are taken by reference, not copied.
        watermark = info.getWatermark();
        coverCaption = info.getCoverCaption();
    }

    @Override
    public int getFactor() {
        return factor;
    }

    @Override
    public void setFactor(int factor) {
        this.factor = factor;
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

    public String getMusicName() {
        return musicName;
    }

    @Override
    public String getFilterSortId() {
        return filterSortId;
    }

    @Override
    public void setFilterSortId(String filterSortId) {
        this.filterSortId = filterSortId;
    }

    @Override
    public int getFilterIndex() {
        return filterIndex;
    }

    @Override
    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    public VisualFilterConfig getLookupConfig() {
        return lookupConfig;
    }

    @Override
    public void setLookupConfig(VisualFilterConfig lookupConfig) {
        this.lookupConfig = lookupConfig;
    }

    @Override
    public int getMVId() {
        return mvId;
    }

    @Override
    public float getMVAsp() {
        return mvAsp;
    }

    /**
     * The id and its aspect are always set together, so the two cannot drift apart through this
     * method.
     */
    @Override
    public void setMVId(int mvId, float asp) {
        this.mvId = mvId;
        this.mvAsp = asp;
    }

    public boolean isRemoveMVMusic() {
        return removeMVMusic;
    }

    public void setRemoveMVMusic(boolean removeMVMusic) {
        this.removeMVMusic = removeMVMusic;
    }

    @Override
    public float getProportionAsp() {
        return proportionAsp;
    }

    @Override
    public void setProportionAsp(float proportionAsp) {
        this.proportionAsp = proportionAsp;
    }

    public boolean isEnableBackground() {
        return enableBackground;
    }

    public void enableBackground(boolean enable) {
        this.enableBackground = enable;
    }

    public boolean isZoomOut() {
        return zoomOut;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public float getMusicPitch() {
        return musicPitch;
    }

    @Override
    public void setMusicPitch(float musicPitch) {
        this.musicPitch = musicPitch;
    }

    @Override
    public int getSoundEffectId() {
        return soundEffectId;
    }

    @Override
    public void setSoundEffectId(int soundEffectId) {
        this.soundEffectId = soundEffectId;
    }

    @Override
    public ArrayList<GraffitiInfo> getGraffitiList() {
        // Returns the live list, so a caller that changes it changes these parameters directly.
        return graffitiList;
    }

    @Override
    public void setGraffitiList(ArrayList<GraffitiInfo> graffitiList) {
        // A null argument becomes a new empty list. Because the field starts as a list and restore
        // also replaces null with one, getGraffitiList never returns null.
        this.graffitiList = graffitiList != null ? graffitiList : new ArrayList<>();
    }

    @Override
    public CollageInfo getWatermark() {
        return watermark;
    }

    @Override
    public void setWatermark(CollageInfo watermark) {
        this.watermark = watermark;
    }

    @Override
    public CaptionLiteObject getCoverCaption() {
        return coverCaption;
    }

    public void setCoverCaption(CaptionLiteObject coverCaption) {
        this.coverCaption = coverCaption;
    }
}
