/*
 * Collects export settings in a 25-slot int array: every setter writes a fixed slot and getValues
 * returns that same array, so later changes show up in it. Booleans are stored as 1 or 0, and slot
 * 12 packs the fit flag in bit 0 with the fit mode in the bits above. reset loads defaults, and
 * where it sets a value twice the later call wins.
 */
package com.alvaza.internal.editor.modal;

import app.download.DeviceQuirks;

public class ExportConfig {

    /**
     * Slots: 1-2 size, 3 bitrate, 4 duration, 5-6 crop origin, 7-8 crop size, 9 thread count, 10
     * key interval, 11 looping, 12 fit, 13 anti-alias, 14 quality, 16 codec threads, 17 preview,
     * 19 background color, 20 hardware acceleration, 21-22 crop position.
     */
    private int[] values;
    private final int defaultSize = 480;
    private final int defaultBitrate = 524288;
    private final int defaultFrameRate = 30;

    public ExportConfig() {
        values = new int[5 + 12 + 8];
        reset();
    }

    public void reset() {
        // Bitrate ends at 4000000 and duration at 30, since the second call to each overwrites the
        // first.
        setBitrate(1048576);
        setDuration(15);
        setCropOrigin(640, 360);
        setCropSize(640, 360);
        setSize(640, 360);
        setCodecThreads(1);
        setDuration(30);
        setAntiAlias(true);
        // On a fresh array the fit mode reads 0, so slot 12 becomes 1.
        setFitFlag(true);
        setBitrate(4000000);
        setBackgroundColor(0xff000000);
        setHardwareAccel(true);
    }

    public void setSize(int width, int height) {
        values[1] = width;
        values[2] = height;
    }

    /**
     * The video size, as setSize stored it (getMediaInfo reads it from the file).
     */
    public int getCropWidth() {
        return values[1];
    }

    public int getCropHeight() {
        return values[2];
    }

    /**
     * Slot 15 tells whether the media has an audio track.
     */
    public void setHasAudio(boolean hasAudio) {
        values[15] = hasAudio ? 1 : 0;
    }

    public boolean hasAudio() {
        return values[15] == 1;
    }

    /**
     * Slot 18 holds the rotation of the video in degrees.
     */
    public void setRotation(int rotation) {
        values[18] = rotation;
    }

    public int getRotation() {
        return values[18];
    }

    /**
     * Slot 0 tells whether the output width is aligned to 16.
     */
    public void setAligned(boolean aligned) {
        values[0] = aligned ? 1 : 0;
    }

    public boolean isAligned() {
        return values[0] == 1;
    }

    public void setCropSize(int width, int height) {
        values[7] = width;
        values[8] = height;
    }

    public void setCropPosition(int x, int y) {
        values[21] = x;
        values[22] = y;
    }


    public void setCropOrigin(int ox, int oy) {
        values[5] = ox;
        values[6] = oy;
    }

    public void setDuration(int duration) {
        values[4] = duration;
    }

    public void setThreadCount(int threadCount) {
        values[9] = threadCount;
    }

    public void setBitrate(int bitrate) {
        values[3] = bitrate;
    }

    public void setKeyInterval(int keyInterval) {
        values[10] = keyInterval;
    }

    public int getKeyInterval() {
        return values[10];
    }

    public void setLooping(boolean isLooping) {
        values[11] = isLooping ? 1 : 0;
    }

    public boolean isLooping() {
        return values[11] == 1;
    }

    public void setAntiAlias(boolean isAntiAlias) {
        values[13] = isAntiAlias ? 1 : 0;
    }

    public void setQuality(int quality) {
        values[14] = quality;
    }

    public boolean setFitMode(int opt) {
        if (opt >= 0 && opt <= 2) {
            // Keeps the current flag and places opt above it: flag set with opt 2 gives 1 | 4 = 5.
            // Values outside 0 to 2 leave the slot unchanged and return false.
            values[12] = (isFitFlag() ? 1 : 0) | (opt << 1);
            return true;
        }
        return false;
    }

    public void setFitFlag(boolean flag) {
        // Reads the mode first so that changing the flag keeps it.
        int lastFitMode = getFitMode();
        values[12] = (flag ? 1 : 0) | (lastFitMode << 1);
    }

    public void setBackgroundColor(int color) {
        values[19] = color;
    }

    public void adjustQuality(int limitSize) {
        // Multiplies slots 7 and 8. With the reset values 640 and 360 the result is 230400, so
        // quality becomes 172800.
        int area = values[7] * values[8];
        // A product of zero or below, as with an unset crop size, falls back to limitSize.
        if (area > 0) {
            setQuality(area * 3 / 4);
        } else {
            setQuality(limitSize);
        }
    }

    public void setHardwareAccel(boolean enabled) {
        values[20] = enabled ? 1 : 0;
    }

    public boolean isHardwareAccel() {
        return values[20] == 1;
    }

    /**
     * Whether the output is laid out for streaming over the network (index first), kept in slot
     * 23.
     */
    public void setOptimizeForNet(boolean optimize) {
        values[23] = optimize ? 1 : 0;
    }

    public boolean isOptimizeForNet() {
        return values[23] == 1;
    }


    public void setCodecThreads(int threads) {
        // A positive count is stored as is; 0 becomes 1 when DeviceQuirks reports an unsupported
        // device and stays 0 otherwise; negative counts are ignored.
        if (threads > 0) {
            values[16] = threads;
        } else if (0 == threads) {
            values[16] = !DeviceQuirks.isSupportedDevice() ? 1 : threads;
        }
    }

    public void setPreview(boolean preview) {
        values[17] = preview ? 1 : 0;
    }

    public boolean isFitFlag() {
        return (values[12] & 1) == 1;
    }

    public int getFitMode() {
        return values[12] >> 1;
    }

    public boolean isAntiAlias() {
        return values[13] == 1;
    }

    public int getCropX() {
        return values[5];
    }

    public int getDuration() {
        return values[4];
    }

    public int getDuration2() {
        return values[6];
    }

    public int getBitrate() {
        return values[3];
    }

    public int getThreadCount() {
        return values[9];
    }

    public int getCodecThreads() {
        return values[16];
    }

    public boolean isPreview() {
        return values[17] == 1;
    }

    public int getBackgroundColor() {
        return values[19];
    }

    public int[] getValues() {
        return values;
    }

    public void setExportSize(int width, int height) {
        // Writes the crop size slots 7 and 8, which adjustQuality multiplies.
        setCropSize(width, height);
    }
}
