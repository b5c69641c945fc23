/*
 * Models an audio clip on the native engine and keeps most settings as packed words in numbered
 * native values. Type, mode and fade share value 20, curve mode and speed mode share value 4, and
 * the speed factor with its flag sits in value 19. updateCurve encodes a list of speed-curve
 * points into value 65544 and stores the encoded duration, which getDuration returns while a curve
 * exists. Track, crop and curve changes re-run updateCurve. Speed or curve-length changes add 1
 * and 3 to timestamps. Speed times are fetched by a round trip through native value 4096.
 */
package com.alvaza.internal.editor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.SpeedCurvePoint;
import com.alvaza.internal.curve.SpeedCurveEncoder;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

public class AudioObject extends M {

    /**
     * Starts with volume factor 100, type 2 and flag bit value 8 set.
     */
    public AudioObject(String fileName, int duration) {
        this();
        setDuration(duration);
        setPath(fileName);
        setFactor(100);
        setType(2);
        setFlag(true);
    }

    public AudioObject(int mode) {
        this();
    }

    /**
     * The curve list is copied into a new list, so later edits to the source's list do not reach
     * the copy; the point objects themselves are shared.
     */
    public AudioObject(AudioObject source) {
        super(source);
        curvePoints = source.curvePoints == null ? null : new ArrayList<>(source.curvePoints);
        encodedSize = source.encodedSize;
    }

    private AudioObject() {
    }

    /**
     * Uses the int constructor because the no-argument one is private; the parcel then supplies
     * the state.
     */
    public static final Parcelable.Creator<AudioObject> CREATOR = new Parcelable.Creator<AudioObject>() {
        public AudioObject createFromParcel(Parcel in) {
            AudioObject object = new AudioObject(0);
            object.readFromParcel(in);
            return object;
        }


        public AudioObject[] newArray(int size) {
            return new AudioObject[size];
        }
    };

    /**
     * Returns this so limits can be set while chaining.
     */
    public AudioObject applyLimits(int start, int duration) {
        super.setLimits(start, duration);
        return this;
    }

    @Override
    public M clone() {
        return new AudioObject(this);
    }

    @Override
    public M copy() {
        return new AudioObject(this);
    }

    @Override
    public void setTrack(int track) {
        super.setTrack(track);
        updateCurve();
    }

    /**
     * updateCurve runs in finally, so the curve is re-encoded even if the superclass throws.
     */
    @Override
    public boolean setCrop(int start, int duration) {
        try {
            return super.setCrop(start, duration);
        } finally {
            updateCurve();
        }
    }

    /**
     * 设置类型，超出0~2时使用2并返回false
     *
     * @param type
     * @see #getType()
     */
    public boolean setType(int type) {
        // Out-of-range values are not rejected: 5 is stored as 2 and false is returned.
        boolean ret = false;
        if (type < 0 || type > 2) {
            ret = false;
            type = 2;
        } else {
            ret = true;
        }
        writeFields(type, getMode(), getFadeMode());
        return ret;
    }

    public void setFlag(boolean t) {
        if (t) {
            addFlags(8L);
        } else {
            removeFlags(8L);
        }
    }

    public int getType() {
        return (int) (native_getLong(20) & 0xFF);
    }

    /**
     * 设置模式
     *
     * @param mode 模式，超出0~2时使用0
     */
    public AudioObject setMode(int mode) {
        if (mode < 0 || mode > 2) {
            mode = 0;
        }
        writeFields(getType(), mode, getFadeMode());

        return this;
    }

    public int getMode() {
        return (int) ((native_getLong(20) >> 8) & 0xFF);
    }

    /**
     * 设置淡入淡出
     *
     * @param mode 超出0~2时使用0
     */
    public AudioObject setFadeMode(int mode) {
        if (mode < 0 || mode > 2) {
            mode = 0;
        }
        writeFields(getType(), getMode(), mode);

        return this;
    }

    public int getFadeMode() {
        return (int) ((native_getLong(20) >> 16) & 0xFF);
    }

