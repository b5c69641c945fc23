package com.dralatro.maker.publik.model;

import app.download5.DownloadTask;

/**
 * A running download of a list item: the category and row it started in, its task, and its
 * progress (0–100).
 */
public class DownLoadInfo {
    private final int sortId;
    private final int position;
    private final DownloadTask task;
    private int progress;

    public DownLoadInfo(int sortId, int position, DownloadTask task) {
        this.sortId = sortId;
        this.position = position;
        this.task = task;
    }

    public int getSortId() {
        return sortId;
    }

    public int getPosition() {
        return position;
    }

    public DownloadTask getTask() {
        return task;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
