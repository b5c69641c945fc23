/*
 * One layer of an animation fragment: its name, reference id, edit type, bound media and a list of
 * time lines, each a TimeSegment holding start and end fractions. Layer start and end times are
 * the smallest start fraction and the largest end fraction, each multiplied by the layer's
 * timeScale. Layers sort by the start of their earliest time line, which
 * AEFragmentInfoImpl.setLayers relies on. duplicate and copy build a new layer that shares the
 * time line objects but has its own copy of the media object.
 */
package com.core.models.internal;

import android.graphics.RectF;

import com.core.models.AEFragmentInfo;
import com.core.models.MediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayerInfoImpl implements AEFragmentInfo.LayerInfo, Comparable<LayerInfoImpl> {
    private MediaObject mediaObject;
    private List<AEFragmentInfo.TimeLine> timeLines;
    private AEFragmentInfo.LayerType layerType = AEFragmentInfo.LayerType.UNKNOWN;
    private String name, refId;
    private float timeScale;
    private String path;
    private AEFragmentInfo.LayerCallBack callBack;
    private float aspectRatio = 1;

    /**
     * Checks every ordered pair of time lines. Pairs that are equal are skipped; for TimeSegments
     * that means start and end are within 0.0001 of each other. Overlap uses strict comparison, so
     * 0–0.5 and 0.4–0.8 overlap, while 0–0.5 and 0.5–1 only touch and do not.
     */
    public boolean hasOverlap() {
        boolean has = false;
        for (AEFragmentInfo.TimeLine timeLine1 : timeLines) {
            for (AEFragmentInfo.TimeLine timeLine2 : timeLines) {
                if (timeLine2.equals(timeLine1))
                    continue;
                if (timeLine1.getStartTime() < timeLine2.getEndTime() &&
                        timeLine1.getEndTime() > timeLine2.getStartTime()) {
                    has = true;
                    break;
                }
            }
            if (has)
                break;
        }
        return has;
    }

    /**
     * Compares the earliest time line of each layer, as chosen by getFirstTimeLine. When either
     * layer has no time lines the result is 0, so such layers keep their place in a stable sort.
     */
    public int compareByStart(LayerInfoImpl layerInfo) {
        AEFragmentInfo.TimeLine first = getFirstTimeLine();
        AEFragmentInfo.TimeLine second = layerInfo.getFirstTimeLine();
        if (first == null || second == null)
            return 0;
        if (first.getStartTime() < second.getStartTime())
            return -1;
        else if (first.getStartTime() == second.getStartTime())
            return 0;
        else
            return 1;
    }

    /**
     * Float.compare gives a consistent order even for NaN and for -0 against 0.
     */
    private final static Comparator<AEFragmentInfo.TimeLine> START_TIME_COMPARATOR = new Comparator<AEFragmentInfo.TimeLine>() {
        @Override
        public int compare(AEFragmentInfo.TimeLine lhs, AEFragmentInfo.TimeLine rhs) {
            return Float.compare(lhs.getStartTime(), rhs.getStartTime());
        }
    };

    public List<AEFragmentInfo.TimeLine> getSortedTimeLines() {
        // Sorts a copy, so the stored order, which getTimeLine exposes, does not change.
        ArrayList<AEFragmentInfo.TimeLine> tls = new ArrayList<>(timeLines);
        Collections.sort(tls, START_TIME_COMPARATOR);
        return tls;
    }


    public AEFragmentInfo.LayerCallBack getCallBack() {
        return callBack;
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public float getEndTime() {
        // With end fractions of 0.4 and 0.9 and a timeScale of 10, this gives 9. A layer with no
        // time lines gives 0.
        float end = maxEndFraction();
        return end * timeScale;
    }

    @Override
    public AEFragmentInfo.LayerType getLayerType() {
        return layerType;
    }

    @Override
    public MediaObject getMediaObject() {
        return mediaObject;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getRefId() {
        return refId;
    }

    @Override
    public float getStartTime() {
        float start = minStartFraction();
        return start * timeScale;
    }

    @Override
    public List<AEFragmentInfo.TimeLine> getTimeLine() {
        // Returns the stored list itself, so changes the caller makes go into the layer.
        return timeLines;
    }

    public AEFragmentInfo.TimeLine getFirstTimeLine() {
        if (timeLines != null && timeLines.size() > 0) {
            AEFragmentInfo.TimeLine timeLine = timeLines.get(0);
            for (int i = 1, sz = timeLines.size(); i < sz; i++) {
                AEFragmentInfo.TimeLine timeLine1 = timeLines.get(i);
                // The earliest start wins, and on equal starts the shorter segment wins. Among
                // 0.2–0.9, 0.2–0.5 and 0.3–0.4, it picks 0.2–0.5.
                if (timeLine1.getStartTime() < timeLine.getStartTime() || (
                        timeLine1.getStartTime() == timeLine.getStartTime() &&
                                timeLine1.getEndTime() < timeLine.getEndTime()))
                    timeLine = timeLine1;
            }
            return timeLine;
        }
        return null;
    }

    /**
     * The callback is not carried over. The time line list is new but holds the same time line
     * objects.
     */
    private LayerInfoImpl(LayerInfoImpl self) {
        this.name = self.name;
        this.refId = self.refId;
        this.timeScale = self.timeScale;
        this.layerType = self.layerType;
        this.path = self.path;
        if (self.mediaObject != null) {
            this.mediaObject = self.mediaObject.copy();
        }

        this.timeLines = new ArrayList<AEFragmentInfo.TimeLine>();
        if (self.timeLines != null) {
            this.timeLines.addAll(self.timeLines);
        }
        this.aspectRatio = self.aspectRatio;
    }

    public LayerInfoImpl duplicate() {
        return new LayerInfoImpl(this);
    }

    @Override
    public void setCallBack(AEFragmentInfo.LayerCallBack layerCallBack) {
        this.callBack = layerCallBack;
    }

    @Override
    public AEFragmentInfo.LayerInfo setLayerType(AEFragmentInfo.LayerType type) {
        this.layerType = type;
        return this;
    }

    @Override
    public void setMediaObject(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Casts each time line to TimeSegment, so every time line added must be a TimeSegment or this
     * throws ClassCastException. Starting from 0 means an empty list gives 0.
     */
    public float maxEndFraction() {
        float max = 0;
        List<? extends AEFragmentInfo.TimeLine> tls = getTimeLine();
        for (AEFragmentInfo.TimeLine tl : tls) {
            TimeSegment timeSegment = (TimeSegment) tl;
            if (timeSegment.getEndFraction() > max)
                max = (timeSegment).getEndFraction();
        }
        return max;
    }

    @Override
    public LayerInfoImpl copy() {
        return duplicate();
    }

    @Override
    public int compareTo(LayerInfoImpl o) {
        return compareByStart(o);
    }

    /**
     * Starting from 1, the largest possible clamped fraction, means an empty list gives 1. That
     * makes getStartTime return timeScale while getEndTime returns 0.
     */
    public float minStartFraction() {
        float min = 1;
        List<? extends AEFragmentInfo.TimeLine> tls = getTimeLine();
        for (AEFragmentInfo.TimeLine tl : tls) {
            TimeSegment timeSegment = (TimeSegment) tl;
            if (timeSegment.getStartFraction() < min)
                min = (timeSegment).getStartFraction();
        }
        return min;
    }

    public void setAspectRatio(RectF r) {
        if (r != null) {
            // Width over height of the given bounds; null gives a square ratio of 1.
            aspectRatio = r.width() / r.height();
        } else
            aspectRatio = 1;
    }

    /**
     * A time line stored as start and end fractions of a span. getStartTime and getEndTime
     * multiply them by the segment's own scale.
     */
    public static class TimeSegment implements AEFragmentInfo.TimeLine {
        private float startFraction, endFraction, scale;

        public TimeSegment(float startFraction, float endFraction, float scale) {
            // Clamps both fractions into 0..1, so -0.2 becomes 0 and 1.3 becomes 1. The start is
            // not checked against the end.
            this.startFraction = Math.min(1, Math.max(0, startFraction));
            this.endFraction = Math.min(1, Math.max(0, endFraction));
            this.scale = scale;
        }

        public boolean nearlyEqual(float a, float b) {
            return Math.abs(a - b) < 0.0001;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof AEFragmentInfo.TimeLine))
                return this == o;
            AEFragmentInfo.TimeLine t = (AEFragmentInfo.TimeLine) o;
            // Equal when start and end times each differ by less than 0.0001. A non-TimeLine
            // object is never equal, because the identity test above has already failed.
            return nearlyEqual(getStartTime(), t.getStartTime()) && nearlyEqual(getEndTime(), t.getEndTime());
        }

        @Override
        public float getEndTime() {
            return endFraction * scale;
        }

        @Override
        public float getStartTime() {
            return startFraction * scale;
        }

        public float getEndFraction() {
            return endFraction;
        }

        public float getStartFraction() {
            return startFraction;
        }
    }

    public void addTimeLine(AEFragmentInfo.TimeLine timeLine) {
        timeLines.add(timeLine);
    }

    /**
     * Starts with an empty, mutable time line list and an UNKNOWN type; time lines are added with
     * addTimeLine.
     */
    public LayerInfoImpl(String name, String refId, float scalTime) {
        this.name = name;
        this.refId = refId;
        this.timeScale = scalTime;
        timeLines = new ArrayList<AEFragmentInfo.TimeLine>();
    }
}