    /**
     * Rewrites all three bytes at once, so each setter passes the other two current values to keep
     * them. Type 2, mode 1 and fade 2 give 2 | 256 | 131072 = 131330.
     */
    private void writeFields(int type, int mode, int fade) {
        long ret = type | (mode << 8) | (fade << 16);
        native_setData(20, ret);
    }

    public void setSpeedMode(int speedMode) {
        setSpeedMode(speedMode, null);
    }

    /**
     * 获取变速标识
     *
     * @return
     */
    public int getSpeedMode() {
        // The speed mode sits above the low byte, which holds the curve mode.
        return (int) (native_getLong(4) >> 8);
    }

    @Override
    public int getDuration(boolean origin) {
        // For a non-original duration an encoded curve length wins; otherwise the base duration is
        // divided by the speed factor, e.g. 10000 ms at 2.5 gives 4000. A factor reading 0 leaves
        // the base duration.
        if (!origin && (curvePoints != null && curvePoints.size() > 0)) {
            return (int) encodedSize;
        } else if (!origin && getSpeedFactor() != 0) {
            return (int) (super.getDuration(false) / getSpeedFactor());
        }
        return super.getDuration(origin);
    }

    public void setSpeedMode(int speedMode, SpeedCurve curve) {
        // Writes the curve first, then keeps the current curve mode in the low byte and places
        // speedMode above it; speed mode 3 with curve mode 1 gives 769.
        writeCurve(this, curve);
        long topValue = getCurveMode() | ((long) speedMode << 8);
        native_setData(4, topValue);
    }

    /**
     * 获取曲线标识
     *
     * @return
     */
    public byte getCurveMode() {
        return (byte) (native_getLong(4) & 0xFF);
    }


    /**
     * 设置曲线标识，取值0~4
     *
     * @see #setSpeedMode(int)
     */
    public boolean setCurveMode(byte curveMode) {
        if (curveMode < 0 || curveMode > 4) {
            return false;
        }
        // Replaces only the low byte; the speed mode is read back and shifted into place again.
        long topValue = (long) (curveMode | getSpeedMode() << 8);
        native_setData(4, topValue);
        return true;
    }

    /**
     * The shape of the fade-in and fade-out in ms, kept in value 14.
     */
    public void setFadeCurve(int fadeIn, int fadeOut) {
        // fadeIn is masked to 32 bits so a negative value cannot spill into the fadeOut half; 300
        // and 500 pack as (500 << 32) | 300.
        setArrayValue(14, (fadeIn & 0xFFFFFFFFL) | ((long) fadeOut << 32));
    }

    /**
     * The reverb feedback, kept in value 21.
     */
    public void setFeedback(int feedback) {
        setArrayValue(21, feedback);
    }

    /**
     * The reverb preset, kept in value 22.
     */
    public void setPreset(byte preset) {
        setArrayValue(22, preset);
    }

    /**
     * Whether the audio plays at all.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // 8388608 is bit 23 of the flags.
            addFlags(8388608L);
        } else {
            removeFlags(8388608L);
        }
    }

    public void setFactor(int factor) {
        native_setData(18, factor);
    }

    public int getFactor() {
        return native_getInteger(18);
    }

    public boolean setSpeedFactor(float factor, boolean flag) {
        // Accepts factors from 0.1 to 100. The factor is stored times 100 in the low 16 bits, with
        // the flag at bit 16, e.g. 2.5 with flag true gives 250 | 65536 = 65786.
        if (!(factor >= 0.1 && factor <= 100)) {
            return false;
        }
        float old = getSpeedFactor();
        boolean oldFlag = ((native_getLong(19) >> 16) & 0X01) == 1L;

        native_setData(19, ((int) (factor * 100) & 0XFFFF) | (flag ? 1L : 0L) << 16);
        boolean hadCurve = curvePoints != null && curvePoints.size() > 0;
        // Setting a factor drops any speed curve, so a constant factor and a curve never apply
        // together.
        curvePoints = null;
        encodedSize = 0;//重置curve

        if (hadCurve || old != factor || oldFlag != flag) {
            // Changes 1 and 3 are marked only when a curve was dropped or the factor or the flag
            // differs from before.
            timestamps.add(1L);
            timestamps.add(3L);
        }
        return true;
    }

    /**
     * 获取当前变速因子
     *
     * @return
     */
    public float getSpeedFactor() {
        // Resolution is 0.01; a stored 250 reads back as 2.5.
        return (native_getLong(19) & 0XFFFF) / 100.0f;
    }

