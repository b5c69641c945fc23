/*
 * Lazily creates one shared instance with double-checked locking; the class holds no other state
 * or behavior.
 */
package com.dralatro.maker.publik.analyzer;

/**
 * 人脸识别
 */
public class MLKitFaceManager {

    private volatile static MLKitFaceManager sMLKitFaceManager;

    public static MLKitFaceManager getInstance() {
        if (sMLKitFaceManager == null) {
            synchronized (MLKitFaceManager.class) {
                if (sMLKitFaceManager == null) {
                    sMLKitFaceManager = new MLKitFaceManager();
                }
            }
        }
        return sMLKitFaceManager;
    }





}
