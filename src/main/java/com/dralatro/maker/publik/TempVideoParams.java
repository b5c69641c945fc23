package com.dralatro.maker.publik;

import com.core.Music;
import com.core.models.DewatermarkObject;
import com.core.models.caption.CaptionObject;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.ICommon;
import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.WordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of the video being edited, shared by the editor and its panels: captions (subs),
 * stickers (specials), mosaics, collages, audio, sounds, music, and the length of the edited
 * video in milliseconds. The "DurationChecked" lists leave out what starts at or after that
 * length.
 */
public class TempVideoParams {

    private static TempVideoParams instance;

    private int editingVideoDuration;
    private int themeHeader;
    private int themeLast;
    private Music musicObject;
    private ArrayList<WordInfo> subs = new ArrayList<>();
    private ArrayList<StickerInfo> specials = new ArrayList<>();
    private ArrayList<MOInfo> mosaics = new ArrayList<>();
    private ArrayList<CollageInfo> collages = new ArrayList<>();
    private ArrayList<AudioInfo> audios = new ArrayList<>();
    private ArrayList<SoundInfo> soundInfoList = new ArrayList<>();
    private ArrayList<SoundInfo> musicInfoList = new ArrayList<>();

    public static synchronized TempVideoParams getInstance() {
        if (instance == null) {
            instance = new TempVideoParams();
        }
        return instance;
    }

    public int getEditingVideoDuration() {
        return editingVideoDuration;
    }

    public void setEditingVideoDuration(int editingVideoDuration) {
        this.editingVideoDuration = editingVideoDuration;
    }

    /** Sets the edited video's length and drops the layers that now start after its end. */
    public void checkParams(int duration) {
        editingVideoDuration = duration;
        subs = checked(subs);
        specials = checked(specials);
        mosaics = checked(mosaics);
        collages = checked(collages);
    }

    /** Opening and closing theme lengths of the MV, in milliseconds. */
    public int getThemeHeader() {
        return themeHeader;
    }

    public void setThemeHeader(int themeHeader) {
        this.themeHeader = themeHeader;
    }

    public int getThemeLast() {
        return themeLast;
    }

    public void setThemeLast(int themeLast) {
        this.themeLast = themeLast;
    }

    public Music getMusic() {
        return musicObject;
    }

    public Music getMusicObject() {
        return musicObject;
    }

    public void setMusicObject(Music musicObject) {
        this.musicObject = musicObject;
    }

    public void recycleMusicObject() {
        musicObject = null;
    }

    public ArrayList<WordInfo> getSubs() {
        return subs;
    }

    public void setSubs(ArrayList<WordInfo> subs) {
        this.subs = subs != null ? new ArrayList<>(subs) : new ArrayList<>();
    }

    public ArrayList<WordInfo> getSubsDuraionChecked() {
        return checked(subs);
    }

    /** The engine captions of the captions that fall within the video. */
    public ArrayList<CaptionObject> getCaptionObjects() {
        ArrayList<CaptionObject> list = new ArrayList<>();
        for (WordInfo info : getSubsDuraionChecked()) {
            if (info.getCaptionObject() != null) {
                list.add(info.getCaptionObject());
            }
        }
        return list;
    }

    public void setSpecial(ArrayList<StickerInfo> specials) {
        this.specials = specials != null ? new ArrayList<>(specials) : new ArrayList<>();
    }

    /** The stickers as they were set, including those past the end of the video. */
    public ArrayList<StickerInfo> getRSpecialInfos() {
        return specials;
    }

    public ArrayList<StickerInfo> getSpecailsDurationChecked() {
        return checked(specials);
    }

    public ArrayList<MOInfo> getMosaics() {
        return mosaics;
    }

    public void setMosaics(ArrayList<MOInfo> mosaics) {
        this.mosaics = mosaics != null ? new ArrayList<>(mosaics) : new ArrayList<>();
    }

    public ArrayList<MOInfo> getMosaicDuraionChecked() {
        return checked(mosaics);
    }

    /** The engine's mosaic (de-watermark) areas of the mosaics within the video. */
    public ArrayList<DewatermarkObject> getMarkList() {
        ArrayList<DewatermarkObject> list = new ArrayList<>();
        for (MOInfo info : getMosaicDuraionChecked()) {
            if (info.getObject() != null) {
                list.add(info.getObject());
            }
        }
        return list;
    }

    public void setCollageList(List<CollageInfo> collages) {
        this.collages = collages != null ? new ArrayList<>(collages) : new ArrayList<>();
    }

    public ArrayList<CollageInfo> getCollageDurationChecked() {
        return checked(collages);
    }

    public ArrayList<AudioInfo> getAudios() {
        return audios;
    }

    public void setAudioList(List<AudioInfo> audios) {
        this.audios = audios != null ? new ArrayList<>(audios) : new ArrayList<>();
    }

    public ArrayList<SoundInfo> getSoundInfoList() {
        return soundInfoList;
    }

    public void setSoundInfoList(ArrayList<SoundInfo> soundInfoList) {
        this.soundInfoList = soundInfoList != null ? soundInfoList : new ArrayList<>();
    }

    public ArrayList<SoundInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(ArrayList<SoundInfo> musicInfoList) {
        this.musicInfoList = musicInfoList != null ? musicInfoList : new ArrayList<>();
    }

    /** Forgets every layer, for the next video. */
    public void recycle() {
        editingVideoDuration = 0;
        themeHeader = 0;
        themeLast = 0;
        musicObject = null;
        subs = new ArrayList<>();
        specials = new ArrayList<>();
        mosaics = new ArrayList<>();
        collages = new ArrayList<>();
        audios = new ArrayList<>();
        soundInfoList = new ArrayList<>();
        musicInfoList = new ArrayList<>();
    }

    /** The items that start before the end of the edited video (all of them while it is unknown). */
    private <T> ArrayList<T> checked(List<T> list) {
        ArrayList<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (item == null) {
                continue;
            }
            if (editingVideoDuration <= 0 || !(item instanceof ICommon)
                    || ((ICommon) item).getStart() < editingVideoDuration) {
                result.add(item);
            }
        }
        return result;
    }
}