    @Override
    public String toString() {
        return String.format("%s,factor(%d)", super.toString(), getFactor());
    }

    /**
     * Curve description that write serializes for writeCurve; startValue and endValue have no
     * setter here and stay 1.
     */
    public static final class SpeedCurve {

        private double middleValue = 1;
        private double startValue = 1;
        private double endValue = 1;
        private CurvePoint[] extraPoints;
        private CurvePoint[] points;
        private CurveHeader header;

        public SpeedCurve setPoints(CurvePoint[] points) {
            this.points = points;
            return this;
        }

        public SpeedCurve setMiddleValue(double value) {
            middleValue = value;
            return this;
        }

        public SpeedCurve setExtraPoints(CurvePoint[] currentPoints) {
            extraPoints = currentPoints;
            return this;
        }

        /**
         * Layout: three doubles, a count and that many extra points, a count and that many points,
         * then 1 and the header or -1. A null or empty array writes count 0.
         */
        public void write(ParcelWriter parcelWriter) {
            parcelWriter.parcel.writeDouble(startValue);
            parcelWriter.parcel.writeDouble(middleValue);
            parcelWriter.parcel.writeDouble(endValue);
            if (extraPoints != null && extraPoints.length > 0) {
                parcelWriter.writeInt(extraPoints.length);
                for (CurvePoint point : extraPoints) {
                    point.write(parcelWriter);
                }
            } else {
                parcelWriter.writeInt(0);
            }
            if (points != null && points.length > 0) {
                parcelWriter.writeInt(points.length);
                for (CurvePoint point : points) {
                    point.write(parcelWriter);
                }
            } else {
                parcelWriter.writeInt(0);
            }
            if (header != null) {
                parcelWriter.writeInt(1);
                header.write(parcelWriter);
            } else {
                parcelWriter.writeInt(-1);
            }

        }

        public static class CurvePoint {

            private float time;
            private float value;

            public CurvePoint(float time, float value) {
                this.time = time;
                this.value = value;
            }

            public void write(ParcelWriter parcelWriter) {
                parcelWriter.writeFloat(time);
                parcelWriter.writeFloat(value);
            }
        }

        public static class CurveHeader {

            private int field1;
            private int field3;
            private String label;
            private String field5;
            private int field2;
            private int field6;
            private int field7;
            private int field8;
            private int field4;
            private int field9;

            /**
             * The write order is not the numeric order of the field names; any reader must follow
             * this sequence.
             */
            public void write(ParcelWriter parcelWriter) {
                parcelWriter.writeInt(field1);
                parcelWriter.writeInt(field3);
                parcelWriter.writeString(label);
                parcelWriter.writeString(field5);
                parcelWriter.writeInt(field2);
                parcelWriter.writeInt(field6);
                parcelWriter.writeInt(field7);
                parcelWriter.writeInt(field8);

                parcelWriter.writeInt(field4);
                parcelWriter.writeInt(field9);
            }

        }
    }

    //曲线速度
    private List<SpeedCurvePoint> curvePoints;
    /**
     * Curve-adjusted duration from the last encode, or 0 when there is no curve.
     */
    private long encodedSize;

