/*
 * Per-feature reward settings: an enable flag, a delay flag and a delay time.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class RewardAdData  {

    @ds8("delay")
    private boolean delay;

    /**
     * Is a boxed Long, so it is null when absent, and unboxing it to a long without a check throws
     * a NullPointerException.
     */
    @ds8("delayTime")
    private Long delayTime;

    @ds8("enable")
    private boolean enable;

    public Long getDelayTime() {
        return delayTime;
    }

    public boolean isDelay() {
        return delay;
    }

    public boolean isEnable() {
        return enable;
    }

}
