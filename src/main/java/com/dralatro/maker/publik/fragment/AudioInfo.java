package com.dralatro.maker.publik.fragment;

import com.core.Music;

/**
 * A dubbing of one caption: the spoken audio file made for the caption's text, the voice that
 * spoke it, its volume and its place on the timeline (from the caption's start, in ms).
 */
public class AudioInfo {
    private int audioInfoId;
    private int startRecordTime;
    private int endRecordTime;
    private String audiopath;
    private String text;
    private String fontName;
    private int sepakerId;
    /** Volume, 0 to 100. */
    public int factor = 100;
    private Music mMusic;

    public AudioInfo() {
    }

    /** The id of the caption this dubbing belongs to. */
    public int getId() {
        return audioInfoId;
    }

    public void setAudioInfoId(int id) {
        audioInfoId = id;
    }

    public int getStartRecordTime() {
        return startRecordTime;
    }

    public void setStartRecordTime(int time) {
        startRecordTime = time;
    }

    public int getEndRecordTime() {
        return endRecordTime;
    }

    public void setEndRecordTime(int time) {
        endRecordTime = time;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String path) {
        audiopath = path;
        mMusic = null;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Name of the voice. */
    public String getFontName() {
        return fontName;
    }

    public void setFontName(String name) {
        fontName = name;
    }

    public int getSepakerId() {
        return sepakerId;
    }

    public void setSepakerId(int id) {
        sepakerId = id;
    }

    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
        if (mMusic != null) {
            mMusic.setVolume(factor);
        }
    }

    /** The audio of the dubbing, made from its file on first use. */
    public Music getmMusic() {
        if (mMusic == null && audiopath != null) {
            mMusic = new Music(audiopath);
            mMusic.setVolume(factor);
        }
        return mMusic;
    }

    /** The audio to attach to the video, trimmed to the dubbing's length. */
    public Music getAudio() {
        Music music = getmMusic();
        if (music != null && endRecordTime > startRecordTime) {
            music.setTrim(0, Math.min(music.duration, (endRecordTime - startRecordTime) / 1000f));
        }
        return music;
    }

    /** The caption moved: the audio is made again for the new range. */
    public void syncMusicLine() {
        mMusic = null;
    }
}
