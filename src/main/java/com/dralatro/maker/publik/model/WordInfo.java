/*
 * Pairs one engine caption with the values the caption panel edits, so the panel can read them
 * back and the caption draws them. Most setters store the value and pass it straight to the
 * caption. setInputText and setInputTextColor also go through setText and setTextColor, and the
 * time getters and setters convert between milliseconds here and seconds on the caption. The copy
 * constructor copies the caption as well, and the Parcel pair writes and reads the fields in one
 * fixed order. captionChanged is neither copied nor parceled and tencentAI is not parceled, so
 * after a Parcel round trip both read false.
 */
package com.dralatro.maker.publik.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.caption.CaptionAnimation;
import com.core.models.caption.CaptionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One caption of the subtitle panel. It holds the engine caption that draws the text and the
 * values the panel edits (text, style, colours, font, position, in/out animation); each value set
 * here is handed on to the caption as well. Times are in milliseconds, the caption's in seconds.
 */
public class WordInfo implements ISubStickerInfo, Comparable<WordInfo>, Parcelable {

    /**
     * Final and set once by each constructor: to a new blank caption, a copy of another one, or
     * the one read from the Parcel. Everything the setters pass on lands on this object.
     */
    private final CaptionObject captionObject;
    private int id;
    private String sortId;
    private int styleId;
    private String icon;
    private String text;
    private String inputTextHor;
    private String inputTextVer;
    private String inputTTF;
    private String ttfLocalPath;
    /** The colour the user picked, -1 while none was picked. */
    private int inputTextColor = -1;
    /**
     * Starts at 1, fully opaque, which setInputTextColorAlpha maps to 255.
     */
    private float inputTextColorAlpha = 1f;
    private float inputTextStrokeWidth;
    private int textColor;
    private int strokeColor;
    private boolean shadow;
    private int shadowColor;
    private float shadowWidth;
    private int background;
    private boolean bold;
    private boolean italic;
    private float rotateAngle;
    private float disf = 1f;
    private float[] centerxy;
    private List<PointF> listPointF;
    private List<IAnim> animList;
    private CaptionAnimation captionAnimation;
    private int inID;
    private int outID;
    private boolean captionChanged;
    private boolean tencentAI;

    /**
     * The fields keep their defaults, and none is pushed to the new caption until a setter is
     * called.
     */
    public WordInfo() {
        captionObject = new CaptionObject();
    }

    /** A copy of info with a copy of its caption. */
    public WordInfo(WordInfo info) {
        captionObject = new CaptionObject(info.captionObject);
        id = info.id;
        sortId = info.sortId;
        styleId = info.styleId;
        icon = info.icon;
        text = info.text;
        inputTextHor = info.inputTextHor;
        inputTextVer = info.inputTextVer;
        inputTTF = info.inputTTF;
        ttfLocalPath = info.ttfLocalPath;
        inputTextColor = info.inputTextColor;
        // Goes through the setter rather than the field so that the alpha is also handed to the
        // copied caption.
        setInputTextColorAlpha(info.inputTextColorAlpha);
        inputTextStrokeWidth = info.inputTextStrokeWidth;
        textColor = info.textColor;
        strokeColor = info.strokeColor;
        shadow = info.shadow;
        shadowColor = info.shadowColor;
        shadowWidth = info.shadowWidth;
        background = info.background;
        bold = info.bold;
        italic = info.italic;
        rotateAngle = info.rotateAngle;
        disf = info.disf;
        // Cloned so that moving the copy's centre does not move the original's array.
        centerxy = info.centerxy == null ? null : info.centerxy.clone();
        // New lists that hold the same PointF and IAnim objects. Adding or removing entries is
        // separate, but a point changed in place is seen by both.
        listPointF = info.listPointF == null ? null : new ArrayList<>(info.listPointF);
        animList = info.animList == null ? null : new ArrayList<>(info.animList);
        // Sets the field and hands the same CaptionAnimation object to the copied caption's image
        // and text.
        reSetAnimType(info.captionAnimation);
        inID = info.inID;
        outID = info.outID;
        // captionChanged is not copied, so a copy starts unchanged.
        tencentAI = info.tencentAI;
    }

    /** A caption kept in a draft: its caption, text, style, where it stands on the preview and what its Edit shows (words, colours, font, animation). */
    protected WordInfo(Parcel in) {
        // Read first because writeToParcel writes it first. No setter runs here, so the caption's
        // state comes only from its own parceled data.
        captionObject = in.readParcelable(CaptionObject.class.getClassLoader());
        id = in.readInt();
        styleId = in.readInt();
        text = in.readString();
        rotateAngle = in.readFloat();
        disf = in.readFloat();
        centerxy = in.createFloatArray();
        listPointF = in.createTypedArrayList(PointF.CREATOR);
        sortId = in.readString();
        icon = in.readString();
        inputTextHor = in.readString();
        inputTextVer = in.readString();
        inputTTF = in.readString();
        ttfLocalPath = in.readString();
        inputTextColor = in.readInt();
        inputTextColorAlpha = in.readFloat();
        inputTextStrokeWidth = in.readFloat();
        textColor = in.readInt();
        strokeColor = in.readInt();
        shadow = in.readByte() != 0;
        shadowColor = in.readInt();
        shadowWidth = in.readFloat();
        background = in.readInt();
        bold = in.readByte() != 0;
        italic = in.readByte() != 0;
        captionAnimation = in.readParcelable(CaptionAnimation.class.getClassLoader()); // the caption keeps its own copy
        inID = in.readInt();
        outID = in.readInt();
    }

