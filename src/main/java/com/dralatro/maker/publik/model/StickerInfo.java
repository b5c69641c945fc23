package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.VirtualVideo;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker of the sticker panel: its style, its place, size and angle over the preview (as
 * fractions of the preview size), its text and colours, and its time range in milliseconds. Once
 * exported, the pictures that draw it in the video are kept here so they can be taken out again.
 */
public class StickerInfo implements ISubStickerInfo, Comparable<StickerInfo>, Parcelable {
    private int id;
    private int styleId;
    private String category;
    private String icon;
    private String text = ""; // a picture sticker has no words; the timeline draws its segment with this
    private String inputText;
    /** -1 while the style's own colour is used. */
    private int textColor = -1;
    private float textSize;
    private String ttfLocalPath;
    private int shadowColor;
    /** Scale of the sticker. */
    private float disf = 1f;
    private float rotateAngle;
    private float[] centerxy = {0.5f, 0.5f};
    private float left;
    private float top;
    private float previewAsp;
    private float parentWidth;
    private float parentHeight;
    private long start;
    private long end;
    private RectF rectOriginal;
    private final ArrayList<CaptionLiteObject> liteList = new ArrayList<>();

    public StickerInfo() {
    }

    public StickerInfo(StickerInfo info) {
        id = info.id;
        styleId = info.styleId;
        category = info.category;
        icon = info.icon;
        text = info.text;
        inputText = info.inputText;
        textColor = info.textColor;
        textSize = info.textSize;
        ttfLocalPath = info.ttfLocalPath;
        shadowColor = info.shadowColor;
        disf = info.disf;
        rotateAngle = info.rotateAngle;
        centerxy = info.centerxy == null ? null : info.centerxy.clone();
        left = info.left;
        top = info.top;
        previewAsp = info.previewAsp;
        parentWidth = info.parentWidth;
        parentHeight = info.parentHeight;
        start = info.start;
        end = info.end;
        rectOriginal = info.rectOriginal == null ? null : new RectF(info.rectOriginal);
        liteList.addAll(info.liteList);
    }

    /** A sticker kept in a draft: its style, place, time and the pictures that draw it. */
    protected StickerInfo(Parcel in) {
        id = in.readInt();
        styleId = in.readInt();
        category = in.readString();
        disf = in.readFloat();
        rotateAngle = in.readFloat();
        centerxy = in.createFloatArray();
        left = in.readFloat();
        top = in.readFloat();
        start = in.readLong();
        end = in.readLong();
        rectOriginal = in.readParcelable(RectF.class.getClassLoader());
        in.readTypedList(liteList, CaptionLiteObject.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(styleId);
        dest.writeString(category);
        dest.writeFloat(disf);
        dest.writeFloat(rotateAngle);
        dest.writeFloatArray(centerxy);
        dest.writeFloat(left);
        dest.writeFloat(top);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeParcelable(rectOriginal, flags);
        dest.writeTypedList(liteList);
    }

    public StickerInfo copy() {
        return new StickerInfo(this);
    }

    /** A sticker keeps no record of changes; nothing to reset. */
    public void resetChanged() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public void setCategory(String category, String icon) {
        this.category = category;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInputText() {
        return inputText;
    }

    @Override
    public void setInputText(String text) {
        inputText = text;
    }

    @Override
    public void setInputText(String textHor, String textVer) {
        inputText = textHor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getTtfLocalPath() {
        return ttfLocalPath;
    }

    public void setTtfLocalPath(String ttfLocalPath) {
        this.ttfLocalPath = ttfLocalPath;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
    }

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float[] getCenterxy() {
        return centerxy;
    }

    @Override
    public void setCenterxy(float[] centerxy) {
        this.centerxy = centerxy;
    }

    /** Left edge as a fraction of the preview width. */
    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    /** Top edge as a fraction of the preview height. */
    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getPreviewAsp() {
        return previewAsp;
    }

    public void setPreviewAsp(float previewAsp) {
        this.previewAsp = previewAsp;
    }

    public void setParent(float width, float height) {
        parentWidth = width;
        parentHeight = height;
    }

    public float getParentWidth() {
        return parentWidth;
    }

    public float getParentHeight() {
        return parentHeight;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public long getEnd() {
        return end;
    }

    public void setTimelineRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public RectF getRectOriginal() {
        return rectOriginal;
    }

    public void setRectOriginal(RectF rectOriginal) {
        this.rectOriginal = rectOriginal;
    }

    /** A sticker is drawn by pictures, not by an engine caption. */
    @Override
    public CaptionObject getCaptionObject() {
        return null;
    }

    /** The pictures that draw this sticker in the video. */
    public List<CaptionLiteObject> getList() {
        return liteList;
    }

    public void addListLiteObject(CaptionLiteObject object) {
        liteList.add(object);
    }

    /** Takes this sticker's pictures out of the video. */
    public void removeListLiteObject(VirtualVideo video) {
        if (video != null) {
            for (CaptionLiteObject object : liteList) {
                video.removeCaption(object);
            }
        }
        liteList.clear();
    }

    public void recycle() {
        liteList.clear();
    }

    /** Stickers sort by their start (the panel's list after a drag on the timeline). */
    @Override
    public int compareTo(StickerInfo other) {
        return Long.compare(getStart(), other.getStart());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel in) {
            return new StickerInfo(in);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
}
