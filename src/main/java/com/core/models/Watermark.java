/*
 * Holds one watermark's settings: an image path, optional text, a time span, and a placement given
 * either as a show rectangle or as a gravity with x and y offsets. setGravity turns gravityMode on
 * and setShowRect turns it off, so whichever of the two is called last decides what isGravityMode
 * reports. No getter or setter validates its value.
 */
package com.core.models;

import android.graphics.RectF;
import android.view.Gravity;

/**
 * 水印实体
 */
public class Watermark {
    /**
     * setShowMode stores any int without checking it against these values; showMode starts as
     * MODE_DEFAULT.
     */
    public static int MODE_DEFAULT = 0, MODE_CUSTOM_RECT_EXPANDING = 1, MODE_CUSTOM_RECT_KEEP = 2,
            MODE_CUSTOM_RECT_NONE = 3;

    /**
     * 设置一个水印图片
     *
     * @param path 地址
     */
    public Watermark(String path) {
        this.path = path;
    }

    private String text;

    /**
     * 克隆一个新的对象
     */
    public Watermark clone() {
        // Copies the path, times, show rect, mode and layout flag. Text, gravity, gravityMode and
        // the offsets keep their initial values in the clone, and both objects hold the same RectF
        // instance.
        Watermark clone = new Watermark(path);
        clone.path = path;
        clone.startTime = startTime;
        clone.endTime = endTime;
        clone.showRect = showRect;
        clone.showMode = showMode;
        clone.useLayoutRect = useLayoutRect;
        return clone;
    }

    public float getEndTime() {
        return endTime;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * 获取路径
     *
     * @return String
     */
    public String getPath() {
        return path;
    }

    public int getShowMode() {
        return showMode;
    }

    public RectF getShowRect() {
        return showRect;
    }

    public float getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public int getXAdj() {
        return xAdj;
    }

    public int getYAdj() {
        return yAdj;
    }

    public boolean isGravityMode() {
        return gravityMode;
    }

    public boolean isUseLayoutRect() {
        return useLayoutRect;
    }

    /**
     * 设置水印的结束时间
     *
     * @param endTime 水印的结束时间
     * @see #setStartTime(float)
     */
    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    /**
     * 以gravity方式放置水印，会开启gravity模式
     *
     * @param gravity 使用 {@link android.view.Gravity#TOP} ，{@link android.view.Gravity#BOTTOM}
     *                {@link android.view.Gravity#LEFT} ， {@link android.view.Gravity#RIGHT}
     *                等自由组合可判断位置。
     *                <p/>
     *                eg 左上角使用 TOP | LEFT <br/>
     *                下中使用left,right都不设置 BOTTOM
     * @return 属性本身
     */
    public Watermark setGravity(int gravity) {
        this.gravity = gravity;
        // The show rect is left untouched, so only setShowRect switches back to rectangle
        // placement.
        gravityMode = true;
        return this;
    }

    /**
     * 设置水印的路径
     *
     * @param path 路径
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    /**
     * 设置水印显示的区域，会关闭gravity模式
     */
    public void setShowRect(RectF showRect) {
        gravityMode = false;
        this.showRect = showRect;
    }

    /**
     * 设置水印的起始时间
     *
     * @param start 起始时间
     * @see #setEndTime(float)
     */
    public void setStartTime(float start) {
        this.startTime = start;
    }

    /**
     * 水印文字
     *
     * @param text 文字
     */
    public void setText(String text) {

        this.text = text;
    }

    /**
     * 设置是否使用布局区域，默认为false
     */
    public void setUseLayoutRect(boolean useLayoutRect) {
        this.useLayoutRect = useLayoutRect;
    }

    public void setXAdj(int xAdj) {
        this.xAdj = xAdj;
    }

    /**
     * Y轴偏移
     *
     * @param yAdj Y轴偏移
     */
    public void setYAdj(int yAdj) {
        this.yAdj = yAdj;
    }

    private String path;
    private float startTime = 0, endTime = 0;
    /**
     * Starts as an empty rect, so getShowRect never returns null unless null is set.
     */
    private RectF showRect = new RectF();
    private int showMode = MODE_DEFAULT;
    private boolean useLayoutRect = false, gravityMode = false;
    /**
     * xAdj has no initializer and so also starts at 0.
     */
    private int yAdj = 0, xAdj;

    /**
     * Bottom-right by default; getGravity reports it even before gravity mode is turned on.
     */
    private int gravity = Gravity.RIGHT | Gravity.BOTTOM;
}
