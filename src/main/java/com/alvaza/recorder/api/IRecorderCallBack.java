package com.alvaza.recorder.api;

/** The recorder's listener: preparation, camera, record begin/end/failure and status (duration, size). */
public interface IRecorderCallBack {
    void onPrepared(int result, String resultInfo);

    void onPermissionFailed(int result, String resultInfo);

    void onCamera(int result, String resultInfo);

    void onRecordBegin(int result, String resultInfo);

    void onRecordEnd(int result, String resultInfo);

    void onRecordFailed(int result, String resultInfo);

    void onGetRecordStatus(int position, int recordFPS, int delayed);
}
