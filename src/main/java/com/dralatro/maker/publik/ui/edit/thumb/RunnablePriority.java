/*
 * Wraps a PriorityRun so that a priority queue orders jobs by how close their player time is to a
 * shared player progress, nearest first. Ties go to the smaller mTimeInVirtualThumbVideo. Priority
 * is recomputed from the static progress on every comparison, so setPlayerProgress changes how
 * later comparisons rank the same jobs.
 */
package com.dralatro.maker.publik.ui.edit.thumb;

public class RunnablePriority implements Runnable, Comparable<RunnablePriority> {

    private static final String TAG = "RunnablePriority";

    /**
     * Shared by all instances; in milliseconds, per the setter's parameter name.
     */
    private static int mPlayerProgress;

    private final float nPriority1 = 20 * 1000;
    private final float nPriority2 = 60 * 1000;
    private final int PRE_PRIORITY = 2;

    private final int PRIORITY_NUM = 8;

    private PriorityRun mPriorityRun;

    /// 生成缩略图时指针位置
    private int mTimeInVirtualThumbVideo;
    /// 中心点在缩略视频编辑里的位置
    private int nTimeInVideoSelf;
    /// 中心点在正编辑视频的时间
    private int nTimeInPlayer;

    private int mPriority;///生成顺序

    public RunnablePriority(int mTimeInVirtualThumbVideo, int nTimeInVideoSelf, PriorityRun mPriorityRun,
                            int nTimeInPlayer) {
        this.mPriorityRun = mPriorityRun;
        this.mTimeInVirtualThumbVideo = mTimeInVirtualThumbVideo;
        this.nTimeInVideoSelf = nTimeInVideoSelf;
        this.nTimeInPlayer = nTimeInPlayer;
    }

    private int getPriority() {
        return mPriority = getPriorityImp();
    }

    /**
     * Maps distance d in ms to a priority. Under 20 s it falls linearly from 10 toward 2,
     * truncated; for example d = 5000 gives 10 - 0.25 * 8 = 8. From 20 s to under 60 s it gives 2,
     * and beyond that, or for a player time of 0, it gives 1.
     */
    private int getPriorityImp() {
        if (0 == nTimeInPlayer) {
            return 1;
        }
        float d = Math.abs(mPlayerProgress - nTimeInPlayer);
        if (d < nPriority1) {// 20s
            return (int) ((PRE_PRIORITY + PRIORITY_NUM) - (d / nPriority1) * PRIORITY_NUM);
        }
        if (d < nPriority2) {// 60s
            return PRE_PRIORITY;
        }
        return 1;// priority equal
    }

    public static void setPlayerProgress(int playerProgressMS) {
        mPlayerProgress = playerProgressMS;
    }

    @Override
    public int compareTo(RunnablePriority another) {
        int priority = this.getPriority();
        int priorityOther = another.getPriority();
        if (priority < priorityOther) {
            return 1;
        } else if (priority > priorityOther) {
            return -1;
        }
        /// 优先级相等
        if (mTimeInVirtualThumbVideo > another.mTimeInVirtualThumbVideo) {
            return 1;
        } else if (mTimeInVirtualThumbVideo < another.mTimeInVirtualThumbVideo) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public void run() {
        if (mPriorityRun != null) {
            mPriorityRun.run();
        }
    }
}
