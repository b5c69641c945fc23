/*
 * Exposes audio waveform data as a count and a list of points, each with the left and right
 * channel maximum and minimum.
 */
package com.core.models;

import java.util.List;

public interface AudioWavePointInfo {

    int getCount();

    List<AudioWavePoint> getWavePoints();

    /**
     * 音频波形点信息,左右声道的最大值和最小值
     */
    interface AudioWavePoint {
        int getLeftCHMaximum();

        int getLeftCHMinimum();

        int getRightCHMaximum();

        int getRightCHMinimum();
    }
}
