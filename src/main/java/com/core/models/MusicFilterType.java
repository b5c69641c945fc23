/*
 * Lists audio filter presets, whose position in the declaration doubles as an integer code.
 * valueOf(int) maps such a code back to a constant and falls back to the normal preset for codes
 * out of range. The nested MusicReverbOption carries a delay and an attenuation, parcels them, and
 * converts them to an AudioObject.SpeedCurve.CurvePoint.
 */
package com.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.modal.AudioObject;

public enum MusicFilterType {
    MUSIC_FILTER_NORMAL, //正常
    MUSIC_FILTER_BOY, //男小孩
    MUSIC_FILTER_GIRL, //女小孩
    MUSIC_FILTER_MONSTER,//怪物
    MUSIC_FILTER_CARTOON,//卡通
    MUSIC_FILTER_REVERB,//混响
    MUSIC_FILTER_ECHO,//回音
    MUSIC_FILTER_ECHO2,//回音2
    MUSIC_FILTER_ECHO3,//回音3
    MUSIC_FILTER_ECHO4,//回音4
    MUSIC_FILTER_ROOM,//房间电话间响应
    MUSIC_FILTER_DANCE, //跳舞机
    MUSIC_FILTER_KTV,
    MUSIC_FILTER_FACTORY,
    MUSIC_FILTER_ARENA,
    MUSIC_FILTER_ELECTRI,
    MUSIC_FILTER_CUSTOM,//自定义
    ;

    /**
     * 按序号获取枚举值，序号越界时返回 MUSIC_FILTER_NORMAL
     */
    public static MusicFilterType valueOf(int index) {
        // The index is the constant's declaration position, so 5 gives MUSIC_FILTER_REVERB and -1
        // or 17 give MUSIC_FILTER_NORMAL. Reordering or inserting constants changes what any
        // stored index maps to. values() builds a new array on each call.
        if (index < 0 || index >= MusicFilterType.values().length) {
            return MUSIC_FILTER_NORMAL;
        }
        return MusicFilterType.values()[index];
    }

    /**
     * 混响配置项
     */
    public static class MusicReverbOption implements Parcelable {

        private float delaySecond;//延时
        private float attenuation;//衰减

        public MusicReverbOption(float delaySecond, float attenuation) {
            this.delaySecond = delaySecond;
            this.attenuation = attenuation;
        }

        /**
         * Reads delaySecond then attenuation, matching the order writeToParcel writes them.
         */
        public MusicReverbOption(Parcel in) {
            delaySecond = in.readFloat();
            attenuation = in.readFloat();
        }

        public static final Creator<MusicReverbOption> CREATOR = new Creator<MusicReverbOption>() {
            @Override
            public MusicReverbOption createFromParcel(Parcel source) {
                return new MusicReverbOption(source);
            }

            @Override
            public MusicReverbOption[] newArray(int size) {
                return new MusicReverbOption[size];
            }
        };

        public float getAttenuation() {
            return attenuation;
        }

        public float getDelaySecond() {
            return delaySecond;
        }

        /**
         * Passes delaySecond and attenuation, in that order, to CurvePoint's two-argument
         * constructor.
         */
        public AudioObject.SpeedCurve.CurvePoint toReverOption() {
            return new AudioObject.SpeedCurve.CurvePoint(delaySecond, attenuation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(delaySecond);
            dest.writeFloat(attenuation);
        }
    }
}
