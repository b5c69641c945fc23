/*
 * Immutable record of a replacement text and the start and end times at which it applies.
 */
package com.core.models;

public class AECustomTextInfo {
    private String text;//替换的文本;

    /**
     * Both times are stored as given, with no check that start comes before end.
     */
    private float startTime;
    private float endTime;

    public AECustomTextInfo(String text, float startTime, float endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 需要替换的时间点(s)
     */
    public float getEndTime() {
        return endTime;
    }

    public float getStartTime() {
        return startTime;
    }

    /**
     * 需要替换的文本
     */
    public String getText() {
        return text;
    }

}