    /**
     * Writes in the same order the Parcel constructor reads; captionChanged and tencentAI are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(captionObject, flags);
        dest.writeInt(id);
        dest.writeInt(styleId);
        dest.writeString(text);
        dest.writeFloat(rotateAngle);
        dest.writeFloat(disf);
        // A null centerxy or point list is written as a null marker, so createFloatArray and
        // createTypedArrayList return null for it.
        dest.writeFloatArray(centerxy);
        dest.writeTypedList(listPointF);
        dest.writeString(sortId);
        dest.writeString(icon);
        dest.writeString(inputTextHor);
        dest.writeString(inputTextVer);
        dest.writeString(inputTTF);
        dest.writeString(ttfLocalPath);
        dest.writeInt(inputTextColor);
        dest.writeFloat(inputTextColorAlpha);
        dest.writeFloat(inputTextStrokeWidth);
        dest.writeInt(textColor);
        dest.writeInt(strokeColor);
        dest.writeByte((byte) (shadow ? 1 : 0));
        dest.writeInt(shadowColor);
        dest.writeFloat(shadowWidth);
        dest.writeInt(background);
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeByte((byte) (italic ? 1 : 0));
        dest.writeParcelable(captionAnimation, flags);
        dest.writeInt(inID);
        dest.writeInt(outID);
    }

    /**
     * Same as the copy constructor: the caption is copied and the list entries are shared.
     */
    public WordInfo copy() {
        return new WordInfo(this);
    }

