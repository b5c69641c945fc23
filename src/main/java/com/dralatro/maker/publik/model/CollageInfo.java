package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MediaObject;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.utils.Utils;

/**
 * A picture-in-picture layer (collage, watermark): its media laid over the video, its thumbnail,
 * its segment on the timeline strip and its size factor (disf).
 */
public class CollageInfo implements ICommon, Parcelable {

    private int id;
    private MediaObject mediaObject;
    private String thumbPath;
    private SubInfo subInfo;
    private float disf = 1.0f;

    public CollageInfo(MediaObject mediaObject, String thumbPath, SubInfo subInfo) {
        this.mediaObject = mediaObject;
        this.thumbPath = thumbPath;
        this.subInfo = subInfo;
        this.id = subInfo != null ? subInfo.getId() : Utils.getWordId();
    }

    public CollageInfo(CollageInfo info) {
        this(info, false);
    }

    /** A copy of the layer; with newId it gets an id of its own (a split or a duplicate). */
    public CollageInfo(CollageInfo info, boolean newId) {
        this.mediaObject = info.mediaObject != null ? info.mediaObject.copy() : null;
        this.thumbPath = info.thumbPath;
        this.subInfo = info.subInfo != null ? info.subInfo.copy() : null;
        this.disf = info.disf;
        this.id = newId ? Utils.getWordId() : info.id;
        if (newId && subInfo != null) {
            subInfo = new SubInfo(subInfo.getTimelinefrom(), subInfo.getTimelineTo(), id);
        }
    }

    protected CollageInfo(Parcel in) {
        id = in.readInt();
        mediaObject = in.readParcelable(MediaObject.class.getClassLoader());
        thumbPath = in.readString();
        disf = in.readFloat();
        if (in.readInt() == 1) {
            subInfo = new SubInfo(in.readInt(), in.readInt(), in.readInt());
        }
    }

    @Override
    public int getId() {
        return id;
    }

    /** Timeline start in milliseconds. */
    @Override
    public long getStart() {
        return mediaObject != null ? Utils.s2ms(mediaObject.getTimelineFrom()) : 0;
    }

    /** Timeline end in milliseconds. */
    @Override
    public long getEnd() {
        return mediaObject != null ? Utils.s2ms(mediaObject.getTimelineTo()) : 0;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setMedia(MediaObject mediaObject, String thumbPath) {
        this.mediaObject = mediaObject;
        this.thumbPath = thumbPath;
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(SubInfo subInfo) {
        this.subInfo = subInfo;
    }

    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
    }

    /** Lays the media on the timeline from start to end, in seconds. */
    public void fixMediaLine(float start, float end) {
        if (mediaObject != null) {
            mediaObject.setTimelineRange(start, end);
        }
        if (subInfo != null) {
            subInfo.setTimeLine(Utils.s2ms(start), Utils.s2ms(end));
        }
    }

    /** Lays the media on the timeline from start to end, in milliseconds. */
    public void updateMixInfo(int start, int end) {
        fixMediaLine(Utils.ms2s(start), Utils.ms2s(end));
    }

    public void changeFilter(VisualFilterConfig config) {
        if (mediaObject != null) {
            // A filter, cutout or beauty takes the place of the media's one of its kind and leaves the others (a Filter pick, lookup or "none", replaces only a lookup or "none", not the Adjust's plain configs); none (Beauty's discard where none was kept) takes the beauty out.
            java.util.ArrayList<VisualFilterConfig> kept = new java.util.ArrayList<>(mediaObject.getFilterList());
            kept.removeIf(c -> config == null ? c instanceof VisualFilterConfig.SkinBeauty : c.getClass() == config.getClass() && (c.getClass() != VisualFilterConfig.class || c.getId() == VisualFilterConfig.FILTER_ID_LOOKUP || !c.isValid()));
            kept.add(config);
            mediaObject.changeFilterList(kept);
        }
    }

    /** Takes the cutout (chroma key) filters off the media, keeping its other filters. */
    public void removeCutout() {
        if (mediaObject != null) {
            java.util.ArrayList<VisualFilterConfig> kept = new java.util.ArrayList<>();
            java.util.List<VisualFilterConfig> list = mediaObject.getFilterList();
            if (list != null) {
                for (VisualFilterConfig config : list) {
                    if (!(config instanceof VisualFilterConfig.ChromaKey)) {
                        kept.add(config);
                    }
                }
            }
            mediaObject.changeFilterList(kept);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(mediaObject, flags);
        dest.writeString(thumbPath);
        dest.writeFloat(disf);
        if (subInfo != null) {
            dest.writeInt(1);
            dest.writeInt(subInfo.getTimelinefrom());
            dest.writeInt(subInfo.getTimelineTo());
            dest.writeInt(subInfo.getId());
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollageInfo> CREATOR = new Creator<CollageInfo>() {
        @Override
        public CollageInfo createFromParcel(Parcel in) {
            return new CollageInfo(in);
        }

        @Override
        public CollageInfo[] newArray(int size) {
            return new CollageInfo[size];
        }
    };
}
