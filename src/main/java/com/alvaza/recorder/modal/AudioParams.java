/*
 * Holds audio encoding settings in a fixed seven-slot int array indexed by position: slot 1 is
 * sample rate, 2 channels, 3 bit depth, 4 quality, 5 bitrate and 6 frame bits. Each getter and
 * setter reads or writes a single slot, toArray hands out the backing array itself, and equality
 * compares the six named slots.
 */
package com.alvaza.recorder.modal;

import java.io.Serializable;

public class AudioParams implements Serializable {

    private int[] params = new int[7];

    /**
     * Copies params.length entries starting at slot 0, so a longer array throws and a shorter one
     * leaves the remaining slots at zero.
     */
    public AudioParams(int[] params) {
        System.arraycopy(params, 0, this.params, 0, params.length);
    }

    public int getFrameBits() {
        return params[6];
    }

    /**
     * Leaves every slot at zero; call setDefaults or the setters before use.
     */
    public AudioParams() {
    }

    public void setDefaults() {
        setSampleRate(44100);
        setBitrate(65536);
        setBitDepth(100);
        setChannels(1);
        setFrameBits(16);
        setQuality(0);
    }

    public int getChannels() {
        return params[2];
    }


    public int getBitrate() {
        return params[5];
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioParams)) {
            return false;
        }
        AudioParams parms = (AudioParams) obj;
        return getSampleRate() == parms.getSampleRate()
                && getChannels() == parms.getChannels()
                && getFrameBits() == parms.getFrameBits()
                && getBitrate() == parms.getBitrate()
                && getQuality() == parms.getQuality()
                && getBitDepth() == parms.getBitDepth();
    }

    public void setQuality(int quality) {
        params[4] = quality;
    }


    public int getSampleRate() {
        return params[1];
    }

    public void setBitDepth(int maxBitDepth) {
        params[3] = maxBitDepth;
    }


    public int getQuality() {
        return params[4];
    }


    public int getBitDepth() {
        return params[3];
    }

    /**
     * Clamps to at least 8192: setBitrate(4000) stores 8192, while 65536 is kept as is.
     */
    public void setBitrate(int abitrate) {
        params[5] = Math.max(1024 * 8, abitrate);
    }


    @Override
    public String toString() {
        return String.format("bitrate:%d,sample rate:%d,channels:%d", getBitrate(), getSampleRate(), getChannels());
    }

    public void setFrameBits(int frameBits) {
        this.params[6] = frameBits;
    }

    public void setChannels(int channels) {
        params[2] = channels;
    }

    /**
     * Returns the live array, so writes through it change this object.
     */
    public int[] toArray() {
        return params;
    }

    public void setSampleRate(int sampleRate) {
        params[1] = sampleRate;
    }

    /** The defaults with the given bitrate. */
    public AudioParams(int bitrate) {
        // setDefaults writes 65536 first, then the given bitrate replaces it, subject to the 8192
        // floor.
        setDefaults();
        setBitrate(bitrate);
    }
}
