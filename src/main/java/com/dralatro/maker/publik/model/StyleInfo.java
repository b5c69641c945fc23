package com.dralatro.maker.publik.model;

import android.graphics.RectF;
import android.util.SparseArray;

import com.dralatro.maker.publik.utils.CommonStyleUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A caption or sticker style as listed by the server and, once downloaded, read from its folder:
 * the frame pictures, the text area, the hint text and colour, the font.
 */
public class StyleInfo implements Serializable {
    /** Style id (a hash of its file address). */
    public int pid;
    public int id;
    /** Hash of the cover or file address, used to order and find the style. */
    public int index;
    /** Last update time on the server (ms). */
    public long nTime;
    /** The style's name on the server, e.g. "text_sample". */
    public String code;
    /** Address of the style's file. */
    public String caption;
    /** Address of the style's cover picture. */
    public String icon;
    public String category;
    /** Folder the downloaded style was unpacked to. */
    public String mlocalpath;
    public boolean isdownloaded;
    /** 0: a caption with text over its frames; other values: picture only. */
    public int type;
    /** Single-line text (no wrap). */
    public boolean onlyone;
    public boolean vertical;
    /** The frame picture stretches (nine-patch) with the text. */
    public boolean lashen;
    /** The width is set by the style (not by the text). */
    public boolean isSetSizeW;
    public float disf = 1f;
    public float rotateAngle;
    /** Font of the style's text. */
    public String tFont;
    public String hint;
    public int textDefaultColor = 0xFFFFFFFF;
    public CommonStyleUtils.STYPE st;
    /** Frame pictures by time. */
    public SparseArray<FrameInfo> frameArray = new SparseArray<>();
    public ArrayList<TimeArray> timeArrays = new ArrayList<>();
    /** The style's box in the preview. */
    public RectF mShowRectF = new RectF();
    private RectF textRectF = new RectF();
    private RectF ninePitch = new RectF();
    private boolean bUseCustomApi;
    private boolean bSub;

    /**
     * @param isSub         a caption style (false: a sticker style)
     * @param useCustomApi  listed by the app's own content server
     */
    public StyleInfo(boolean isSub, boolean useCustomApi) {
        bSub = isSub;
        bUseCustomApi = useCustomApi;
    }

    public boolean isSub() {
        return bSub;
    }

    public boolean isbUseCustomApi() {
        return bUseCustomApi;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getTextDefaultColor() {
        return textDefaultColor;
    }

    /** The text's area inside the style's box. */
    public RectF getTextRectF() {
        return textRectF;
    }

    public void setTextRectF(RectF rectF) {
        textRectF = rectF;
    }

    /** The stretchable area of the frame picture. */
    public RectF getNinePitch() {
        return ninePitch;
    }

    public void setNinePitch(RectF rectF) {
        ninePitch = rectF;
    }
}
