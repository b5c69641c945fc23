/*
 * Decodes a marshalled Android Parcel byte array into a list of waveform peak points. The
 * constructor unmarshalls the bytes into the parcel held by a ParcelWriter, rewinds it and reads a
 * point count. Each WavePoint then reads its four ints from that same parcel in turn. The list is
 * built once at construction, and the getters only read it.
 */
package com.alvaza.internal.curve;

import android.os.Parcel;

import com.core.models.AudioWavePointInfo;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class AudioWavePointData implements AudioWavePointInfo {
    public AudioWavePointData(byte[] data) {
        ParcelWriter writer = ParcelWriter.create();
        Parcel parcel = writer.parcel;
        try {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the data position at the end of the copied bytes, so without this
            // rewind the first readInt would not see the count.
            parcel.setDataPosition(0);

            int count = parcel.readInt();
            points = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Every point reads from the shared parcel, so points must be read in order and
                // the count must match what was written. A count of zero or less leaves the list
                // empty.
                points.add(new WavePoint().readFrom(writer));
            }
        } finally {
            // Runs even when a read throws, so the writer is released on every path.
            writer.release();
        }
    }

    private List<AudioWavePoint> points;

    @Override
    public List<AudioWavePoint> getWavePoints() {
        return points;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    /**
     * 音频波点数据类
     */
    public static class WavePoint implements AudioWavePoint {
        /**
         * 左声道最小值
         */
        private int leftMin;


        /**
         * 左声道最大值
         */
        private int leftMax;

        /**
         * 右声道最小值
         */

        private int rightMin;

        /**
         * 右声道最大值
         */
        private int rightMax;

        /**
         * Reads in the order leftMin, rightMin, leftMax, rightMax, which is the layout the bytes
         * must follow. Returning this lets the constructor create and read a point in one
         * expression.
         */
        public WavePoint readFrom(ParcelWriter parcel) {
            leftMin = parcel.parcel.readInt();
            rightMin = parcel.parcel.readInt();
            leftMax = parcel.parcel.readInt();
            rightMax = parcel.parcel.readInt();
            return this;
        }

        /**
         * 获取左声道最大值
         *
         * @return 最大值
         */
        @Override
        public int getLeftCHMaximum() {
            return leftMax;
        }

        /**
         * 获取左声道最小值
         *
         * @return 最小值
         */
        @Override
        public int getLeftCHMinimum() {
            return leftMin;
        }

        /**
         * 获取右声道最大值
         *
         * @return 最大值
         */
        @Override
        public int getRightCHMaximum() {
            return rightMax;
        }

        /**
         * 获取右声道最小值
         *
         * @return 最小值
         */
        @Override
        public int getRightCHMinimum() {
            return rightMin;
        }
    }


}