    /**
     * Encodes against the original duration, which is why track and crop changes re-run it.
     * Clearing the curve writes nothing to 65544 and only drops encodedSize to 0.
     */
    private void updateCurve() {
        long old = encodedSize;
        if (curvePoints != null && curvePoints.size() > 0) {
            long[] encodeSize = new long[]{0};
            byte[] ret = SpeedCurveEncoder.encode(curvePoints, getDuration(true), encodeSize, false);
            encodedSize = encodeSize[0];

            native_setData(65544, ret);
        } else {
            encodedSize = 0;
        }
        // Only a change in encoded length marks changes 1 and 3.
        if (old != encodedSize) {
            timestamps.add(1L);
            timestamps.add(3L);
        }
    }

    public boolean setCurvePoints(List<SpeedCurvePoint> points) {
        // Null or empty clears the curve and succeeds. Any timeFactor outside 0 to 1 clears the
        // curve rather than keeping the old one, and returns false.
        if (points == null || points.size() <= 0) {
            curvePoints = null;
            updateCurve();
            return true;
        }
        for (SpeedCurvePoint point : points) {
            if (point.timeFactor < 0 || point.timeFactor > 1) {
                curvePoints = null;
                updateCurve();
                return false;
            }
        }
        curvePoints = new ArrayList<>(points);
        updateCurve();
        return true;
    }


    public static void writeCurve(M obj, SpeedCurve curve) {
        // A null curve stores null in value 65538, otherwise the marshalled bytes; the writer is
        // released on both paths.
        ParcelWriter writer = ParcelWriter.create();
        if (curve != null) {
            curve.write(writer);
            obj.native_setData(65538, writer.parcel.marshall());
        } else {
            obj.native_setData(65538, null);
        }
        writer.release();
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Adds no fields beyond the superclass, so curve points are not parcelled here.
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
    }


    @Override
    public int getKind() {
        return 1;
    }


    /**
     * 根据变速因子，获取时间戳(ms)
     *
     * @param speedFactor 变速因子
     * @return 时间戳(ms)
     */
    public int[] computeSpeedTimes(float speedFactor) {
        return computeSpeedTimes(this, speedFactor);
    }


    public static int[] computeSpeedTimes(M obj, float speedFactor) {
        // Sends the factor as a marshalled float to value 4096 and reads the reply from the same
        // key. The reply holds a count, then that many float seconds, each truncated to ms, e.g.
        // 1.2345 gives 1234. Returns null for no reply or a count of 0 or less, and recycles the
        // parcel in every case.
        Parcel p = Parcel.obtain();
        try {
            p.writeFloat(speedFactor);
            obj.native_setData(4096, p.marshall());
            byte[] bytes = obj.native_getByteArray(4096);
            if (bytes != null) {
                int marshalLength = bytes.length;
                // The reply replaces the parcel's contents, so setDataPosition(0) is needed before
                // the count can be read.
                p.unmarshall(bytes, 0, marshalLength);
                p.setDataPosition(0);

                int size = p.readInt();
                if (size > 0) {
                    int[] times = new int[size];
                    for (int i = 0; i < times.length; i++) {
                        times[i] = (int) (p.readFloat() * 1000);
                    }
                    return times;
                }
            }
            return null;
        } finally {
            p.recycle();
        }
    }

    // The engine's callers name these members by the SDK's short names.
    public void setVolume(int factor) {
        setFactor(factor);
    }

    public void setMixFactor(int factor) {
        setFactor(factor);
    }

    public void thing(int factor) {
        setFactor(factor);
    }

    public boolean setSpeed(float factor, boolean flag) {
        return setSpeedFactor(factor, flag);
    }

    public void This(boolean t) {
        setFlag(t);
    }

    public int getVolume() {
        return getFactor();
    }

    public boolean setAudioType(int type) {
        return setType(type);
    }

    public void setFilter(int speedMode, SpeedCurve curve) {
        setSpeedMode(speedMode, curve);
    }

    public boolean setSpeedCurve(List<SpeedCurvePoint> points) {
        return setCurvePoints(points);
    }

    public static void applyCurve(M obj, SpeedCurve curve) {
        writeCurve(obj, curve);
    }
}
