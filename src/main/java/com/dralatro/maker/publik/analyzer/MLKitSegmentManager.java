/*
 * Shared instance created lazily with double-checked locking. AnalyzerManager calls
 * createSegmentAnalyzer, which returns the instance for chaining, and release; neither keeps any
 * state.
 */
package com.dralatro.maker.publik.analyzer;

/**
 * 图片分割 --- 绿幕
 */
public class MLKitSegmentManager {

    private volatile static MLKitSegmentManager sMLKitFaceManager;

    public static MLKitSegmentManager getInstance() {
        if (sMLKitFaceManager == null) {
            synchronized (MLKitSegmentManager.class) {
                if (sMLKitFaceManager == null) {
                    sMLKitFaceManager = new MLKitSegmentManager();
                }
            }
        }
        return sMLKitFaceManager;
    }

    public MLKitSegmentManager createSegmentAnalyzer() {

        return this;
    }

    public void release() {
    }

}
