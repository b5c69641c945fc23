package com.dralatro.maker.publik.common;

/**
 * Request codes for activity results.
 */
public class TypeFunction {

    /**
     * 专辑独立音乐专辑 请求码
     */
    public static final int ALBUM_ALONE_MUSIC_ALBUM_REQUEST_CODE = 1000;

    /**
     * 专业版 请求码
     */
    public final static int PRO_REQUEST_CODE = 1002;

    /**
     * Lite MV 请求码
     */
    public final static int LITE_MV_CODE = 1003;
}
