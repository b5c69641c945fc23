/*
 * Declares the contract for an animation template fragment: its size, frame rate, duration, trim
 * points and the list of layers whose paths, media objects and draw callbacks can be replaced.
 * Nested types describe a time span, whether a layer may be edited, a per-layer drawing hook, and
 * a holder for reserved in and out points. Callers read layers from getLayers and change content
 * on each LayerInfo. copy is declared as a deep copy, so a template can be edited apart from its
 * source.
 */
package com.core.models;

import android.graphics.Paint;

import java.util.List;

public interface AEFragmentInfo {
    /**
     * These two constants are the values meant for setRenderType.
     */
    int RENDER_TYPE_AUTO = 0;//默认 auto
    int RENDER_TYPE_SOFT = 1;//软件渲染

    /**
     * 深拷贝
     */
    AEFragmentInfo copy();

    /**
     * 动画时长
     */
    float getDuration();

    /**
     * 一秒钟的帧率
     */
    float getFPS();

    int getHeight();

    /**
     * 动画素材所有图层
     */
    List<LayerInfo> getLayers();

    /**
     * 结束点裁剪的时间
     */
    float getTrimEnd();

    /**
     * 起始点裁剪的时间
     */
    float getTrimStart();

    /**
     * 使用本地文件模板的版本号
     */
    String getVersion();

    int getWidth();

    /**
     * 是否使用数据中的所有合成
     */
    boolean isUseAllScene();

    /**
     * 新的图片文件路径
     *
     * @param folderPath 图片文件夹
     */
    void setImagesFolder(String folderPath);

    void setRenderType(int renderType);

    /**
     * 从结束点裁剪
     *
     * @param trimEnd 以秒为单位
     */
    void setTrimEnd(float trimEnd);

    /**
     * 从起始点裁剪
     *
     * @param trimStart 以秒为单位
     */
    void setTrimStart(float trimStart);

    /**
     * 是否使用数据中的所有合成
     *
     * @param useAllScene {@code true} 使用合成中所有数据;
     */
    AEFragmentInfo setUseAllScene(boolean useAllScene);

    /**
     * 层级的使用类型
     */
    enum LayerType {
        /**
         * 未知类型
         */
        UNKNOWN,
        /**
         * 不能被编辑
         */
        NONE_EDIT,
        /**
         * 可以被编辑
         */
        EDIT
    }

    /**
     * A start and end pair in template time. LayerInfo extends it, and getTimeLine returns a list
     * of these spans for a layer.
     */
    interface TimeLine {
        /**
         * 结束时间(AE时间点)
         */
        float getEndTime();

        /**
         * 开始时间(AE时间点)
         */
        float getStartTime();

    }

    /**
     * 图层信息
     */
    interface LayerInfo extends TimeLine {
        LayerInfo copy();

        /**
         * 宽度 / 高度
         */
        float getAspectRatio();

        /**
         * {@link LayerType}
         */
        LayerType getLayerType();

        /**
         * 图层时间区域及媒体属性
         */
        MediaObject getMediaObject();

        /**
         * 获取图层名称
         */
        String getName();

        /**
         * 本地文件路径
         */
        String getPath();

        String getRefId();

        /**
         * 开始时间 (AE时间点)
         */
        @Override
        float getStartTime();

        /**
         * get调用后,需要判空;
         */
        List<TimeLine> getTimeLine();

        /**
         * 外部回调自定义绘制逻辑
         */
        void setCallBack(LayerCallBack callBack);

        /**
         * 设置模板类型,请谨慎设置
         *
         * @param layerType 对应的值 {@link LayerType}
         */
        LayerInfo setLayerType(LayerType layerType);

        /**
         * Pairs with getMediaObject. The object set here carries the layer's time range and media
         * properties.
         */
        void setMediaObject(MediaObject mediaObject);

        /**
         * 设置本地文件路径
         */
        void setPath(String path);

    }

    /**
     * 图层回调
     */
    interface LayerCallBack {
        /**
         * 绘制逻辑
         *
         * @param cavans {@link   CanvasObject}
         * @param paint  可自己重新配置
         * @return true 外部绘制, false 继续内部绘制
         */
        boolean onDraw(CanvasObject cavans, AEFragmentInfo.LayerInfo layerInfo, int currentFrame, int totalFCount, Paint paint);

    }

    /**
     * 预留入点出点
     */
    class FlexibleTimeParam {
        /**
         * Until one of the two public setters runs, times read 0 and both visibility flags read
         * false.
         */
        private float fixedStart;
        private float fixedEnd;
        private boolean fixedStartVisibility;
        private boolean fixedEndVisibility;

        /**
         * Kept private so that start and end are only written as a pair, through setFixedClipTime
         * or setTrimTime. Each of those gives both points the same visibility flag.
         */
        private void setFixedStart(float fixedStart, boolean visibility) {
            this.fixedStart = fixedStart;
            this.fixedStartVisibility = visibility;
        }

        private void setFixedEnd(float fixedEnd, boolean visibility) {
            this.fixedEnd = fixedEnd;
            this.fixedEndVisibility = visibility;
        }

        public float getFixedEnd() {
            return fixedEnd;
        }

        public float getFixedStart() {
            return fixedStart;
        }

        public boolean isFixedEndVisibility() {
            return fixedEndVisibility;
        }

        public boolean isFixedStartVisibility() {
            return fixedStartVisibility;
        }

        /**
         * 裁剪使用的时间点 单位:秒
         */
        public FlexibleTimeParam setFixedClipTime(float fixedAeStart, float fixedAeEnd) {
            // Both flags become true, which marks the points as clip times. For example,
            // setFixedClipTime(1f, 4f) gives start 1 and end 4, both visible.
            setFixedStart(fixedAeStart, true);
            setFixedEnd(fixedAeEnd, true);
            return this;
        }

        /**
         * 入点出点使用的时间点 单位:秒
         */
        public FlexibleTimeParam setTrimTime(float fixedAeStart, float fixedAeEnd) {
            // Stores the same two values as setFixedClipTime but sets both flags to false. The
            // isFixed...Visibility getters are the only way to tell the two uses apart.
            setFixedStart(fixedAeStart, false);
            setFixedEnd(fixedAeEnd, false);
            return this;
        }
    }
}