    @Override
    public CaptionObject getCaptionObject() {
        return captionObject;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Converts seconds to milliseconds, rounded to the nearest: a caption start of 1.2346 s gives
     * 1235.
     */
    @Override
    public long getStart() {
        // the caption's own range, which the timeline's handles move
        return Math.round(captionObject.getTimelineStart() * 1000);
    }

    /**
     * Divides by 1000f so milliseconds are not cut to whole seconds: 1500 becomes 1.5, where
     * integer division would give 1. The end is kept as it is.
     */
    public void setStart(long start) {
        captionObject.setTimelineRange(start / 1000f, captionObject.getTimelineEnd());
    }

    /**
     * Uses the same rounding as getStart, applied to the caption's end.
     */
    @Override
    public long getEnd() {
        return Math.round(captionObject.getTimelineEnd() * 1000);
    }

    public void setEnd(long end) {
        captionObject.setTimelineRange(captionObject.getTimelineStart(), end / 1000f);
    }

    /**
     * Moves both ends in one call, so the caption never holds a range with only one end changed.
     */
    public void setTimelineRange(long start, long end) {
        captionObject.setTimelineRange(start / 1000f, end / 1000f);
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    @Override
    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps the field and the caption's shown text the same; both input-text setters route through
     * here.
     */
    public void setText(String text) {
        this.text = text;
        captionObject.setText(text);
    }

    /**
     * Returns the horizontal text; the vertical one is read with getInputTextVer.
     */
    public String getInputText() {
        return inputTextHor;
    }

    @Override
    public void setInputText(String text) {
        inputTextHor = text;
        // the text as typed, which the caption shows (live while it is edited)
        setText(text);
    }

    /**
     * Both texts are stored, but only the horizontal one is given to the caption.
     */
    @Override
    public void setInputText(String textHor, String textVer) {
        inputTextHor = textHor;
        inputTextVer = textVer;
        setText(textHor);
    }

    public String getInputTextHor() {
        return inputTextHor;
    }

    public String getInputTextVer() {
        return inputTextVer;
    }

    /** The font file the user picked for this caption, or null. */
    public String getInputTTF() {
        return inputTTF;
    }

    /**
     * Only recorded here; the caption's font changes through setTtfLocalPath.
     */
    public void setInputTTF(String inputTTF) {
        this.inputTTF = inputTTF;
    }

    public String getTtfLocalPath() {
        return ttfLocalPath;
    }

    /**
     * The path is handed to the caption, which takes its font from that file.
     */
    public void setTtfLocalPath(String path) {
        ttfLocalPath = path;
        captionObject.setFontByFilePath(path);
    }

    public int getInputTextColor() {
        return inputTextColor;
    }

    /**
     * Sets both the picked colour and textColor, so the caption shows the pick. Calling
     * setTextColor alone leaves inputTextColor as it was.
     */
    public void setInputTextColor(int color) {
        inputTextColor = color;
        setTextColor(color);
    }

    public float getInputTextColorAlpha() {
        return inputTextColorAlpha;
    }

    /** alpha from 0 (clear) to 1 (opaque). */
    public void setInputTextColorAlpha(float alpha) {
        inputTextColorAlpha = alpha;
        // The cast drops the fraction: 0.5 gives 127 and 1 gives 255.
        captionObject.setTextColorAlpha((int) (alpha * 255));
    }

    /**
     * Returns the stroke width last given to setInputTextStrokeWidth.
     */
    public float getTextStrokeWidth() {
        return inputTextStrokeWidth;
    }

    public void setInputTextStrokeWidth(float width) {
        inputTextStrokeWidth = width;
        captionObject.setTextStrokeWidth(width);
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Changes only textColor and the caption, not inputTextColor, so the recorded pick can differ
     * from the colour shown.
     */
    public void setTextColor(int color) {
        textColor = color;
        captionObject.setTextColor(color);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        captionObject.setStrokeColor(color);
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        captionObject.setShadow(shadow);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        captionObject.setShadowColor(color);
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
        captionObject.setShadowWidth(width);
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int color) {
        background = color;
        captionObject.setBackground(color);
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        captionObject.setBold(bold);
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        captionObject.setItalic(italic);
    }

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
        captionObject.rotateCaption(angle);
    }

    /** The caption's scale. */
    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
        captionObject.setScale(disf);
    }

    public float[] getCenterxy() {
        return centerxy;
    }

    @Override
    public void setCenterxy(float[] centerxy) {
        // The array is stored even when it is null or shorter than two. The caption is moved only
        // when the array holds at least two values; otherwise the caption keeps its old centre.
        this.centerxy = centerxy;
        if (centerxy != null && centerxy.length >= 2) {
            // A new PointF is built from the first two entries; the stored array itself is not
            // handed on.
            captionObject.setCenter(new PointF(centerxy[0], centerxy[1]));
        }
    }

    /** Size of the preview the caption is laid out in. */
    public void setParent(int width, int height) {
        // Not kept in a field here: only the caption holds the size, and this class does not write
        // it to the Parcel.
        captionObject.setParentSize(width, height);
    }

    /** The caption box's four corners as last drawn. */
    public List<PointF> getListPointF() {
        return listPointF;
    }

    /**
     * Stores the list reference as given and shares it with the caller; the caption is not told.
     */
    public void setList(List<PointF> list) {
        listPointF = list;
    }

    public List<IAnim> getAnimList() {
        return animList;
    }

    public void setAnimList(List<IAnim> list) {
        animList = list;
    }

    public CaptionAnimation getCaptionAnimation() {
        return captionAnimation;
    }

    /** The in/out animation and the positions of its in and out entries in the animation list. */
    public void setAnimType(CaptionAnimation animation, int inID, int outID) {
        // The animation is handed on first, then the ids replace the old ones.
        reSetAnimType(animation);
        this.inID = inID;
        this.outID = outID;
    }

    /** Replaces the animation, keeping the picked in and out entries; the caption hands it to the engine (the whole caption moves, as the preview shows it). */
    public void reSetAnimType(CaptionAnimation animation) {
        // One object serves as both the image and the text animation; nothing is copied.
        captionAnimation = animation;
        captionObject.setImageAnim(animation);
        captionObject.setTextAnim(animation);
    }

    public int getInID() {
        return inID;
    }

    public int getOutID() {
        return outID;
    }

    public boolean isCaptionChanged() {
        return captionChanged;
    }

    /**
     * None of the setters in this class raises this flag; callers set it, and resetChanged clears
     * it.
     */
    public void setCaptionChanged(boolean changed) {
        captionChanged = changed;
    }

    public void resetChanged() {
        captionChanged = false;
    }

    /**
     * Asks the caption, so this follows the caption's own editing state rather than a field here.
     */
    public boolean isEditCaptionMode() {
        return captionObject.isEditing();
    }

    /**
     * Both flags are passed to the caption unchanged.
     */
    public void quitEditCaption(boolean save, boolean update) {
        captionObject.quitEditCaptionMode(save, update);
    }

    /** True for a caption that came from speech recognition. */
    public boolean isTencentAI() {
        return tencentAI;
    }

    public void setTencentAI(boolean tencentAI) {
        this.tencentAI = tencentAI;
    }

    /**
     * Only the caption is released; the fields here are left as they are.
     */
    public void recycle() {
        captionObject.recycle();
    }

    /** Captions sort by their start. */
    @Override
    public int compareTo(WordInfo other) {
        // Compares the rounded millisecond starts, so two captions whose starts round to the same
        // millisecond compare as equal.
        return Long.compare(getStart(), other.getStart());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this public static CREATOR to rebuild a WordInfo, for example when a caption
     * kept in a draft is read back.
     */
    public static final Creator<WordInfo> CREATOR = new Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel in) {
            return new WordInfo(in);
        }

        @Override
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };
}
