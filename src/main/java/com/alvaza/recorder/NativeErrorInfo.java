/*
 * Translates integer result codes from native code into NativeErrorInfo records holding a native
 * error number, an app result code, a message and a line value. findByCode unpacks large negative
 * codes and looks them up in a fixed table, and it builds a bare record for unknown or smaller
 * codes. report logs the result through toString.
 */
package com.alvaza.recorder;

import util.ListUtils;

import java.util.Locale;

class NativeErrorInfo {
    /**
     * Each entry pairs a native error number with an app result code and a message; lookup matches
     * on the native number only.
     */
    private static final NativeErrorInfo[] ERRORS = new NativeErrorInfo[]{
            new NativeErrorInfo(4, -11, "Open video encoder failed"),
            new NativeErrorInfo(5, -12, "Open audio encoder failed"),
            new NativeErrorInfo(6, -13, "Open video decoder failed"),
            new NativeErrorInfo(7, -14, "Open audio decoder failed"),
            new NativeErrorInfo(8, -15, "Video encode failed！"),
            new NativeErrorInfo(9, -16, "Audio encode failed"),
            new NativeErrorInfo(10, -17, "Video decode failed！"),
            new NativeErrorInfo(11, -18, "Audio decode failed"),
            new NativeErrorInfo(14, -19, "Invalid parameter"),
            new NativeErrorInfo(10056, -201, "ImageReader invalid surface format"),
            new NativeErrorInfo(401, -401, "auth failed"),
    };
    public final int nativeErrorNo;
    public final int appResult;
    public final String errorInfo;
    public final int errorLine;

    public NativeErrorInfo(int nNativeErrorNo, int nAppResult, String strErrorInfo) {
        this(nNativeErrorNo, nAppResult, strErrorInfo, 0);
    }

    public NativeErrorInfo(int nNativeErrorNo, int nAppResult, String strErrorInfo, int nNativeErrorLine) {
        this.nativeErrorNo = nNativeErrorNo;
        this.appResult = nAppResult;
        this.errorInfo = strErrorInfo;
        errorLine = nNativeErrorLine;
    }

    public static NativeErrorInfo findByCode(int nRetError) {
        if (nRetError < -65535) {
            //低16位为ErrorNo,
            int ErrorNo = -nRetError;
            int ErrorLine = ErrorNo >> 16;
            ErrorNo &= 0x0000ffff;
            for (int i = 0; i < ERRORS.length; i++) {
                if (ERRORS[i].nativeErrorNo == ErrorNo) {
                    NativeErrorInfo cpErrorInfo = ERRORS[i];
                    String strFormat = String.format(Locale.getDefault(),
                            "errorLine:%d,errorNo:%d,appResult:%d", ErrorLine,
                            cpErrorInfo.nativeErrorNo, cpErrorInfo.appResult);
                    // Returns the shared table entry itself, whose line value is 0.
                    return cpErrorInfo;
                }
            }
            // An unknown number gives a record with the negated number in both code fields, an
            // empty message and the decoded line.
            return new NativeErrorInfo(-ErrorNo, -ErrorNo, "", ErrorLine);
        } else {
            nRetError = 0 == nRetError ? -1 : nRetError;
        }
        return new NativeErrorInfo(nRetError, nRetError, null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NativeErrorInfo [nAppResult=").append(appResult)
                .append(", nNativeErrorNo=").append(nativeErrorNo).append(", strErrorInfo=")
                .append(errorInfo).append(", nNativeErrorLine=");
        return ListUtils.appendAndBuild(errorLine, "]", builder);
    }

    /** Logs what a native result code stands for. */
    public static void report(int nRetError) {
        com.alvaza.recorder.camera.Logger2.log("native error: " + findByCode(nRetError));
    }
}
